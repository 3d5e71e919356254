/*
 * Loads and changes a room's guard ranking visibility settings for a GuardRuleView and reports
 * related analytics. initData reads the room uid from the view and starts two independent
 * requests, the user's privacy switch and the fan group rules, sharing one request tag.
 * setTotalVisible and updateGuardVisible show a loading indicator, send the change, and on success
 * update the view and record an event; on error they only dismiss loading. Every callback first
 * checks the view through isViewModelEmpty or a null-and-detached test, because responses can
 * arrive after the view is gone.
 */
package com.solrino.collect.rank.guard;

import android.os.Bundle;

import androidx.annotation.NonNull;

import analytics.AnalyticsHelper;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.DataFansHostWithRule;
import com.solrino.collect.rank.data.DataRankSwitchForUser;
import com.solrino.collect.rank.data.ResponseDataFansHostWithRule;
import com.solrino.collect.rank.data.ResponseUserPrivacySettingSingle;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import app.rank.RankRepository;
import request.RequestTag;
import tag.RequestTagProvider;

import java.util.HashMap;

public class GuardRankingPresenter extends BaseMvpLifecycle<GuardRuleView> {

    /**
     * 点击开关
     *
     * @param rankingSwitch 是否开启隐藏
     */
    private void saveHideRankingSwitch(boolean rankingSwitch) {
        // Records the choice through two analytics channels, each encoding hide as 1 and show as
        // 0.
        AnalyticsHelper.onEventValue(getAttachedContext(), "supportranking_hide", rankingSwitch ? "1" : "0");

        HashMap<String, String> map = new HashMap<>(2);
        map.put("switch", String.valueOf(rankingSwitch ? 1 : 0));
        Analytics.getInstance().createEvent("default", "supportranking_hide").setPageName(getViewModel().getStatisticsPage()).setEventType("1").setParams(map).commit();
    }

