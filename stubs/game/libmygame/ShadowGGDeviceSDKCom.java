// Stand-in for the game's C++ side (libMyGame.so) under Robolectric: each of GGDeviceSDKCom's
// native methods logs its call and arguments under "MyGame".
package libmygame;

import android.util.Log;

import org.cocos2dx.cpp.GGDeviceSDKCom;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(GGDeviceSDKCom.class)
public class ShadowGGDeviceSDKCom {
    public static final String TAG = "MyGame";

    private static void log(String name, Object... args) {
        Log.d(TAG, name + Arrays.deepToString(args));
    }

    @Implementation
    protected static void onLogin(String openid, String name, String headerURL, int nSex, int nLoginType) {
        log("onLogin", openid, name, headerURL, nSex, nLoginType);
    }

    @Implementation
    protected static void recharge(String szOrderId, String szProductId, boolean bSuccess, byte[] data, int nResult, String szGoodsName) {
        log("recharge", szOrderId, szProductId, bSuccess, data, nResult, szGoodsName);
    }

    @Implementation
    protected static void saveApplicationSOVersionOK() {
        log("saveApplicationSOVersionOK");
    }

    @Implementation
    protected static void onUpdateGame() {
        log("onUpdateGame");
    }

    @Implementation
    protected static void GetPlatformInfo(byte[] img, String shareTitle) {
        log("GetPlatformInfo", img, shareTitle);
    }

    @Implementation
    protected static void onGuangGaoBack(int nType, int nGift) {
        log("onGuangGaoBack", nType, nGift);
    }
}
