/*
 * View contract for the reward popup: one callback that receives the reward lines to animate.
 */
package com.solrino.person.reward;

import com.solrino.base.baseclass.BaseView;

import java.util.List;

/**
 * 礼包弹窗view层
 */
public interface RewardView extends BaseView {

    void showRewards(List<String> dataList);

}
