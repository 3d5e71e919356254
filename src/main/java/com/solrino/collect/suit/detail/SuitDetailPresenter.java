/*
 * Runs the suit detail screen's network and tracking work and reports results to a SuitDetailView.
 * initFromBundle must run first: it sets suitId and fromRoomId, which the load, purchase and
 * tracking calls read. A purchase places an order, then fetches resource list 47 before the view
 * is told resources are ready. handleSuitDetail walks a suit's bound props to pre-download
 * animations, select a radio and refresh the avatar frame, then posts one DecorEvent on the
 * EventBus. Each request gets a RequestTag only when the page was opened from a room.
 */
package com.solrino.collect.suit.detail;

import android.os.Bundle;

import app.api.CommentApi;
import app.core.ServiceLocator;
import event.DecorEvent;
import app.bus.EventBus;
import log.Logger2;
import request.RequestTag;
import app.decor.api.DecorApi;
import user.UserNetwork;
import provider.RequestTagProvider;
import suit.ResponseSuitDetail;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.skin.DecorResourceProxy;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.data.decor.DataBindPropResp;
import com.solrino.data.decor.DataSuitDetailInfo;
import com.solrino.data.file.DataFileResourceList;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.sharedbox.lottie.download.CheckTipPopup;

import java.util.HashMap;
import java.util.List;

public class SuitDetailPresenter extends BaseMvpLifecycle<SuitDetailView> {

    public static final String TAG = "SuitDetailPresenter";

    /**
     * Fixed first argument of UserNetwork.saveAvatarDecor; the second argument is the item type
     * that saveAvatarDecor receives.
     */
    private static final int AVATAR_DECOR_TYPE = 3;

    /**
     * Stays 0 when no bundle was given or the key is absent, and loadSuitDetail then returns at
     * once.
     */
    private long suitId;

    /**
     * Any value above 0 makes getFromRoomParam attach a RequestTag to every request sent by this
     * presenter.
     */
    private long fromRoomId;

    /**
     * Set on the first successful load, so the exposure event fires at most once for each
     * presenter instance.
     */
    private boolean exposureReported = false;

    /**
     * A null bundle leaves both ids at their current values. Missing keys read as 0 through
     * Bundle.getLong.
     */
    public void initFromBundle(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        suitId = bundle.getLong("BUNDLE_PAGE_SUIT_ID");
        fromRoomId = bundle.getLong("BUNDLE_PAGE_FROM_ROOM_ID");
    }

    /**
     * The skeleton screen is hidden on every outcome that still has a view. A response with no
     * data and a network error both show the same load-error state.
     */
    public void loadSuitDetail(String pageFrom) {
        if (suitId == 0) {
            Logger2.log(TAG, "suit id is 0");
            return;
        }
        DecorApi.getInstance().requestSuitDetail(pageFrom, suitId, getFromRoomParam(),
                new BaseResponseObserver<ResponseSuitDetail>() {
                    @Override
                    public void onSuccess(ResponseSuitDetail data) {
                        // The view may already be detached when the response arrives, so nothing
                        // is shown.
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        if (data.getData() == null) {
                            Logger2.log(TAG, "suit data is null");
                            getViewModel().showLoadError(true);
                        } else {
                            // The flag is set before the first call, which reports only once it
                            // is true, so later reloads on this presenter skip trackSaleShow.
                            if (!exposureReported) {
                                exposureReported = true;
                                trackSaleShow(data.getData());
                            }
                            getViewModel().showSuitDetail(data.getData());
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        Logger2.log(TAG, "getSuitDetail:"+throwable.getMessage());
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            getViewModel().showLoadError(true);
                        }
                    }
                });
    }

