// Stand-in for AdMob's rewarded ad (not rebuilt): logs each call under "AdMob" and keeps the load
// callback and reward listener it is handed; it loads and shows no ad by itself.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static final String TAG = "AdMob";
    public static RewardedAdLoadCallback sLoadCallback;
    public static OnUserEarnedRewardListener sRewardListener;

    /**
     * Only stores the callback, unlike AdMob, which fetches an ad and calls it back.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        Log.d(TAG, "load " + adUnitId);
        sLoadCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.d(TAG, "show");
        sRewardListener = listener;
    }
}
