/*
 * Lists the callbacks the background-optimization presenter can make on its view, such as opening
 * vendor or system settings pages and reading the package name.
 */
package com.solrino.person.setting.background;

import com.solrino.base.baseclass.BaseView;

/**
 * 后台进程设置优化
 */
public interface BackgroundOptimizationContract extends BaseView {

    void onPowerSavingClick();

    void openOptimizationSetting();

    void openBatterySettings();

    void openAutoStartSettings();

    void openSystemSettings();

    String getAppPackageName();

    void onRunStrategyClick();

    void openPowerUsageSummary();
}
