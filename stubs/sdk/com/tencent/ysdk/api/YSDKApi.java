// Stand-in for YSDK (not rebuilt): logs each call under "YSDK" and keeps the listeners it is handed;
// it signs nobody in and sends no instruction by itself.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;

public class YSDKApi {
    public static final String TAG = "YSDK";
    public static UserListener sUserListener;
    public static AntiAddictListener sAntiAddictListener;

    public static void init() {
        Log.d(TAG, "init");
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        sAntiAddictListener = listener;
    }

    /**
     * Only logs, unlike YSDK, which starts the login and reports to the stored UserListener.
     */
    public static void login(ePlatform platform) {
        Log.d(TAG, "login " + platform);
    }

    public static void logout() {
        Log.d(TAG, "logout");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.d(TAG, "reportAntiAddictExecute type=" + ret.type + " time=" + time);
    }
}
