/*
 * Asks the server whether a client update exists, shows the dialog that matches the reply, and
 * downloads, MD5-checks and installs the APK. Each checkUpdate overload stores its listener, reads
 * the installed version code and calls checkClientUpdate. The observer then sends the
 * DataClientUpdate either to the force-update dialog or, through handleUpdateResult and
 * dispatchUpdate, to one of three paths chosen by getForceUpdate(). The confirm buttons of those
 * dialogs call downloadAndInstall, and updateInProgress stays true until that download fails or
 * completes.
 */
package com.belvazo.novels.app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.belvazo.novels.R;
import com.belvazo.novels.app.AppInitializer;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.FileDownloader;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.common.utils.FileProviderUtils;
import com.solrino.data.common.DataClientUpdate;
import com.solrino.response.ResponseClientUpdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

import api.ApiRepository;
import app.shared.AppConfig;
import log.Logger2;

/**
 * 应用更新管理器
 */
public class AppUpdateManager {
    /**
     * Sent as the platform argument of every checkClientUpdate request made here.
     */
    private static final String PLATFORM = "android";

    /**
     * Set to true when downloadAndInstall starts, and back to false when the download fails, when
     * it completes (before the hash check) or when starting it throws; isUpdating() exposes it.
     */
    private static boolean updateInProgress = false;
    /**
     * A single static slot that holds the listener of the most recent checkUpdate call. Observers
     * and dialog handlers read it when they run, so a newer check replaces the listener that an
     * older pending request will notify.
     */
    private static UpdateCallback callback;

    /**
     * onProceed is reached only through invokeCallback, on paths of the five-argument checkUpdate;
     * the three-argument overload never calls it.
     */
    public interface UpdateCallback {
        void onProceed();

        void onDismiss();
    }

    public static boolean isUpdating() {
        return updateInProgress;
    }

    /**
     * An exception from the resource lookup or from the toast is swallowed, so a failed toast
     * never breaks the update flow.
     */
    public static void showToast(int resId) {
        try {
            ToastUtils.show(ResourceUtils2.getString(resId));
        } catch (Exception e) {
            // 忽略
        }
    }

    /**
     * Always sends 1 as the first request argument. Only forceUpdate == 1 opens a dialog (the
     * force-update one); errors, empty data and every other value end in onDismiss, and onProceed
     * is never called.
     */
    public static void checkUpdate(Context context, String channel, UpdateCallback listener) {
        callback = listener;

        // The version code is read through the application context, not the passed one, so it does
        // not depend on an Activity.
        int version = DeviceUtils.getVersionCode(getApplicationContext());

        ApiRepository.getInstance().checkClientUpdate( 1, version, PLATFORM, channel, new BaseResponseObserver<ResponseClientUpdate>() {

            @Override
            public void onErrorResult(Throwable e) {
                showToast(R.string.user_no_data_ex);
                getCallback().onDismiss();
            }

            @Override
            public void onSuccess(ResponseClientUpdate responseClientUpdate) {
                DataClientUpdate dataClientUpdate = responseClientUpdate.getData();
                if (dataClientUpdate == null) {
                    showToast(R.string.user_no_data_ex);
                    getCallback().onDismiss();
                } else if (dataClientUpdate.getForceUpdate() == 1) {
                    showForceUpdate(dataClientUpdate, context);
                    // The URL is stored even when the dialog was built but not shown because the
                    // context is not a live Activity.
                    AppConfig.updateDownloadUrl = dataClientUpdate.getDownloadUrl();
                } else {
                    getCallback().onDismiss();
                }
            }
        });
    }

    /**
     * Delegates with a listener whose onProceed forwards to UpdateCallbacks.onProceed, an empty
     * method, and whose onDismiss does nothing. The caller still gets the dialogs and toasts but
     * no notification back.
     */
    public static void checkUpdate(boolean checkAllVersion, boolean isAutoUpdateCheck, Context context, String channelNumber) {
        checkUpdate(
                checkAllVersion,
                isAutoUpdateCheck,
                context,
                channelNumber,
                new UpdateCallback() {
                    @Override
                    public void onProceed() {
                        UpdateCallbacks.onProceed(this);
                    }

                    @Override
                    public void onDismiss() {
                    }
                }
        );
    }

