/*
 * Turns taps on the background-optimization entries into actions. Power saving asks the view to
 * open system settings. Battery optimization requests an ignore exemption for the app package.
 * Every other entry opens a help web page keyed by an option type and the device type, then
 * reports a click event. Page-show tracking is also triggered from the view.
 */
package com.solrino.person.setting.background;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.person.R2;
import com.solrino.person.utils.NoticeDialogUtils;

import java.util.HashMap;

import app.core.ServiceLocator;

import app.shared.AppConfig;

public class BackgroundOptimizationPresenter extends BaseMvpLifecycle<BackgroundOptimizationContract> {

    private void openOptionWebPage(String type) {
        // Debug builds use the test host and others the production host. optionType is appended
        // first, then deviceType. For example, self start yields optionType=1.
        String url = JumpUtils.appendParam(
                AppConfig.isDebug() ? "http://test.example/viewsh5/appPlayBootSetting" : "https://api.example/viewsh5/appPlayBootSetting",
                "optionType", type);
        url = JumpUtils.appendParam(url, "deviceType", NoticeDialogUtils.getDeviceType());

        JumpUtils.openWebPage(getAttachedContext(), url);
        // The click event is reported after the page is opened, so it is sent even if nothing
        // handles the URL.
        trackOptionClick(type);
    }

    /**
     * The option codes do not follow the layout order. Notification setting sends "4", network
     * switch "5" and keep-connect "6".
     */
    public void onOptionClick(int id) {
        if (id == R2.Id.bov_power_saving) {
            getViewModel().openSystemSettings();
        } else if (id == R2.Id.bov_battery_optimization) {
            // Uses the package name supplied by the view, not the attached context's own lookup.
            NoticeDialogUtils.requestIgnoreBatteryOptimization(getViewModel().getAppPackageName(),
                    getAttachedContext());
        } else if (id == R2.Id.bov_self_start) {
            openOptionWebPage("1");
        } else if (id == R2.Id.bov_run_strategy) {
            openOptionWebPage("2");
        } else if (id == R2.Id.bov_traffic_saving) {
            openOptionWebPage("3");
        } else if (id == R2.Id.bov_network_switch) {
            openOptionWebPage("5");
        } else if (id == R2.Id.bov_keep_connect_when_sleep) {
            openOptionWebPage("6");
        } else if (id == R2.Id.bov_notification_setting) {
            openOptionWebPage("4");
        } else if (id == R2.Id.bov_task_lock) {
            openOptionWebPage("7");
        }
    }

    public void trackOptionClick(String optionType) {
        // Status "1" marks a click event, unlike the "3" used for page show; the keys match those
        // of trackPageShow plus option_type.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(ServiceLocator.getInstance().getAccountService().getUid()));
        map.put("devive_type", NoticeDialogUtils.getDeviceType());
        map.put("option_type", optionType);
        Analytics.getInstance().newEvent(getAttachedContext(),
                "default", "click_background_optimization_action")
                .withParams(map).withStatus("1").report();
    }

    public void trackPageShow() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(ServiceLocator.getInstance().getAccountService().getUid()));
        map.put("devive_type", NoticeDialogUtils.getDeviceType());
        Analytics.getInstance().newEvent(getAttachedContext(),
                "default", "background_optimization_page_show")
                .withParams(map).withStatus("3").report();
    }
}
