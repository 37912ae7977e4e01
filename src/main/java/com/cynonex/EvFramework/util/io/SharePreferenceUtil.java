package com.cynonex.EvFramework.util.io;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的简单封装. Writes use commit(), so a value is on disk before the call returns
 * (the app may end its process right after saving).
 */
public class SharePreferenceUtil {

    private SharedPreferences mPreferences;

    /**
     * Uses the package's default preferences file.
     */
    public SharePreferenceUtil(Context context) {
        this(context, context.getPackageName() + "_preferences");
    }

    public SharePreferenceUtil(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public String getValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public void setValue(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }
}
