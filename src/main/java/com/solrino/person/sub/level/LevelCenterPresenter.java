package com.solrino.person.sub.level;

import android.widget.TextView;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.user.task.DataUserDailyMissionExp;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponseUserDailyMissionExpList;

import java.util.HashMap;

import app.api.CommentApi;
import app.core.ServiceLocator;
import app.person.api.ApiServiceHolder;

/**
 * Loads the level center of one user (the signed-in user's own, the host's, or another user's)
 * and claims the rewards that the page's tasks give.
 */
public class LevelCenterPresenter extends BaseMvpLifecycle<LevelCenterView> {

    /**
     * The page that asks for the daily missions: the level center.
     */
    private static final int PAGE_SOURCE_LEVEL_CENTER = 1;

    private long uid;
    private boolean loaded;

    public void initUid(long uid) {
        this.uid = uid;
    }

    /**
     * The page is the host's when it shows the signed-in user's own level.
     */
    public boolean isHost() {
        return uid == ServiceLocator.getInstance().getAccountService().getUid();
    }

    public void loadLevelCenter(long uid) {
        ApiServiceHolder.getInstance().queryLevelCenter(uid, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseLevelCenter>() {
            @Override
            public void onSuccess(ResponseLevelCenter response) {
                if (isViewModelEmpty() || response == null || response.getData() == null) {
                    return;
                }
                loaded = true;
                getViewModel().showLevelCenter(response.getData());
                // The page's content stands behind its skeleton until the level has come.
                getViewModel().hideSkeletonScreen();
                if (isHost()) {
                    loadDailyMissions();
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
            }
        });
    }

    /**
     * Today's missions with the experience each gave, and today's gift packs (the host's own only).
     */
    private void loadDailyMissions() {
        ApiServiceHolder.getInstance().getDailyMissionExpList(getViewModel().getTrackingPageName(), PAGE_SOURCE_LEVEL_CENTER,
                new BaseResponseObserver<ResponseUserDailyMissionExpList>() {
                    @Override
                    public void onSuccess(ResponseUserDailyMissionExpList response) {
                        if (isViewModelEmpty() || response == null || response.getData() == null) {
                            return;
                        }
                        getViewModel().showDailyMissionList(response.getData());
                        getViewModel().showExpGiftPack(response.getData().getUserDailyExpGiftPackResp());
                        getViewModel().scrollToDailyMissionIfNeeded();
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                    }
                });
    }

    public void refreshOnEvent() {
        loadLevelCenter(uid);
    }

    /**
     * Back on the page (from a reward or a task page), the level and experience are read again.
     */
    public void onPageResume() {
        if (loaded) {
            loadLevelCenter(uid);
        }
    }

    /**
     * Claims the new-user task's reward; the row then shows it done.
     */
    public void onTaskClick(int missionType, final TextView taskButtonView, final String rewardDescription,
                            final TextView taskDescriptionView, final String taskName) {
        ApiServiceHolder.getInstance().claimNewPlayerMission(missionType, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (isViewModelEmpty() || response == null || !response.isSuccess()) {
                    return;
                }
                getViewModel().showTaskCompleted(taskButtonView, rewardDescription, taskDescriptionView, taskName);
                loadLevelCenter(uid);
            }

            @Override
            public void onErrorResult(Throwable throwable) {
            }
        });
    }

    /**
     * The reward video of the mission was watched to its end: the mission counts as done once more.
     */
    public void claimAdReward(String extra, DataUserDailyMissionExp mission) {
        if (mission == null) {
            return;
        }
        CommentApi.getInstance().postDynamicAction(mission.getBizType(), 0L, mission.getBizType(), 0,
                getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isViewModelNotEmpty()) {
                            loadLevelCenter(uid);
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                    }
                });
    }

    public void onPrivilegeClicked(int level) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("level", String.valueOf(level));
        report("click_level_privilege", map);
    }

    public void onPrivilegeMore() {
        report("click_level_privilege_more", null);
    }

    private void report(String eventId, HashMap<String, String> map) {
        Analytics.getInstance().module("default", eventId).event("1")
                .page(getViewModel().getStatisticsPage()).params(map).send();
    }
}
