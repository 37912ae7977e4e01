/*
 * Shows text in one shared Toast that every call reuses, and cancels it with a timer of its own.
 * Each show removes the pending cancel before posting a new one, so a fresh message gets its full
 * 3 s or 5 s.
 */
package com.cynonex.EvFramework.util.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.cynonex.EvFramework.util.lang.StringUtil;

public class ToastUtils {
    private static Toast mToast;
    /**
     * Created when the class loads, so it is bound to the looper of the thread that loads this
     * class, and that thread must have a looper.
     */
    private static Handler mHandler = new Handler();
    private static Runnable r = new Runnable() {
        public void run() {
            mToast.cancel();
        }
    };
    private static int GRAVITY = Gravity.BOTTOM;

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, int msgId) {
        show(context, msgId, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, int msgId) {
        show(context, msgId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int time) {
        // Null or empty text does nothing, so any visible toast and its timer stay as they are.
        if (!StringUtil.isEmpty(msg)) {
            mHandler.removeCallbacks(r);
            if (mToast != null) {
                mToast.setText(msg);
                mToast.setDuration(time);
            } else {
                // The application context, so the shared Toast keeps no screen alive. The timed
                // cancel (3 s short, 5 s long) decides when it goes away.
                mToast = Toast.makeText(context.getApplicationContext(), msg, time);
            }

            // Any duration other than LENGTH_SHORT, including a custom value, gets the 5 s cancel.
            if(time == Toast.LENGTH_SHORT) {
                mHandler.postDelayed(r, 3000);
            } else {
                mHandler.postDelayed(r, 5000);
            }
            mToast.show();
        }
    }

    public static void show(Context context, int msgId, int time) {
        show(context, context.getString(msgId), time);
    }
}
