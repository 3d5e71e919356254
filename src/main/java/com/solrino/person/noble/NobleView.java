/*
 * Screen contract for the noble page. It covers loading, detail, error and message display, the
 * noble list with its login data, selection, item clicks, duration and tab changes, the expiry
 * countdown and refresh completion. It also holds two shared integer constants.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface NobleView extends BaseView {

    int TYPE_FIRST = 100;
    int TYPE_SECOND = 200;

    void showNobleLoading();

    void showNobleDetail(@org.jetbrains.annotations.NotNull DataNoble nobleData);

    void onNobleError();

    void onNobleSelected(DataNoble data, int nobleId, long jewel);

    void showNobleMessage(String message);

    void onNobleItemClick(@org.jetbrains.annotations.NotNull DataNoble data, int position);

    void onNobleDurationChanged(long nobleDurationId, long nobleBackPackId);

    void showNobleExpireTime(long countDownTime);

    void onNobleRefreshDone();

    void onNobleTabChanged(int nobleId, int from);

    void showNobleList(List<DataNoble> data, DataLogin dataLogin);
}
