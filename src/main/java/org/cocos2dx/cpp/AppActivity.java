/*
 * Cocos2d-x activity that keeps itself and every SDK handle in public static fields, so static
 * code such as GGDeviceSDKCom can reach them without an instance. onCreate records the activity
 * and starts an AdMob rewarded-ad load; the ad reaches mRewardedAd later, through its callback.
 * Each init method starts one SDK and has to run before the login call that uses its handle, since
 * qqLogin dereferences mTencent and only initQQ sets it. Both login callbacks report to
 * GGDeviceSDKCom.onLogin with a fixed sex of 1 and the ordinal of their LoginType.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

import static org.cocos2dx.cpp.GGDeviceSDKCom.TAG;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity mInstansethis;
    public static IWXAPI wx_api;
    public static Tencent mTencent;
    public static RewardedAd mRewardedAd;
    public static TTAdNative mTTAdNative;
    public static RewardVideoAD mRewardVideoAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstansethis = this;

        // 预加载激励广告，doGuangGao 类型1使用
        RewardedAd.load(this, "YOUR_ADMOB_REWARD_UNIT_ID", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // Only a successful load is handled, so after a failed load mRewardedAd keeps its
                // old value, which is null at first.
                mRewardedAd = rewardedAd;
            }
        });
    }

    public void InitCsj() {
        TTAdSdk.init(this, new TTAdConfig.Builder().appId("YOUR_CSJ_APP_ID").build());
    }

    public void InitYlh() {
        GDTAdSdk.init(this, "YOUR_GDT_APP_ID");
    }

    public void initQQ() {
        mTencent = Tencent.createInstance(GGDeviceSDKCom.s_QQ_APP_ID, this);
    }

    public void regToWx() {
        wx_api = WXAPIFactory.createWXAPI(this, GGDeviceSDKCom.s_WX_APP_ID, true);
        wx_api.registerApp(GGDeviceSDKCom.s_WX_APP_ID);
    }

    public void initTapTap() {
        TapLoginHelper.init(this, GGDeviceSDKCom.s_TapTap_ID, GGDeviceSDKCom.s_TapTap_Token);
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess() {
                Profile profile = TapLoginHelper.getCurrentProfile();
                // In JobsTest, gg_login_taptap.ordinal() reaches the game as 6, so reordering
                // LoginType changes what the game receives.
                GGDeviceSDKCom.onLogin(profile.getUnionid(), profile.getName(), profile.getAvatar(), 1, GGDeviceSDKCom.LoginType.gg_login_taptap.ordinal());
            }
        });
    }

    public void initBiliBili() {
        // Only logs the ID and starts no BiliBili SDK.
        Log.d(TAG, "initBiliBili szBiliBiliId=" + GGDeviceSDKCom.s_BiliBili_ID);
    }

    public void qqLogin() {
        mTencent.login(this, "all", new DefaultUiListener() {
            @Override
            public void onComplete(Object response) {
                // The cast expects a JSONObject response, and optString gives an empty string when
                // there is no openid key.
                String openid = ((JSONObject) response).optString("openid");
                GGDeviceSDKCom.onLogin(openid, "", "", 1, GGDeviceSDKCom.LoginType.gg_login_qq.ordinal());
            }
        });
    }
}
