/*
 * Queues file downloads with the Android system DownloadManager and keeps two tables: one links
 * each queued download id to a caller-chosen key, and one links that key to its callback. The
 * public entry points download, startDownload and downloadMusic all pass through enqueueDownload.
 * When DNS is enabled and the download switch is on, enqueueDownload rewrites the URL through the
 * DNS resolver and sends the original host as a Host header. The tables are returned live by their
 * getters, and removeCallbacksFor drops callbacks bound to a given owner. One lazily created
 * instance holds the tables and a Handler used for delayed callbacks.
 */
package com.solrino.collect.dbdownload;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.core.ServiceLocator;
import app.shared.AppContextHolder;
import com.solrino.base.utils.store.FileCacheDirs;
import com.solrino.sharedbox.dns.DnsConfig;
import com.solrino.sharedbox.dns.DnsManager;
import logging.Logger2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DownloadManagerHelper {


    public static final String TAG = "com.solrino.collect.dbdownload.w";
    // 使用单例模式来确保只有一个实例
    private static DownloadManagerHelper instance;
    /**
     * Key is whatever the caller passed as sourceUrl, which for startDownload is a package id
     * rather than a URL.
     */
    private Map<Long, String> taskIdToUrl = new HashMap<>();
    /**
     * A second download with the same key replaces the earlier callback here. Both maps are plain
     * HashMaps with no locking.
     */
    private Map<String, DownloadCallback> urlToCallback = new HashMap<>();
    private Handler handler;
    // 私有构造函数防止外部实例化
    private DownloadManagerHelper() {
        // A no-argument Handler binds to the Looper of the creating thread, so the first
        // getInstance call must come from a thread that has one; delayed callbacks in
        // downloadMusic run on that thread.
        this.handler = new Handler();
    }

    /**
     * sourceUrl is the key stored in the maps and given to the callback; downloadUrl is the
     * address actually fetched. On any exception the error is logged and reported, then
     * callback.onComplete runs at once with sourceUrl, so completion alone does not mean success.
     */
    private void enqueueDownload(final String sourceUrl, final String downloadUrl,
            final File saveFile,
            final DownloadCallback callback) {
        try {
            DownloadManager.Request request;

            // 检查DNS开关和下载开关
            if (DnsManager.getInstance().isDnsEnabled()
                    && DnsConfig.getInstance().getBoolean("key_dns_download_switch")) {
                // The host is read from the original URL before rewriting, so the request to the
                // resolved address still carries the requested host name.
                String host = Uri.parse(downloadUrl).getHost();
                // 获取替换后的下载地址
                String testDomainResult = DnsManager.getInstance().resolveUrl(downloadUrl);
                request = new DownloadManager.Request(Uri.parse(testDomainResult));
                request.addRequestHeader("Host", host);
            } else {
                request = new DownloadManager.Request(Uri.parse(downloadUrl));
            }

            // 隐藏通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // 设置通知标题
            request.setTitle("通知标题");
            // 设置通知描述
            request.setDescription("文件描述");
            // 指定下载地址
            request.setDestinationUri(Uri.fromFile(saveFile));
            DownloadManager downloadManager = (DownloadManager) AppContextHolder.getInstance()
                    .getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = downloadManager.enqueue(request);
            // The callback learns its key and download id before the maps are updated.
            if (callback != null) {
                callback.setUrl(sourceUrl);
                callback.setDownloadId(downloadId);
            }
            // The id is recorded even when no callback was given.
            taskIdToUrl.put(downloadId, sourceUrl);
            if (callback != null) {
                urlToCallback.put(sourceUrl, callback);
            }
        } catch (Exception e) {
            Logger2.log("download fail error msg : " + e.getMessage());
            ServiceLocator.getInstance().getCommonExpandService().reportException(e);
            if (callback != null) {
                callback.onComplete(sourceUrl);
            }
        }
    }

    // 静态方法来获取或创建唯一的实例
    public static DownloadManagerHelper getInstance() {
        // Creates the single instance lazily, checking again under the class lock so that two
        // racing first calls create only one.
        if (instance == null) {
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper();
                }
            }
        }
        return instance;
    }

    public void download(final String mUrl, String savePath, final DownloadCallback callback) {

        // The same URL serves as both map key and fetch address.
        enqueueDownload(mUrl, mUrl, new File(savePath), callback);
    }

    /**
     * Downloads a web page's package into the cache under its id; the listener hears when it is
     * queued and when the file is there.
     */
    public void startDownload(final String packageId, String downUrl, String packageLength,
            final DownloadStateListener listener) {
        // The file is named by packageId alone inside the h5package cache directory, so a repeat
        // download of one id targets the same file.
        final File saveFile = new File(FileCacheDirs.childDirPath("h5package"), packageId);
        // onStart fires before queuing; if queuing throws, the callback below still runs and
        // reports onFailure unless a file of that name already exists.
        listener.onStart(packageId);
        enqueueDownload(packageId, downUrl, saveFile, new DownloadCallback() {
            @Override
            public void onComplete(String url) {
                // Success is judged only by whether the file exists at the save path, not by any
                // DownloadManager status.
                if (saveFile.exists()) {
                    listener.onReady(packageId);
                } else {
                    listener.onFailure(packageId);
                }
            }
        });
    }

    public void downloadMusic(final String srcUrl, final String mUrl, String fileName,
            final DownloadCallback callback) {
        // The name gets an .mp3 suffix, e.g. fileName "a1" saves to a1.mp3 in the uxmusic cache
        // directory.
        final File saveFile = new File(FileCacheDirs.childDirPath("uxmusic"),
                fileName + ".mp3");
        // A file already on disk skips the download; the callback still arrives asynchronously,
        // 1000 ms later on the handler's thread, and no map entry is made.
        if (saveFile.exists()) {
            if (callback != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(srcUrl);
                    }
                }, 1000);
            }
            return;
        }
        enqueueDownload(srcUrl, mUrl, saveFile, callback);
    }

    public Map<Long, String> getTaskIdToUrlMap() {
        // Returns the live map rather than a copy, so callers' changes alter this helper's state.
        return taskIdToUrl;
    }

    public Map<String, DownloadCallback> getUrlToCallbackMap() {
        return urlToCallback;
    }


    public void cancelDownload(long taskId) {
        DownloadManager downloadManager = (DownloadManager) AppContextHolder.getInstance()
                .getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the system download is removed; entries for this id in both maps stay.
        downloadManager.remove(taskId);
    }

    /**
     * Owners are compared by reference, and callbacks that are not OwnerDownloadCallback are
     * always kept. Removal goes through the iterator, which is the allowed way to delete entries
     * while looping over the map.
     */
    public void removeCallbacksFor(Object owner) {
        Set<Map.Entry<String, DownloadCallback>> set = urlToCallback.entrySet();
        if (set.size() == 0) {
            return;
        }
        for (Iterator<Map.Entry<String, DownloadCallback>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<String, DownloadCallback> entry = it.next();
            DownloadCallback callback = entry.getValue();
            if (callback instanceof OwnerDownloadCallback) {
                OwnerDownloadCallback ownerCallback = (OwnerDownloadCallback) callback;
                if (ownerCallback.getOwner() == owner) {
                    it.remove();
                }
            }
        }
    }

    //重新下载，此方法为隐藏的方法，需要反射
    public void restartDownloadViaReflection(long downloadId) {
        // Scans the DownloadManager's declared methods, logging each name, and invokes the first
        // one named restartDownload with a one-element long array holding downloadId. When no such
        // method exists nothing happens, and reflection errors are only logged.
        DownloadManager downloadManager = (DownloadManager) AppContextHolder.getInstance()
                .getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Class<?> downloadManagerClass = downloadManager.getClass();
        try {
            Method[] declaredMethods = downloadManagerClass.getDeclaredMethods();
            for (int i = 0; i < declaredMethods.length; i++) {
                Logger2.logTag(TAG, "declaredMethods[i].getName():" + declaredMethods[i].getName());
                if (TextUtils.equals(declaredMethods[i].getName(), "restartDownload")) {
                    declaredMethods[i].invoke(downloadManager, new long[]{downloadId});
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.logTag(TAG, "restartDownload:" + e.getMessage());
        }
    }
}
