/*
 * Declares a view contract, extending BaseView, that reports its activity and room uid and accepts
 * rank-switch data, rule info, an empty view and button state.
 */
package com.solrino.collect.rank.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.rank.data.DataFansHostWithRule;
import com.solrino.collect.rank.data.DataRankSwitchForUser;

public interface GuardRuleView extends BaseView {

    boolean isActive();

    void setRankSwitch(boolean rankSwitch);

    void showRankSwitch(DataRankSwitchForUser data);

    void showRuleInfo(DataFansHostWithRule dataFansHostWithRule);

    void showEmptyView();

    long getRoomUid();

    void setButtonState(boolean isGuard, boolean rankSwitch);
}
