/*
 * Connects the native game engine to Android platform services through static methods: login
 * through several providers, QQ and WeChat image sharing, rewarded video ads from three ad SDKs,
 * device and ABI queries, file helpers, native-library version swapping with a process restart,
 * and HTTPS requests on a worker thread. Init must run first, since it stores the provider ids in
 * static fields and posts SDK setup to the UI thread. State is shared through these static fields
 * and through the AppActivity singleton and its SDK handles. Results go back to the engine through
 * the native methods onLogin, onGuangGaoBack and saveApplicationSOVersionOK.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.open.log.SLog;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.cocos2dx.lib.Cocos2dxAccelerometer;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.java_websocket.util.Base64;

/**
 * Every member is static and most of them dereference AppActivity.mInstansethis, so that activity
 * must exist before any method here is called from the engine.
 */
public class GGDeviceSDKCom {
    public static String TAG = "gogotank";
    private static final String EXTRA_INFO = "demo_sdk";

    /**
     * Both listener fields refer to the same YSDKCallback object once initYSDK has run; before
     * that they are null.
     */
    public static UserListener sUserListener;
    public static AntiAddictListener sAntiAddictListener;

    private static Bitmap getCacheBitMap() {
        View cv = AppActivity.mInstansethis.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Rect frame = new Rect();
        cv.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        WindowManager wm = AppActivity.mInstansethis.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        Bitmap bitmap = Bitmap.createBitmap(
                cv.getDrawingCache(), 0,
                statusBarHeight, width, height - statusBarHeight);
        cv.destroyDrawingCache();
        cv.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * The ordinal of each constant is the integer passed to onLogin as nLoginType, so the order of
     * constants is part of the contract with the native side: gg_login_wx is 2, gg_login_qq is 3,
     * gg_login_youke is 4 and gg_login_taptap is 6. Inserting or reordering constants changes the
     * numbers the engine receives.
     */
    public enum LoginType {
        gg_login_normal,  //默认登录
        gg_login_telephone, //手机
        gg_login_wx,  //微信
        gg_login_qq, //QQ
        gg_login_youke, // 游客
        gg_login_pc, //pc端
        gg_login_taptap, //taptap
        gg_login_bilibili, //bilibili
        gg_login_4399,
        gg_login_hykb,
        gg_max_login_type,
    }
    /**
     * Records which provider a pending anti-addiction guest login was started for. gg_login_normal
     * means none is pending, and while it holds any other value QQLogin, WXLogin and TapTapLogin
     * return without doing anything.
     */
    public static LoginType s_turn_login = LoginType.gg_login_normal;

    /**
     * nLoginType takes a LoginType ordinal, and every caller in this class passes 1 for nSex.
     */
    public static native void onLogin(String openid, String name, String headerURL, int nSex, int nLoginType);//0 normal 1 phone 2 weixin 3 qq

    public static native void recharge(String szOrderId, String szProductId, boolean bSuccess,byte[] data,int nResult,String szGoodsName);
    /**
     * Called at the end of saveApplicationSOVersion, after the new version has been committed to
     * preferences.
     */
    public static native void saveApplicationSOVersionOK();
    public static native void onUpdateGame();

    public static native void GetPlatformInfo(byte[] img, String shareTitle);

    /**
     * Receives the nType and nGift values that doGuangGao was given, unchanged, once an ad SDK
     * reports a granted reward.
     */
    public static native void onGuangGaoBack(int nType,int nGift);

    /**
     * Downloads and decodes an image on the calling thread, so it must not run on the Android main
     * thread, where network access throws. It returns null on an IOException, an OutOfMemoryError,
     * or when BitmapFactory cannot decode the stream.
     */
    public static Bitmap getbitmap(String imageUri) {
        SLog.i(TAG,"getbitmap:"+imageUri);
        Bitmap bitmap = null;
        try {
            URL myFileUrl = new URL(imageUri);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);
            is.close();

            Log.d(TAG,"image download finished." + imageUri);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "getBitmap outOfMemoryError : " + e.getMessage());
        } catch (IOException  e) {
            Log.e(TAG, "getbitmap IOException : " + e.getMessage());
        }
        return bitmap;

    }

    /**
     * The ids are written to the static fields synchronously, before the SDK setup is posted, so
     * the initializers that run later on the UI thread can read them. The orientation is forced to
     * sensor landscape and an accelerometer is registered with the engine helper.
     */
    public static void  Init(String szWxAppId, String szWxAppKey,String szQqAppId ,String szQqAppKey,String szTapTapId,String szTapTapToken,String szBiliBiliId,String szBiliBiliKey,boolean bAntiAddiction)
    {
        AppActivity.mInstansethis.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        Cocos2dxAccelerometer accelerometer = new Cocos2dxAccelerometer(AppActivity.mInstansethis);
        Cocos2dxHelper.setCocos2dxAccelerometer(accelerometer);
        // This flag decides whether later QQ, WeChat and TapTap logins go through a YSDK guest
        // login first.
        s_bAntiAddiction = bAntiAddiction;

        Log.d(TAG, "GGDeviceSDKCom Init szWxAppId="+szWxAppId +
                " szQqAppId="+szQqAppId +" szBiliBiliId="+szBiliBiliId);
        GGDeviceSDKCom.s_WX_APP_ID = szWxAppId;
        GGDeviceSDKCom.s_WX_APP_KEY = szWxAppKey;
        GGDeviceSDKCom.s_QQ_APP_ID = szQqAppId;
        GGDeviceSDKCom.s_QQ_APP_KEY = szQqAppKey;

        GGDeviceSDKCom.s_TapTap_ID = szTapTapId;
        GGDeviceSDKCom.s_TapTap_Token = szTapTapToken;
        GGDeviceSDKCom.s_BiliBili_ID = szBiliBiliId;
        GGDeviceSDKCom.s_BiliBili_KEY = szBiliBiliKey;

        // The runnable runs later on the UI thread, so Init returns before any SDK has been
        // initialized.
        AppActivity.mInstansethis.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                Log.d(TAG, "GGDeviceSDKCom Init initQQ regToWx initTapTap initBiliBili initYSDK");

                // The two ad SDKs come first, then QQ, WeChat, TapTap and Bilibili, and YSDK is
                // set up last within the same runnable.
                AppActivity.mInstansethis.InitCsj();
                AppActivity.mInstansethis.InitYlh();
                AppActivity.mInstansethis.initQQ();
                AppActivity.mInstansethis.regToWx();

                AppActivity.mInstansethis.initTapTap();
                AppActivity.mInstansethis.initBiliBili();
                initYSDK();
            }
        });

    }

    /**
     * YSDKApi.init runs before the listeners are registered. One callback object serves as both
     * the user listener and the anti-addiction listener, and it is kept in the static fields so
     * other code can reach it.
     */
    public static void initYSDK() {
        // 先初始化
        YSDKApi.init();

        YSDKCallback ysdkCallback = new YSDKCallback();
        sUserListener = ysdkCallback;
        sAntiAddictListener = ysdkCallback;

        // 注册用户与防沉迷回调
        YSDKApi.setUserListener(ysdkCallback);
        YSDKApi.setAntiAddictListener(ysdkCallback);
    }

    /**
     * With anti-addiction on, no QQ login is started here: the choice is stored in s_turn_login
     * and a YSDK guest login begins instead. For example, calling WXLogin and then QQLogin before
     * s_turn_login returns to gg_login_normal makes QQLogin return at the guard.
     */
    public static void QQLogin()
    {
        if (s_bAntiAddiction) {
            if (s_turn_login != LoginType.gg_login_normal) {
                return;
            }
            GGDeviceSDKCom.s_turn_login = GGDeviceSDKCom.LoginType.gg_login_qq;
            YSDKApi.login(ePlatform.Guest);
        }
        else {
            _QQLogin();
        }
    }
    /**
     * Performs the QQ login directly through the activity, with no anti-addiction check.
     */
    public static void _QQLogin()
    {
        Log.d(TAG, "GGDeviceSDKCom QQLogin++++++++++++++++++++++++++++++++++++");
        AppActivity.mInstansethis.qqLogin();
    }

    /**
     * Routes the same way as QQLogin, recording gg_login_wx as the pending provider.
     */
    public static void WXLogin() {

        if (s_bAntiAddiction) {
            if (s_turn_login != LoginType.gg_login_normal) {
                return;
            }
            s_turn_login = LoginType.gg_login_wx;
            YSDKApi.login(ePlatform.Guest);
        }
        else {
            _WXLogin();
        }


    }

    /**
     * Returns silently when the WeChat API handle was never registered. When WeChat is not
     * installed, it shows a toast but still sends the auth request.
     */
    public static void _WXLogin() {

        Log.d(TAG, "GGDeviceSDKCom WXLogin++++++++++++++++++++++++++++++++++++");
        if (AppActivity.wx_api == null) {
            return;
        }

        if (!AppActivity.wx_api.isWXAppInstalled()) {
            Toast.makeText(AppActivity.mInstansethis, "请安装最新版的微信app", Toast.LENGTH_LONG).show();
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        // The state value is echoed back in the WeChat auth response.
        req.state = "none";
        AppActivity.wx_api.sendReq(req);
    }

    /**
     * Routes the same way as QQLogin, recording gg_login_taptap as the pending provider.
     */
    public static void TapTapLogin() {
        if (s_bAntiAddiction) {
            if (s_turn_login != LoginType.gg_login_normal) {
                return;
            }
            s_turn_login = LoginType.gg_login_taptap;
            YSDKApi.login(ePlatform.Guest);
        }
        else {
            _TapTapLogin();
        }

    }

    /**
     * When TapTap already has a cached profile, it is reported to the engine at once (sex 1, type
     * 6), and the interactive login is then started anyway. As a result, the engine can receive
     * onLogin more than once for one call.
     */
    public static void _TapTapLogin() {
        Profile currentProfile = TapLoginHelper.getCurrentProfile();
        if (currentProfile != null){
            // 当前用户已登录
            GGDeviceSDKCom.onLogin(currentProfile.getUnionid(),currentProfile.getName(),currentProfile.getAvatar(),1, LoginType.gg_login_taptap.ordinal());
        }

        TapLoginHelper.startTapLogin(AppActivity.mInstansethis, "public_profile");


    }

    /**
     * Unlike the other provider logins, this one does not check s_bAntiAddiction.
     */
    public static void BilibiliLogin() {

        _BilibiliLogin();
    }

    public static void _BilibiliLogin() {


    }

    /**
     * A guest login that finishes synchronously: the openid is the ANDROID_ID (or an empty string
     * when none is available), the name and avatar are empty, and the type is gg_login_youke (4).
     */
    public static void LeLogin()
    {
        onLogin(getAndroidID(),"","",1, LoginType.gg_login_youke.ordinal());
    }


    /**
     * Defaults to false and is set only by Init.
     */
    public static boolean s_bAntiAddiction = false;

    // 防沉迷执行指引回调：按指引类型上报执行行为
    public static void executeInstruction(AntiAddictRet ret) {
        // Types 1, 2 and 3 are all reported back to YSDK with the current wall-clock time in
        // milliseconds; any other type is ignored.
        switch (ret.type) {
            case 1:
            case 2:
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            case 3:
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            default:
        }
    }

    /**
     * The actual logout is posted to the UI thread, so this method returns, and logs its second
     * line, before any provider has logged out.
     */
    public static void Logout()
    {
        Log.d(TAG, "GGDeviceSDKCom Logout++++++++++++++++++++++++++++++++++++");
        AppActivity.mInstansethis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The QQ handle is checked for null because initQQ may not have created it, while
                // TapTap and YSDK are logged out without a check.
                if (AppActivity.mTencent != null) {
                    AppActivity.mTencent.logout(AppActivity.mInstansethis);
                }

                TapLoginHelper.logout();
                //退出登录
                YSDKApi.logout();
            }
        });
        Log.d(TAG, "GGDeviceSDKCom Logout 11111111111");

    }


    /**
     * Sent as the appName field of both QQ and QZone shares.
     */
    public static String s_share_title = "超合金坦克大战";
    public static String s_share_desc1 = "好游戏邀你一起来玩!打造经典创意FC上的坦克大战游戏,赶快来开炮吧!";

    /**
     * Shares a local image file to QQ as an image-only message. AppActivity.mTencent must be
     * non-null, which requires initQQ to have run.
     */
    public static void QQShare(String title, String desc, String szImagePath) {
        Bundle params = new Bundle();
//设置图片的本地路径
        params.putString("imageLocalUrl", szImagePath);
        params.putString("appName", s_share_title);
//设置分享类型为纯图片分享
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        AppActivity.mTencent.shareToQQ(AppActivity.mInstansethis, params, new DefaultUiListener());
    }

    /**
     * Same parameters as QQShare, but sent through shareToQzone.
     */
    public static void QZoneShare(String title, String desc, String szImagePath) {
        Bundle params = new Bundle();
//设置图片的本地路径
        params.putString("imageLocalUrl", szImagePath);
        params.putString("appName", s_share_title);
//设置分享类型为纯图片分享
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        AppActivity.mTencent.shareToQzone(AppActivity.mInstansethis, params, new DefaultUiListener());
    }


    /**
     * The provider ids stay empty strings until Init copies in the values passed from the engine.
     */
    public static String s_WX_APP_ID = "";
    public static String s_WX_APP_KEY = "";
    public static String s_QQ_APP_ID = "";
    public static String s_QQ_APP_KEY = "";
    public static String s_TapTap_ID = "";
    public static String s_TapTap_Token = "";
    public static String s_BiliBili_ID = "";
    public static String s_BiliBili_KEY = "";

    /**
     * Sent as userOpenId in both WeChat share requests.
     */
    public static String s_openid = "";

    /**
     * Compresses to PNG, which is lossless, so the quality argument of 100 has no effect.
     * Recycling the bitmap before toByteArray is fine because the bytes were already written to
     * the stream.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Produces a request id from the current time in milliseconds; for example, type "img" at time
     * 12345 gives "img12345", and a null type gives "12345". Two calls within the same millisecond
     * with the same type produce the same id.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Decodes the file, wraps the full image as the message body, and attaches a scaled thumbnail,
     * then sends it to a WeChat chat session. AppActivity.wx_api must be non-null here, because
     * unlike _WXLogin this method does not check it.
     */
    public static void WXShare(String title, String desc, String szImagePath) {
        Log.d(TAG, " public static void WXShare WXShare++++++++++++++++++++++++++++++++++++" + szImagePath);
        Bitmap bitmap = BitmapFactory.decodeFile(szImagePath);
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is always 120x90 whatever the source aspect, small enough for WeChat's
        // thumbnail limit. The decoded source is recycled after scaling.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 90, true);
        bitmap.recycle();
        // The thumbnail is recycled inside bmpToByteArray once its PNG bytes have been taken.
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = s_openid;

        AppActivity.wx_api.sendReq(req);

    }

    /**
     * Identical to WXShare except that it posts to the WeChat timeline scene instead of a chat
     * session.
     */
    public static void WXTimeShare(String title, String desc, String szImagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(szImagePath);
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 90, true);
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = s_openid;

        AppActivity.wx_api.sendReq(req);
    }

    public static void  c2j_recharge(String szOrderId, String productId, String szName) {

    }


    /**
     * Runs on the UI thread and chooses the ad SDK by nAdsType: 1 shows the preloaded
     * AppActivity.mRewardedAd, 2 loads and then shows a TTAdSdk reward video, and 3 loads and then
     * shows a RewardVideoAD; any other value does nothing. nType and nGift are only passed
     * through, so for example nAdsType 2, nType 5 and nGift 100 lead to onGuangGaoBack(5, 100)
     * when the reward is granted.
     */
    public static void doGuangGao(final int nType,final int nAdsType,final int nGift)
    {
        AppActivity.mInstansethis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "doGuangGao11111111:" + nType + " nAdsType="+nAdsType + " gift="+nGift);

                if (nAdsType == 1) {
                    // Type 1 never loads an ad here. If none was preloaded, only a log line is
                    // written and the engine gets no callback.
                    if (AppActivity.mRewardedAd != null) {
                        Log.d(TAG, "doGuangGao222222222:" + nType + " " + nGift);
                        AppActivity.mRewardedAd.show(AppActivity.mInstansethis, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d(TAG, "The user earned the reward.");
                                GGDeviceSDKCom.onGuangGaoBack(nType, nGift);
                            }
                        });
                    } else {
                        Log.d(TAG, "The rewarded ad wasn't ready yet.");
                    }
                }
                else if (nAdsType == 2) {
                    // The TTAdNative handle is created once, on first use, and kept on the
                    // activity for later calls.
                    if (AppActivity.mTTAdNative == null ) {
                        AppActivity.mTTAdNative = TTAdSdk.getAdManager().createAdNative(AppActivity.mInstansethis);
                    }

                    if (AppActivity.mTTAdNative != null) {
                        Log.d(TAG, "doGuangGao222222222mTTAdNative:");
                        AdSlot adSlot = new AdSlot.Builder()
                                //广告位id
                                .setCodeId("YOUR_CSJ_REWARD_CODE_ID")
                                .setUserID("tag123")
                                .setMediaExtra("media_extra")
                                .setOrientation(TTAdConstant.HORIZONTAL) //设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                                .build();
                        // Load failures are only logged through onError, so the engine receives no
                        // callback when an ad cannot be loaded.
                        AppActivity.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                            @Override
                            public void onError(int code, String message) {
                                Log.d(TAG,  "Callback --> " + "onError: " + code + ", " + message);
                            }

                            @Override
                            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                                //广告加载成功

                                Log.d(TAG,  "Callback --> " + "onRewardVideoAdLoad: " );
                            }

                            @Override
                            public void onRewardVideoCached() {
                                Log.d(TAG,  "Callback --> " + "onRewardVideoCached"  );
                            }

                            // The ad is shown from this overload, as soon as it is cached; the
                            // no-argument overload above only logs.
                            @Override
                            public void onRewardVideoCached(TTRewardVideoAd ad) {
                                Log.d(TAG,  "Callback --> " + "onRewardVideoCached222");

                                // A new listener, with its own mRewarded flag, is attached to each
                                // loaded ad. Whichever of onRewardVerify and onRewardArrived fires
                                // first grants the reward, and the other is then ignored.
                                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                    // onRewardVerify and onRewardArrived both report the same reward.
                                    private boolean mRewarded = false;


                                    @Override
                                    public void onAdVideoBarClick() {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onAdVideoBarClick" );

                                    }


                                    @Override
                                    public void onAdClose() {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onAdClose" );

                                    }

                                    //视频播放完成回调
                                    @Override
                                    public void onVideoComplete() {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onVideoComplete" );

                                    }

                                    @Override
                                    public void onVideoError() {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onVideoError");

                                    }

                                    /**
                                     * 奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                                     */
                                    @Override
                                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onRewardVerify rewardVerify="+rewardVerify + " rewardAmount="+rewardAmount +
                                                " rewardName="+rewardName + " code="+code + " msg="+msg);

                                        // Only code 0 is treated as a granted reward, and an ad grants it once.
                                        if (code == 0 && !mRewarded) {
                                            mRewarded = true;
                                            GGDeviceSDKCom.onGuangGaoBack(nType, nGift);
                                        }

                                    }

                                    @Override
                                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onRewardArrived " + "isRewardValid=" + isRewardValid + " rewardType=" + rewardType + " extraInfo.toString()=" + extraInfo.toString());

                                        // Only isRewardValid is checked; rewardType is logged but
                                        // does not affect the grant.
                                        if (isRewardValid && !mRewarded) {
                                            mRewarded = true;
                                            GGDeviceSDKCom.onGuangGaoBack(nType, nGift);
                                        }

                                    }


                                    @Override
                                    public void onSkippedVideo() {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onSkippedVideo");

                                    }

                                    @Override
                                    public void onAdShow() {
                                        Log.d(TAG,  "setRewardAdInteractionListener --> " + "onAdShow");

                                    }
                                });
                                //展示广告，并传入广告展示的场景
                                ad.showRewardVideoAd(AppActivity.mInstansethis, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

                            }

                        });
                    }
                }
                else if (nAdsType == 3) {
                    // Each call replaces the static RewardVideoAD, and the callbacks below read
                    // that static field rather than a local reference.
                    AppActivity.mRewardVideoAD = new RewardVideoAD(AppActivity.mInstansethis, "YOUR_GDT_REWARD_POS_ID",
                            new RewardVideoADListener() {
                                @Override
                                public void onADLoad() {
                                    Log.d(TAG, "RewardVideoAD onADLoad");
                                }

                                //激励视频广告素材下载完成，可在此时展示广告
                                @Override
                                public void onVideoCached() {
                                    Log.d(TAG, "RewardVideoAD onVideoCached");
                                    // The ad is shown only if it has not been shown yet and is
                                    // still valid. Otherwise a message is logged and no reward
                                    // follows.
                                    if (!AppActivity.mRewardVideoAD.hasShown()) {
                                        //此处展示激励视频广告
                                        boolean valid = AppActivity.mRewardVideoAD.isValid();//判断广告是否有效
                                        if (valid) {
                                            AppActivity.mRewardVideoAD.showAD();
                                        } else {
                                            Log.d(TAG, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                                        }

                                    } else {
                                        Log.d(TAG, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                                    }
                                }

                                @Override
                                public void onADShow() {
                                    Log.d(TAG, "RewardVideoAD onADShow");
                                }

                                @Override
                                public void onADExpose() {
                                    Log.d(TAG, "RewardVideoAD onADExpose");
                                }

                                @Override
                                public void onReward(Map<String, Object> map) {
                                    Log.d(TAG, "RewardVideoAD onReward");
                                    // There is no once-only flag on this path; each onReward
                                    // callback calls the engine again.
                                    GGDeviceSDKCom.onGuangGaoBack(nType, nGift);
                                }

                                @Override
                                public void onADClick() {
                                    Log.d(TAG, "RewardVideoAD onADClick");
                                }

                                @Override
                                public void onVideoComplete() {
                                    Log.d(TAG, "RewardVideoAD onVideoComplete");
                                }

                                @Override
                                public void onADClose() {
                                    Log.d(TAG, "RewardVideoAD onADClose");
                                }

                                @Override
                                public void onError(AdError adError) {
                                    Log.d(TAG, "RewardVideoAD onError code=" + adError.getErrorCode() + " msg=" + adError.getErrorMsg());
                                }
                            });
                    // loadAD only starts the request; the ad is shown from onVideoCached once its
                    // media is ready.
                    AppActivity.mRewardVideoAD.loadAD();
                }
            }
        });


    }

    /**
     * Settings.Secure may return null for ANDROID_ID, which is turned into an empty string so
     * callers never receive null.
     */
    public static String getAndroidID() {
        String androidID = Settings.Secure.getString(AppActivity.mInstansethis.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidID == null) {
            androidID = "";
        }
        return androidID;
    }

    /**
     * The result is built from the ANDROID_ID, not read from network hardware: an id of "abc"
     * gives "ykabc".
     */
    public static String getLocalMacAddress() {
        return "yk" + getAndroidID();
    }

    /**
     * 0 selects landscape and 1 selects portrait; any other value, for example 2, lets the sensor
     * choose freely among all orientations.
     */
    public static void select_landscape_protrait(int nType) {

        AppActivity mactivity = AppActivity.mInstansethis;

        if (nType == 0) {
            mactivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (nType == 1) {
            mactivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mactivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    /**
     * Opens the URI in whatever app handles ACTION_VIEW. If no app can handle it, startActivity
     * throws ActivityNotFoundException to the caller.
     */
    public static void startURL(String szHttpUrl) {
        Log.d(TAG, " public static void startURL++++++++++++++++++++++++++++++++++++" + szHttpUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(szHttpUrl));
        AppActivity.mInstansethis.startActivity(intent);
    }
    /**
     * Returns the first charset in the list whose encode-and-decode round trip gives back the same
     * string, so the order of the list decides the result: plain ASCII such as "abc" matches
     * "GB2312" first. A charset the runtime lacks throws, and the exception is swallowed so the
     * next one is tried. A null name, or no match at all, returns an empty string.
     */
    public static String getcode(String name)
    {
        String[] listCode = {"GB2312","ISO-8859-1","UTF-8","GBK","Big5","UTF-16LE","Shift_JIS","EUC-JP"};
        for (int i = 0;i < listCode.length; ++i)
        {
            try {
                if (name.equals(new String(name.getBytes(listCode[i]), listCode[i]))) {
                    return listCode[i];
                }
            }catch (Exception e) {

            }
        }
        return "";
    }

    // 获取安卓cpu支持的abi
    public static String getCPUABI() {
        // Stays "armeabi" if the command fails or prints nothing, because the resulting exception,
        // including the NullPointerException on a null line, is swallowed.
        String abi = "armeabi";
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            process.getInputStream()
                    )
            );
            // Only the first line of the getprop output is read.
            String cpuAbi = reader.readLine();
            reader.close();
            process.destroy();
            // x86 is tested first, so "x86_64" is also reported as "x86".
            if (cpuAbi.contains("x86")) {
                abi = "x86";
            } else if (cpuAbi.contains("armeabi-v7a")) {
                abi = "armeabi-v7a";
            } else if (cpuAbi.contains("arm64-v8a")) {
                abi = "arm64-v8a";
            } else {
                abi = "armeabi";
            }
        } catch (Exception e) {

        }
        return abi;

    }

    /**
     * Returns false without deleting anything when the path does not exist; otherwise it
     * dispatches to the single-file or directory routine.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Log.d(TAG, "删除文件失败:" + filePath + "不存在！");
            return false;
        } else {
            if (file.isFile()) {
                // 如果是文件，那么就删除此文件
                return deleteSingleFile(filePath);
            } else {
                // 如果文件路径对应的是文件夹，那么就删除文件夹
                return deleteDirectory(filePath);
            }
        }
    }


    /**
     * Existence and file type are checked again here, so a directory path returns false.
     */
    public static boolean deleteSingleFile(String filePath) {
        // 传入一个文件路径，创建一个File对象
        File file = new File(filePath);

        // 判断该路径是否指向一个文件，并且这个文件是否真实存在
        if (file.exists() && file.isFile()) {
            // 如果文件存在，并且是一个文件，那么删除文件
            if (file.delete()) { // 调用delete方法删除文件
                Log.d(TAG, "--Method--Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                // 如果删除失败
                Log.d(TAG, "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            // 如果文件不存在，或者路径对应的不是文件
            Log.d(TAG, "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /** 删除文件夹以及目录下的文件 */
    public static boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符（/ 或 \）结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // java.io.File drops a trailing separator when it normalizes a path, so the added
            // separator shows up only in the log messages.
            filePath = filePath + File.separator;
        }
        // 创建一个File对象，表示要删除的目录
        File directory = new File(filePath);
        // 判断该路径是否指向一个目录，并且这个目录是否真实存在
        if (!directory.exists() || !directory.isDirectory()) {
            // 如果目录不存在或者路径对应的不是目录
            Log.d(TAG, "删除目录失败：" + filePath + "不存在！");
            return false;
        }

        // The loop stops at the first child that cannot be deleted, so entries removed before the
        // failure stay removed and the rest stay in place.
        boolean flag = true;
        // 获得目录下的子文件和子目录列表
        File[] files = directory.listFiles();
        for (File file : files) {
            // 删除子文件
            if (file.isFile()) {
                // 删除子文件
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag)
                    break;
            } else if (file.isDirectory()) {
                // 递归删除子目录
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            // 如果在删除子文件或子目录的过程中出现错误
            Log.d(TAG, "删除目录失败！");
            return false;
        }

        // 最后，删除当前目录
        if (directory.delete()) {
            Log.d(TAG, "--Method--Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            Log.d(TAG, "删除目录：" + filePath + "失败！");
            return false;
        }
    }

    /**
     * Creates any missing parent directories and an empty target first. Opening a FileOutputStream
     * truncates an existing target, and the whole source is then copied through channel transfer.
     */
    public static void copyFile(File source, File target) throws IOException {

        if(!target.exists()){
            target.getParentFile().mkdirs();
            target.createNewFile();
        }

        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(source).getChannel();
            out = new FileOutputStream(target).getChannel();
            out.transferFrom(in, 0, in.size());
        } catch(IOException e) {
            throw e;
        }finally {
            // Both channels are closed in finally, which also closes the streams they came from,
            // even when the transfer throws.
            if(in != null){
                in.close();

            }
            if(out != null){
                out.close();
            }
        }
    }

    /**
     * For each ABI whose staged library exists under templibs, the library is copied to libs under
     * a versioned name and the staged copy is deleted. For example, with version "1.1" and a
     * stored version of "1.0", the arm64 library becomes libs/arm64-v8a/libMyGame1.1.so,
     * version_old becomes "1.0" and version becomes "1.1". A copy that throws IOException stops
     * the method before the preferences are updated or the engine is notified.
     */
    public static void saveApplicationSOVersion(String szVersion) throws IOException{

        String szApplicantionPath = AppActivity.mInstansethis.getFilesDir()+"";
        {
            File file = new File(szApplicantionPath + "/templibs/arm64-v8a/libMyGame.so");
            if (file.exists() ) {
                Log.d(TAG, "copyFile1 getFilesDir="+szApplicantionPath);
                copyFile(file, new File(szApplicantionPath + "/libs/arm64-v8a/libMyGame"+szVersion +".so"));
                file.delete();
            }
        }

        {
            File file = new File(szApplicantionPath + "/templibs/armeabi-v7a/libMyGame.so");
            if (file.exists()) {
                Log.d(TAG, "copyFile2 getFilesDir="+szApplicantionPath);
                copyFile(file, new File(szApplicantionPath + "/libs/armeabi-v7a/libMyGame"+szVersion+".so"));
                file.delete();
            }
        }

        SharedPreferences sharedPreferences = AppActivity.mInstansethis.getSharedPreferences("ggVersion",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String oldversion = sharedPreferences.getString("version","");
        // version_old is written only when the version changes, so saving "1.1" twice leaves the
        // earlier version_old in place. On a first run the stored value is an empty string, and
        // that is what gets written.
        if (!oldversion.equals(szVersion)) {  //版本有变化
            editor.putString("version_old", oldversion);
        }
        editor.putString("version",szVersion);
        // commit writes synchronously, so the new version is on disk before the engine is
        // notified.
        editor.commit();

        GGDeviceSDKCom.saveApplicationSOVersionOK();
    }

    /**
     * Schedules the launcher AppActivity to start again 3000 ms from now and then ends the current
     * process, so the restarted app loads fresh from a new process.
     */
    public static void doRestratApplication()  throws IOException
    {
        Log.d(TAG,"doRestratApplication");
        String packageName = Cocos2dxHelper.getCocos2dxPackageName();
        // 3秒后由闹钟重新启动入口activity
        Intent mStartActivity = new Intent(Intent.ACTION_MAIN);
        mStartActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        mStartActivity.setComponent(new ComponentName(packageName,"org.cocos2dx.cpp.AppActivity"));
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Context context = Cocos2dxActivity.getContext();
        // The request code comes from the current time, and FLAG_CANCEL_CURRENT replaces any
        // matching earlier intent. The RTC alarm type does not wake a sleeping device, so the
        // restart can wait until the device wakes.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, mPendingIntent);

        AppActivity mactivity = AppActivity.mInstansethis;

        // All activities in the task are finished before the process is signalled and killed;
        // System.exit follows as a last step.
        mactivity.finishAffinity();
        // 结束当前进程
        android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_QUIT);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    /**
     * 发送一个网络请求，结果在异步线程中通过回调返回
     *
     * @param urlString 请求地址
     * @param callBack  请求回调
     * @param method    请求方法： "POST"、"PUT"、"GET"、"DELETE"、"HEAD","TRACE"
     * @param token     请求头 ACCESS_TOKEN
     * @return 始终为null
     */
    public static String sendHttpRequest(String urlString, final HttpConncetCallBack callBack, String method,String token) {
        // The connection object is built on the calling thread, while connecting and reading
        // happen on the worker thread. An IOException while building the connection is only
        // printed, and in that case the callback is never called. A non-https URL fails the cast
        // to HttpsURLConnection with an exception that is not caught here.
        Log.d(TAG,"sendHttpRequest url="+urlString);
        HttpsURLConnection conn;
        try {
            conn = getHttpsURLConnection(urlString, method);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("ACCESS_TOKEN",token);

            // 直接连接
            new HttpConncetThread(conn,callBack).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * http回调
     */
    public static abstract class HttpConncetCallBack {
        // 在异步线程中返回结果，回调方需要自行切换到UI线程。
        public abstract void onRet(byte[] httpReturn);
    }

    /**
     * The TLS context has no client key managers and null trust managers, so server certificates
     * are checked against the platform's default trust store. Output is enabled only for methods
     * other than GET and HEAD.
     */
    private static HttpsURLConnection getHttpsURLConnection(String urlString, String method) throws IOException {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(new KeyManager[0], null, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        SSLSocketFactory ssf = sc.getSocketFactory();

        HttpsURLConnection httpsConn = (HttpsURLConnection) new URL(urlString).openConnection();
        httpsConn.setSSLSocketFactory(ssf);

        // HttpURLConnection参数设置
        httpsConn.setRequestMethod(method);
        httpsConn.setDoInput(true);
        // Output is enabled only for methods that may carry a body, as Android turns GET into POST
        // and refuses HEAD when it is on.
        httpsConn.setDoOutput(!method.equals("GET") && !method.equals("HEAD"));

        // The request is sent with a desktop browser user-agent string, along with a catch-all
        // Accept header and a keep-alive connection header.
        String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.88 Safari/537.36";

        httpsConn.setRequestProperty("Accept", "*/*");
        httpsConn.setRequestProperty("Connection", "keep-alive");
        httpsConn.setRequestProperty("user-agent", userAgent);

        return httpsConn;
    }

    // 注意！回调方一般为非ui执行的线程，UI需要切线程后处理。
    private static class HttpConncetThread extends Thread {
        /**
         * One thread owns one connection and one callback, and both are used in a single run.
         */
        private HttpsURLConnection mConn;
        private HttpConncetCallBack mCallback;

        HttpConncetThread(HttpsURLConnection conn, HttpConncetCallBack callback) {
            mConn = conn;
            mCallback = callback;
        }

        @Override
        public void run() {
            // The buffer stays null, so the callback can tell a failure, unless the read succeeds.
            byte[] buff = null;
            try {
                // HttpURLConnection throws from getInputStream for an error status of 400 or
                // above, so such responses also reach the callback as null.
                mConn.connect();
                buff = getBytesFromStream(mConn.getInputStream());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            // The callback runs on the worker thread whether or not connect or read succeeded; on a
            // failure it gets null.
            mCallback.onRet(buff);
        }
    }


    // InputStream -> byte[]
    private static byte[] getBytesFromStream(InputStream in) throws IOException {
        // Reads in 1024-byte chunks until end of stream and keeps the whole body in memory; for
        // example, a 2500-byte body is read as 1024, 1024 and 452 bytes. The input stream is
        // closed after a successful read.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len;
        while ((len = in.read(buff)) != -1)
            out.write(buff, 0, len);
        byte[] result = out.toByteArray();
        out.close();
        in.close();
        return result;
    }

    // byte[] -> OutputStream
    private static void setBytesToStream(Base64.OutputStream out, byte[] result) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(result);
        byte[] buff = new byte[1024];
        int len;
        while ((len = in.read(buff)) != -1)
            out.write(buff, 0, len);
        out.flush();
        out.close();
        in.close();
    }

};
