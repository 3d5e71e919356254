/*
 * Loads the honor list from the API page by page and pushes the results to the HonorView.
 * pageIndex is the shared 1-based cursor. loadNextPage increments it before the request, and it is
 * rolled back when a later page fails or returns no list, so the next call asks for the same page
 * again. It also saves the chosen honors as comma-joined ids and opens the recharge deep link.
 */
package com.solrino.person.edit.honor;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.utils.JumpUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.network.data.DataHonorList;
import com.solrino.person.network.response.ResponseHonorList;

import app.config2.DeepLinks;
import app.person.api.ApiServiceHolder;

import tracker.PayTracker;

import java.util.List;

public class HonorPresenter extends BaseMvpLifecycle<HonorView> {

    /**
     * Number of honors requested per page.
     */
    private static final int PAGE_SIZE = 20;
    private int pageIndex = 1;

    public void loadFirstPage() {
        pageIndex = 1;
        loadHonors();
    }

    private void loadHonors() {
        // The view's tracking page name is sent along with the page index and size.
        ApiServiceHolder.getApi().getHonorList(getViewModel().getTrackingPageName(), pageIndex, PAGE_SIZE, new BaseResponseObserver<ResponseHonorList>() {

            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelNotEmpty()) {
                    getViewModel().reloadData();
                    getViewModel().reloadData();
                    // A failed first page shows the loading state and clears the list. On a later
                    // page, for example page 3, pageIndex goes back to 2 so the next loadNextPage
                    // asks for 3 again.
                    if (pageIndex == 1) {
                        getViewModel().setLoadingVisible(true);
                        getViewModel().setHonorList(null);
                    } else {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onSuccess(ResponseHonorList response) {
                if (isViewModelNotEmpty()) {
                    getViewModel().reloadData();
                    getViewModel().reloadData();
                    DataHonorList honorList = response.getData();
                    // Null data returns, and on later pages it rolls pageIndex back.
                    if (honorList == null) {
                        if (pageIndex != 1) {
                            pageIndex--;
                        }
                        return;
                    }
                    // Only the first page updates the summary, which sets the rules, the limit and
                    // the count label.
                    if (pageIndex == 1) {
                        getViewModel().showHonorSummary(honorList);
                    }
                    List<UserHonorResp> realList = honorList.getUserHonorRespList();

                    if (pageIndex == 1) {
                        // A first page with items replaces the list and hides loading. An empty or
                        // missing one clears the list and shows loading.
                        if (realList != null && realList.size() > 0) {
                            getViewModel().setRetryEnabled(false);
                            getViewModel().setLoadingVisible(false);
                            getViewModel().setHonorList(realList);
                        } else {
                            getViewModel().setHonorList(null);
                            getViewModel().setLoadingVisible(true);
                        }
                    } else {
                        if (realList != null) {
                            // A non-empty later page is appended. An empty one keeps pageIndex and
                            // calls setRetryEnabled(false).
                            if (realList.size() > 0) {
                                getViewModel().showHonors(realList);
                            } else {
                                getViewModel().setRetryEnabled(false);
                            }
                        } else {
                            // A later page with no list is treated like a failure, and the cursor
                            // steps back.
                            pageIndex--;
                        }

                    }
                }
            }
        });

    }

    public void openHonorRulePage() {
        // The tracker's sub-scene is set before the recharge URL opens.
        PayTracker.getInstance().setSubScene("45");
        String url = DeepLinks.vipRechargeUrl();
        JumpUtils.openUrl(getAttachedContext(), url);
    }

    public void loadNextPage() {
        pageIndex++;
        loadHonors();
    }

    public void saveDisplayHonors(List<UserHonorResp> userHonorRespList) {
        // A null list does nothing, and no loading indicator is shown.
        if (userHonorRespList != null) {
            StringBuilder sb = new StringBuilder();
            int count = userHonorRespList.size();
            // Ids are joined with commas and no trailing comma, so ids 4, 7 and 9 become "4,7,9".
            for (int i = 0; i < count; i++) {
                sb.append(userHonorRespList.get(i).getId());
                if (i < count - 1) {
                    sb.append(",");
                }
            }
            getViewModel().showDefaultLoading();

            ApiServiceHolder.getApi().saveHonorDisplay(getViewModel().getTrackingPageName(), sb.toString(), new BaseResponseObserver<ResponseNoData>() {
                @Override
                public void onErrorResult(Throwable e) {
                    if (isViewModelNotEmpty()) {
                        // Loading is dismissed on both outcomes. Only success closes the screen.
                        getViewModel().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(ResponseNoData data) {
                    if (isViewModelNotEmpty()) {
                        getViewModel().dismissLoading();
                        getViewModel().close();
                    }
                }
            });
        }
    }
}
