package com.rensanex.smart.smarthome.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson helpers shared by the app.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * For generic targets, e.g. new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType().
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Converts an already parsed value (for example the LinkedTreeMap Gson makes for an untyped
     * field) into the given class by writing it to JSON and reading it back.
     */
    public static <T> T fromObject(Object object, Class<T> clazz) {
        return gson.fromJson(gson.toJsonTree(object), clazz);
    }

    public static <T> T fromObject(Object object, TypeToken<T> typeToken) {
        return gson.fromJson(gson.toJsonTree(object), typeToken.getType());
    }
}
