/*
 * View callbacks the mall presenter uses to deliver tabs and balance, and to read the panel mode.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.shell.network.data.DataShellMallTab;

import java.util.List;

/**
 * 贝壳商城页面 View 接口
 * 加载成功更新 tabs
 */
public interface ShellMallView extends BaseView {

    void onTabsLoaded(List<DataShellMallTab> tabs);

    void showBalance(long shellNum);

    boolean isPanel();
}
