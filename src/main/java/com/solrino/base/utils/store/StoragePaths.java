package com.solrino.base.utils.store;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.ref.SoftReference;

import app.shared.AppConfig;
import app.shared.AppContextHolder;

/**
 * Where the app keeps its files: under scoped storage (Android Q on) the app's own directory,
 * before it a folder of the shared external storage, which needs the storage permission.
 */
public class StoragePaths {

    private static final int REQUEST_CODE = 0x5701;

    private static final StoragePaths INSTANCE = new StoragePaths();

    public static StoragePaths getInstance() {
        return INSTANCE;
    }

    /** True when the app stores under scoped storage and needs no storage permission. */
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public File getScopedRootDir() {
        return StorageManager.getInstance().getBaseDir();
    }

    public File getLegacyRootDir() {
        return new File(Environment.getExternalStorageDirectory(), AppConfig.baseDirName());
    }

    public File getRootDir() {
        return isEnabled() ? getScopedRootDir() : getLegacyRootDir();
    }

    public boolean isAccessGranted() {
        Context context = AppContextHolder.getInstance().getContext();
        return isEnabled() || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the callback at once when access is held; else, with request set, asks the system for
     * the storage permission from the activity, and the callback does not run.
     */
    public void requestPermission(SoftReference<? extends Context> ref, boolean request, PermissionCallback callback) {
        if (isAccessGranted()) {
            if (callback != null) {
                callback.granted();
            }
            return;
        }
        Context context = ref == null ? null : ref.get();
        if (request && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
    }

    public void requestStoragePermission(SoftReference<? extends Context> ref, boolean request, PermissionCallback callback) {
        requestPermission(ref, request, callback);
    }

    public void requestRoomAccess(SoftReference<? extends Context> ref, boolean request, PermissionCallback callback) {
        requestPermission(ref, request, callback);
    }

    public void requestRadioAccess(SoftReference<? extends Context> ref, boolean request, PermissionCallback callback) {
        requestPermission(ref, request, callback);
    }
}
