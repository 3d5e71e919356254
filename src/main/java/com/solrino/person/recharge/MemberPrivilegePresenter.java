/*
 * Collects three independent network results for a member privilege screen (the recent pay
 * channel, the radio and privilege lists, and the noble privilege goods with their clause) and
 * hands them to the view in one showRechargeData call. Each request's callback stores its data in
 * a field and sets its own loaded flag on both success and error, then calls publishIfReady, which
 * does nothing until all three flags are true. The flags are only ever set to true here, so after
 * the first complete publish every later callback publishes again with whatever the fields then
 * hold. Before publishing, the drama and privilege lists are cut to their maximum sizes.
 */
package com.solrino.person.recharge;

import androidx.annotation.NonNull;

import app.person.api.ApiServiceHolder;
import app.core.ServiceLocator;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.network.response.ResponseRadioAndPrivilege;
import com.solrino.person.utils.PersonPermissionHelper;

import java.util.ArrayList;
import java.util.List;

import goods.GoodsListCallback;

public class MemberPrivilegePresenter extends BaseMvpLifecycle<RechargeGoodsView> {
    private final int MAX_PRIVILEGE_COUNT = 5; //会员特权最多5个
    private final int MAX_DRAMA_COUNT = 6; //追剧最多6个

    private List<DataGoods> goodsList;
    private String clause;
    private DataRadioAndPrivilegeList privilegeResp;
    private DataMemberContentRightResp copyrightResp;
    private DataPayRecentChannel recentChannel;

    /**
     * Completion flags, one per request; publishIfReady needs all three, and a failed request
     * still sets its flag so the other results can be shown.
     */
    private boolean noblePrivilegeLoaded = false;
    private boolean radioPrivilegeLoaded = false;
    private boolean recentChannelLoaded = false;

    public void requestRecentChannel() {
        // The value from the account service's getExpireTime is sent as the first argument of the
        // channel request, together with the view's tracking page name.
        long bookUid = ServiceLocator.getInstance().getAccountService().getExpireTime();

        ApiServiceHolder.getService().getRecentChannel(bookUid, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponsePayRecentChannel>() {
            @Override
            public void onErrorResult(@NonNull Throwable throwable) {
                // An error still counts as loaded, and the channel is cleared so a value from an
                // earlier call is not shown.
                recentChannelLoaded = true;
                recentChannel = null;
                publishIfReady();
            }

            @Override
            public void onSuccess(ResponsePayRecentChannel response) {
                recentChannelLoaded = true;
                // Cleared first so a null or unsuccessful response publishes no channel rather
                // than the previous one.
                recentChannel = null;
                if (null != response && response.isSuccess()) {
                    recentChannel = response.getData();
                }
                publishIfReady();
            }
        });
    }

    public void requestRadioPrivilege(int type) {
        ApiServiceHolder.getService().getRadioAndPrivilege(type, getViewModel().getStatisticsPage(), new BaseResponseObserver<ResponseRadioAndPrivilege>() {
            @Override
            public void onErrorResult(Throwable throwable) {
                radioPrivilegeLoaded = true;
                publishIfReady();
            }

            @Override
            public void onSuccess(ResponseRadioAndPrivilege radioAndPrivilege) {
                radioPrivilegeLoaded = true;

                // With no view the flag is still set but nothing is stored or published; a null or
                // unsuccessful response still publishes whatever is already held.
                if (isViewModelNotEmpty()) {
                    if (radioAndPrivilege != null && radioAndPrivilege.isSuccess()) {
                        privilegeResp = radioAndPrivilege.getData();
                        if (null != privilegeResp) {
                            copyrightResp = privilegeResp.getMemberContentCopyrightResp();
                        }
                    }
                    publishIfReady();
                }
            }
        });
    }

