/*
 * Hides an activity's soft keyboard through the system InputMethodManager; the private constructor
 * leaves only the static method.
 */
package com.cynonex.EvFramework.util.ui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class EvInputMethodManager {

    private EvInputMethodManager() {
    }

    /**
     * 隐藏软键盘. Uses the focused view's window, or the decor view's when nothing has focus.
     */
    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // hideSoftInputFromWindow needs a window token, and the decor view belongs to the same
        // window when nothing has focus.
        IBinder token = (focus != null) ? focus.getWindowToken()
                : activity.getWindow().getDecorView().getWindowToken();
        // HIDE_NOT_ALWAYS leaves the keyboard up when the user forced it open.
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