    private void reportTotalVisibleClick(boolean totalVisible) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("anchorId", String.valueOf(getViewModel().getRoomUid()));
        // Visible is encoded as 2 and hidden as 1, the same encoding reportRankShow uses.
        map.put("totalvisibletype", String.valueOf(totalVisible ? 2 : 1));
        Analytics.getInstance()
                .createContextEvent(getAttachedContext(), "default", "totalvisible_click")
                .setEventType("3")
                .setParams(map)
                .commit();
    }

    /**
     * 获歌取粉丝团房间相关规则
     * @param host 当前主播id
     */
    private void fetchFansHostRule(long host, RequestTag tag) {
        RankRepository.Companion.getInstance().fetchFansHostWithRule("Android_GuardRankingActivity", host, tag, new BaseResponseObserver<ResponseDataFansHostWithRule>() {
            @Override
            public void onErrorResult(Throwable throwable) {
                // hideSkeletonScreen runs on both error and success, so the view drops its skeleton whether or not a
                // rule arrives.
                if (getViewModel() == null || getViewModel().isDetached()) {
                    return;
                }
                getViewModel().hideSkeletonScreen();
            }

            @Override
            public void onSuccess(ResponseDataFansHostWithRule responseDataFansHostWithRule) {
                if (getViewModel() == null || getViewModel().isDetached()) {
                    return;
                }
                getViewModel().hideSkeletonScreen();
                // showRuleInfo is called only when both the response and its data are non-null; a
                // null payload just leaves the skeleton hidden.
                DataFansHostWithRule fansRule = null;
                if (null != responseDataFansHostWithRule && null != responseDataFansHostWithRule.getData()) {
                    fansRule = responseDataFansHostWithRule.getData();
                }
                if (null != fansRule) {
                    getViewModel().showRuleInfo(fansRule);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        // Dismisses any loading indicator still open from a request in flight when the view is
        // destroyed.
        if (getViewModel() == null) {
            return;
        }
        getViewModel().dismissLoading();
    }

    /**
     * 获取用户隐私配置
     * @param uid 用户uid
     */
    public void fetchPrivacySetting(final long uid, RequestTag tag) {
        RankRepository.Companion.getInstance().fetchUserPrivacySetting("Android_GuardRankingActivity", uid, tag, new BaseResponseObserver<ResponseUserPrivacySettingSingle>() {
            @Override
            public void onErrorResult(@NonNull Throwable e) {
                if (isViewModelEmpty()) {
                    return;
                }
                // On failure the view gets null, the same value it gets when a successful response
                // carries no data, so showRankSwitch has to handle a missing switch.
                getViewModel().showRankSwitch(null);
            }

            @Override
            public void onSuccess(ResponseUserPrivacySettingSingle userPrivacySettingSingle) {
                if (isViewModelEmpty()) {
                    return;
                }
                DataRankSwitchForUser data = null;
                // The setting sits two levels deep; a null at either level leaves data null.
                if (userPrivacySettingSingle != null && userPrivacySettingSingle.getData() != null) {
                    data = userPrivacySettingSingle.getData().getData();
                }
                getViewModel().showRankSwitch(data);
            }
        });
    }

    /**
     * 上报打开排行的行为
     */
    public void reportRankShow(int type, boolean totalVisible) {
        if (getViewModel() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(5);
        map.put("anchorId", String.valueOf(getViewModel().getRoomUid()));
        map.put("pagetype", String.valueOf(type));
        // The visibility type is added only for the total tab; other tabs send just anchorId and
        // pagetype.
        if (type == GuardRankTab.TOTAL.getRankType()) {
            map.put("totalvisibletype", String.valueOf(totalVisible ? 2 : 1));
        }
        Analytics.getInstance()
                .createContextEvent(getAttachedContext(), "default", "show_rank_fans_guard")
                .setEventType("7")
                .setParams(map)
                .commit();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // With no view attached, both requests still run, with uid 0 and no tag; a tag is
        // requested only while the view is active.
        long roomUid = 0;
        RequestTag tag = null;
        if (getViewModel() != null) {
            roomUid = getViewModel().getRoomUid();
            tag = getViewModel().isActive() ? RequestTagProvider.getRequestTag() : null;
        }
        fetchPrivacySetting(roomUid, tag);
        fetchFansHostRule(roomUid, tag);
    }

    /**
     * 设置用户总守护展示类型
     * @param totalShow 总守护排名是否显示 true显示，false隐藏
     */
    public void setTotalVisible(final boolean totalShow) {
        if (getViewModel() == null) {
            return;
        }
        getViewModel().showDefaultLoading();
        // The total ranking visibility is sent as "1" for shown and "0" for hidden.
        String statusValue = totalShow ? "1" : "0";
        RankRepository.Companion.getInstance().updateRankAttribute(getViewModel().getTrackingPageName(), 9, statusValue, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(@NonNull Throwable e) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().dismissLoading();
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().dismissLoading();
                // The switch changes only after the server accepts the update; on error the view
                // keeps its previous state.
                getViewModel().setRankSwitch(totalShow);
                reportTotalVisibleClick(totalShow);
            }
        });
    }

    /**
     * 关闭或者打开隐藏守护榜接口
     * @param hide true 隐藏 false 不隐藏
     */
    public void updateGuardVisible(final long uid, final boolean hide) {
        // Unlike setTotalVisible, this sends the request even when no view is attached; only the
        // loading indicator is skipped.
        if (getViewModel() != null) {
            getViewModel().showDefaultLoading();
        }
        RankRepository.Companion.getInstance().updateRankSwitch("Android_GuardRankingActivity", uid, hide, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable e) {
                if (getViewModel() == null || getViewModel().isDetached()) {
                    return;
                }
                getViewModel().dismissLoading();
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (getViewModel() == null || getViewModel().isDetached()) {
                    return;
                }
                getViewModel().dismissLoading();
                // After a successful change, the button reflects hide and the empty view is shown
                // before the event is recorded.
                getViewModel().setButtonState(true, hide);
                getViewModel().showEmptyView();
                saveHideRankingSwitch(hide);
            }
        });
    }
}
