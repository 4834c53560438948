// Stand-in for the TapTap sign-in SDK (not rebuilt): a signed-in user's profile.
package com.taptap.sdk;

public class Profile {
    private final String unionid;
    private final String name;
    private final String avatar;

    public Profile(String unionid, String name, String avatar) {
        this.unionid = unionid;
        this.name = name;
        this.avatar = avatar;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
