/*
 * Developer screen that shows build, channel and player info and offers debug actions: exporting
 * and sharing a log dump, forcing a log upload, flipping a debug-host preference (followed by
 * logout and a host-change notice to the live module), resetting an mp4 failure-count switch,
 * toggling local-resource encryption, and picking a log file to open. onCreate points most buttons
 * at this activity's onClick, while the export button gets its own listener and registered
 * DevFeatureItem entries add their own views. A chosen log file is opened through an ACTION_VIEW
 * intent; if that throws, the file's text is read into the on-screen log view instead.
 */
package com.solrino.collect.dev;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import collectres.R;
import app.core.ServiceLocator;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ChannelUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.basemodule.utils.AdbLogUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.encryp.common.LocalResourceEncryptSwitch;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import logging.Logger2;
import page.source.StatInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 *
 * 日志和接口开关
 *
 */
public class LogAndApiOperationActivity extends BaseActivity implements View.OnClickListener {

    public static final String LOG_TAG = "Android_LogAndApiOperationActivity";
    /**
     * Sixty seconds, passed as the timeout argument to forceUploadLog.
     */
    private final static long FORCE_UPLOAD_TIMEOUT_MS = 60000;

    //更改服务器地址
    private Button changeHostButton;
    /**
     * Resets the mp4 failure-count switch through AnimPlaySwitchManager.
     */
    private Button useMp4ResetButton;
    //导出日志
    private Button openLogButton;
    private TextView logContentView;
    private ScrollView logScrollView;
    private TextView packageInfoView;
    /**
     * Shows the current on or off state of local-resource encryption, refreshed after each toggle.
     */
    private TextView encryptSwitchView;

    /**
     * 日志文件名列表
     */
    private List<String> logFileNames = new ArrayList<>();
    /**
     * 对话框
     */
    private AlertDialog fileDialog;
    /**
     * 选择的文件
     */
    private int selectedFileIndex;

    private LinearLayout dynamicFeatureLayout;

