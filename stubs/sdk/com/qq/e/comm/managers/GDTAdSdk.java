// Stand-in for the GDT ad SDK (not rebuilt): logs its start under "GDT".
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    /**
     * Only logs, unlike GDT, which sets the SDK up here.
     */
    public static void init(Context context, String appId) {
        Log.d("GDT", "init appId=" + appId);
    }
}