    /**
     * 检查更新
     */
    public static void checkUpdate(boolean checkAllVersion, boolean isAutoUpdateCheck,
                                             Context context, String channelNumber, UpdateCallback callback) {
        // Stored before the request so that the observer and later dialog clicks reach this
        // listener.
        AppUpdateManager.callback = callback;

        int versionCode = DeviceUtils.getVersionCode(getApplicationContext());

        // checkAllVersion is sent as 1 or 0. On an error or on empty data, onProceed runs first; a
        // manual check (isAutoUpdateCheck false) then shows a toast, while an automatic check
        // calls onDismiss instead.
        ApiRepository.getInstance().checkClientUpdate(checkAllVersion ? 1 : 0,
                        versionCode, PLATFORM, channelNumber, new BaseResponseObserver<ResponseClientUpdate>() {
                            @Override
                            public void onErrorResult(Throwable e) {
                                runPendingCallback();
                                if (!isAutoUpdateCheck) {
                                    showToast(R.string.user_no_data_ex);
                                } else {
                                    getCallback().onDismiss();
                                }
                            }

                            @Override
                            public void onSuccess(ResponseClientUpdate responseClientUpdate) {
                                DataClientUpdate dataClientUpdate = responseClientUpdate.getData();
                                if (dataClientUpdate == null) {
                                    runPendingCallback();
                                    if (!isAutoUpdateCheck) {
                                        showToast(R.string.user_no_data_ex);
                                    } else {
                                        getCallback().onDismiss();
                                    }
                                } else if (dataClientUpdate.getForceUpdate() == 1 && checkAllVersion && dataClientUpdate.isHide()) {
                                    // A forced update that the server marks hidden is skipped on a
                                    // check-all-versions request: only onProceed runs. For
                                    // example, forceUpdate 1, checkAllVersion true and isHide true
                                    // lead here; if any one of the three differs, dispatchUpdate
                                    // decides.
                                    runPendingCallback();
                                } else {
                                    handleUpdateResult(dataClientUpdate, isAutoUpdateCheck, context);
                                    AppConfig.updateDownloadUrl = dataClientUpdate.getDownloadUrl();
                                }
                            }
                        });
    }

    /**
     * The application-wide context, used for the version lookup, the FileProvider URI and the
     * install launch.
     */
    private static Context getApplicationContext() {
        return AppInitializer.Companion.getApplication();
    }

    /**
     * 安装apk
     */
    private static void installApkFile(String path, Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the install screen start from the application context that
        // onComplete passes in.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File file = new File(path);

        // A content URI from the app's provider rather than a file path, so the installer reads
        // the APK through a URI grant.
        Uri apkUri = FileProviderUtils.getUriForFile(getApplicationContext(), file);

        // The intent-level read flag is added only above API 24; on API 24 itself, only the
        // per-package grants below apply.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        // Every activity that can open the APK gets read and write access to the URI, and the
        // intent starts only when at least one such activity exists, so nothing is launched when
        // no installer resolves.
        List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);


        for (ResolveInfo resolveInfo : appList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        if (!appList.isEmpty()) {
            context.startActivity(intent);
        }
    }

    /**
     * 下载安装应用
     */
    public static void downloadAndInstall(String apkUrl, String md5) {
        // The expected hash is checked only after the whole file has arrived, never before or
        // during the download.
        Logger2.info("CheckUpdateManager", "apkUrl:" + apkUrl);
        Logger2.info("CheckUpdateManager", "md5:" + md5);

        try {
            showToast(R.string.down_load_ing);
            updateInProgress = true;

            // The millisecond timestamp gives each attempt its own file, for example
            // update_<millis>.apk in the storage directory, so a retry never writes over an
            // earlier download.
            final String apkPath = StorageUtils.getStorageDir() + "/update_" +
                    System.currentTimeMillis() +
                    ".apk";

            //开始下载处理
            FileDownloader.getInstance().download(apkUrl, apkPath, new FileDownloader.DownloadCallback() {
                @Override
                public boolean onPrepare(long fileSize) {
                    return true;
                }

                @Override
                public void onFailure(String msg) {
                    // The failure toast is the only signal here; no UpdateCallback method is
                    // called.
                    updateInProgress = false;
                    showToast(R.string.down_load_fail);
                }

                @Override
                public void onComplete() {
                    //下载完成
                    updateInProgress = false;
                    try {
                        // On a hash mismatch the file is deleted and the failure toast is shown
                        // without installing. Exceptions from installing are only logged.
                        if (!matchesMd5(apkPath, md5)) {
                            Logger2.info("CheckUpdateManager", "md5 mismatch:" + apkPath);
                            new File(apkPath).delete();
                            showToast(R.string.down_load_fail);
                            return;
                        }
                        installApk(apkPath, getAppContext());
                    } catch (Exception e) {
                        Logger2.logThrowable("installApp crash" + e.getMessage(), e);
                    }
                }

                @Override
                public void onProgress(long totalSize, long loadedSize) {
                }
            });
        } catch (Throwable e) {
            // Catches anything thrown while the path is built or the download starts, so the flag
            // does not stay set.
            updateInProgress = false;
            Logger2.error("CheckUpdateManager", "download throwable:", e);
        }
    }

