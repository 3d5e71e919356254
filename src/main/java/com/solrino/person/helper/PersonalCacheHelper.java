package com.solrino.person.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.SpUtils;

import java.lang.reflect.Type;

import app.shared.AppContextHolder;

/**
 * Keeps the personal pages' last data as JSON in a preferences file of its own, one entry per key
 * (and per user id where the caller gives one), so a page can show it before the network answers.
 */
public final class PersonalCacheHelper {
    private static final String FILE = "personal_cache";
    private static final Gson GSON = new Gson();

    private PersonalCacheHelper() {
    }

    public static <T> T getCache(String key, Class<T> type, String uid) {
        return fromJson(name(key, uid), type);
    }

    public static <T> T readCache(String key, TypeToken<T> type) {
        return fromJson(key, type.getType());
    }

    public static void putCache(String key, Object value, String uid) {
        saveCache(name(key, uid), value);
    }

    public static void saveCache(String key, Object value, String uid) {
        saveCache(name(key, uid), value);
    }

    public static void saveCache(String key, Object value) {
        SpUtils.putToFile(context(), FILE, key, GSON.toJson(value));
    }

    private static <T> T fromJson(String name, Type type) {
        String json = SpUtils.getFromFile(context(), FILE, name, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String name(String key, String uid) {
        return uid == null ? key : key + "_" + uid;
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }
}
