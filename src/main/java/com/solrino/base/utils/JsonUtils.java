/*
 * Converts between objects and JSON text using one shared Gson instance. Every read path ends in
 * fromJson(String, Type), so null, empty and malformed text all come back as null, and the list
 * readers turn that null into an empty list. Writers return null for a null object instead of
 * Gson's "null" text, and the differently named methods only forward to these.
 */
package com.solrino.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON through Gson: text that does not parse gives null.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return object == null ? null : GSON.toJson(object, type);
    }

    public static String GsonString(Object object, Type type) {
        return toJson(object, type);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Gson reports bad input as JsonParseException or IllegalStateException. Both are
            // caught here, so callers get null instead of an exception.
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * A JSON array as a list of that class, empty when the text does not parse.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // TypeToken builds the run-time type List<clazz>, so each element is built as clazz and
        // not as a generic map. For example, "[{"a":1}]" with a class that has a field a gives one
        // object whose a is 1.
        List<T> list = fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list != null ? list : new ArrayList<>();
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }
}
