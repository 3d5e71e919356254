/*
 * Loads the data for the member privilege screen and hands each result to a NoblePrivilegeView:
 * the member's status with its goods, the privilege list, the payment market for a price, the most
 * recent payment channel, and renewal submission. Each load is an independent request. Callbacks
 * guard their view calls with an isViewModelEmpty or isViewModelNotEmpty check. initData attaches
 * the person service to the hosting Activity, and onViewDestroy releases it. The only state kept
 * is a flag that blocks overlapping renewal submissions.
 */
package com.solrino.person.noble;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.person.api.ApiServiceHolder;
import goods.GoodsListCallback;
import app.core.ServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.data.DataMemberPrivilegeList;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;
import com.solrino.person.network.response.ResponseMemberPrivilegeList;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.utils.PersonPermissionHelper;

import java.util.List;

class NoblePrivilegePresenter extends BaseMvpLifecycle<NoblePrivilegeView> {

    /**
     * True while a renewal request is in flight; set in submitRenewal and cleared in both of its
     * callbacks.
     */
    private boolean submitting = false;

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        ServiceLocator.getInstance().getPersonService().release();
    }

    /**
     * Shows null first, so the old market does not stay on screen while the request runs. Because
     * the view is used before the request is sent, it must be attached when this is called. An
     * error or an unsuccessful response also ends in null. successType is passed unchanged to
     * every showPayMarket call.
     */
    public void loadPayMarket(double price, int successType) {
        getViewModel().showPayMarket(null, successType);
        ApiServiceHolder.getInstance()
                .getPayMarket(1, price, 2, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponsePayMarket>() {
                    @Override
                    public void onErrorResult(@NonNull Throwable e) {
                        if (!isViewModelEmpty()) {
                            getViewModel().showPayMarket(null, successType);
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable ResponsePayMarket response) {
                        if (isViewModelEmpty()) {
                            return;
                        }

                        DataPayMarketInfo market = null;
                        if (response != null && response.isSuccess()) {
                            market = response.getData();
                        }

                        getViewModel().showPayMarket(market, successType);
                    }
                });
    }


    public void loadRecentChannel() {
        // The channel is looked up for the signed-in user's id. Both an error and an unsuccessful
        // response are reported to the view as null.
        long userId = ServiceLocator.getInstance().getAccountService().getUid();
        ApiServiceHolder.getInstance()
                .getPayRecentChannel(userId, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponsePayRecentChannel>() {
                    @Override
                    public void onErrorResult(@NonNull Throwable e) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().showRecentChannel(null);
                    }

                    @Override
                    public void onSuccess(ResponsePayRecentChannel response) {
                        if (isViewModelEmpty()) {
                            return;
                        }

                        DataPayRecentChannel channel = null;
                        if (response != null && response.isSuccess()) {
                            channel = response.getData();
                        }

                        getViewModel().showRecentChannel(channel);
                    }
                });
    }


    /**
     * Errors are ignored, so a failed request leaves the view without member data. A response is
     * used only when it succeeds and carries both data and a member section.
     */
    public void loadNoblePrivilege() {
        ApiServiceHolder.getInstance()
                .getMemberNoblePrivilege(getViewModel().getTrackingPageName(), "", new BaseResponseObserver<ResponseMemberNoblePrivilege>() {
                    @Override
                    public void onErrorResult(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseMemberNoblePrivilege response) {
                        if (null == response || !response.isSuccess()
                                || !isViewModelNotEmpty()) {
                            return;
                        }

                        DataMemberNoblePrivilege data = response.getData();
                        if (null == data || null == data.getUserMemberResp()) {
                            return;
                        }

                        // When the book feature is off, the goods step below is skipped and the
                        // member section is shown at once.
                        if (!PersonPermissionHelper.INSTANCE.isBookFeatureEnabled()) {
                            getViewModel().showUserMember(data.getUserMemberResp());
                            return;
                        }

                        // 先处理会员商品列表，完成后再展示会员信息
                        GoodsListCallback callback = new GoodsListCallback() {
                            @Override
                            public void onComplete() {
                                // Checked again here because the goods callback can complete after
                                // the earlier check.
                                if (isViewModelNotEmpty()) {
                                    getViewModel().showUserMember(data.getUserMemberResp());
                                }

                            }
                        };
                        List<DataGoods> dataGoods = data.getUserMemberResp().getGoodsRespList();
                        ServiceLocator.getInstance().getCommonExpandService().loadGoods(dataGoods, callback);
                    }
                });
    }


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The attached context is cast to Activity, so this presenter requires an Activity host.
        // The service stays attached until onViewDestroy.
        ServiceLocator.getInstance().getPersonService().attach((Activity) getAttachedContext());

    }

    public void loadPrivilegeList() {
        ApiServiceHolder.getInstance()
                .getMemberPrivilegeList(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseMemberPrivilegeList>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        // Error and success both hide the loading indicator and call hideSkeletonScreen.
                        if (isViewModelNotEmpty()) {
                            getViewModel().hidePrivilegeLoading();
                            getViewModel().hideSkeletonScreen();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseMemberPrivilegeList response) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().hidePrivilegeLoading();
                            getViewModel().hideSkeletonScreen();
                            // Loading and skeleton are cleared before the response is inspected,
                            // so a failed or empty result still ends the loading state. Only a
                            // non-null list is shown.
                            if (response == null || !response.isSuccess()) {
                                return;
                            }
                            DataMemberPrivilegeList memberPrivilegeList = response.getData();
                            if (memberPrivilegeList != null) {
                                getViewModel().showPrivilegeList(memberPrivilegeList);
                            }
                        }
                    }
                });
    }


    /**
     * Calls made while a submission is pending are ignored, so repeated taps send a single
     * request. The flag is cleared in both callbacks before any view check, so the next call can
     * go through even if the view has gone. onRenewSuccess runs only for a successful response.
     */
    public void submitRenewal() {
        if (submitting) {
            return;
        }
        submitting = true;
        ApiServiceHolder.getInstance()
                .submitRenewal(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseNoData>() {

                    @Override
                    public void onErrorResult(Throwable e) {
                        submitting = false;

                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        submitting = false;
                        if (!isViewModelNotEmpty()) {
                            return;
                        }

                        if (null == response || !response.isSuccess()) {
                            return;
                        }

                        getViewModel().onRenewSuccess();
                    }
                });

    }
}