    /**
     * Uses the suitId argument, not the field, while the tracking methods report the field. The
     * loading shown here is dismissed on error, or by loadResourceFiles after a successful order.
     */
    public void buySuit(long suitId) {
        getViewModel().showDefaultLoading();

        Logger2.log(TAG, "mRoomId + " + fromRoomId);
        DecorApi.getInstance().requestBuySuit(getViewModel().getTrackingPageName(), suitId, fromRoomId, getFromRoomParam(), new BaseResponseObserver<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder responseOrder) {
                if (isViewModelNotEmpty()) {
                    // Only a successful order goes on to the resource fetch. The view learns of
                    // completion through onResourcesLoaded.
                    if (responseOrder != null && responseOrder.isSuccess()) {
                        loadResourceFiles();
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable ex) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                    getViewModel().setBuyLoading(false);
                    Logger2.log(TAG, "suit buy fail " + ex.getMessage());
                }
            }

            // For code 5309 the buy state stays loading, the server message is shown, and true is
            // returned. Any other code clears the buy loading state and goes to the base class
            // handling.
            @Override
            public boolean handleCustomError(int errorCode, String errorMessage) {
                if (isViewModelEmpty()) {
                    return false;
                }
                //5309时由这里展示服务端返回的提示
                if (errorCode == 5309) {
                    getViewModel().setBuyLoading(true);
                    getViewModel().showToast(errorMessage);
                    return true;
                } else {
                    getViewModel().setBuyLoading(false);
                    return super.handleCustomError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * The flags gather across all bound props, so one DecorEvent carries every change. Example:
     * props of types 22 and 8 give chatDecorChanged and avatarFrameChanged both true and one
     * animation download.
     */
    public void handleSuitDetail(DataSuitDetailInfo mDetailInfo) {
        if (mDetailInfo == null) {
            Logger2.log(TAG, "suit mDetailInfo is null");
            return;
        }
        boolean needUpdateChatList = false;
        boolean needUpdateAvatarFrame = false;
        long dramaDanmakuId = 0;

        List<DataBindPropResp> propList = mDetailInfo.getBindPropList();
        if (propList != null && propList.size() > 0) {
            for (DataBindPropResp decor : propList) {
                // Types 20, 21 and 23 only queue the Lottie download. Type 22 also marks the chat
                // list changed, 4 only marks it, and 8 marks the avatar frame. Other types are
                // ignored.
                switch (decor.getItemType()) {
                    case 20:
                    case 21:
                    case 23:
                        DecorResourceProxy.Companion.getInstance().ensureDownloaded(decor.getLottieId(), 100);
                        break;
                    case 22:
                        needUpdateChatList = true;
                        DecorResourceProxy.Companion.getInstance().ensureDownloaded(decor.getLottieId(), 100);
                        break;
                    case 4:
                        needUpdateChatList = true;
                        break;
                    case 8:
                        needUpdateAvatarFrame = true;
                        break;
                    default:
                        break;
                }
            }
        } else {
            Logger2.log(TAG, "suit propList is null");
        }
        // Only the first id in the list is used, and an id of 0 neither sets the radio nor goes
        // into the event as anything but 0.
        List<Long> dramaIds = mDetailInfo.getBindDramaDanmakuList();

        if (dramaIds != null && dramaIds.size() > 0) {
            dramaDanmakuId = dramaIds.get(0);
            if (dramaDanmakuId != 0 && ServiceLocator.getInstance().getRadioModuleService() != null) {
                ServiceLocator.getInstance().getRadioModuleService().setRadioId(dramaDanmakuId);
            }
        }

        if (needUpdateAvatarFrame) {
            // Starts the request without waiting for it, so the event below can be posted before
            // the account's frame list is updated.
            saveAvatarDecor(8);
        }
        DecorEvent decorEvent = new DecorEvent();
        decorEvent.chatDecorChanged = needUpdateChatList;
        decorEvent.dramaDanmakuId = dramaDanmakuId;
        decorEvent.avatarFrameChanged = needUpdateAvatarFrame;
        // Always true, even when no prop matched any handled type.
        decorEvent.suitChanged = true;
        EventBus.post(decorEvent);
    }


    /**
     * Dismisses the loading shown by buySuit. A null response or null data returns without calling
     * onResourcesLoaded. The error path still calls it, so the view goes on even when saving
     * resources fails.
     */
    private void loadResourceFiles() {
        CommentApi.getInstance().getFileResources(getViewModel().getTrackingPageName(),
                47, getFromRoomParam(),
                new BaseResponseObserver<ResponseDataFileResource>() {
                    @Override
                    public void onSuccess(ResponseDataFileResource data) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                            if (null == data || null == data.getData()) {
                                return;
                            }
                            DataFileResourceList dataList = data.getData();
                            if (dataList != null && dataList.getData() != null && dataList.getData().size() > 0) {
                                // Resources are stored under the same id 47 used in the request,
                                // and only when the list is non-empty.
                                CheckTipPopup.getInstance().saveResources(47, dataList.getData());
                            }
                            getViewModel().onResourcesLoaded();
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable error) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                            getViewModel().onResourcesLoaded();
                        }
                    }
                });
    }

