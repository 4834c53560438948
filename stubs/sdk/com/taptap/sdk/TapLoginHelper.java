// Stand-in for the TapTap sign-in SDK (not rebuilt): logs each call under "TapTap" and keeps the
// login callback it is handed; it signs nobody in by itself. The current profile is null until a
// run sets it, and logout clears it.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class TapLoginHelper {
    public static final String TAG = "TapTap";
    public static Profile sCurrentProfile;
    public static TapLoginResultCallback sLoginCallback;

    public static void init(Context context, String clientId, String clientToken) {
        Log.d(TAG, "init clientId=" + clientId + " clientToken=" + clientToken);
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        sLoginCallback = callback;
    }

    public static Profile getCurrentProfile() {
        return sCurrentProfile;
    }

    /**
     * Only logs; TapTap opens its sign-in and then calls the registered callback, but here the
     * profile never changes.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        Log.d(TAG, "startTapLogin " + Arrays.toString(permissions));
    }

    public static void logout() {
        Log.d(TAG, "logout");
        sCurrentProfile = null;
    }

    public interface TapLoginResultCallback {
        void onLoginSuccess();
    }
}
