/*
 * Drives the gift panel for its view. parseArguments reads the launch values, initData starts the
 * gold and receiver loads, and the view calls loadGiftList itself. Each answer comes back through
 * a GiftPanelView callback, and the callback is skipped when isViewModelNotEmpty is false. The
 * presenter holds the gold last read, the picked receiver, one picked gift per tab (normal,
 * personal, VIP) and the gift picked overall, which the view sets and reads back. sendGift
 * compares the price with the gold, posts the send and, on success, reads the gold again with
 * refresh set.
 */
package com.solrino.collect.giftpanel;

import android.os.Bundle;

import app.api.CommentApi;
import log.Logger2;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseUser;

import java.util.Collections;

/**
 * Loads the gift panel (its gifts, the user's gold and the receiver it was opened for), keeps the
 * picked gift of each tab and the picked receiver, and sends the picked gift: refused with the
 * balance dialog when the gold does not cover it, otherwise sent and the gold read again.
 */
public class GiftPanelPresenter extends BaseMvpLifecycle<GiftPanelView> {

    private static final String TAG = "GiftPanelPresenter";

    /**
     * Launch values from parseArguments. They stay at 0 or false when no Bundle was given, and an
     * anchorId of 0 or less skips the receiver load.
     */
    private int panelId;
    private int bizType;
    private long anchorId;
    private long contentId;
    private long subContentId;
    private long thirdLevelContentId;
    /**
     * Defaults to TYPE_NORMAL when the Bundle has no tab key.
     */
    private int currentTab;
    private boolean personalTabEnabled;
    private boolean vipTabEnabled;

    /**
     * selectedGoods is the overall pick, and normalGoods, personalGoods and vipGoods hold one pick
     * per tab. Only the view changes them, through the setters below; the presenter itself never
     * does.
     */
    private DataGoods selectedGoods;
    private DataGoods normalGoods;
    private DataGoods personalGoods;
    private DataGoods vipGoods;
    /**
     * Null until the view picks a receiver, and sendGift then sends to anchorId.
     */
    private DataLogin giftUser;
    /**
     * -1 until the balance has been read.
     */
    private long coinBalance = -1;

