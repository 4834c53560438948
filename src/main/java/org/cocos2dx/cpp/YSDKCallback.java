/*
 * Keeps no state of its own: it reads and clears GGDeviceSDKCom.s_turn_login and calls that
 * class's static login and instruction methods.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * YSDK's user and anti-addiction listener in one. A login result frees the anti-addiction gate
 * and, on success (flag 0), runs the login of the platform remembered in s_turn_login.
 */
public class YSDKCallback implements UserListener, AntiAddictListener {
    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.d(GGDeviceSDKCom.TAG, "YSDKCallback OnLoginNotify flag=" + ret.flag);
        GGDeviceSDKCom.LoginType turn = GGDeviceSDKCom.s_turn_login;
        // The platform is cleared before the flag is checked, so a failed gate login also forgets
        // it. JobsTest plays flag 1 after TapTapLogin and sees gg_login_normal with no TapTap
        // login started.
        GGDeviceSDKCom.s_turn_login = GGDeviceSDKCom.LoginType.gg_login_normal;
        if (ret.flag != 0) {
            return;
        }
        switch (turn) {
            case gg_login_qq:
                GGDeviceSDKCom._QQLogin();
                break;
            case gg_login_wx:
                GGDeviceSDKCom._WXLogin();
                break;
            case gg_login_taptap:
                GGDeviceSDKCom._TapTapLogin();
                break;
            // gg_login_normal and any other type start no login.
            default:
        }
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        // Login limits and time limits are handled alike. In JobsTest an instruction of type 3 is
        // reported to YSDK and one of type 4 is not.
        GGDeviceSDKCom.executeInstruction(ret);
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        GGDeviceSDKCom.executeInstruction(ret);
    }
}
