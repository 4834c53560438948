// Stand-in for AdMob (not rebuilt): told when a rewarded ad has loaded.
package com.google.android.gms.ads.rewarded;

/**
 * AdMob's class also has onAdFailedToLoad, which is absent here.
 */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
