/*
 * Callbacks the presenter uses to deliver a finished exchange's recipient, a looked-up user and a
 * page of fans to the dialog.
 */
package com.solrino.collect.shell.exchange;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.guard.DataFansBean;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;

/** Interface for shell exchange confirmation view. */
public interface ShellExchangeConfirmView extends BaseView {

    void onExchangeSucceeded(DataLogin dataLogin);

    void updateUserInfo(DataLogin dataLogin);

    void showFansList(ArrayList<DataFansBean> dataFans);
}
