// Stand-in for the UMeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
// It has only the five static calls the app makes; they send nothing and only log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static boolean sDebugMode = false;

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void updateOnlineConfig(Context context) {
        log("updateOnlineConfig", context);
    }

    public static void onResume(Context context) {
        log("onResume", context);
    }

    public static void onPause(Context context) {
        log("onPause", context);
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess", context);
    }

    private static void log(String call, Context context) {
        if (sDebugMode) {
            Log.d(TAG, call + ": " + (context == null ? "null" : context.getClass().getSimpleName()));
        }
    }
}
