/*
 * Callbacks through which PersonalCenterPresenter pushes the personal center page into the screen.
 * There is one method per page section, plus state switches for the loading, skeleton, error and
 * no-user cases. On each render the presenter calls the section methods in a fixed order, and
 * showStatisticInfo receives null when no user is known.
 */
package com.solrino.person.personal.center;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataOpenMemberText;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataShortcut;
import com.solrino.data.person.DataUserCenter;
import com.solrino.data.user.DataPassword;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * @description 个人中心页面视图接口
 */
@Deprecated
public interface PersonalCenterView2 extends BaseView {
    /**
     * 渲染用户数据
     * @param data1
     */
    void showUserInfo(DataLogin data1, DataPersonalCommunicateResp data2);

    /**
     * 展示用户开通会员等相关提示
     *  data
     */
    void showOpenMemberText(DataOpenMemberText data);

    /**
     * 展示个人中心入口
     * @param data1  快捷方式
     */
    void showShortcuts(List<DataShortcut> data1);

/**
     * 展示直播卡
     *  liveCard
     */
    void showLiveCard(DataLiveRoomInfo liveCard);

/**
     * 展示我的页tab
     *  tabList
     */
    void showTabs(List<DataTabList> tabList);

    /**
     * 我的统计信息
     * @param dataStaticUserInfo
     */
    void showStatisticInfo(DataStaticUserInfo dataStaticUserInfo);

    /**
     * 用户中心信息
     * @param data1
     */
    void showUserCenter(DataUserCenter data1);

    /**
     * 礼品卡
     * @param data1
     */
    void showGiftCard(DataGiftCardResp data1);

    /**
     * 展示首屏列表广告
     * @param ad1
     */
    void showAd(DataAdBean ad1);

    /**
     * 展示修改密码提示
     * @param data
     */
    void showPasswordTip(DataPassword data);


    /**
     * Called on each resume of the presenter's view and undone by hideLoadingView on pause.
     */
    void showLoadingView();

    void hideLoadingView();

/**
     * 展示loading
     */
    void showSkeleton();


    /**
     * 展示无数据
     */
    void showEmptyState();


    /**
     * 无缓存数据时调用
     */
    void showError();

    /**
     * 无用户信息时调用
     */
    void showNoUserInfo();
}
