// Stand-in for the CSJ ad SDK (not rebuilt): logs each call under "CSJ" and keeps the reward video
// listener it is handed; it loads no ad by itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static final String TAG = "CSJ";
    public static TTAdNative.RewardVideoAdListener sRewardVideoAdListener;

    /**
     * Only logs the app ID, unlike the real CSJ SDK, whose init starts the SDK with this config.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.d(TAG, "init appId=" + config.appId);
    }

    public static TTAdManager getAdManager() {
        return context -> (adSlot, listener) -> {
            Log.d(TAG, "loadRewardVideoAd " + adSlot);
            sRewardVideoAdListener = listener;
        };
    }
}
