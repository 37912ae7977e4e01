/*
 * Reads screen size and density from the resources' DisplayMetrics, and converts dp to px with
 * that density.
 */
package com.cynonex.EvFramework.util.ui;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp转px, rounded: 40dp is 80px at density 2.0.
     */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 11dp at density
        // 1.5 is 16.5, and 17.0 truncates to 17.
        return (int) (dp * getScreenDensity(context) + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 屏幕密度(DisplayMetrics.density)
     */
    public static float getScreenDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
