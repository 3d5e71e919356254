/*
 * Callbacks through which LevelCenterPresenter fills the page. showLevelCenter follows each level
 * load. On the host's own page, that load is followed by the daily mission list, the gift pack and
 * the scroll request.
 */
package com.solrino.person.sub.level;

import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataNewUserTask;
import com.solrino.data.user.UserDailyExpGiftPack;
import com.solrino.data.user.level.DataLevelCenter;
import com.solrino.data.user.task.DataUserDailyMissionExpList;

import java.util.List;

/**
 * What LevelCenterPresenter shows on the level center page.
 */
public interface LevelCenterView extends BaseView {

    void showLevelCenter(DataLevelCenter levelCenterResp);

    void showNewUserTasks(List<DataNewUserTask> newUserTaskList);

    void showDailyMissionList(DataUserDailyMissionExpList dailyMissionExpList);

    void showExpGiftPack(UserDailyExpGiftPack pack);

    void showExpTips(String tips);

    void showPaidBenefit(String text);

    /**
     * Gets the clicked row's own views, so the implementation can mark that row done in place.
     */
    void showTaskCompleted(TextView taskButtonView, String rewardDescription,
                           TextView taskDescriptionView, String taskName);

    /**
     * Called after each daily mission list is shown.
     */
    void scrollToDailyMissionIfNeeded();
}
