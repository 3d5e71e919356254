/*
 * Loads one gift leaderboard through RankRepository, drives the attached GiftRankView through its
 * loading, success and failure states, and sends click and show analytics events. setParams should
 * be called first, because loadRank and every track method read the stored data type, goods id and
 * uid. loadRank returns early when no view is attached or goodsId is 0. The response callback
 * rechecks the view before each UI update, and both outcomes end with the view out of loading and
 * skeleton state.
 */
package com.solrino.collect.rank.gift;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.DataGiftRank;
import com.solrino.collect.rank.data.RespGiftRank;
import com.solrino.collect.rank.data.ResponseGiftRank;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.HashMap;
import java.util.List;

import app.rank.RankRepository;
import log.Logger2;

public class GiftRankPresenter2 extends BaseMvpLifecycle<GiftRankView> {
    /**
     * Leaderboard variant; passed to fetchGiftRank and sent as data_type in every analytics event.
     */
    private int dataType;
    private long goodsId;
    /**
     * Clamped to 0 when passed to the repository, so a negative value is never sent.
     */
    private long uid;

    public int getDataType() {
        return dataType;
    }

    public void setParams(int dataType, long goodsId, long uid) {
        this.dataType = dataType;
        this.goodsId = goodsId;
        this.uid = uid;
    }

    /**
     * Ids are sent as decimal strings; pageId is stored unchanged, and a null value is allowed by
     * HashMap.
     */
    public void trackHit(long dataId, long anchorId, String pageId) {
        HashMap<String, String> map = new HashMap<String, String>(6);
        map.put("id", String.valueOf(dataId));
        map.put("user", String.valueOf(anchorId));
        map.put("pagetype", pageId);
        map.put("data_type", String.valueOf(dataType));
        // Click events use event type "1", while trackShow uses "7".
        Analytics.getInstance().event(getAttachedContext(), "default", "click_gift_leaderboard_hit").setEventType("1").setParams(map).send();
    }

    public void trackUserInfoClick(long dataId, long anchorId, String pageId) {
        HashMap<String, String> map = new HashMap<String, String>(6);
        map.put("id", String.valueOf(dataId));
        map.put("user", String.valueOf(anchorId));
        map.put("pagetype", pageId);
        map.put("data_type", String.valueOf(dataType));
        Analytics.getInstance().event(getAttachedContext(), "default", "click_gift_leaderboard_user_info").setEventType("1").setParams(map).send();
    }

    /**
     * No user key, so this map carries only id, pagetype and data_type.
     */
    public void trackMoreClick(long dataId, String pageId) {
        HashMap<String, String> map = new HashMap<String, String>(5);
        map.put("id", String.valueOf(dataId));
        map.put("pagetype", pageId);
        map.put("data_type", String.valueOf(dataType));
        Analytics.getInstance().event(getAttachedContext(), "default", "click_gift_leaderboard_more").setEventType("1").setParams(map).send();
    }

    public void trackLiveClick(long dataId, long anchorId, String pageId) {
        HashMap<String, String> map = new HashMap<String, String>(6);
        map.put("id", String.valueOf(dataId));
        map.put("user", String.valueOf(anchorId));
        map.put("pagetype", pageId);
        map.put("data_type", String.valueOf(dataType));
        Analytics.getInstance().event(getAttachedContext(), "default", "click_gift_leaderboard_live").setEventType("1").setParams(map).send();
    }

    /**
     * The only event that includes the source, stored under sourcetype.
     */
    public void trackShow(long dataId, String pageId, int source) {
        HashMap<String, String> map = new HashMap<String, String>(6);
        map.put("id", String.valueOf(dataId));
        map.put("pagetype", pageId);
        map.put("data_type", String.valueOf(dataType));
        map.put("sourcetype", String.valueOf(source));
        Analytics.getInstance().event(getAttachedContext(), "default", "gift_leaderboard_show").setEventType("7").setParams(map).send();
    }

    public void loadRank() {
        // With no view there is nowhere to show a result, so no request is made.
        if (getViewModel() == null) {
            Logger2.info("ui is null");
            return;
        }
        // A goodsId of 0 is rejected before any network call, and the view is taken out of loading
        // with a toast.
        if (goodsId == 0) {
            Logger2.warn("type:" + dataType, " goodsId:" + goodsId +
                    " mUid:" + uid);
            if (isViewModelNotEmpty()) {
                getViewModel().showToast("GoodsId is 0");
                getViewModel().hideLoading();
                getViewModel().hideSkeletonScreen();
            }
            return;
        }
        // The page name is read from the view, which is non-null at this point; Math.max turns a
        // uid of -5 into 0.
        RankRepository.Companion.getInstance().fetchGiftRank(getViewModel().getTrackingPageName(), dataType, goodsId, Math.max(uid, 0),
                new BaseResponseObserver<ResponseGiftRank>() {
                    // On failure the view is still moved out of loading: reloadData, hideLoading,
                    // then hideSkeletonScreen.
                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().reloadData();
                            getViewModel().hideLoading();
                            getViewModel().hideSkeletonScreen();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseGiftRank responseGiftRank) {
                        // A missing wrapper or a missing resp takes the same error path, so the
                        // view still leaves loading.
                        RespGiftRank response = responseGiftRank.getData();
                        if (response == null || response.getResp() == null) {
                            onErrorResult(new Exception("data is null"));
                            return;
                        }
                        DataGiftRank giftRank = response.getResp();
                        if (isViewModelNotEmpty()) {
                            // reloadData runs first on both paths; the skeleton is hidden before
                            // the list is shown, and loading is hidden after it.
                            getViewModel().reloadData();
                            getViewModel().showHeaderInfo(giftRank);
                            getViewModel().showRankTitle(giftRank);
                            getViewModel().showGoodsInfo(giftRank);
                            getViewModel().hideSkeletonScreen();
                            List<DataAnchorsRank> rankResp = giftRank.getRankResp();
                            // A null or empty list skips showRankList, so that method never gets
                            // an empty list.
                            if (rankResp != null && rankResp.size() > 0) {
                                getViewModel().showRankList(rankResp);
                            }
                            getViewModel().hideLoading();
                            // Exactly one of showUserRank or showNoUserInfo is called, chosen by
                            // whether the response carries user data.
                            if (giftRank.getUserResp() != null) {
                                getViewModel().showUserRank(giftRank);
                            } else {
                                getViewModel().showNoUserInfo();
                            }
                        }
                    }
                });
    }
}