    /**
     * The Intent carries no data, so getDataString in onCreate yields null for launches through
     * this helper.
     */
    public static void start (Context context) {
        Intent starter = new Intent(context, LogAndApiOperationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getTrackingPageName () {
        return super.getTrackingPageName();
    }

    @Override
    public boolean isEdgeSupported () {
        return true;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_addr_switch);

        changeHostButton = findViewById(R.id.bt_change_host);
        findViewById(R.id.bt_force_upload_log).setOnClickListener(this);
        changeHostButton.setOnClickListener(this);
        findViewById(R.id.bt_open_log).setOnClickListener(this);
        useMp4ResetButton = findViewById(R.id.bt_use_mp4_reset);
        useMp4ResetButton.setOnClickListener(this);
        logContentView = findViewById(R.id.tv_log_content);
        packageInfoView = findViewById(R.id.tv_package_info);
        encryptSwitchView = findViewById(R.id.tv_local_resource_encrypt_switch);
        findViewById(R.id.bt_local_resource_encrypt_switch).setOnClickListener(this);
        logScrollView = findViewById(R.id.sv_log);
        // The page info may be null; its name is then replaced by an empty string in the info
        // text.
        StatInfo pageInfo = ServiceLocator.getInstance().getAppShellService().getPopupData();
        String ipPort = ServiceLocator.getInstance().getLiveModuleService().getIpPort();
        // Arguments must stay in the order of the placeholders in project_package_info: version
        // name, version code, channel name, page name, ip and port, player version, the literal
        // "1", then channel id. A new IjkMediaPlayer is created here just to read its version.
        packageInfoView.setText(String.format(getString(R.string.project_package_info),
                DensityUtils.getVersionName(this),
                DensityUtils.getVersionCode(this),
                ChannelUtils.getChannelName(this),
                pageInfo == null ? "" : pageInfo.getName(),
                ipPort,
                new IjkMediaPlayer().getversion(),
                "1",
                ChannelUtils.getChannelId(this)));
        String uriString = getIntent().getDataString();
        Logger2.info(getClass().getSimpleName(), uriString);

        openLogButton = (Button) findViewById(R.id.bt_log);
        openLogButton.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // The loading indicator stays up until one of the two callbacks dismisses it.
                showDefaultLoading();
                AdbLogUtils.INSTANCE.dumpLogAsync(new AdbLogUtils.AdbLogListener() {

                    @Override
                    public void onFailure() {
                        // Callbacks are posted with runOnUiThread so the dismiss, toast and share
                        // calls run on the main thread whichever thread reports the result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                ToastUtils.showToast("导出失败");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // On success the dump is handed to shareLog together with this
                                // app's package name.
                                AdbLogUtils.INSTANCE.shareLog(LogAndApiOperationActivity.this, getPackageName());
                            }
                        });
                    }
                });
            }
        });

        dynamicFeatureLayout = findViewById(R.id.ll_dynamic_features);
        // Feature views are added first, then the host-change and export buttons are hidden; their
        // listeners stay attached.
        addDynamicFeatures();
        hideDebugViews();
        // Sets the label to the encryption state read at creation time.
        updateEncryptSwitchText(LocalResourceEncryptSwitch.isEnabled());
    }

    private void addDynamicFeatures() {
        if (dynamicFeatureLayout == null) {
            return;
        }
        // Cleared first so that calling this again does not add duplicate feature views.
        dynamicFeatureLayout.removeAllViews();
        for (final DevFeatureItem feature : DevOptionRegistry.getItems()) {
            // Features disabled for this context, or that return no view, are skipped and take no
            // space.
            if (!feature.isEnabled(this)) {
                continue;
            }
            final View featureView = feature.createView(this);
            if (featureView == null) {
                continue;
            }
            // setOnClickListener replaces any click listener the feature put on its own view, so
            // each click goes to feature.onClick with this activity.
            featureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feature.onClick(LogAndApiOperationActivity.this);
                }
            });
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10 dp top margin separates consecutive feature views.
            layoutParams.topMargin = DensityUtils.dip2px(this, 10);
            featureView.setLayoutParams(layoutParams);
            dynamicFeatureLayout.addView(featureView);
        }
    }

    private void hideDebugViews() {
        changeHostButton.setVisibility(View.GONE);
        openLogButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick (View v) {
        if (v.getId () == R.id.bt_use_mp4_reset) {
            AnimPlaySwitchManager.getInstance().resetMp4FailedCountSwitch();
        } else if (v.getId() == R.id.bt_local_resource_encrypt_switch) {
            // Turning encryption off asks for confirmation first, with toggleEncryptSwitch as the
            // confirm action; turning it on happens at once.
            if (LocalResourceEncryptSwitch.isEnabled()) {
                new CommonUseDialog(this)
                        .setTitle(getString(R.string.encrypt_dialog_title))
                        .setCancelBtnText(R.string.cancel)
                        .setConfirmBtnText(R.string.base_confirm)
                        .setMessge(R.string.encrypt_dialog_message)
                        .setConfirmClickListener(this::toggleEncryptSwitch)
                        .show();
            } else {
                toggleEncryptSwitch(v);
            }
        } else  if (v.getId () == R.id.bt_change_host) {

            // Reads the stored flag, defaulting to false, and writes its inverse. The flag is
            // flipped before logout and onHostChanged run, and the page name is then shown in the
            // log view.
            if (!((Boolean) SpUtils.get(LogAndApiOperationActivity.this,
                    "change_to_debug_host",
                    Boolean.FALSE)).booleanValue()) {
                SpUtils.put(LogAndApiOperationActivity.this, "change_to_debug_host", Boolean.TRUE);
            } else {
                SpUtils.put(LogAndApiOperationActivity.this, "change_to_debug_host", Boolean.FALSE);
            }
            Logger2.info("LogAndApiOperationActivity", "logout.........");
            LoginFactory.getInstance().getLogoutUtil().logout(LOG_TAG);
            ServiceLocator.getInstance().getLiveModuleService().onHostChanged();
            StatInfo pageInfo = ServiceLocator.getInstance().getAppShellService().getPopupData();
            logContentView.setText(pageInfo == null ? "" : pageInfo.getName());
        } else if (v.getId() == R.id.bt_force_upload_log) {
            // Asks the app shell to upload logs now, tagged with LOG_TAG and bounded by the 60 s
            // timeout.
            ServiceLocator.getInstance().getAppShellService().forceUploadLog(LOG_TAG, FORCE_UPLOAD_TIMEOUT_MS);
        } else if (v.getId() == R.id.bt_open_log) {
            // Only regular files directly in the log directory are listed; subdirectories are
            // skipped. listFiles returns null when the path is not a readable directory, which
            // leaves the list empty.
            File file = new File(StorageUtils.getLogDirPath());
            logFileNames.clear();
            if (!file.isFile()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File subFile : files) {
                        if (subFile.isFile()) {
                            logFileNames.add(subFile.getName());
                        }
                    }
                }
            }
            if (logFileNames != null) {
                // the dialog opens with the first item checked
                selectedFileIndex = 0;
                fileDialog = new AlertDialog.Builder(this).setTitle("选择文件")
                        .setIcon(android.R.drawable.ic_dialog_alert).setSingleChoiceItems(
                        logFileNames.toArray(new String[logFileNames.size()]), 0,
                        new DialogInterface.OnClickListener () {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                selectedFileIndex = which;
                            }
                        }).setPositiveButton(getString(R.string.base_confirm),
                        new DialogInterface.OnClickListener () {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                // Guards against an empty list, where confirming opens nothing and
                                // only closes the dialog.
                                if (selectedFileIndex >= 0 && selectedFileIndex < logFileNames.size()) {
                                    // The full path is rebuilt from the log directory and the
                                    // chosen file name.
                                    File fileTemp = new File(StorageUtils.getLogDirPath() + "/" + logFileNames.get(selectedFileIndex));
                                    openFile(fileTemp);
                                }
                                fileDialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener () {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                fileDialog.dismiss();
                            }
                        }).create();
                fileDialog.show();
            }
        }
    }

    private void toggleEncryptSwitch(View view) {
        // toggleEncryptSwitch returns the new state, which drives both the label and the log line.
        boolean currentSwitch = LocalResourceEncryptSwitch.toggleEnabled();
        updateEncryptSwitchText(currentSwitch);
        Logger2.info("LogAndApiOperationActivity", "local resource encrypt switch: " + currentSwitch);
    }

    /**
     * 打开文件
     *
     * @param file 文件
     */
    private void openFile(File file) {
        Intent intent;
        try {
            String path = file.getAbsolutePath();
            // A path without a dot is not opened at all and nothing is shown.
            int lastIndexOfDot = path.lastIndexOf(".");
            if (lastIndexOfDot < 0) {
                return;
            }
            // The text after the last dot is lowercased before lookup, e.g. "/logs/app.LOG" gives
            // "log".
            String suffix = path.substring(lastIndexOfDot + 1, path.length()).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            // MimeTypeMap returns null for unknown extensions, so those fall back to the type
            // registered for "txt".
            intent.setDataAndType(uri, TextUtils.isEmpty(type) ?
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt") : type);
            startActivity(intent);
        } catch (Exception exception) {
            ToastUtils.showLongToast("打开文件异常,本地打开:" + exception.toString());
            showFileText(file);
        }
    }

    /**
     * Reads the whole file into memory line by line, rejoining lines with "\n", then shows it and
     * reveals the scroll view. On a read error the stack trace is printed and the view keeps its
     * old text; the reader is closed in finally either way.
     */
    private  void showFileText(File file ) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line = "";
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }

            logContentView.setText(stringBuilder.toString());
            if (logScrollView.getVisibility() != View.VISIBLE) {
                logScrollView.setVisibility(View.VISIBLE);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭流
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint ("SetTextI18n")
    private void updateEncryptSwitchText(boolean isOpen) {
        // Returns early when the label view is missing, so calls before it is found do nothing.
        if (encryptSwitchView == null) return;
        // The label is the switch caption, a full-width colon, then the open or closed string
        // chosen by isOpen.
        encryptSwitchView.setText(getString(R.string.encrypt_switch) + "："
                + (isOpen ? getString(R.string.encrypt_switch_open) : getString(R.string.encrypt_switch_close)));
    }
}
