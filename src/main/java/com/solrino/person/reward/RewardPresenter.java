/*
 * Requests the daily rewards for a pack type and passes the returned reward strings to the view's
 * showRewards, which supplies the lines for the reward popup's server path.
 */
package com.solrino.person.reward;

import app.person.api.ApiServiceHolder;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.person.network.data.DailyRewardsData;
import com.solrino.person.network.response.DailyRewardsResponse;

import java.util.List;

/**
 * 礼包弹窗presenter层
 */
public class RewardPresenter extends BaseMvpLifecycle<RewardView> {

    /**
     * 请求礼包内容
     */
    public void fetchDailyRewards(int packType) {
        ApiServiceHolder.getInstance().getDailyRewards(RewardActivity.REWARD_ACTIVITY_TAG, packType, new BaseResponseObserver<DailyRewardsResponse>() {
            @Override
            public void onSuccess(DailyRewardsResponse response) {
                // Drops the response when the view is gone or already destroyed, so no lines are
                // built on a finished page.
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                // A null response or null data shows nothing; a null or empty list is passed on,
                // and RewardActivity's showRewards ignores it.
                if (response != null) {
                    DailyRewardsData data = response.getData();
                    if (data != null) {
                        List<String> dataList = data.getData();
                        getViewModel().showRewards(dataList);
                    }
                }
            }

            // Failures are dropped, so the popup stays as it was and the gift can be tapped again.
            @Override
            public void onErrorResult(Throwable throwable) {
                // ignore
            }
        });
    }

}
