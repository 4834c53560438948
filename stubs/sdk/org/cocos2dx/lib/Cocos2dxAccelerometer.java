// Stand-in for cocos2d-x's Cocos2dxAccelerometer (the engine is not rebuilt): it reads no sensor.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxAccelerometer {
    public final Context mContext;

    public Cocos2dxAccelerometer(Context context) {
        mContext = context;
    }
}
