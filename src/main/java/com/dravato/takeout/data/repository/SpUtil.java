package com.dravato.takeout.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravato.takeout.MyApplication;

/**
 * Small typed key-value store of the app (strings, booleans, floats), kept in its own
 * SharedPreferences file.
 */
public class SpUtil {
    private static final String FILE_NAME = "takeout_sp";
    private static volatile SpUtil instance;

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }

    /** The file of the running application (the system keeps it open once loaded). */
    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** The stored flag, false when none is stored. */
    public boolean getBool(String key) {
        return getBool(key, false);
    }

    public boolean getBool(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBool(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }
}
