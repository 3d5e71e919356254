/*
 * Shows the background-optimization help screen and sends each entry's tap to the presenter, which
 * calls back into this activity or opens a web page. On create it inflates one of two ViewStubs
 * depending on NoticeDialogUtils.isOptimizationSupported(). The entry views and their listeners
 * exist only in the supported branch. onResume refreshes the power-saving and battery-optimization
 * labels only in that branch. powerSaveEnabled is written by refreshOptimizationStatus and read by
 * openSystemSettings, so a click acts on the state last seen on resume. Each create reports a
 * page-show event and stores the guide-page flag.
 */
package com.solrino.person.setting.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.person.R2;
import com.solrino.person.utils.NoticeDialogUtils;
import com.solrino.person.view.BackgroundOptimizationView;

/**
 * 后台优化帮助
 */
public class BackgroundOptimizationActivity extends BaseMVPActivity<BackgroundOptimizationPresenter> implements
        BackgroundOptimizationContract, BackgroundOptimizationView.OnActionClickListener {

    /**
     * The nine entry views are assigned only by initView, which runs only when optimization is
     * supported; otherwise they stay null.
     */
    private BackgroundOptimizationView powerSavingView;
    private BackgroundOptimizationView batteryOptimizationView;
    private BackgroundOptimizationView selfStartView;
    private BackgroundOptimizationView runStrategyView;
    private BackgroundOptimizationView trafficSavingView;
    private BackgroundOptimizationView networkSwitchView;
    private BackgroundOptimizationView keepConnectWhenSleepView;
    private BackgroundOptimizationView notificationSettingView;
    private BackgroundOptimizationView taskLockView;

    /**
     * Starts true and is overwritten by refreshOptimizationStatus, which onResume calls before any
     * entry can be tapped.
     */
    private boolean powerSaveEnabled = true;

    private void refreshOptimizationStatus() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The system power-save mode is checked first; only when it is off does the settings-based
        // check get a chance to report it as on.
        powerSaveEnabled = powerManager.isPowerSaveMode();
        if (!powerSaveEnabled) {
            powerSaveEnabled = NoticeDialogUtils.isPowerSaveSettingOn(getContentResolver());
        }
        // Power saving on shows the go-to-settings label with false as the second argument; off
        // shows the closed label with true.
        powerSavingView.setOptimizationSetting(powerSaveEnabled ? getResources().getString(
                R2.StringRes.person_opt_go_setting) : getResources().getString(R2.StringRes.person_opt_closed),
                !powerSaveEnabled);

        // If the app already ignores battery optimizations, the ignore label is shown with true;
        // otherwise the go-to-settings label with false.
        boolean ignoredStatus = NoticeDialogUtils.isIgnoringBatteryOptimizations(getPackageName());
        batteryOptimizationView.setOptimizationSetting(ignoredStatus ? getResources().getString(
                R2.StringRes.person_opt_ignore) : getResources().getString(R2.StringRes.person_opt_go_setting),
                ignoredStatus);
    }

    /**
     * Fills three explanatory texts with the app name. The lock text uses it twice. Each view is
     * null-checked so a layout without one of them does not crash.
     */
    private void showDisabledLayout() {
        // A ViewStub can be inflated only once, so this runs at most once per create, and only
        // when the enabled stub is not used.
        ViewStub stub = (ViewStub) findViewById(R2.Id.vs_bg_opt_disable);
        View disabledView = stub.inflate();
        TextView powerText = disabledView.findViewById(R2.Id.tv_other_power);
        if (powerText != null) {
            powerText.setText(ResourceUtils.getStringFormatted(R2.StringRes.person_opt_other_power,
                    getString(R2.StringRes.app_name)));
        }
        TextView lockText = disabledView.findViewById(R2.Id.tv_other_lock);
        if (lockText != null) {
            lockText.setText(ResourceUtils.getStringFormatted(R2.StringRes.person_opt_other_lock,
                    getString(R2.StringRes.app_name), getString(R2.StringRes.app_name)));
        }
        TextView startText = disabledView.findViewById(R2.Id.tv_other_start);
        if (startText != null) {
            startText.setText(ResourceUtils.getStringFormatted(R2.StringRes.person_opt_other_start,
                    getString(R2.StringRes.app_name)));
        }
    }

    static public void start(Context context) {
        Intent starter = new Intent(context, BackgroundOptimizationActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R2.Layout2.activity_background_optimization_layout);
        // Decides which stub is inflated. Listeners are wired only for the enabled layout, because
        // the entry views do not exist otherwise.
        if (NoticeDialogUtils.isOptimizationSupported()) {
            initView();
            initListener();
        } else {
            showDisabledLayout();
        }
        // Runs in both branches, so every create, including recreation, reports the show event and
        // rewrites the flag.
        getPresenter().trackPageShow();
        // 记录已进入过引导页
        SpUtils.put(this, "has_enter_guide_page", 1);
    }

    @Override
    protected BackgroundOptimizationPresenter createPresenter() {
        return new BackgroundOptimizationPresenter();
    }

    @Override
    public void openSystemSettings() {
        // When the last refresh found power saving off, the click does nothing. The entry then
        // shows the closed label.
        if (powerSaveEnabled) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public void openPowerUsageSummary() {
        // Vivo, Samsung and OPPO go to the vendor page, and Huawei to its own page. Any other
        // device uses the generic summary intent.
        if (NoticeDialogUtils.isVivoDevice() || NoticeDialogUtils.isSamsungDevice() || NoticeDialogUtils.isOppoDevice()) {
            NoticeDialogUtils.openVendorPowerSettings(this);
        } else if (NoticeDialogUtils.isHuaweiDevice()) {
            NoticeDialogUtils.openHuaweiSettings(this);
        } else {
            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            // The intent is started only if some activity resolves it, which avoids
            // ActivityNotFoundException on devices without that screen.
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void openBatterySettings() {
        NoticeDialogUtils.openBatterySettingsPage(this);
    }

    @Override
    public void openAutoStartSettings() {
        NoticeDialogUtils.openAutoStartSettings(this);
    }

    @Override
    public void openOptimizationSetting() {
        // Huawei, OPPO, vivo and Xiaomi devices all go through openHuaweiSettings. Every other
        // device gets the default optimization page.
        if (NoticeDialogUtils.isHuaweiDevice() || NoticeDialogUtils.isOppoDevice() || NoticeDialogUtils.isVivoDevice() || NoticeDialogUtils.isXiaomiDevice()) {
            NoticeDialogUtils.openHuaweiSettings(this);
        } else {
            NoticeDialogUtils.openDefaultOptimizationSettings(this);
        }
    }

    @Override
    public void onPowerSavingClick() {
        openPowerUsageSummary();
    }

    @Override
    public void onRunStrategyClick() {
        if (NoticeDialogUtils.isHuaweiDevice()) {
            NoticeDialogUtils.openHuaweiSettings(this);
        } else {
            NoticeDialogUtils.openRunStrategySettings(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded like initContentView because the entry views are null when unsupported. Running
        // on each resume updates the labels after the user returns from system settings.
        if (NoticeDialogUtils.isOptimizationSupported()) {
            refreshOptimizationStatus();
        }
    }

    private void initView() {
        // The enabled stub must be inflated before the lookups below, since the entry views live
        // in its layout.
        ViewStub stub = (ViewStub) findViewById(R2.Id.vs_bg_opt_enable);
        stub.inflate();
        powerSavingView = findViewById(R2.Id.bov_power_saving);
        batteryOptimizationView = findViewById(R2.Id.bov_battery_optimization);
        selfStartView = findViewById(R2.Id.bov_self_start);
        runStrategyView = findViewById(R2.Id.bov_run_strategy);
        trafficSavingView = findViewById(R2.Id.bov_traffic_saving);
        networkSwitchView = findViewById(R2.Id.bov_network_switch);
        keepConnectWhenSleepView = findViewById(R2.Id.bov_keep_connect_when_sleep);
        notificationSettingView = findViewById(R2.Id.bov_notification_setting);
        taskLockView = findViewById(R2.Id.bov_task_lock);
    }

    private void initListener() {
        powerSavingView.setActionClickListener(this);
        batteryOptimizationView.setActionClickListener(this);
        selfStartView.setActionClickListener(this);
        runStrategyView.setActionClickListener(this);
        trafficSavingView.setActionClickListener(this);
        networkSwitchView.setActionClickListener(this);
        keepConnectWhenSleepView.setActionClickListener(this);
        notificationSettingView.setActionClickListener(this);
        taskLockView.setActionClickListener(this);

        // Vivo and Huawei hide three entries. OPPO hides two and keeps traffic saving. Any other
        // device shows all nine.
        if (NoticeDialogUtils.isVivoDevice()) {
            // vivo机型不开放流量管控、WLAN/移动网络切换、息屏后保持连接页面
            keepConnectWhenSleepView.setVisibility(View.GONE);
            trafficSavingView.setVisibility(View.GONE);
            networkSwitchView.setVisibility(View.GONE);
        } else if (NoticeDialogUtils.isHuaweiDevice()) {
            keepConnectWhenSleepView.setVisibility(View.GONE);
            trafficSavingView.setVisibility(View.GONE);
            networkSwitchView.setVisibility(View.GONE);
        } else if (NoticeDialogUtils.isOppoDevice()) {
            // oppo不开放息屏后保持连接、WLAN/移动网络切换页面
            keepConnectWhenSleepView.setVisibility(View.GONE);
            networkSwitchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActionClick(int id) {
        // The presenter matches this id against the entry view ids. An id it does not know does
        // nothing.
        getPresenter().onOptionClick(id);
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    @Override
    public String getChannel() {
        return "background_optimization_page";
    }
}
