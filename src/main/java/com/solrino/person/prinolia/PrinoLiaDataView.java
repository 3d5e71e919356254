package com.solrino.person.prinolia;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataPrinoLiaTab;

import java.util.List;

import androidx.annotation.Nullable;

/**
 * 主页数据更新View层
 */
public interface PrinoLiaDataView extends BaseView {

    /**
     * 展示礼物墙Tabs，加载背景和Page内容
     *
     * @param tabs 礼物墙Tabs
     */
    void showTabs(@Nullable List<DataPrinoLiaTab> tabs);

    /**
     * 关闭规则弹窗
     */
    void dismissRulesPopup();
}
