/*
 * Fetches three kinds of gift data through CommentApi (wake data, wake conditions and big-card
 * data) and passes the results to the attached GiftWakeView. Each load shows the view's loading
 * indicator first. The response observers run later and check isViewModelNotEmpty before updating
 * the view. loadGiftWake can chain into loadWakeCondition when the server answers with one
 * specific error code. On success it also posts a refresh event on the EventBus. loadBigCard picks
 * one of two endpoints by gift type, and trackCardShow reports an analytics event with parameters
 * supplied by the caller.
 */
package com.solrino.collect.prinolia.page;

import android.content.Context;

import app.api.CommentApi;
import app.bus.EventBus;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.response.ResponseDataGiftWake;
import com.solrino.response.ResponseDataGiftWakeCondition;
import com.solrino.response.ResponseDataPrinoLiaBigCard;
import event.GiftBigCardEvent;

import java.util.HashMap;

public class GiftWakePresenter extends BaseMvpLifecycle<GiftWakeView> {

    /**
     * Gift types 1, 4, 7 and 8 go to the special big-card endpoint and every other value goes to
     * the regular one; for example giftType 7 returns true and giftType 2 returns false.
     */
    private boolean isBigCardType(int giftCardType) {
        return giftCardType == 1
                || giftCardType == 4
                || giftCardType == 8
                || giftCardType == 7;
    }


    /**
     * Loads wake data for one gift. On success the view shows it, and a TYPE_CARD_REFRESH
     * GiftBigCardEvent carrying the same data object is posted so other subscribers can refresh.
     */
    public void loadGiftWake(long giftId) {
        if (isViewModelNotEmpty()) {
            getViewModel().showDefaultLoading();
        }
        CommentApi.getInstance().requestGiftWake(getViewModel().getTrackingPageName(),giftId, new BaseResponseObserver<ResponseDataGiftWake>() {
            @Override
            public void onSuccess(ResponseDataGiftWake response) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                    // A null response, an unsuccessful response or null data only clears the
                    // loading indicator, so the view keeps whatever it showed before.
                    if (response != null && response.isSuccess()) {
                        DataGiftWake data = response.getData();
                        if (data != null) {
                            getViewModel().showWakeData(data);
                            EventBus.post(new GiftBigCardEvent(GiftBigCardEvent.TYPE_CARD_REFRESH, data));
                        }
                    }
                }
            }

            // Code 71035 chains to loadWakeCondition with fromNetError true, so no second loading
            // indicator is started and the view learns the condition came from this fallback. The
            // superclass handling still runs and its result is returned unchanged.
            @Override
            public boolean handleCustomError(int code, String msg) {
                // 该错误码时改为拉取觉醒条件
                if (code == 71035 && isViewModelNotEmpty()) {
                    loadWakeCondition(giftId, true);
                }
                return super.handleCustomError(code, msg);
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                    // 显示加载失败
                    getViewModel().showLoadFailed();
                }
            }
        });
    }


    /**
     * fromNetError is true only when called as loadGiftWake's fallback. In that case the loading
     * indicator is already on screen, so showDefaultLoading is skipped, and the flag is passed on
     * to showWakeCondition.
     */
    public void loadWakeCondition(long giftId, boolean fromNetError) {
        if (isViewModelNotEmpty() && !fromNetError) {
            getViewModel().showDefaultLoading();
        }
        CommentApi.getInstance().requestGiftWakeCondition(getViewModel().getTrackingPageName(),giftId, new BaseResponseObserver<ResponseDataGiftWakeCondition>() {
            @Override
            public void onSuccess(ResponseDataGiftWakeCondition response) {
                // Loading is dismissed only for a successful response. The condition is shown only
                // when both its gift card part and its level condition part are non-null;
                // otherwise nothing is rendered.
                if (isViewModelNotEmpty() && response != null && response.isSuccess()) {
                    getViewModel().dismissLoading();
                    DataGiftWakeCondition data = response.getData();
                    if (data != null && data.getGiftCardResp() != null && data.getGiftLevelConditionResp() != null) {
                        getViewModel().showWakeCondition(fromNetError, data);
                    }
                }
            }

            // Unlike loadGiftWake, a failure here only dismisses loading and shows no failed
            // state.
            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                }
            }
        });
    }

    /**
     * Loads the big card for a gift, sending uid only when it is positive; for example uid 0 or -1
     * is sent as null. Both branches handle results the same way. A successful response with data
     * shows the card. A successful response without data, or a null or unsuccessful response,
     * shows the empty state. An error dismisses loading and also shows the empty state.
     */
    public void loadBigCard(long uid, long giftId, int giftType) {
        getViewModel().showDefaultLoading();
        if (isBigCardType(giftType)) {
            CommentApi.getInstance().requestSpecialGiftBigCard(getViewModel().getTrackingPageName(),giftId, uid > 0 ? uid : null,1, new BaseResponseObserver<ResponseDataPrinoLiaBigCard>() {
                @Override
                public void onSuccess(ResponseDataPrinoLiaBigCard responseDataPrinoLiaBigCard) {
                    if (isViewModelNotEmpty() && responseDataPrinoLiaBigCard != null && responseDataPrinoLiaBigCard.isSuccess()) {
                        getViewModel().dismissLoading();
                        DataPrinoLiaBigCard data = responseDataPrinoLiaBigCard.getData();
                        if (data != null) {
                            getViewModel().showBigCard(data);
                        } else {
                            getViewModel().showEmptyState();
                        }
                    } else if (isViewModelNotEmpty()) {
                        getViewModel().showEmptyState();
                    }
                }

                @Override
                public void onErrorResult(Throwable t) {
                    if (isViewModelNotEmpty()) {
                        getViewModel().dismissLoading();
                        getViewModel().showEmptyState();
                    }
                }
            });
        } else {
            CommentApi.getInstance().requestGiftBigCard(getViewModel().getTrackingPageName(),giftId, uid > 0 ? uid : null,1, new BaseResponseObserver<ResponseDataPrinoLiaBigCard>() {
                @Override
                public void onSuccess(ResponseDataPrinoLiaBigCard responseDataPrinoLiaBigCard) {
                    if (isViewModelNotEmpty() && responseDataPrinoLiaBigCard != null && responseDataPrinoLiaBigCard.isSuccess()) {
                        getViewModel().dismissLoading();
                        DataPrinoLiaBigCard data = responseDataPrinoLiaBigCard.getData();
                        if (data != null) {
                            getViewModel().showBigCard(data);
                        } else {
                            getViewModel().showEmptyState();
                        }
                    } else if (isViewModelNotEmpty()) {
                        getViewModel().showEmptyState();
                    }
                }

                @Override
                public void onErrorResult(Throwable t) {
                    if (isViewModelNotEmpty()) {
                        getViewModel().dismissLoading();
                        getViewModel().showEmptyState();
                    }
                }
            });
        }
    }

    /**
     * Reports a gift_card_show event of type 3 under the default category, with the caller's map
     * as its parameters.
     */
    public void trackCardShow(Context context, HashMap<String, String> eventMap) {
        Analytics.getInstance().newEvent(context, "default", "gift_card_show")
                .setType("3")
                .setParams(eventMap)
                .report();
    }
}
