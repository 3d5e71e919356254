/*
 * Presenter that drives a DecorCenterView through DecorApi: it loads one tab's decor list, wears
 * or takes off an item, and refreshes the account's avatar frame selection. Each network callback
 * first checks isViewModelNotEmpty before touching the view, because a response can arrive after
 * the view has detached. After a wear or take-off succeeds, the tab id picks the side effects:
 * saving the avatar frame list onto the account, storing a skin or progress-bar resource id,
 * asking DecorResourceProxy to download a resource, and posting a DecorEvent on the EventBus.
 * Analytics events record clicks and failed wears.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.skin.DecorResourceProxy;
import com.solrino.collect.skin.SkinResourceStore;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.decor.DataDecorCenterDataList;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.response.ResponseUseDecorationResult;

import app.decor.api.DecorApi;
import app.bus.EventBus;
import app.core.ServiceLocator;
import event.DecorEvent;
import log.Logger;
import provider.RequestTagProvider;
import request.RequestTag;

import java.util.HashMap;
import java.util.Map;

public class DecorCenterPresenter extends BaseMvpLifecycle<DecorCenterView> {

    /**
     * Log tag, used by the error path of saveAvatarDecor.
     */
    public static final String TAG = "com.solrino.collect.decor.i";

    /**
     * Returns the current request tag only while a view is attached and reports itself active, and
     * null otherwise; both API calls that take it receive this value unchanged.
     */
    private RequestTag getCurrentUserParams() {
        if (getViewModel() != null && getViewModel().isViewActive()) {
            return RequestTagProvider.INSTANCE.getCurrentTag();
        } else {
            return null;
        }
    }

    /**
     * Loads the decor list for one tab and returns silently when no view is attached. Both the
     * error and success paths clear the skeleton and the refresh indicator and then call
     * onLoadFinished, so the view always leaves its loading state. The list is shown only for a
     * successful response.
     */
    public void loadDecorCenter(int tabId) {
        if (getViewModel() == null) {
            return;
        }
        DecorApi.getInstance().requestDecorCenterList(getViewModel().getTrackingPageName(),
                tabId, getCurrentUserParams(), new BaseResponseObserver<ResponseDecorCenterList>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            getViewModel().stopRefresh();
                            getViewModel().onLoadFinished();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDecorCenterList response) {
                        if (!isViewModelNotEmpty()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().stopRefresh();
                        if (response != null && response.isSuccess()) {
                            DataDecorCenterDataList data = response.getData();
                            // A null wrapper or a null inner list shows nothing, but an empty list
                            // is still passed to the view.
                            if (data != null && data.getData() != null) {
                                getViewModel().showDecorList(tabId, data.getData());
                            }
                        }
                        getViewModel().onLoadFinished();
                    }
                });
    }

    /**
     * Sends a type "1" event named by key with goodid and tabid as decimal strings; for example,
     * goodsId 42 and tabId 512 become "42" and "512".
     */
    public void trackDecorClick(long goodsId, int tabId, String key) {
        Map<String, String> params = new HashMap<>(4);
        params.put("goodid", String.valueOf(goodsId));
        params.put("tabid", String.valueOf(tabId));
        Analytics.getInstance()
                .event(getAttachedContext(), "default", key)
                .setType("1")
                .setParams(params)
                .report();
    }

    /**
     * Asks the server to apply handleType to goodsId in tabId. index is echoed back to the view
     * callbacks, price is used only for the purchase dialog, and id is the resource id that is
     * stored and downloaded for the skin, progress-bar and download tabs. getViewModel() is
     * dereferenced at once, so a view must be attached.
     */
    public void useDecor(int index, long price, long goodsId, int tabId, long id, int handleType) {
        // The loading indicator shown here is dismissed in onErrorResult and at the start of
        // onSuccess.
        getViewModel().showDefaultLoading();
        DecorApi.getInstance()
                .requestUseDecor(
                        getViewModel().getTrackingPageName(),
                        goodsId,
                        tabId,
                        handleType,
                        new BaseResponseObserver<ResponseUseDecorationResult>() {
                            @Override
                            public void onErrorResult(Throwable e) {
                                if (isViewModelNotEmpty()) {
                                    getViewModel().dismissLoading();
                                }
                            }

                            // Other codes keep the superclass behaviour.
                            @Override
                            public boolean handleCustomError(int code, String msg) {
                                // 5007 and 5010 are handled in onSuccess
                                if (code == 5007 || code == 5010) {
                                    return true;
                                } else {
                                    return super.handleCustomError(code, msg);
                                }
                            }

                            @Override
                            public void onSuccess(ResponseUseDecorationResult response) {
                                if (!isViewModelNotEmpty()) {
                                    return;
                                }
                                getViewModel().dismissLoading();
                                // The outcome depends only on the header code; a null header, or a
                                // code other than 5007, 5010 or 200, changes nothing beyond the
                                // dismissed loading.
                                BaseHeader baseHeader = response.getBaseHeader();
                                if (baseHeader != null) {
                                    switch (baseHeader.getCode()) {
                                        // A 5007 response is tracked as a failed wear, and the
                                        // view offers a purchase using this item's price, goods id
                                        // and tab, with the server's message.
                                        case 5007:
                                            trackDecorClick(goodsId, tabId, "zhuangbanpeidai_fail");
                                            getViewModel().showPurchaseDialog(price, goodsId, tabId, baseHeader.getMsg());
                                            break;

                                        // A 5010 response shows the server message and lets the
                                        // view undo the item at index.
                                        case 5010:
                                            getViewModel().showToast(baseHeader.getMsg());
                                            getViewModel().onUseFailed(index);
                                            break;

                                        // On 200 the row is updated and tracked first, then the
                                        // server message is toasted whatever handleType is. A
                                        // handleType other than 1 or 2 skips the row update but
                                        // still runs the tab side effects below.
                                        case 200:
                                            // handleType 1 wears the decor, 2 takes it off
                                            if (handleType == 1) {
                                                getViewModel().onWearSuccess(index);
                                                trackDecorClick(goodsId, tabId, "zhuangbanpeidai_click");
                                                // An award is shown only when the response data is
                                                // present and carries a non-zero goods id.
                                                if (response.getData() != null && response.getData().getGoodsId() != 0) {
                                                    getViewModel().showGoodsAward(response.getData().getGoodsId());
                                                }
                                            } else if (handleType == 2) {
                                                getViewModel().onTakeOffSuccess(index);
                                                trackDecorClick(goodsId, tabId, "zhuangbanxiexia_click");
                                            }
                                            getViewModel().showToast(baseHeader.getMsg());

                                            // This stays null for tabs that only save or download,
                                            // so nothing is posted for them.
                                            DecorEvent event = null;

                                            // Tab 504 makes a follow-up request that copies the
                                            // new avatar frame selection onto the account, and
                                            // posts no event.
                                            if (tabId == 504) {
                                                saveAvatarDecor(tabId);
                                            } else if (tabId == 505) {
                                                event = new DecorEvent();
                                                event.refreshDecor = true;
                                            } else if (tabId == 510) {
                                                // Tab 510 both posts a decor refresh and requests
                                                // the resource download.
                                                event = new DecorEvent();
                                                event.refreshDecor = true;
                                                DecorResourceProxy.Companion.getInstance()
                                                        .ensureDownloaded(id, 100);
                                            } else if (tabId == 511 ||
                                                    tabId == 509 ||
                                                    tabId == 508) {
                                                DecorResourceProxy.Companion.getInstance()
                                                        .ensureDownloaded(id, 100);
                                            } else if (tabId == 512) {
                                                // Taking off (handleType 2) stores 0 as the skin id,
                                                // and any other handleType stores id; for example,
                                                // wearing id 77 saves 77.
                                                if (handleType == 2) {
                                                    SkinResourceStore.Companion.saveSkinResourceId(0L);
                                                } else {
                                                    SkinResourceStore.Companion.saveSkinResourceId(id);
                                                }

                                                event = new DecorEvent();
                                                event.skinChanged = true;
                                                DecorResourceProxy.Companion.getInstance()
                                                        .ensureDownloaded(id, 200);
                                            } else if (tabId == 515) {
                                                // This mirrors the skin branch for the progress bar,
                                                // but flags seekBarChanged instead of skinChanged.
                                                if (handleType == 2) {
                                                    SkinResourceStore.Companion.saveProgressBarResourceId(0L);
                                                } else {
                                                    SkinResourceStore.Companion.saveProgressBarResourceId(id);
                                                }

                                                event = new DecorEvent();
                                                event.seekBarChanged = true;
                                                DecorResourceProxy.Companion.getInstance()
                                                        .ensureDownloaded(id, 200);
                                            }
                                            // At most one event is posted, after the branch, and
                                            // only for tabs 505, 510, 512 and 515.
                                            if (event != null) {
                                                EventBus.post(event);
                                            }


                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }
                        });
    }

    /**
     * Fetches the saved avatar decor for tabId and puts its select list on the account object that
     * was read before the request. It does nothing when no account is logged in, and errors are
     * only logged. It needs an attached view for the tracking page name, and it sends a null
     * request tag when the view is inactive.
     */
    public void saveAvatarDecor(int tabId) {
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            return;
        }

        DecorApi.getInstance()
                .requestSaveAvatarDecor(
                        getViewModel().getTrackingPageName(),
                        tabId,
                        getCurrentUserParams(),
                        new BaseResponseObserver<ResponseSaveAvatarDecor>() {
                            @Override
                            public void onErrorResult(Throwable e) {
                                Logger.error(TAG, e.getMessage());
                            }

                            @Override
                            public void onSuccess(ResponseSaveAvatarDecor response) {
                                // Only a successful response that carries data updates the avatar
                                // frame list.
                                if (response != null
                                        && response.isSuccess()
                                        && response.getData() != null) {
                                    DataSaveAvatarDecor dataSaveAvatarDecor = response.getData();
                                    if (dataLogin != null) {
                                        dataLogin.setAvatarFrameList(dataSaveAvatarDecor.getSelectList());
                                    }
                                }
                            }
                        });
    }
}
