/*
 * Robolectric tests that call GGDeviceSDKCom's static jobs the way the game does, against an
 * AppActivity built fresh for each test. The SDK classes on the test classpath log each call under
 * their own tag (CSJ, GDT, QQ, YSDK, TapTap), and the game's native methods log under "MyGame".
 * The tests read these logs through ShadowLog, and they play SDK callbacks by calling the
 * listeners those classes keep in static fields. AppActivity, GGDeviceSDKCom and the SDK classes
 * keep their state in statics, so reset clears it after every test; without that, handles and
 * remembered logins would carry into the next test.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Each job of GGDeviceSDKCom as the game calls it, with AppActivity started from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume. onCreate therefore sets
        // AppActivity.mInstansethis and starts the AdMob load whose callback the AdMob test later
        // fires through RewardedAd.sLoadCallback.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void reset() {
        // Clears every static that a test can set, so each test starts with no SDK handles, no
        // anti-addiction gate, no remembered login and no TapTap profile.
        AppActivity.wx_api = null;
        AppActivity.mTencent = null;
        AppActivity.mRewardedAd = null;
        AppActivity.mTTAdNative = null;
        AppActivity.mRewardVideoAD = null;
        GGDeviceSDKCom.s_bAntiAddiction = false;
        GGDeviceSDKCom.s_turn_login = GGDeviceSDKCom.LoginType.gg_login_normal;
        TapLoginHelper.sCurrentProfile = null;
    }

    private static void init(boolean antiAddiction) {
        // The log assertions check for these IDs, for example "createInstance appId=qq1" from QQ.
        GGDeviceSDKCom.Init("wx1", "wxkey", "qq1", "qqkey", "tap1", "taptoken", "bili1", "bilikey", antiAddiction);
    }

    private static String log(String tag) {
        // Joins all messages of the tag with newlines, so contains() finds a text in any of them.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static long count(String tag, String msg) {
        // Counts by prefix, so "onLogin[union1, Tom" matches a full onLogin line whatever its
        // later arguments are.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(msg)).count();
    }

    private static String game() {
        // Each native call is logged as its name plus Arrays.deepToString of its arguments, for
        // example "onLogin[a1b2, , , 1, 4]". Two calls show up as two lines.
        return log("MyGame");
    }

    /** Records what reaches the real WeChat SDK, and hands each call on to it. */
    private static List<BaseReq> spyOnWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        // Reads wx_api when this method is called, so call it only after init. On a null handle
        // every forwarded call would fail.
        IWXAPI real = AppActivity.wx_api;
        AppActivity.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        // The request is recorded before it is forwarded, so it is kept even if
                        // the real call fails.
                        sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(real, args);
                });
        return sent;
    }

    private static UserLoginRet loginRet(int flag) {
        // Only the flag is set; the other fields keep their defaults.
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        return ret;
    }

    @Test
    public void initStoresIdsAndStartsEverySdk() {
        init(false);

        assertEquals("wx1", GGDeviceSDKCom.s_WX_APP_ID);
        assertEquals("taptoken", GGDeviceSDKCom.s_TapTap_Token);
        // Init also asks for sensor landscape and gives Cocos2dxHelper's accelerometer the
        // activity as its context.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertSame(activity, Cocos2dxHelper.sAccelerometer.mContext);
        assertTrue(log("CSJ").contains("init appId="));
        assertTrue(log("GDT").contains("init appId="));
        assertTrue(log("QQ").contains("createInstance appId=qq1"));
        assertTrue(log("MicroMsg.SDK.WXApiImplV10").contains("appId = wx1"));
        assertTrue(log("TapTap").contains("init clientId=tap1 clientToken=taptoken"));
        assertTrue(log(GGDeviceSDKCom.TAG).contains("initBiliBili szBiliBiliId=bili1"));
        assertTrue(log("YSDK").contains("init"));
        // One YSDKCallback serves as both the user and the anti-addiction listener, and
        // GGDeviceSDKCom keeps that same instance.
        assertTrue(YSDKApi.sUserListener instanceof YSDKCallback);
        assertSame(YSDKApi.sUserListener, YSDKApi.sAntiAddictListener);
        assertSame(GGDeviceSDKCom.sUserListener, YSDKApi.sUserListener);
    }

    @Test
    public void guestLoginUsesTheAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The guest login needs no init: the Android ID "a1b2" reaches the game with an empty name
        // and avatar, sex 1 and type 4.
        GGDeviceSDKCom.LeLogin();
        assertEquals("onLogin[a1b2, , , 1, 4]", game());
        // The "yk" prefix is added to the Android ID, so "a1b2" gives "yka1b2".
        assertEquals("yka1b2", GGDeviceSDKCom.getLocalMacAddress());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // A missing Android ID gives an empty string, not null.
        assertEquals("", GGDeviceSDKCom.getAndroidID());
    }

    @Test
    public void qqLoginSendsTheOpenid() throws Exception {
        init(false);
        GGDeviceSDKCom.QQLogin();
        assertTrue(log("QQ").contains("login scope=all"));

        // Plays the QQ SDK's success callback. Only the openid reaches the game, as type 3.
        Tencent.sListener.onComplete(new JSONObject().put("openid", "qqopen1"));
        assertEquals("onLogin[qqopen1, , , 1, 3]", game());
    }

    @Test
    public void wxLoginSendsAnAuthRequestAndAsksForTheApp() {
        GGDeviceSDKCom._WXLogin();
        // Before Init, _WXLogin shows no toast.
        assertNull(ShadowToast.getLatestToast());

        init(false);
        List<BaseReq> sent = spyOnWeChat();
        GGDeviceSDKCom.WXLogin();

        // The install prompt is shown, and the auth request below is still sent.
        assertEquals("请安装最新版的微信app", ShadowToast.getTextOfLatestToast());
        SendAuth.Req req = (SendAuth.Req) sent.get(0);
        assertEquals("snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact", req.scope);
        assertEquals("none", req.state);
    }

    @Test
    public void tapTapLoginSendsTheProfile() {
        init(false);
        // The profile is set before the login, so TapTapLogin reports it at once.
        TapLoginHelper.sCurrentProfile = new Profile("union1", "Tom", "https://a/tom.png");
        GGDeviceSDKCom.TapTapLogin();
        assertEquals("onLogin[union1, Tom, https://a/tom.png, 1, 6]", game());
        assertTrue(log("TapTap").contains("startTapLogin [public_profile]"));

        TapLoginHelper.sLoginCallback.onLoginSuccess();
        // The login callback reports the same profile a second time, so a TapTap login with a
        // profile already present reaches the game twice.
        assertEquals(2, count("MyGame", "onLogin[union1, Tom"));
    }

    @Test
    public void antiAddictionGateRunsTheRememberedLogin() {
        init(true);
        GGDeviceSDKCom.QQLogin();
        GGDeviceSDKCom.WXLogin();
        // The first login under the gate starts one YSDK guest login and remembers QQ. The WX
        // login that follows while the gate is open starts no second guest login and does not
        // replace QQ.
        assertEquals(1, count("YSDK", "login Guest"));
        assertEquals(GGDeviceSDKCom.LoginType.gg_login_qq, GGDeviceSDKCom.s_turn_login);
        assertFalse(log("QQ").contains("login scope"));

        // Flag 0 runs the remembered QQ login and resets the remembered platform.
        YSDKApi.sUserListener.OnLoginNotify(loginRet(0));
        assertTrue(log("QQ").contains("login scope=all"));
        assertEquals(GGDeviceSDKCom.LoginType.gg_login_normal, GGDeviceSDKCom.s_turn_login);

        GGDeviceSDKCom.TapTapLogin();
        assertEquals(GGDeviceSDKCom.LoginType.gg_login_taptap, GGDeviceSDKCom.s_turn_login);
        // Flag 1 clears the remembered platform without starting the TapTap login.
        YSDKApi.sUserListener.OnLoginNotify(loginRet(1));
        assertEquals(GGDeviceSDKCom.LoginType.gg_login_normal, GGDeviceSDKCom.s_turn_login);
        assertFalse(log("TapTap").contains("startTapLogin"));
    }

    @Test
    public void instructionsOfTypesOneToThreeAreReported() {
        init(false);
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = 3;
        YSDKApi.sAntiAddictListener.onTimeLimitNotify(ret);
        // Robolectric's clock does not move by itself, so the reported time equals
        // ShadowSystem.currentTimeMillis() exactly.
        assertTrue(log("YSDK").contains("reportAntiAddictExecute type=3 time=" + ShadowSystem.currentTimeMillis()));

        ret.type = 4;
        YSDKApi.sAntiAddictListener.onLoginLimitNotify(ret);
        // Type 4 is outside 1 to 3 and is not reported.
        assertEquals(0, count("YSDK", "reportAntiAddictExecute type=4"));
    }

    @Test
    public void logoutLeavesEverySdk() {
        init(false);
        TapLoginHelper.sCurrentProfile = new Profile("union1", "Tom", "");
        // A single Logout reaches QQ, YSDK and TapTap; TapTap's current profile becomes null.
        GGDeviceSDKCom.Logout();
        assertTrue(log("QQ").contains("logout"));
        assertTrue(log("YSDK").contains("logout"));
        assertNull(TapLoginHelper.getCurrentProfile());
    }

    @Test
    public void qqAndQZoneShareAnImage() {
        init(false);
        GGDeviceSDKCom.QQShare("t", "d", "/sdcard/shot.png");
        GGDeviceSDKCom.QZoneShare("t", "d", "/sdcard/shot.png");
        // QQ and QZone get the same parameters, so one loop checks both log lines.
        for (String share : new String[]{"shareToQQ", "shareToQzone"}) {
            String line = ShadowLog.getLogsForTag("QQ").stream().filter(item -> item.msg.startsWith(share))
                    .findFirst().get().msg;
            assertTrue(line.contains("imageLocalUrl=/sdcard/shot.png"));
            assertTrue(line.contains("appName=超合金坦克大战"));
            assertTrue(line.contains("req_type=5"));
            assertTrue(line.contains("cflag=1"));
        }
    }

    @Test
    public void wxShareSendsAnImageWithAThumbnail() throws Exception {
        File png = new File(activity.getCacheDir(), "shot.png");
        BufferedImage shot = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same large, hard-to-compress 1280×720 PNG on every run.
        Random pixels = new Random(1);
        for (int x = 0; x < 1280; x++) {
            for (int y = 0; y < 720; y++) {
                shot.setRGB(x, y, pixels.nextInt());
            }
        }
        ImageIO.write(shot, "png", png);
        init(false);
        List<BaseReq> sent = spyOnWeChat();

        // The chat share is sent first and the timeline share second, so sent.get(0) and
        // sent.get(1) follow that order.
        GGDeviceSDKCom.WXShare("t", "d", png.getPath());
        GGDeviceSDKCom.WXTimeShare("t", "d", png.getPath());

        SendMessageToWX.Req chat = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
        assertTrue(chat.transaction.startsWith("img"));
        assertTrue(chat.message.mediaObject instanceof WXImageObject);
        // checkArgs is the WeChat SDK's own check on the request and its sizes.
        assertTrue(chat.checkArgs());
        BufferedImage thumb = ImageIO.read(new ByteArrayInputStream(chat.message.thumbData));
        // A 1280×720 shot gives a 120×90 thumbnail, so the thumbnail does not keep the 16:9 shape.
        assertEquals(120, thumb.getWidth());
        assertEquals(90, thumb.getHeight());
    }

    @Test
    public void admobRewardReachesTheGameOnlyWithALoadedAd() {
        // Type 1 uses the AdMob ad. Before an ad has loaded, the call reaches the game with
        // nothing.
        GGDeviceSDKCom.doGuangGao(5, 1, 7);
        assertEquals("", game());

        // Fires the load callback that onCreate registered, which fills AppActivity.mRewardedAd.
        RewardedAd.sLoadCallback.onAdLoaded(new RewardedAd());
        GGDeviceSDKCom.doGuangGao(5, 1, 7);
        RewardedAd.sRewardListener.onUserEarnedReward(new RewardItem() {
        });
        // doGuangGao(5, 1, 7) ends as onGuangGaoBack[5, 7]. The first and last arguments pass
        // through, and the middle one picks the network.
        assertEquals("onGuangGaoBack[5, 7]", game());
    }

    @Test
    public void csjRewardNeedsCodeZero() {
        GGDeviceSDKCom.doGuangGao(5, 2, 7);
        // Type 2 asks the CSJ SDK for a reward video with this code ID.
        assertTrue(log("CSJ").contains("codeId=YOUR_CSJ_REWARD_CODE_ID"));

        TTRewardVideoAd ad = new TTRewardVideoAd();
        TTAdSdk.sRewardVideoAdListener.onRewardVideoCached(ad);
        assertTrue(log("CSJ").contains("showRewardVideoAd CUSTOMIZE_SCENES scenes_test"));
        // A reward with fourth argument 2 reaches the game with nothing; only 0 does, two lines
        // down.
        ad.mListener.onRewardVerify(true, 1, "coin", 2, "");
        assertEquals("", game());
        ad.mListener.onRewardVerify(true, 1, "coin", 0, "");
        assertEquals("onGuangGaoBack[5, 7]", game());
        ad.mListener.onRewardArrived(true, 1, new Bundle());
        // onRewardArrived after a verified reward adds no second onGuangGaoBack.
        assertEquals(1, count("MyGame", "onGuangGaoBack[5, 7]"));
    }

    @Test
    public void gdtAdIsShownOnceAndRewards() {
        GGDeviceSDKCom.doGuangGao(5, 3, 7);
        assertTrue(log("GDT").contains("loadAD"));

        RewardVideoAD.sListener.onVideoCached();
        RewardVideoAD.sListener.onVideoCached();
        // A second cached event does not show the ad again.
        assertEquals(1, count("GDT", "showAD"));
        RewardVideoAD.sListener.onReward(new HashMap<>());
        RewardVideoAD.sListener.onVideoComplete();
        // The reward and the completion together give exactly one onGuangGaoBack line.
        assertEquals("onGuangGaoBack[5, 7]", game());
    }

    @Test
    public void orientationFollowsTheChoice() {
        // The choices map this way: 0 to landscape, 1 to portrait and 2 to full sensor.
        GGDeviceSDKCom.select_landscape_protrait(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        GGDeviceSDKCom.select_landscape_protrait(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        GGDeviceSDKCom.select_landscape_protrait(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void startUrlOpensAView() {
        GGDeviceSDKCom.startURL("https://example.org/news");
        // The URL is opened as an ACTION_VIEW intent started from the activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
    }

    @Test
    public void getcodeFindsTheFirstCharsetThatHoldsTheText() {
        assertEquals("GB2312", GGDeviceSDKCom.getcode("坦克"));
        // GB2312 has no "€", so the answer is UTF-8, a charset tried later. Null text gives an
        // empty string.
        assertEquals("UTF-8", GGDeviceSDKCom.getcode("€"));
        assertEquals("", GGDeviceSDKCom.getcode(null));
    }

    @Test
    public void cpuAbiFallsBackToArmeabiWithoutGetprop() {
        // Robolectric has no getprop, so the ABI falls back to "armeabi".
        assertEquals("armeabi", GGDeviceSDKCom.getCPUABI());
    }

    @Test
    public void deleteRemovesAFileOrATree() throws Exception {
        File dir = new File(activity.getFilesDir(), "tree");
        File file = new File(dir, "a/b/c.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        File single = new File(activity.getFilesDir(), "one.txt");
        Files.write(single.toPath(), new byte[]{1});

        assertTrue(GGDeviceSDKCom.deleteFile(single.getPath()));
        assertFalse(single.exists());
        // A folder is removed with everything under it, and true is returned. A second call on the
        // missing path returns false.
        assertTrue(GGDeviceSDKCom.deleteFile(dir.getPath()));
        assertFalse(dir.exists());
        assertFalse(GGDeviceSDKCom.deleteFile(dir.getPath()));
    }

    @Test
    public void copyFileMakesFoldersAndOverwrites() throws Exception {
        File source = new File(activity.getFilesDir(), "src.bin");
        File target = new File(activity.getFilesDir(), "x/y/target.bin");
        Files.write(source.toPath(), "0123456789".getBytes());
        // The target's folders x/y do not exist yet and are created.
        GGDeviceSDKCom.copyFile(source, target);
        assertEquals("0123456789", new String(Files.readAllBytes(target.toPath())));

        Files.write(source.toPath(), "abc".getBytes());
        GGDeviceSDKCom.copyFile(source, target);
        // The ten-byte target holds exactly "abc" afterwards, so the target is replaced, not
        // overwritten in place.
        assertEquals("abc", new String(Files.readAllBytes(target.toPath())));
    }

    @Test
    public void saveLibraryMovesItAndKeepsTheLastOtherVersion() throws Exception {
        File temp = new File(activity.getFilesDir(), "templibs/armeabi-v7a/libMyGame.so");
        temp.getParentFile().mkdirs();
        Files.write(temp.toPath(), new byte[]{7, 7});
        SharedPreferences prefs = activity.getSharedPreferences("ggVersion", Context.MODE_PRIVATE);

        // Moves templibs/armeabi-v7a/libMyGame.so to libs/armeabi-v7a/libMyGame12.so. It records
        // version "12" with an empty version_old, then tells the game.
        GGDeviceSDKCom.saveApplicationSOVersion("12");
        assertFalse(temp.exists());
        File lib = new File(activity.getFilesDir(), "libs/armeabi-v7a/libMyGame12.so");
        assertEquals(2, Files.readAllBytes(lib.toPath()).length);
        assertEquals("12", prefs.getString("version", null));
        assertEquals("", prefs.getString("version_old", null));
        assertEquals("saveApplicationSOVersionOK[]", game());

        // The temp library is gone for these calls, yet the prefs still change. Saving "13" twice
        // leaves version_old at "12", so saving an unchanged version does not move it.
        GGDeviceSDKCom.saveApplicationSOVersion("13");
        GGDeviceSDKCom.saveApplicationSOVersion("13");
        assertEquals("13", prefs.getString("version", null));
        assertEquals("12", prefs.getString("version_old", null));
    }

    @Test
    public void restartSetsAnAlarmAndEndsTheProcess() throws Exception {
        // This turns System.exit into an exception so the test survives the restart.
        // checkPermission does nothing, so everything else is allowed, including
        // setSecurityManager(null) in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            GGDeviceSDKCom.doRestratApplication();
            fail();
        } catch (SecurityException e) {
            // The process exits with status 0 only after the alarm is set, the activity is
            // finished and the process is killed, as the checks below show.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The restart alarm is an RTC alarm 3000 ms after the current clock, aimed at
        // AppActivity's launcher intent.
        assertEquals(ShadowSystem.currentTimeMillis() + 3000, alarm.triggerAtTime);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("org.cocos2dx.cpp.AppActivity", intent.getComponent().getClassName());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static int serve(HttpServer server, byte[] body) {
        server.createContext("/", exchange -> {
            // With no fixed body, the answer echoes the request method and the ACCESS_TOKEN
            // header, for example "PUT token1".
            byte[] answer = body != null ? body : (exchange.getRequestMethod() + " "
                    + exchange.getRequestHeaders().getFirst("ACCESS_TOKEN")).getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Port 0 lets the system choose a free port, and this returns the port it chose.
        return server.getAddress().getPort();
    }

    /** With the JDK's TLS, which trusts the store that javax.net.ssl.trustStore names. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void httpsRequestCarriesMethodAndTokenAndAlwaysCallsBack() throws Exception {
        File store = new File(activity.getCacheDir(), "server.p12");
        char[] password = "secret".toCharArray();
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "server", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .inheritIO().start().waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        int port = serve(server, null);
        // Set before the first request, because the JDK reads these properties when it first
        // builds its default SSL context.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        // The callback can run on another thread, so answers go through a blocking queue. Optional
        // keeps a null answer, which marks a failure.
        BlockingQueue<Optional<byte[]>> answers = new LinkedBlockingQueue<>();
        GGDeviceSDKCom.HttpConncetCallBack callBack = new GGDeviceSDKCom.HttpConncetCallBack() {
            @Override
            public void onRet(byte[] httpReturn) {
                answers.add(Optional.ofNullable(httpReturn));
            }
        };
        try {
            GGDeviceSDKCom.sendHttpRequest("https://127.0.0.1:" + port + "/api", callBack, "PUT", "token1");
            assertEquals("PUT token1", new String(answers.poll(20, TimeUnit.SECONDS).get()));

            // Nothing listens on port 1, and the callback still runs, with null.
            GGDeviceSDKCom.sendHttpRequest("https://127.0.0.1:1/api", callBack, "GET", "token1");
            assertFalse(answers.poll(20, TimeUnit.SECONDS).isPresent());
        } finally {
            server.stop(0);
            // Cleared so later tests in the same JVM do not pick up the self-signed store.
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
    }

    @Test
    public void getbitmapDecodesADownloadOrGivesNull() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = serve(server, png.toByteArray());
        try {
            // The 30×20 PNG is downloaded and decoded to a 30-pixel-wide bitmap, and a failed
            // download gives null.
            assertEquals(30, GGDeviceSDKCom.getbitmap("http://127.0.0.1:" + port + "/a.png").getWidth());
            assertNull(GGDeviceSDKCom.getbitmap("http://127.0.0.1:1/a.png"));
        } finally {
            server.stop(0);
        }
    }
}
