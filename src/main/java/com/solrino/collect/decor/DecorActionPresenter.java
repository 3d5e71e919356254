/*
 * Sends decor requests for a DecorCenterBaseView and passes the results back to it. loadDecorList
 * fetches one tab's items, and useDecor wears or takes off an item and reports the outcome. A
 * successful wear or take-off records an analytics event through trackDecorEvent, then refreshes
 * the current user's profile through updateUserDecor so the login service holds the new decor.
 * Each callback checks isViewModelNotEmpty before it touches the view, because a response can
 * arrive after the view has detached.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.decor.DataDecorCenterDataList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.response.ResponseUser;

import app.api.CommentApi;
import app.core.ServiceLocator;
import app.decor.api.DecorApi;
import provider.RequestTagProvider;
import request.RequestTag;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理装扮相关的接口
 */
public class DecorActionPresenter extends BaseMvpLifecycle<DecorCenterBaseView> {


    /**
     * Loads one tab's items. Every finished request, whether it succeeds or fails, ends with
     * onLoadFinished so the view can leave its loading state. When no view is attached the method
     * returns without a request, because the page name comes from the view.
     */
    public void loadDecorList(int tabId) {
        RequestTag requestTag = null;
        if (getViewModel() == null) {
            return;
        }

        // The request tag is attached only while the view is active; otherwise null is passed.
        if (getViewModel() != null && getViewModel().isViewActive()) {
            requestTag = RequestTagProvider.INSTANCE.getCurrentTag();
        }
        DecorApi.getInstance()
                .requestDecorCenterList(
                        getViewModel().getTrackingPageName(), tabId, requestTag
                        , new BaseResponseObserver<ResponseDecorCenterList>() {
                            @Override
                            public void onErrorResult(Throwable e) {
                                if (isViewModelNotEmpty()) {
                                    getViewModel().onLoadFinished();
                                }
                            }

                            @Override
                            public void onSuccess(ResponseDecorCenterList response) {
                                if (isViewModelNotEmpty()) {
                                    // Items reach the view only when the response is successful
                                    // and both data levels are non-null. A failed or empty reply
                                    // still ends the load below.
                                    if (response != null && response.isSuccess()) {
                                        DataDecorCenterDataList userCenterDataList = response.getData();
                                        if (userCenterDataList != null && userCenterDataList.getData() != null) {
                                            getViewModel().showDecorList(tabId, userCenterDataList.getData());
                                        }
                                    }
                                    getViewModel().onLoadFinished();
                                }
                            }
                        });
    }

    /**
     * @param goodsId 装扮id
     * @param tabId   分类标签id
     * @param name    埋点事件名
     */
    public void trackDecorEvent(long goodsId, int tabId, String name) {
        // Both ids are stored as decimal strings. For example, goodsId 1024 and tabId 3 give
        // goodid "1024" and tabid "3". The event is sent under category "default" with type "1".
        Map<String, String> ext = new HashMap<>(4);
        ext.put("goodid", String.valueOf(goodsId));
        ext.put("tabid", String.valueOf(tabId));
        Analytics.getInstance()
                .createEvent(getAttachedContext(), "default", name)
                .setType("1")
                .setExtras(ext)
                .report();
    }

    /**
     * status selects the action: 1 wears the item and 2 takes it off, as the success branch shows.
     * price is used only by the purchase dialog for code 5007. The loading indicator shown here is
     * dismissed in both onErrorResult and onSuccess.
     */
    public void useDecor(final int position, long price, final long goodsId, final int tabId, final int status) {
        getViewModel().showDefaultLoading();
        DecorApi.getInstance()
                .requestUseDecor(
                        getViewModel().getTrackingPageName(), goodsId, tabId, status
                        , new BaseResponseObserver<ResponseUseDecorationResult>() {
                            @Override
                            public void onErrorResult(Throwable e) {
                                if (isViewModelNotEmpty()) {
                                    getViewModel().dismissLoading();
                                }
                            }

                            @Override
                            public boolean handleCustomError(int code, String desc) {
                                // Code 5007 returns true here instead of going to the base
                                // handler. onSuccess has its own 5007 branch, which opens the
                                // purchase dialog.
                                if (code == 5007) {
                                    return true;
                                }
                                return super.handleCustomError(code, desc);
                            }

                            @Override
                            public void onSuccess(ResponseUseDecorationResult response) {
                                if (isViewModelNotEmpty()) {
                                    getViewModel().dismissLoading();

                                    BaseHeader baseHeader = response.getBaseHeader();

                                    if (baseHeader != null) {
                                        int code = baseHeader.getCode();
                                        String msg = baseHeader.getMsg();
                                        // The outcome is read from the header code, not from
                                        // isSuccess. Codes other than 200 and 5007 only close the
                                        // loading indicator.
                                        switch (code) {
                                            case HttpURLConnection.HTTP_OK:
                                                // A status other than 1 or 2 skips the view callback
                                                // and the event, but still refreshes the user and
                                                // shows the message.
                                                if (status == 1) {
                                                    //使用装扮
                                                    getViewModel().onWearSuccess(position);
                                                    trackDecorEvent(goodsId, tabId, "zhuangbanpeidai_click");
                                                } else if (status == 2) {
                                                    //卸载装扮
                                                    getViewModel().onTakeOffSuccess(position);
                                                    trackDecorEvent(goodsId, tabId, "zhuangbanxiexia_click");
                                                }
                                                // Fetches the profile again so the stored user
                                                // reflects the change just made.
                                                updateUserDecor(getViewModel().getTrackingPageName());
                                                getViewModel().showToast(msg);
                                                break;
                                            case 5007:
                                                // A 5007 reply records a failed wear, then offers
                                                // the item for purchase with the price and goodsId
                                                // passed to useDecor and the server message.
                                                trackDecorEvent(goodsId, tabId, "zhuangbanpeidai_fail");
                                                getViewModel().showPurchaseDialog(price, goodsId, tabId, msg);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * 刷新当前用户信息
     */
    private void updateUserDecor(String pageName) {
        // A request is sent only for a positive uid; a uid of 0 or below skips the refresh.
        final long meId = ServiceLocator.getInstance().getAccountService().getUid();
        if (meId > 0) {
            CommentApi.getInstance().getUserInfo(
                    meId, pageName, RequestTagProvider.INSTANCE.getCurrentTag()
                    , new BaseResponseObserver<ResponseUser>() {
                        // Errors are ignored, and the stored user stays as it was.
                        @Override
                        public void onErrorResult(Throwable e) {

                        }

                        @Override
                        public void onSuccess(ResponseUser response) {
                            if (response != null && response.isSuccess()) {
                                DataLogin user = response.getData();
                                if (user != null) {
                                    // The stored user is replaced only when the payload is
                                    // successful and non-null.
                                    ServiceLocator.getInstance().getLoginService().updateUserInfo(user);
                                }
                            }
                        }
                    }
            );
        }
    }
}
