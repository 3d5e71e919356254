/*
 * Presenter for the exchange dialog. It reports analytics when the dialog shows and when an
 * exchange completes, loads fans pages and user details, and sends the exchange request. A network
 * result reaches the view only if a view is still attached and the response reports success; error
 * callbacks do nothing beyond clearing the flag or logging. The exchanging flag drops repeat
 * exchange calls while one request is outstanding.
 */
package com.solrino.collect.shell.exchange;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseFansList;
import com.solrino.response.ResponseUserInfo;

import java.util.HashMap;

import app.core.ServiceLocator;
import logger.Logger2;
import provider.RequestTagProvider;
import request.RequestTag;
import user.UserNetwork;

public class ShellExchangePresenter extends BaseMvpLifecycle<ShellExchangeConfirmView> {

    private static final String TAG = "ShellExchangeConfirmPresenter";
    /**
     * Set when an exchange request is sent and cleared when it completes.
     */
    private boolean exchanging = false;
    /**
     * Page size for fans requests.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Item id, period and price are sent only when an item is given; tabid is always sent.
     */
    public void trackExchangeReviewShow(DataShellMall dataShellMall, long tabId) {
        HashMap<String, String> map = new HashMap<>(4);
        if (dataShellMall != null) {
            map.put("goodid", String.valueOf(dataShellMall.getId()));
            map.put("period", String.valueOf(dataShellMall.getPeriod()));
            map.put("shellprice", String.valueOf(dataShellMall.getPrice()));
        }
        map.put("tabid", String.valueOf(tabId));

        Analytics.getInstance()
                .createEvent(getAttachedContext(), "consume", "shellstore_exchangereview_show")
                .setPageName("shellstore_page")
                .setLevel("3")
                .setParams(map)
                .report();
    }

    /**
     * Sends the same fields as the review event, plus buyType, after a successful exchange.
     */
    public void trackExchangeComplete(DataShellMall dataShellMall, long tabId, int buyType) {
        HashMap<String, String> map = new HashMap<>(8);
        if (dataShellMall != null) {
            map.put("goodid", String.valueOf(dataShellMall.getId()));
            map.put("period", String.valueOf(dataShellMall.getPeriod()));
            map.put("shellprice", String.valueOf(dataShellMall.getPrice()));
        }
        // buyType is the selection type from the dialog's top view, sent as its decimal string.
        map.put("buyType", buyTypeText(buyType));
        map.put("tabid", String.valueOf(tabId));

        Analytics.getInstance()
                .createEvent(getAttachedContext(), "consume", "shellstore_exchangecomplete_show")
                .setPageName("shellstore_page")
                .setLevel("3")
                .setParams(map)
                .report();
    }

    private String buyTypeText(int buyType) {
        return String.valueOf(buyType);
    }

    /**
     * A null page is logged and dropped. The list is requested for the current account's uid,
     * twenty per page, and only a successful response with data reaches showFansList.
     */
    public void loadFans(Integer page) {
        if (page == null) {
            Logger2.log(TAG, "page is null");
            return;
        }
        long mUid = ServiceLocator.getInstance().getAccountService().getUid();
        UserNetwork.getInstance()
                .getFansList(
                        mUid,
                        page,
                        PAGE_SIZE,
                        getViewModel().getTrackingPageName(),
                        new BaseResponseObserver<ResponseFansList>() {
                            @Override
                            public void onSuccess(ResponseFansList info) {
                                if (isViewModelEmpty()) {
                                    return;
                                }
                                if (info != null && info.isSuccess() && info.getData() != null) {
                                    getViewModel().showFansList(info.getData().getListData());
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable throwable) {}
                        });
    }

    /**
     * An empty id is logged and dropped. A successful lookup goes to updateUserInfo, and failures
     * are silent.
     */
    public void loadUserInfo(String id) {
        if (TextUtils.isEmpty(id)) {
            Logger2.log(TAG, "number text is null");
            return;
        }
        UserNetwork.getInstance()
                .getUserInfo(
                        id,
                        getViewModel().getTrackingPageName(),
                        new BaseResponseObserver<ResponseUserInfo>() {
                            @Override
                            public void onSuccess(ResponseUserInfo info) {
                                if (isViewModelEmpty()) {
                                    return;
                                }
                                if (info != null && info.isSuccess() && info.getData() != null) {
                                    getViewModel().updateUserInfo(info.getData().getUserResp());
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable throwable) {}
                        });
    }

    /**
     * Drops the call while a request is outstanding or when no recipient is given. A request tag
     * is fetched only for anonymous exchanges; otherwise null is sent. On success the same
     * recipient object is handed back to the view.
     */
    public void exchangeShell(
            long mallId, DataLogin data, long exchangeNumber, boolean isAnonymous) {
        if (exchanging || data == null) {
            Logger2.log(TAG, "shellExchangeGoods  isExchanging");
            return;
        }
        exchanging = true;
        RequestTag tag = null;
        if (isAnonymous) {
            tag = RequestTagProvider.INSTANCE.getRequestTag();
        }
        UserNetwork.getInstance()
                .updateRelation(
                        getViewModel().getTrackingPageName(),
                        mallId,
                        data.getUid(),
                        exchangeNumber,
                        tag,
                        new BaseResponseObserver<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData response) {
                                // The flag is cleared before the attachment check, so it resets
                                // even when the view has gone.
                                exchanging = false;
                                if (isViewModelEmpty()) {
                                    return;
                                }
                                // A response that is not successful clears the flag but tells the
                                // view nothing, leaving the form on screen for another try.
                                if (response != null && response.isSuccess()) {
                                    getViewModel().onExchangeSucceeded(data);
                                }
                            }

                            @Override
                            public void onErrorResult(Throwable throwable) {
                                // Failures also clear the flag, so the user can confirm again; the
                                // view is not notified.
                                exchanging = false;
                                Logger2.log(TAG, "msg = " + throwable.getMessage());
                            }
                        });
    }
}
