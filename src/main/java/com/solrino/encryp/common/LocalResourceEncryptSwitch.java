/*
 * Holds the switch that decides whether local resources are written encrypted, persisted in shared
 * preferences. The static block loads the stored value once when the class is first used,
 * defaulting to true, into an AtomicBoolean that isEnabled reads. toggleEnabled flips the flag,
 * saves it, passes it on to ImageLoader2, and starts deletion of cached resource folders on the
 * thread pool when encryption is being turned off.
 */
package com.solrino.encryp.common;

import kotlin.jvm.JvmStatic;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.threadpool.ThreadPool;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.store.FileCacheDirs;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.io.FilesKt;

import app.shared.AppContextHolder;
import logging.Logger2;

/**
 * 本地静态资源加解密开关。Fresco disk cache 写入时按该开关决定是否插入加密层。
 */
public final class LocalResourceEncryptSwitch {
    private LocalResourceEncryptSwitch() {
    }

    private static final String TAG = "LocalResourceEncryptSwitch";

    private static final String SP_KEY = "sp_local_resource_encrypt_enable";

    public static final LocalResourceEncryptSwitch INSTANCE = new LocalResourceEncryptSwitch();

    private static final AtomicBoolean enabled = new AtomicBoolean(true);

    static {
        Object spValue = SpUtils.get(AppContextHolder.Companion.getInstance().getContext(), SP_KEY, Boolean.TRUE);
        // A stored value that is not a Boolean gives false. So only a real true, or the
        // missing-key default of true, leaves encryption on.
        boolean value = spValue instanceof Boolean && ((Boolean) spValue).booleanValue();
        enabled.set(value);
        Logger2.info(TAG, "init: localResourceEncryptEnabled=" + value + " (spKey=" + SP_KEY + ")");
    }

    @JvmStatic
    public static boolean isEnabled() {
        return enabled.get();
    }

    /**
     * 切换开关并返回新值。关开关时会在线程池中删除已有的加密缓存。
     */
    @JvmStatic
    public static boolean toggleEnabled() {
        // The old value is read and then set as a separate step, so the flip is not a single
        // atomic operation.
        boolean oldValue = isEnabled();
        boolean newValue = !oldValue;
        // 更新
        enabled.set(newValue);
        SpUtils.put(AppContextHolder.Companion.getInstance().getContext(), SP_KEY, newValue);
        Logger2.info(TAG, "setEnabled: localResourceEncryptEnabled=" + newValue);
        // 同步到图片加载器
        ImageLoader2 imageLoader2 = ImageLoader2.getInstance();
        imageLoader2.setEncryptEnabled(newValue);

        // Deletion runs only on a true-to-false change, so files written encrypted are not kept
        // once new writes are no longer encrypted.
        if (oldValue) {
            ThreadPool.getInstance().execute(LocalResourceEncryptSwitch::deleteEncryptedFilesAsync);
        }
        return newValue;
    }

    /**
     * Runs as a static method so it can be passed as a method reference to the thread pool, and it
     * works on the shared INSTANCE.
     */
    private static void deleteEncryptedFilesAsync() {
        INSTANCE.deleteEncryptedFiles();
    }

    /**
     * 删除本地已加密的资源缓存文件。
     */
    public final void deleteEncryptedFiles() {
        Logger2.info("switch close, start delete encrypted files.");

        // Four folders come from FileCacheDirs. Two more are image cache folders under the app
        // cache directory. Each is deleted recursively whether or not it exists.
        FilesKt.deleteRecursively(new File(FileCacheDirs.childDirPath(".ugc")));
        FilesKt.deleteRecursively(new File(FileCacheDirs.childDirPath("chat_audio")));
        FilesKt.deleteRecursively(new File(FileCacheDirs.childDirPath("fonts")));
        FilesKt.deleteRecursively(new File(FileCacheDirs.childDirPath(".radio_res")));

        File base = AppContextHolder.Companion.getInstance().getContext().getCacheDir();
        FilesKt.deleteRecursively(new File(base, "image_cache"));
        FilesKt.deleteRecursively(new File(base, "image_manager_disk_cache"));
        Logger2.info("switch close, delete encrypted files complete.");
    }


}
