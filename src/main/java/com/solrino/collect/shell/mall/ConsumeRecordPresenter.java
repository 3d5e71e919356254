/*
 * Loads consume records one page at a time, PAGE_SIZE per page, and passes each result to the
 * ShellConsumeRecordView. refresh sets the page counter back to 1, and loadNextPage asks for
 * whatever page the counter holds; both go through loadPage, where the loading flag allows only
 * one request in flight. The counter moves on only after a page arrives with at least one record,
 * so after an empty or failed response the next call asks for the same page again.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.shell.network.data.DataShellConsumeRecordList;

import user.UserNetwork;
import response.DataShellConsumeRecordResp;

public class ConsumeRecordPresenter extends BaseMvpLifecycle<ShellConsumeRecordView> {

    private static final int PAGE_SIZE = 20;
    private int pageIndex = 1;

    /**
     * pagIndex is the page being fetched and is captured by the callback; the pageIndex field
     * holds the next page to ask for.
     */
    private void loadPage(int pagIndex) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        // Set before sending and cleared first in both callbacks, so the next call can go through
        // whatever the outcome.
        loading = true;
        UserNetwork.getInstance().getDecorList(getViewModel().getTrackingPageName(),
                pagIndex,
                PAGE_SIZE,
                new BaseResponseObserver<DataShellConsumeRecordResp>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        loading = false;
                        // The view may be gone or destroyed by the time the response arrives; then
                        // only the loading flag is reset.
                        if (!isViewModelEmpty() && !getViewModel().isDestroyedState()) {
                            getViewModel().reloadData();
                            if (pageIndex == 1) {
                                getViewModel().showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(DataShellConsumeRecordResp recordResp) {
                        loading = false;
                        if (!isViewModelEmpty() && !getViewModel().isDestroyedState()) {
                            getViewModel().reloadData();
                            if (recordResp == null || !recordResp.isSuccess()) {
                                if (pagIndex == 1) {
                                    getViewModel().showEmpty();
                                }
                                return;
                            }
                            DataShellConsumeRecordList dataShellConsumeRecordList = recordResp.getData();
                            // A null or empty page turns retry off; on page 1 it also shows the
                            // empty state, and on later pages it calls setLoadingMore(true).
                            if (dataShellConsumeRecordList == null || dataShellConsumeRecordList.getData() == null || dataShellConsumeRecordList.getData().size() == 0) {
                                if (pagIndex == 1) {
                                    getViewModel().showEmpty();
                                }
                                getViewModel().setRetryEnabled(false);
                                if (pagIndex != 1) {
                                    getViewModel().setLoadingMore(true);
                                }
                            } else {
                                getViewModel().setLoadingVisible(false);
                                // Page 1 replaces the list and later pages are appended; e.g.
                                // refresh loads page 1, then two loadNextPage calls fetch pages 2
                                // and 3 and append them.
                                if (pagIndex == 1) {
                                    getViewModel().onConsumeRecordsLoaded(dataShellConsumeRecordList.getData());
                                } else {
                                    getViewModel().appendConsumeRecords(dataShellConsumeRecordList.getData());
                                }
                                // Incremented only here, after a non-empty page.
                                pageIndex++;
                            }
                        }
                    }
                });
    }


    private boolean loading;

    public void loadNextPage() {
        loadPage(pageIndex);
    }

    public void refresh() {
        if (loading) {
            return;
        }
        // Checking loading first matters here: without it the counter would be set to 1 while the
        // pending request would still increment it on success.
        pageIndex = 1;
        loadPage(pageIndex);
    }

}
