// Stand-in for cocos2d-x's Cocos2dxHelper (the engine is not rebuilt): package name and accelerometer.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static Cocos2dxAccelerometer sAccelerometer;

    public static String getCocos2dxPackageName() {
        return Cocos2dxActivity.getContext().getPackageName();
    }

    public static void setCocos2dxAccelerometer(Cocos2dxAccelerometer accelerometer) {
        sAccelerometer = accelerometer;
    }
}