    /**
     * Streams the file through MD5 in 8 KB chunks, hex-encodes the digest and compares it to md5
     * trimmed and case-insensitively. A null or empty md5 returns true without reading the file,
     * and any I/O or digest exception returns false.
     */
    private static boolean matchesMd5(String path, String md5) {
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff maps the signed byte to 0..255, so byte -1 prints as "ff" rather than a
                // negative value; the 16-byte digest becomes 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(md5.trim());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * These package-level wrappers only forward to the private helpers below.
     */
    static Context getAppContext(){
        return getApplicationContext();
    }

    static void installApk(String path, Context context){
        installApkFile(path,context);
    }

    static UpdateCallback getCallback(){
        return callback;
    }

    static void runPendingCallback(){
        invokeCallback();
    }

    static void showForceUpdate(DataClientUpdate dataClientUpdate, Context context){
        buildForceUpdateDialog(dataClientUpdate,context);
    }

    static void handleUpdateResult(DataClientUpdate dataClientUpdate, boolean isAutoUpdateCheck, Context context){
        dispatchUpdate(dataClientUpdate,isAutoUpdateCheck,context);
    }

    /**
     * Reads the field once and calls onProceed only when a listener is set; with null it does
     * nothing.
     */
    private static void invokeCallback() {
        UpdateCallback c = callback;
        if (c == null) {
            return;
        }
        c.onProceed();
    }

    /**
     * A title-less dialog with a fixed message. Confirm starts the download and then calls
     * onDismiss; cancel only calls onDismiss. Neither button calls onProceed.
     */
    private static void buildForceUpdateDialog(final DataClientUpdate data, final Context context) {
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView()
                .setMessge(R.string.ugc_update_to_camear_use)
                .setConfirmBtnText(R.string.setting_update_confirm)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        downloadAndInstall(data.getDownloadUrl(), data.getMd5());

                        if (getCallback() != null) {
                            getCallback().onDismiss();
                        }
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        if (getCallback() != null) {
                            getCallback().onDismiss();
                        }
                    }
                });
        // The dialog is shown only for an Activity that is not finishing. With any other context
        // it is built, never shown, and no callback fires.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    private static void dispatchUpdate(DataClientUpdate dataClientUpdate, boolean isAutoUpdateCheck, Context context) {
        // Only 0, 1 and 2 are handled; any other value shows nothing and calls no callback.
        switch (dataClientUpdate.getForceUpdate()) {
            case 2:
                showConfirmOnlyDialog(dataClientUpdate, isAutoUpdateCheck, context);
                break;
            case 1:
                showCancelableUpdateDialog(dataClientUpdate, isAutoUpdateCheck, context);
                break;
            case 0:
                handleNormalUpdate(dataClientUpdate, isAutoUpdateCheck);
                break;
        }
    }

    /**
     * A single confirm button that downloads and then calls onProceed; this path never reads
     * isAutoUpdateCheck and never calls onDismiss.
     */
    private static void showConfirmOnlyDialog(DataClientUpdate dataClientUpdate, boolean isAutoUpdateCheck, Context context) {
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(dataClientUpdate.getTitle())
                .setMessge(dataClientUpdate.getDescription())
                .setMessageGravity(Gravity.LEFT)
                .setConfirmBtnText(R.string.setting_update_confirm)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        downloadAndInstall(dataClientUpdate.getDownloadUrl(), dataClientUpdate.getMd5());

                        invokeCallback();
                    }
                })
                .justShowConfirmBtn();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * onProceed always runs first. After it, an automatic check ends with onDismiss, while a
     * manual one shows the no-new-version toast.
     */
    private static void handleNormalUpdate(DataClientUpdate dataClientUpdate, boolean isAutoUpdateCheck) {
        invokeCallback();

        if (isAutoUpdateCheck) {
            getCallback().onDismiss();
        } else {
            showToast(R.string.no_new_version);
        }
    }

    /**
     * Confirm downloads, calls onProceed and calls onDismiss only for an automatic check. Cancel
     * calls onProceed and then onDismiss whenever a listener is set.
     */
    private static void showCancelableUpdateDialog(DataClientUpdate dataClientUpdate, boolean isAutoUpdateCheck,
                                                   Context context) {
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(dataClientUpdate.getTitle())
                .setMessge(dataClientUpdate.getDescription())
                .setConfirmBtnText(R.string.setting_update_confirm)
                .setMessageGravity(Gravity.LEFT)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        downloadAndInstall(dataClientUpdate.getDownloadUrl(), dataClientUpdate.getMd5());

                        invokeCallback();
                        if (isAutoUpdateCheck) {
                            getCallback().onDismiss();
                        }
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        invokeCallback();
                        if (getCallback() != null) {
                            getCallback().onDismiss();
                        }
                    }
                });
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
