/*
 * Drives the purchased-list screen through the PurchaseListView attached by BaseMvpLifecycle.
 * loadPurchaseList fetches one page for the current tab, adds it to buyList and advances page, and
 * reloadWithTab restarts from the first page. purchaseNovel either opens the pay dialog directly
 * or first calls auto-unlock and opens it on success. Restoring beans for a radio drama takes two
 * requests: restoreBean fetches the amount and shows a confirmation dialog, whose confirm button
 * either calls requestRestoreBean for VIP accounts or opens the noble center for others. Most
 * network callbacks check that the view is still present before touching it, and both dialogs are
 * built once and then reused.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import app.api.CommentApi;
import app.core.ServiceLocator;
import tracker.PayTracker;
import app.person.api.ApiServiceHolder;
import app.time.QuantityStrings;
import app.ui.ParamsCallback;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPurchase;
import com.solrino.person.network.response.ResponsePurchase;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.response.ResponseDataNum;
import com.solrino.sharedbox.analytics.radio.RadioParams;
import com.solrino.unitydata.TimelineItemResp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchasePresenter extends BaseMvpLifecycle<PurchaseListView> {
    /**
     * Null until reloadWithTab sets it; loadPurchaseList sends it as it stands.
     */
    private String tabId;
    /**
     * The 1-based page the next load will request. It advances only after a non-empty page
     * arrives.
     */
    private int page = 1;
    private int pageSize = 20;
    private CommonUseDialog restoreDialog;
    /**
     * Every item loaded since the last successful first-page response; the view always receives
     * this whole list.
     */
    private List<TimelineItemResp> buyList = new ArrayList<>();
    private CommonUseDialog returnDialog;

    /**
     * Reads an asset from the attached context and joins its lines with no separator, so line
     * breaks are dropped. An IOException yields an empty string.
     */
    public String readAssetText(String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = getAttachedContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                am.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    /**
     * Resetting page before loading makes the response take the first-page path, which clears
     * buyList and refreshes the tabs.
     */
    public void reloadWithTab(String tabId) {
        page = 1;
        this.tabId = tabId;
        loadPurchaseList();
    }

    public void purchaseNovel(final int position, final DataNovelDetailWithUserInfo novel) {
        if (position < 0 || novel == null) {
            return;
        }
        // A novel that is not auto-paid goes straight to the pay dialog. Otherwise auto-unlock is
        // called with zero arguments, and the dialog opens only when that call succeeds; a failure
        // just dismisses the loading state.
        if (!novel.isNovelAutoPaid()) {
            getViewModel().showPayDialog(position);
        } else {
            getViewModel().showDefaultLoading();
            CommentApi.getApi().autoUnlock(novel.getNovelId(), 0,
                    0L, PurchaseActivity.sourcePageName, new BaseResponseObserver<ResponseNoData>() {
                        @Override
                        public void onErrorResult(Throwable e) {
                            // The view may have been destroyed while the request was running, so
                            // each callback stops before touching it.
                            if (getViewModel() == null || getViewModel().isDestroyedState()) {
                                return;
                            }
                            getViewModel().dismissLoading();
                        }

                        @Override
                        public void onSuccess(ResponseNoData orderResp) {
                            if (getViewModel() == null || getViewModel().isDestroyedState()) {
                                return;
                            }
                            getViewModel().dismissLoading();
                            getViewModel().showPayDialog(position);
                        }
                    });
        }
    }

    /**
     * A null drama sends nothing. If the attached context implements ParamsCallback, it first
     * receives the page parameters for the drama; the click event is sent either way.
     */
    public void trackRadioPlay(DataRadioDrama dataRadioEntity) {
        if (dataRadioEntity == null) {
            return;
        }
        if (getAttachedContext() instanceof ParamsCallback) {
            HashMap<String, String> params =
                    RadioParams.buildPageParams(getAttachedContext(), dataRadioEntity, 0L);
            ((ParamsCallback) getAttachedContext()).onParamsReady(params);
        }
        HashMap<String, Object> playParams = RadioParams.buildDramaParams(dataRadioEntity, 0L);
        Analytics.getInstance().createEvent(getAttachedContext(), "consume", "click_radioplay")
                .setActionType("1")
                .setObjectParams(playParams)
                .send();
    }

    /**
     * First step of the restore flow: it records the click event, shows loading and requests the
     * amount. The loading state is dismissed by showReturnBeanDialog on success, or here on error.
     */
    public void restoreBean(final long radioId) {
        trackEvent(getAttachedContext(), radioId, "click_radio_restoration", "1");
        getViewModel().showDefaultLoading();

        ApiServiceHolder.getService().restore(getViewModel().getTrackingPageName(), radioId, new BaseResponseObserver<ResponseDataNum>() {

            @Override
            public void onErrorResult(Throwable e1) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                }
            }

            @Override
            public void onSuccess(ResponseDataNum resp) {
                // This callback does not check the view itself; showReturnBeanDialog does that
                // check first.
                showReturnBeanDialog(resp, radioId);
            }
        });
    }

    /**
     * Second step, reached only from the VIP branch of the return-bean dialog. On a successful
     * response it shows the result dialog, records the success event and switches the view to its
     * empty state.
     */
    private void requestRestoreBean(final long radioId) {
        getViewModel().showDefaultLoading();
        ApiServiceHolder.getService().requestRestore(getViewModel().getTrackingPageName(), radioId, new BaseResponseObserver<ResponseDataNum>() {
            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelNotEmpty()) {
                    getViewModel().dismissLoading();
                }
            }

            @Override
            public void onSuccess(ResponseDataNum res) {
                if (isViewModelEmpty()) {
                    return;
                }
                getViewModel().dismissLoading();
                // A missing response, an unsuccessful response or missing data leaves loading
                // dismissed and shows nothing.
                if (res == null || !res.isSuccess() || res.getData() == null) {
                    return;
                }
                String starBeanStr = NumberFormatUtils.formatGroupedInt(res.getData().getNums());
                // The dialog's title and buttons are set only when it is first built; later calls
                // only replace the message.
                if (null == restoreDialog) {
                    restoreDialog = new CommonUseDialog(getAttachedContext());
                    restoreDialog.setTitle(getAttachedContext().getString(R.string.person_get_bean_success))
                            .setTitleTextBold(true)
                            .justShowConfirmBtn()
                            .setCloseBtnVisibility(View.VISIBLE)
                            .setConfirmBtnText(R.string.base_ok);
                }
                // The count is used both to pick the plural form and, as the formatted string, as
                // the text argument.
                restoreDialog.setMessge(QuantityStrings.quantityStringInt(getAttachedContext(), R.plurals.person_has_get_some_bean,
                        res.getData().getNums(), starBeanStr)).show();
                trackEvent(getAttachedContext(), radioId, "radio_restoration_success_show", "3");

                // The empty state is shown after every successful restore.
                getViewModel().showEmptyState();
            }
        });
    }

    private void showReturnBeanDialog(ResponseDataNum res, final long radioId) {
        if (isViewModelEmpty()) {
            return;
        }
        getViewModel().dismissLoading();
        if (res == null || !res.isSuccess() || res.getData() == null) {
            return;
        }
        String starBeanStr = NumberFormatUtils.formatGroupedInt(res.getData().getNums());
        // The title, cancel text and close button are set only once. Message, confirm text and
        // confirm listener are set on every call, so they follow the current amount, radio id and
        // VIP status.
        if (null == returnDialog) {
            returnDialog = new CommonUseDialog(getAttachedContext())
                    .setTitle(getAttachedContext().getString(R.string.person_radio_return_bean_title))
                    .setTitleTextBold(true)
                    .setCancelBtnText(getAttachedContext().getString(R.string.person_cancel))
                    .setCloseBtnVisibility(View.VISIBLE);
        }
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        // A missing account counts as non-VIP, which selects the plain content text and the
        // open-VIP button.
        boolean isVip = dataLogin != null && dataLogin.isPayVipUser();
        int stringId = isVip ? R.plurals.person_vip_radio_return_bean_content :
                R.plurals.person_radio_return_bean_content;
        String message = QuantityStrings.quantityStringInt(getAttachedContext(), stringId,
                res.getData().getNums(), starBeanStr);
        returnDialog.setMessge(message)
                .setConfirmBtnText(getAttachedContext().getString(
                        isVip ? R.string.person_get_bean
                                : R.string.person_open_vip))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // isVip and radioId are captured from this call; the listener is replaced
                        // each time the dialog is shown, so a reused dialog never acts on an
                        // earlier radio.
                        if (isVip) {
                            requestRestoreBean(radioId);
                        } else {
                            // The sub scene is set on PayTracker before starting the activity with
                            // the same value.
                            PayTracker.getInstance().setSubScene("10");
                            NobleCenterActivity.startWithSubScene(getAttachedContext(),
                                    -1L, "10");
                        }
                    }
                })
                .show();

    }

    /**
     * Sends one event with the radio id as its only parameter, using the given action type.
     */
    private void trackEvent(Context context, long radioId, String event, String two) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("radioId", String.valueOf(radioId));
        Analytics.getInstance()
                .createEvent(context, "default", event)
                .setActionType(two)
                .setParams(map)
                .send();
    }

    public void loadPurchaseList() {
        // Sends the current tabId and page. page changes only in onSuccess, so a failed request
        // leaves it where it was, and the next call asks for the same page again.
        ApiServiceHolder.getService().getPurchaseList(PurchaseActivity.sourcePageName, tabId, page, pageSize, new BaseResponseObserver<ResponsePurchase>() {

            @Override
            public void onErrorResult(Throwable e) {
                if (getViewModel() == null || getViewModel().isDestroyedState()) {
                    return;
                }
                // reloadData runs on both the error path and the success path before anything else
                // touches the view.
                getViewModel().reloadData();
                // A failed first page calls setLoadingVisible(true); a failed later page leaves
                // the view's state as it was.
                if (page == 1) {
                    getViewModel().setLoadingVisible(true);
                }
            }

            @Override
            public void onSuccess(ResponsePurchase liveRoomRsp) {
                if (getViewModel() == null || getViewModel().isDestroyedState()
                        || liveRoomRsp == null) {
                    return;
                }
                getViewModel().reloadData();
                DataPurchase data = liveRoomRsp.getData();
                if (data == null) {
                    return;
                }
                List<TimelineItemResp> temp = data.getBuyList();
                // buyList is cleared only here, after a first page arrives, so a failed reload
                // keeps the old items. The tabs and total count are refreshed only with the first
                // page.
                if (page == 1) {
                    buyList.clear();
                    List<DataTabResp> tabResps = data.getTabList();
                    getViewModel().showTabs(tabResps, data.getBuyCount());
                }
                if (temp != null) {
                    // An empty page disables retry and does not advance page.
                    if (temp.size() <= 0) {
                        getViewModel().setRetryEnabled(false);
                    } else {
                        getViewModel().setRetryEnabled(true);
                        buyList.addAll(temp);
                        // The view gets the whole accumulated list, not only the new items. For
                        // example, a first page of 20 and a second page of 5 hand it 25 items, and
                        // page becomes 3.
                        getViewModel().appendBuyList(buyList);
                        page++;
                    }
                }
                // setLoadingVisible(true) is called whenever nothing has accumulated, including
                // when the response had no buy list.
                if (buyList.size() <= 0) {
                    getViewModel().setLoadingVisible(true);
                } else {
                    getViewModel().setLoadingVisible(false);
                }
            }
        });
    }
}
