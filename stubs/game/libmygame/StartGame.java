// The start: does the C++ engine's part under Robolectric. It creates AppActivity, calls
// GGDeviceSDKCom.Init as the game does (IDs from -D properties, placeholders otherwise) and prints
// the log. Run it with: mvn test -Dtest=StartGame
package libmygame;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GGDeviceSDKCom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        GGDeviceSDKCom.Init(System.getProperty("wx.id", "YOUR_WX_APP_ID"), System.getProperty("wx.key", "YOUR_WX_APP_KEY"),
                System.getProperty("qq.id", "YOUR_QQ_APP_ID"), System.getProperty("qq.key", "YOUR_QQ_APP_KEY"),
                System.getProperty("taptap.id", "YOUR_TAPTAP_ID"), System.getProperty("taptap.token", "YOUR_TAPTAP_TOKEN"),
                System.getProperty("bilibili.id", "YOUR_BILIBILI_ID"), System.getProperty("bilibili.key", "YOUR_BILIBILI_KEY"),
                Boolean.getBoolean("antiaddiction"));
    }
}
