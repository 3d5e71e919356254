/*
 * Loads and updates the two privacy switches through the API service. Loading reads the server
 * list and pushes both states to the view at once. Each update shows a loading indicator and
 * reports an event for the requested value before the request. On success it updates the matching
 * toggle and reports a second event. The indicator is dismissed on every outcome. Results are
 * dropped when the response is unsuccessful or the view is destroyed.
 */
package com.solrino.person.setting.invisible;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.response.ResponseUserPrivacySetting;

import java.util.HashMap;

import app.person.api.ApiServiceHolder;

import analytics.AnalyticsHelper;

/**
 * 描   述： 隐身设置页面
 */
public class PrivacyPresenter extends BaseMvpLifecycle<PrivacyContract> {

    public void loadPrivacySettings() {
        ApiServiceHolder.getService().fetchPrivacySetting(getViewModel().getTrackingPageName(),
                new BaseResponseObserver<ResponseUserPrivacySetting>() {
                    @Override
                    public void onSuccess(ResponseUserPrivacySetting response) {
                        // A failed or unsuccessful load changes nothing, so both toggles keep
                        // their unselected layout state.
                        if (response.isSuccess() && !getViewModel().isDestroyedState()) {
                            DataUserPrivacySetting data = response.getData();
                            // A switch type missing from the list stays false. If a type appears
                            // twice, the later entry wins.
                            boolean defaultCloaked = false;
                            boolean rankCloaked = false;
                            for (DataUserPrivacySetting.SwitchDataBean bean : data.getData()) {
                                if (bean.getType() == DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                                    defaultCloaked = bean.isState();
                                } else if (bean.getType() == DataUserPrivacySetting.TYPE_RANK_CLOAKING) {
                                    rankCloaked = bean.isState();
                                }
                            }
                            // Both toggles are set in one call after the whole list is scanned.
                            getViewModel().showPrivacySettings(defaultCloaked, rankCloaked);
                        }
                    }

                    // Errors are ignored, with no message and no retry.
                    @Override
                    public void onErrorResult(Throwable error) {

                    }
                });
    }

    public void setLiveRoomHidden(boolean isHidden) {
        // The loading indicator shown here is dismissed in both callbacks, whether or not the
        // response succeeded.
        getViewModel().showDefaultLoading();
        // Reported before the request with the requested value, so it fires even when the update
        // later fails.
        AnalyticsHelper.trackEventWithStatus(getAttachedContext(), "liveroom_hide_setting", isHidden ? "1" : "0");
        ApiServiceHolder.getService().updateLiveRoomHidden(getViewModel().getTrackingPageName(), isHidden,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (response.isSuccess() && !getViewModel().isDestroyedState()) {
                            // The toggle takes the requested value only after success. trackSwitch
                            // then records the confirmed change.
                            getViewModel().setEnterRoomCloaked(isHidden);
                            trackSwitch("liveroom_hide_setting", isHidden);
                        }
                        getViewModel().dismissLoading();
                    }

                    @Override
                    public void onErrorResult(Throwable error) {
                        getViewModel().dismissLoading();
                    }
                });
    }

    /**
     * Mirrors setLiveRoomHidden for the ranking switch, with its own event id and setter.
     */
    public void setRankHidden(boolean isHidden) {
        getViewModel().showDefaultLoading();
        AnalyticsHelper.trackEventWithStatus(getAttachedContext(), "supportranking_hide_setting", isHidden ? "1" : "0");
        ApiServiceHolder.getService().updateRankHidden(getViewModel().getTrackingPageName(), isHidden,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (response.isSuccess() && !getViewModel().isDestroyedState()) {
                            getViewModel().setRankCloaked(isHidden);
                            trackSwitch("supportranking_hide_setting", isHidden);
                        }
                        getViewModel().dismissLoading();
                    }

                    @Override
                    public void onErrorResult(Throwable error) {
                        getViewModel().dismissLoading();
                    }
                });
    }

    private void trackSwitch(String eventId, boolean isOpen) {
        HashMap<String, String> umsMap = new HashMap<>(2);
        // The switch parameter is "1" for on and "0" for off. The page name comes from the view,
        // which is "user_setting_hide" for PrivacyActivity.
        umsMap.put("switch", String.valueOf(isOpen ? 1 : 0));
        Analytics.getInstance().createEvent("default", eventId)
                .withPageName(getViewModel().getStatisticsPage())
                .withStatus("1")
                .withParams(umsMap)
                .report();
    }

}
