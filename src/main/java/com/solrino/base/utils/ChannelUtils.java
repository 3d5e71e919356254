package com.solrino.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel the app was built for, read from the manifest's meta-data: CHANNEL_ID
 * (a number, kept as text) and CHANNEL_NAME. Both are empty when the manifest names none.
 */
public final class ChannelUtils {

    private static final String KEY_CHANNEL_ID = "CHANNEL_ID";
    private static final String KEY_CHANNEL_NAME = "CHANNEL_NAME";

    private ChannelUtils() {
    }

    public static String getChannelId(Context context) {
        return readMetaData(context, KEY_CHANNEL_ID);
    }

    public static String getChannel(Context context) {
        return getChannelId(context);
    }

    public static String getChannelName(Context context) {
        return readMetaData(context, KEY_CHANNEL_NAME);
    }

    private static String readMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
