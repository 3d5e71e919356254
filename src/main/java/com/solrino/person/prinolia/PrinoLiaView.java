package com.solrino.person.prinolia;

import com.solrino.data.gift.wall.DataPrinoLiaTabRule;
import com.solrino.person.network.data.DataPrinoLiaTab;

import java.util.List;

import listener.TabListener;
import listener.TouchListener;
import androidx.annotation.Nullable;

/**
 * 礼物墙主页View 层
 */
public interface PrinoLiaView {

    /**
     * 添加Tab切换监听，调用者需要自行移除
     *
     * @param listener Tab 切换监听
     */
    void addTabListener(@Nullable TabListener listener);

    /**
     * 移除Tab切换监听,之前需先添加
     *
     * @param listener Tab切换监听
     */
    void removeTabListener(@Nullable TabListener listener);

    /**
     * 设置顶部框是否隐藏
     *
     * @param isHidden true隐藏，false显示
     */
    void setNavHidden(boolean isHidden);

    /**
     * 添加触摸监听器，允许外部监听触摸事件
     *
     * @param listener 触摸监听器
     */
    void addTouchListener(@Nullable TouchListener listener);

    /**
     * 移除触摸监听器
     *
     * @param listener 触摸监听器
     */
    void removeTouchListener(@Nullable TouchListener listener);

    /**
     * 设置礼物墙Tab是否支持左右滑动，顶部和底部的Tab会根据 isTapScrollable是否允许切换
     *
     * @param isPageScrollable 是否支持
     * @param isTapScrollable  顶部和底部的Tab切换
     */
    void setScrollable(boolean isPageScrollable, boolean isTapScrollable);

    /**
     * 获取Nav的高度
     *
     * @return 获取Nav的高度
     */
    int getNavHeight();

    /**
     * 获取当前Tab信息
     *
     * @return 当前Tab
     */
    @Nullable
    DataPrinoLiaTab getCurrentTab();

    /**
     * 设置Tab对应的规则
     *
     * @param tabId 礼物墙Tab的ID
     * @param rules 规则列表数据
     */
    void setTabRules(int tabId, @Nullable List<? extends DataPrinoLiaTabRule> rules);

    /**
     * 设置url地址
     *
     * @param tabId 礼物墙Tab的ID
     * @param url   地址
     */
    void setPageUrl(int tabId, @Nullable String url);

}
