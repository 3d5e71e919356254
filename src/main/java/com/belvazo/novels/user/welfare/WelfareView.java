/*
 * View callbacks for the welfare flow: show the welfare info, hide loading, report a failed
 * receive, and show a successful receive; each data argument is nullable.
 */
package com.belvazo.novels.user.welfare;

import com.belvazo.novels.network.data.DataReceiveWelfareInfo;
import com.belvazo.novels.network.data.DataReceiveWelfareSuccess;
import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface WelfareView extends BaseView {

    void showWelfareInfo(@Nullable DataReceiveWelfareInfo dataWelfareInfo);

    void hideLoading();

    void showReceiveError();

    void showWelfareReceived(@Nullable DataReceiveWelfareSuccess dataReceiveWelfare);

}
