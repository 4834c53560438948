// Stand-in for QQ Connect's logger (not rebuilt): hands on to android.util.Log.
package com.tencent.open.log;

import android.util.Log;

public class SLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