    /**
     * Returns null when the page was not opened from a room, so requests go out with no tag.
     */
    private RequestTag getFromRoomParam() {
        if (fromRoomId > 0) {
            return RequestTagProvider.INSTANCE.getRequestTag();
        }
        return null;
    }

    /**
     * Reports the same suit id property as trackBuyClick; only the event name differs.
     */
    public void trackSaleClick() {
        HashMap<String, String> props = new HashMap<>(2);
        props.put("taozhuangid", String.valueOf(suitId));
        Analytics.getInstance().newEvent(getAttachedContext(), "default", "taozhuangsale_buyclick")
                .setEventType("1").setProperties(props).report();
    }

    public void trackBuyClick() {
        HashMap<String, String> props = new HashMap<>(2);
        props.put("taozhuangid", String.valueOf(suitId));
        Analytics.getInstance().newEvent(getAttachedContext(), "default", "taozhuangwindow_buyclick")
                .setEventType("1").setProperties(props).report();
    }

    /**
     * Without radio report info only the suit id is sent. With it, radio, set, biz type, colour
     * and member type are added, and member type is 0 when no login data exists.
     */
    public void trackBuySuccess() {
        HashMap<String, String> props;
        if (getViewModel() == null) {
            return;
        }
        DataSuitMallRadioReportBean radioInfo = getViewModel().getRadioReportBean();
        if (radioInfo == null) {
            props = new HashMap<>(2);
        } else {
            props = new HashMap<>(8);
            props.put("radioId", String.valueOf(radioInfo.radioId));
            props.put("radiosetId", String.valueOf(radioInfo.radioSetId));
            props.put("biz_type", String.valueOf(radioInfo.bizType));
            props.put("color", String.valueOf(radioInfo.color));
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            props.put("member_type", String.valueOf(dataLogin == null ? 0 : dataLogin.getMemberType()));
        }
        props.put("taozhuangid", String.valueOf(suitId));
        Analytics.getInstance().newEvent(getAttachedContext(), "default", "taozhuang_buysuccess")
                .setEventType("1").setProperties(props).report();
    }

    /**
     * 记录商品曝光事件
     */
    public void trackSaleShow(DataSuitDetailInfo info) {
        // Also returns while exposureReported is false, so this method reports only after
        // loadSuitDetail has set that flag.
        if (info == null || !exposureReported) {
            return;
        }
        HashMap<String, String> props = new HashMap<>(4);
        props.put("taozhuangid", String.valueOf(suitId));
        props.put("buyType", String.valueOf(info.getDisplayStatus()));
        Analytics.getInstance().newEvent(getAttachedContext(), "default", "taozhuangsale_show")
                .setEventType("3").setProperties(props).report();
    }

    /**
     * Balance data is written to the shared login state before onBalanceUpdated, so the view reads
     * the new value. A failed or empty response only dismisses the loading.
     */
    public void refreshBalance() {
        getViewModel().showDefaultLoading();
        CommentApi.getInstance().getBalance(getViewModel().getTrackingPageName(),
                getFromRoomParam(),
                new BaseResponseObserver<ResponseBalance>() {
                    @Override
                    public void onSuccess(ResponseBalance data) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                            if (data == null || !data.isSuccess()) {
                                return;
                            }
                            DataBalance dataBalance = data.getData();
                            if (dataBalance != null) {
                                LoginFactory.getInstance().getLoginUtil().updateUserBalance(dataBalance);
                                getViewModel().onBalanceUpdated();
                            }
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable error) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().dismissLoading();
                        }
                    }
                });
    }

    /**
     * Returns without a request when no account is signed in. On success the captured account
     * object gets the returned selected frame list. Failures are only logged.
     */
    public void saveAvatarDecor(int type) {
        final DataLogin loginInfo = ServiceLocator.getInstance().getAccountService().getAccount();
        if (loginInfo == null) {
            return;
        }
        UserNetwork.getInstance().saveAvatarDecor(getViewModel().getTrackingPageName(), AVATAR_DECOR_TYPE, type, getFromRoomParam(), new BaseResponseObserver<ResponseSaveAvatarDecor>() {
            @Override
            public void onSuccess(ResponseSaveAvatarDecor data) {
                if (null == data || !data.isSuccess() || null == data.getData()) {
                    return;
                }

                DataSaveAvatarDecor decoList = data.getData();
                loginInfo.setAvatarFrameList(decoList.getSelectList());
            }

            @Override
            public void onErrorResult(Throwable ex) {
                Logger2.log(TAG, ex.getMessage());
            }
        });
    }
}
