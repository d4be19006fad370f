package com.dravato.takeout.Util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning objects into JSON and back.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** The object as JSON. */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /** The JSON read as an instance of cls; null for null or empty input. */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** The object as JSON. */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The JSON read as the given (e.g. generic) type; null for null or empty input. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
