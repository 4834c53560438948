// Stand-in for a GDT reward video (not rebuilt): logs each call under "GDT" and keeps the listener it
// is handed; it loads no ad by itself. An ad is valid, and not shown until showAD.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.util.Log;

public class RewardVideoAD {
    public static final String TAG = "GDT";
    public static RewardVideoADListener sListener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        Log.d(TAG, "RewardVideoAD posId=" + posId);
        sListener = listener;
    }

    public void loadAD() {
        Log.d(TAG, "loadAD");
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * Always true here, unlike GDT, which returns false for an expired or unloaded ad.
     */
    public boolean isValid() {
        return true;
    }

    public void showAD() {
        Log.d(TAG, "showAD");
        shown = true;
    }
}