    public void requestNoblePrivilege(final String openNowTip) {
        ApiServiceHolder.getService().getNoblePrivilege(
                getViewModel().getTrackingPageName(),
                openNowTip,
                new BaseResponseObserver<ResponseMemberNoblePrivilege>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        noblePrivilegeLoaded = true;
                        publishIfReady();
                    }

                    @Override
                    public void onSuccess(ResponseMemberNoblePrivilege noblePrivilege) {
                        // With the book feature on, goods are queried before handling. The early
                        // exits below mark the request finished and call publishIfReady.
                        if (PersonPermissionHelper.INSTANCE.isBookFeatureEnabled()) {
                            if (isViewModelEmpty() || null == noblePrivilege || !noblePrivilege.isSuccess()) {
                                noblePrivilegeLoaded = true;
                                publishIfReady();
                                return;
                            }
                            DataMemberNoblePrivilege dataMemberNoblePrivilege = noblePrivilege.getData();
                            if (dataMemberNoblePrivilege == null || null == dataMemberNoblePrivilege.getUserMemberResp()) {
                                noblePrivilegeLoaded = true;
                                publishIfReady();
                                return;
                            }
                            List<DataGoods> tmpGoodsList = dataMemberNoblePrivilege.getUserMemberResp().getGoodsRespList();
                            if (tmpGoodsList == null || tmpGoodsList.size() == 0) {
                                noblePrivilegeLoaded = true;
                                publishIfReady();
                                return;
                            }
                            // The goods go to the common expand service first; the loaded flag is
                            // only set once its onComplete runs handleNoblePrivilege, so until
                            // then publishIfReady keeps waiting on this request.
                            ServiceLocator.getInstance().getCommonExpandService().loadGoods(tmpGoodsList, new GoodsListCallback() {
                                @Override
                                public void onComplete() {
                                    handleNoblePrivilege(noblePrivilege);
                                }
                            });
                        } else {
                            // Without the book feature the response is handled at once, with every
                            // null check done inside handleNoblePrivilege.
                            handleNoblePrivilege(noblePrivilege);
                        }
                    }
                }
        );
    }

    private void handleNoblePrivilege(ResponseMemberNoblePrivilege noblePrivilege) {
        // Set before the view check, so this request counts as done even with no view, though
        // nothing is published in that case.
        noblePrivilegeLoaded = true;
        if (isViewModelNotEmpty()) {
            if (noblePrivilege != null && noblePrivilege.isSuccess()) {
                DataMemberNoblePrivilege dataMemberNoblePrivilege = noblePrivilege.getData();
                if (dataMemberNoblePrivilege != null && null != dataMemberNoblePrivilege.getUserMemberResp()) {
                    List<DataGoods> tmpGoodsList = dataMemberNoblePrivilege.getUserMemberResp().getGoodsRespList();
                    // An empty goods list keeps the earlier goodsList and clause and publishes
                    // what is loaded.
                    if (tmpGoodsList == null || tmpGoodsList.size() == 0) {
                        publishIfReady();
                        return;
                    }
                    // Goods and clause are replaced together, and only when the new list has at
                    // least one item.
                    goodsList = tmpGoodsList;
                    clause = dataMemberNoblePrivilege.getUserMemberResp().getClause();
                }
            }
            publishIfReady();
        }
    }

    private void trimPrivilegeLists() {
        if (privilegeResp != null) {
            DataMemberPartitionResp partitionResp = privilegeResp.getDramaPartitionResp();
            if (partitionResp != null && partitionResp.getRadioDramaRespList() != null) {
                List dramas = partitionResp.getRadioDramaRespList();
                // For example, 8 dramas become a new list of the first 6, written back into the
                // partition; 7 privileges are likewise cut to the first 5.
                if (dramas != null && dramas.size() > MAX_DRAMA_COUNT) {
                    partitionResp.setRadioDramaRespList(new ArrayList(dramas.subList(0, 6))); //追剧最多6个
                    privilegeResp.setDramaPartitionResp(partitionResp);
                }
            }
            List<DataMemberPartitionContentResp> partitionRespList = privilegeResp.getMemberPrivilege();
            if (partitionRespList != null && partitionRespList.size() > MAX_PRIVILEGE_COUNT) {
                List<DataMemberPartitionContentResp> partitionListTemp = partitionRespList.subList(0, MAX_PRIVILEGE_COUNT);
                privilegeResp.setMemberPrivilege(partitionListTemp);
            }
        }
    }

    private void publishIfReady() {
        // Data is shown only with a live view, but loading is dismissed whenever the view
        // reference is non-null.
        if (noblePrivilegeLoaded && radioPrivilegeLoaded && recentChannelLoaded) {
            if (isViewModelNotEmpty()) {
                trimPrivilegeLists();
                getViewModel().showRechargeData(goodsList, clause, privilegeResp, copyrightResp, recentChannel);
            }

            if (getViewModel() != null) {
                getViewModel().dismissLoading();
            }
        }
    }

    @Override
    public void onViewDestroy() {
        // Loading is also dismissed when the view is destroyed, which covers the case where the
        // three requests never all complete.
        super.onViewDestroy();
        if (getViewModel() != null) {
            getViewModel().dismissLoading();
        }
    }
}
