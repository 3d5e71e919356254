/*
 * Downloads APK files with a progress notification that can cancel them, then opens the system
 * installer. download checks the URL, derives a local path from the URL's file name, and installs
 * at once if a parsable APK already sits there; otherwise it registers a shared cancel receiver,
 * builds a RemoteViews notification, records the URL with its notification id, and hands the
 * transfer to DownloadTaskManager. The listener updates the notification, clears the task, and
 * reports to the caller's callback on the main thread. Static state shared by every download ties
 * this together: the task map, the cancel flag and URL, the request counter and the receiver.
 */
package com.solrino.basemodule.manage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ReceiverRegistry;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.common.utils.FileProviderUtils;
import com.solrino.permission.helper.AndroidTargetHelper;
import com.solrino.base.utils.DensityUtils;

import app.config.AppResources;
import app.shared.AppContextHolder;
import logger.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDownLoadManager {

    private static final String TAG = "ApkDownLoadManager";

    /**
     * Every DownloadCallback call is posted through this main-looper handler, whatever thread the
     * listener runs on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String ACTION_CANCEL = "APKDOWNLOAD_CENCEL";

    /**
     * Action codes for postCallback; any value other than start or success is handled as an error.
     */
    private static final int ACTION_START = 0;

    private static final int ACTION_SUCCESS = 1;

    private static final int ACTION_ERROR = 2;

    /**
     * Intent extra naming the URL that the notification's cancel button targets.
     */
    private static final String KEY_URL = "intent_key_url";

    private static ApkDownLoadManager mInstance = null;

    /**
     * Fetched when the class loads, so AppContextHolder must already hold a context by then.
     */
    private static NotificationManager nm = (NotificationManager) AppContextHolder.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Maps each in-progress URL to its notification id; an entry means the URL is downloading,
     * blocks a second start, and keeps the cancel receiver registered.
     */
    private static Map<String, Integer> mDownloadingTasks = new HashMap();

    /**
     * Set by the cancel receiver and read and cleared in onError; together with cancelUrl it
     * records a single cancellation, the most recent one.
     */
    private static boolean isCancel = false;

    private static String cancelUrl = "";

    /**
     * Increased after each download so each cancel PendingIntent gets its own request code; with
     * FLAG_UPDATE_CURRENT a reused code would replace the earlier intent's URL extra.
     */
    private static int requestCode = 0;

    private static ApkDownLoadReceiver downLoadReceiver;

    private String getFileName(String url) {
        int queryIndex = url.indexOf("?");
        String path = queryIndex == -1 ? url : url.substring(0, queryIndex);
        int startIndex = path.lastIndexOf("/");
        int endIndex = path.lastIndexOf(".");
        return path.substring(startIndex + 1, endIndex);
    }

    /**
     * Created lazily, with a second null check under the class lock so only one instance is
     * constructed.
     */
    public static ApkDownLoadManager getInstance() {
        if (mInstance == null) {
            synchronized (ApkDownLoadManager.class) {
                if (mInstance == null) {
                    mInstance = new ApkDownLoadManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * getPackageArchiveInfo yields null for a file that cannot be parsed as a package, such as a
     * partial download, so such a file counts as invalid.
     */
    private boolean isApkValid(String targetFile) {
        PackageInfo pkgInfo = AppContextHolder.getInstance().getContext().getPackageManager().getPackageArchiveInfo(targetFile, PackageManager.GET_ACTIVITIES);
        return pkgInfo != null;
    }

    /**
     * Opens the installer with a FileProvider content URI, grants read and write on it to every
     * activity that can handle the intent, and starts only when at least one resolves, which
     * avoids ActivityNotFoundException. FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity
     * context such as the application context download passes.
     */
    private static void startInstall(String targetFile, Context ctx) {
        // 下载下来的apk文件存放的路径名
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(targetFile);
        Uri uri = FileProviderUtils.getUriForFile(AppContextHolder.getInstance().getContext(), file);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        List<ResolveInfo> resInfoList = ctx.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            ctx.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (!resInfoList.isEmpty()) {
            ctx.startActivity(intent);
        }
    }

    private void openApkFile(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + packageName),
                "application/vnd.android.package-archive");
        AppContextHolder.getInstance().getContext().startActivity(intent);
    }

    /**
     * 安装apk
     */
    static void installApk(String filePath, Context context) {
        startInstall(filePath, context);
    }


    /**
     * 判断该下载是不是apk下载
     */
    public static boolean isApkUrl(String url) {
        // Only the part before any query is tested, case-sensitively: "h/x.apk?v=3" is true,
        // "h/x.APK" and "h/x.apk.zip" are false, and null is false.
        if (url != null) {
            int index = url.indexOf("?");
            if (index == -1) {
                return url.endsWith(".apk");
            }
            String tempUrl = url.substring(0, index);
            return tempUrl.endsWith(".apk");
        }
        return false;
    }

    /**
     * Every call arrives on the main thread via postCallback; a URL already downloading gets no
     * call at all.
     */
    public interface DownloadCallback {
        void onStart();

        void onSuccess();

        void onError(String msg);
    }

    private void postCallback(final DownloadCallback callback, final int action, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null check sits inside the posted runnable, so the post happens anyway and
                // then does nothing.
                if (callback != null) {
                    switch (action) {
                        case ACTION_START:
                            callback.onStart();
                            break;
                        case ACTION_SUCCESS:
                            callback.onSuccess();
                            break;
                        default:
                            callback.onError(message);
                            break;
                    }
                }
            }
        });
    }

    private static void registerCancelReceiver() {
        // One receiver serves all downloads; it is registered only while none is registered.
        if (downLoadReceiver == null) {
            downLoadReceiver = new ApkDownLoadReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CANCEL);
            ReceiverRegistry.registerReceiver(AppContextHolder.getInstance().getContext(), downLoadReceiver, filter);
            Logger2.info(TAG, "ApkDownLoadReceiver : registerReceiver");
        }
    }

    private static void unregisterCancelReceiver() {
        // Unregisters only once the task map is empty, so one download finishing does not disable
        // cancelling the others.
        if (downLoadReceiver != null && mDownloadingTasks.size() == 0) {
            AppContextHolder.getInstance().getContext().unregisterReceiver(downLoadReceiver);
            downLoadReceiver = null;
            Logger2.info(TAG, "ApkDownLoadReceiver : unRegisterReceiver");
        }
    }

    /**
     * 下载apk
     *
     * @param appName
     * @param downUrl
     */
    public void download(final String appName, String downUrl, final DownloadCallback callback) {

        // Non-APK URLs fail at once through onError and nothing is downloaded.
        if (!isApkUrl(downUrl)) {
            postCallback(callback, ACTION_ERROR, ResourceUtils.getStringById(AppResources.StringRes.download_failure_reason_one));
            Logger2.info(TAG, "downloadError : Invalid download url");
            return;
        }

        // URLs whose paths end in the same file name share one local file; "h/a/app.apk" and
        // "g/b/app.apk?k=1" both map to app.apk.
        String filePath = StorageUtils.getApkDownloadDir()
                + File.separator + getFileName(downUrl) + ".apk";
        // 如果本地已经下载过了，就直接安装
        if (!TextUtils.isEmpty(filePath) && FileUtils.isFileExists(filePath)
                && isApkValid(filePath)) {
            startInstall(filePath, AppContextHolder.getInstance().getContext());
            postCallback(callback, ACTION_ERROR, ResourceUtils.getStringById(AppResources.StringRes.download_failure_reason_two));
            Logger2.info(TAG, "downloadError : apk file exist");
            return;
        }

        // A URL already in the map is only logged; the caller receives no callback.
        if (mDownloadingTasks != null
                && !mDownloadingTasks.containsKey(downUrl)) {
            registerCancelReceiver();
            postCallback(callback, ACTION_START, "");
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(AppContextHolder.getInstance().getContext());
            final RemoteViews views = new RemoteViews(AppContextHolder.getInstance().getContext().getPackageName(), AppResources.LayoutRes.notification_apk_download_layout);
            Intent intent = new Intent();
            intent.setAction(ACTION_CANCEL);
            intent.putExtra(KEY_URL, downUrl);
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(AppContextHolder.getInstance().getContext(), requestCode, intent, AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(PendingIntent.FLAG_UPDATE_CURRENT));
            requestCode++;
            views.setOnClickPendingIntent(AppResources.IdRes.apk_download_cancle, cancelPendingIntent);
            views.setTextViewText(AppResources.IdRes.apk_download_name, appName);
            views.setTextViewText(AppResources.IdRes.apk_download_status, AppContextHolder.getInstance().getContext().getString(AppResources.StringRes.download_downLoading));
            builder.setSmallIcon(AppResources.DrawableRes.icon_app);
            builder.setContent(views).setWhen(System.currentTimeMillis()).setTicker(
                    AppContextHolder.getInstance().getContext().getString(AppResources.StringRes.download_start));
            final Notification notification = builder.build();
            // The assignment replaces any flags the builder set, leaving only auto-cancel.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            final int notifyId = (int) System.currentTimeMillis();
            // Recorded before the transfer starts, so isDownloading is true from here until
            // success or error.
            mDownloadingTasks.put(downUrl, notifyId);
            ToastUtils.show(AppContextHolder.getInstance().getContext().getString(AppResources.StringRes
                    .download_downLoading));
            // 下载任务
            final long[] mTime = {0L};
            DownloadTaskManager.getInstance().download(downUrl, filePath, new DownloadTaskManager.Listener() {
                @Override
                public void onError(String msg) {
                    // A failure for the URL last cancelled only removes the notification and
                    // clears the flag; any other failure shows a toast and turns the notification
                    // into a failed state after a 200 ms delay.
                    if (isCancel && downUrl.equals(cancelUrl)) {
                        nm.cancel(notifyId);
                        isCancel = false;
                    } else {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(String.format(AppContextHolder.getInstance().getContext().getString(AppResources.StringRes.app_down_load_fail), appName));
                                views.setTextViewText(AppResources.IdRes.apk_download_progress_number, AppContextHolder.getInstance().getContext().getString(AppResources.StringRes.down_load_fail));
                                views.setTextViewText(AppResources.IdRes.apk_download_status, "");
                                views.setViewVisibility(AppResources.IdRes.apk_download_progressbar, View.GONE);
                                views.setViewVisibility(AppResources.IdRes.apk_download_cancle, View.GONE);
                                nm.notify(notifyId, notification);
                            }
                        }, 200);
                    }
                    // Both paths then drop the task, possibly unregister the receiver, report the
                    // error, and delete the partial file.
                    mDownloadingTasks.remove(downUrl);
                    unregisterCancelReceiver();
                    postCallback(callback, ACTION_ERROR, msg);
                    Logger2.info(TAG, "downloadError :" + msg);
                    FileUtils.deleteFile(filePath);
                }

                @Override
                public boolean onTotal(long apkSize) {
                    // Shows 0 of the total size before any progress arrives.
                    views.setTextViewText(
                            AppResources.IdRes.apk_download_progress_number,
                            "0" + "/" + DensityUtils.formatSize(apkSize));
                    //刷新通知栏
                    nm.notify(notifyId, notification);
                    return true;
                }

                @Override
                public void onProgress(long completeSize, long totalSize) {
                    // Refreshes at most once a second; the first call passes because mTime starts
                    // at 0, and after an update at 1000 ms a call at 1500 ms is skipped.
                    if (System.currentTimeMillis() - mTime[0] < 1000) {
                        return;
                    }
                    mTime[0] = System.currentTimeMillis();
                    // The progress bar takes ints, so byte counts are cast; sizes beyond
                    // Integer.MAX_VALUE would wrap.
                    views.setProgressBar(AppResources.IdRes.apk_download_progressbar, (int) totalSize, (int) completeSize, false);
                    views.setTextViewText(
                            AppResources.IdRes.apk_download_progress_number,
                            DensityUtils.formatSize(completeSize) + "/" + DensityUtils.formatSize(totalSize));
                    //刷新通知栏
                    nm.notify(notifyId, notification);
                }

                @Override
                public void onSuccess() {
                    if (!TextUtils.isEmpty(filePath)) {
                        // The task is removed before unregisterCancelReceiver so the map can be
                        // empty when it checks; installation comes last.
                        nm.cancel(notifyId);
                        mDownloadingTasks.remove(downUrl);
                        postCallback(callback, ACTION_SUCCESS, "");
                        unregisterCancelReceiver();
                        installApk(filePath, AppContextHolder.getInstance().getContext());
                    }
                }
            });
        } else {
            Logger2.info(TAG, "downloadError :" + downUrl + "isLoading");
        }
    }

    /**
     * True from the start of a download until its success or error handler removes it.
     */
    public boolean isDownloading(String url) {
        return mDownloadingTasks != null && mDownloadingTasks.containsKey(url);
    }

    public boolean isDownloaded(String downUrl) {
        // Only checks that the file exists, without the parse check download applies; it uses the
        // same file-name rule, so a URL without a dot after its last slash throws here.
        String filePath = StorageUtils.getApkDownloadDir()
                + File.separator + getFileName(downUrl) + ".apk";
        boolean isDownLoadFile = FileUtils.isFileExists(filePath);
        if (isDownLoadFile) {
            return true;
        }
        return false;
    }

    /**
     * Handles the cancel button's broadcast: it records the URL as cancelUrl, asks
     * DownloadTaskManager to cancel it, and sets isCancel so onError treats the failure as a
     * cancel.
     */
    public static class ApkDownLoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Other actions, and cancel intents without extras, are ignored.
            if (!TextUtils.isEmpty(action) && ACTION_CANCEL.equals(action)) {
                BaseBundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                String url = extras.getString(KEY_URL);
                cancelUrl = url;
                DownloadTaskManager.getInstance().cancel(cancelUrl);
                isCancel = true;
                Logger2.info(TAG, "OnClick : APKDOWNLOAD_CENCEL");
            }
        }
    }
}
