// Stand-in for YSDK (not rebuilt): told of a login's result.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);
}
