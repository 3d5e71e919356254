/*
 * Each check asks ContextCompat.checkSelfPermission whether one runtime permission is granted to
 * the app. The camera and audio checks use the application context from AppContextHolder, while
 * the storage checks use the context passed in.
 */
package com.solrino.basemodule.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.shared.AppContextHolder;

/**
 * Whether the app holds the camera, microphone and storage permissions.
 */
public class HomeBgSettingView {

    public static boolean hasCameraPermission() {
        return isGranted(AppContextHolder.getInstance().getContext(), Manifest.permission.CAMERA);
    }

    public static boolean hasAudioPermission() {
        return isGranted(AppContextHolder.getInstance().getContext(), Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasStorageReadPermission(Context context) {
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasStorageWritePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Only PERMISSION_GRANTED counts. The answer reflects the current state, so a permission
     * revoked in settings reads false on the next call.
     */
    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
