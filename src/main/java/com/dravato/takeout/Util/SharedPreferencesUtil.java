/*
 * Every call opens the same private preferences file through MyApplication's context, so settings
 * can be read or written only after the app's onCreate has stored its instance. Typed values go
 * straight to the file and other objects go through Gson as JSON strings. The user name and
 * password helpers use this same pair of calls with an empty-string default.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravato.takeout.MyApplication;
import com.google.gson.Gson;

/**
 * The app's stored settings. putData keeps Strings, numbers and booleans as they are and any
 * other object as its JSON; getData returns the stored value in the type of the default given,
 * an object default being read back from that JSON.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "takeout_data";
    private static final String USER_NAME = "userName";
    private static final String PASSWORD = "password";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // A null value removes the key, so a later getData returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types not matched above land here, e.g. a Double 2.5 is stored as the string "2.5"
            // and read back through a Double default.
            editor.putString(key, new Gson().toJson(value));
        }
        // apply updates the in-memory copy at once and writes the file in the background.
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = sp();
        // The default's type picks the getter; a key stored under another type makes that getter
        // throw ClassCastException.
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        String json = sp.getString(key, null);
        // A null default names no type to parse into, so it always comes back as null.
        if (json == null || defValue == null) {
            return defValue;
        }
        Object value = new Gson().fromJson(json, defValue.getClass());
        // Gson gives null for JSON such as "null", and then the default is used instead.
        return value == null ? defValue : value;
    }

    public static void putUserName(String userName) {
        putData(USER_NAME, userName);
    }

    public static String getUserName() {
        return (String) getData(USER_NAME, "");
    }

    public static void putPassword(String password) {
        putData(PASSWORD, password);
    }

    public static String getPassword() {
        return (String) getData(PASSWORD, "");
    }
}