    /**
     * Call before initData, or anchorId is still 0 and loadGiftUser returns without loading the
     * receiver. A null Bundle leaves every field at its default.
     */
    public void parseArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        panelId = arguments.getInt(CommonGiftPanelFragment.KEY_PANEL_ID);
        bizType = arguments.getInt(CommonGiftPanelFragment.KEY_BIZ_TYPE);
        anchorId = arguments.getLong(CommonGiftPanelFragment.KEY_ANCHOR_ID);
        contentId = arguments.getLong(CommonGiftPanelFragment.KEY_CONTENT_ID);
        subContentId = arguments.getLong(CommonGiftPanelFragment.KEY_SUB_CONTENT_ID);
        thirdLevelContentId = arguments.getLong(CommonGiftPanelFragment.KEY_THIRD_LEVEL_CONTENT_ID);
        currentTab = arguments.getInt(CommonGiftPanelFragment.KEY_TAB_ID, CommonGiftPanelFragment.TYPE_NORMAL);
        personalTabEnabled = arguments.getBoolean(CommonGiftPanelFragment.KEY_IS_SHOW_EXCLUSIVE_PANEL);
        vipTabEnabled = arguments.getBoolean(CommonGiftPanelFragment.KEY_IS_SHOW_VIP_PANEL);
    }

    /**
     * The gold and the receiver load with the panel; the gifts load when the panel asks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // false, so this first read reaches the view as onCoinBalanceUpdate rather than as the
        // refresh that follows a send.
        loadBalance(false);
        loadGiftUser();
    }

    /**
     * Requests the gifts by panelId, anchorId and contentId. A failed, unsuccessful or empty
     * answer is logged or dropped, so the view hears nothing.
     */
    public void loadGiftList() {
        CommentApi.getInstance().getGoodsList(panelId, anchorId, contentId, getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseGoods>() {
            @Override
            public void onSuccess(ResponseGoods response) {
                if (isViewModelNotEmpty() && response != null && response.isSuccess() && response.getData() != null) {
                    getViewModel().onGiftListLoaded(response.getData());
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                Logger2.log(TAG, "loadGiftList error " + e);
            }
        });
    }

    private void loadGiftUser() {
        // With no anchor there is no receiver, and the view never gets onGiftUsersLoaded.
        if (anchorId <= 0) {
            return;
        }
        CommentApi.getInstance().getUserInfo(anchorId, getViewModel().getTrackingPageName(), null, new BaseResponseObserver<ResponseUser>() {
            @Override
            public void onSuccess(ResponseUser response) {
                if (isViewModelNotEmpty() && response != null && response.isSuccess() && response.getData() != null) {
                    // The one receiver is wrapped in a single-item list, and its head portrait URL
                    // goes along as the cover.
                    getViewModel().onGiftUsersLoaded(Collections.singletonList(response.getData()), response.getData().getHeadPortraitUrl());
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                Logger2.log(TAG, "loadGiftUser error " + e);
            }
        });
    }

    /**
     * Reads the gold; after a send (refresh) the panel hears it as a refresh, which closes it.
     */
    private void loadBalance(final boolean refresh) {
        CommentApi.getInstance().queryBalance(getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance response) {
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    return;
                }
                // The gold is stored before the view check, so a later sendGift still compares
                // against it after the view has gone.
                updateCoinBalance(response.getData().getGold());
                if (!isViewModelNotEmpty()) {
                    return;
                }
                if (refresh) {
                    getViewModel().onBalanceRefresh(coinBalance);
                } else {
                    getViewModel().onCoinBalanceUpdate(coinBalance);
                }
            }

            @Override
            public void onErrorResult(Throwable e) {
                Logger2.log(TAG, "loadBalance error " + e);
            }
        });
    }

    public void updateCoinBalance(long balance) {
        coinBalance = balance;
    }

    /**
     * Sends count of goods to the picked receiver (the one the panel was opened for until another
     * is picked). A price above the known gold opens the balance dialog instead.
     */
    public void sendGift(DataGoods goods, int count, String nickName, GiftSendListener listener) {
        long total = goods.getPrice() * count;
        // A balance of -1 (never read) skips the check and sends anyway. Example: price 50 and
        // count 10 give a total of 500, so with 300 gold the balance dialog gets 500 and nothing
        // is sent.
        if (coinBalance >= 0 && total > coinBalance) {
            if (isViewModelNotEmpty()) {
                getViewModel().onBalanceLow(getAttachedContext(), total);
            }
            return;
        }
        long receiverId = giftUser != null ? giftUser.getUid() : anchorId;
        Logger2.log(TAG, "sendGift goods " + goods.getId() + " x" + count + " to " + nickName);
        CommentApi.getInstance().createNovelTip(contentId, total, receiverId, subContentId, thirdLevelContentId, (int) goods.getId(), count, bizType,
                getViewModel().getTrackingPageName(), new BaseResponseObserver<ResponseCreateFeed>() {
                    @Override
                    public void onSuccess(ResponseCreateFeed response) {
                        // Only a successful send re-reads the gold with refresh true, so
                        // onBalanceRefresh follows only a send that went through; a failed send is
                        // only logged.
                        if (response != null && response.isSuccess()) {
                            loadBalance(true);
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                        Logger2.log(TAG, "sendGift error " + e);
                    }
                });
    }

    public void selectGiftUser(DataLogin user) {
        giftUser = user;
    }

    /**
     * True only when a gift is picked, GiftConfig enables combos and the gift has at least one
     * combo; a null or empty combo list hides the count selector.
     */
    public boolean canShowNumSelect() {
        return selectedGoods != null && GiftConfig.getInstance().isComboEnabled()
                && selectedGoods.getComboInfoList() != null && !selectedGoods.getComboInfoList().isEmpty();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public boolean isPersonalTabEnabled() {
        return personalTabEnabled;
    }

    public boolean isVipTabEnabled() {
        return vipTabEnabled;
    }

    public DataGoods getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(DataGoods goods) {
        selectedGoods = goods;
    }

    public DataGoods getNormalSelectedGoods() {
        return normalGoods;
    }

    public void setNormalGoods(DataGoods goods) {
        normalGoods = goods;
    }

    public DataGoods getPersonalSelectedGoods() {
        return personalGoods;
    }

    public void setPersonalGoods(DataGoods goods) {
        personalGoods = goods;
    }

    public DataGoods getVipSelectedGoods() {
        return vipGoods;
    }

    public void setVipGoods(DataGoods goods) {
        vipGoods = goods;
    }
}
