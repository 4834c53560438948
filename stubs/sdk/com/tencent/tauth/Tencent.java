// Stand-in for QQ Connect (not rebuilt): logs each call under "QQ" and keeps the listener it is
// handed; it signs nobody in and shares nothing by itself.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {
    public static final String TAG = "QQ";
    public static DefaultUiListener sListener;

    public static Tencent createInstance(String appId, Context context) {
        Log.d(TAG, "createInstance appId=" + appId);
        return new Tencent();
    }

    /**
     * Only logs and stores the listener; QQ Connect opens its login and later calls onComplete.
     */
    public void login(Activity activity, String scope, DefaultUiListener listener) {
        Log.d(TAG, "login scope=" + scope);
        sListener = listener;
    }

    public void logout(Context context) {
        Log.d(TAG, "logout");
    }

    public void shareToQQ(Activity activity, Bundle params, DefaultUiListener listener) {
        Log.d(TAG, "shareToQQ " + params);
        sListener = listener;
    }

    public void shareToQzone(Activity activity, Bundle params, DefaultUiListener listener) {
        Log.d(TAG, "shareToQzone " + params);
        sListener = listener;
    }
}
