/*
 * Loads a paged list of radio dramas or novels for one data id and feeds it to a
 * RecommendListView, 20 items per page. refresh restarts at page 1 and loadPage fetches the
 * current page. The loading flag turns both into no-ops while a request is outstanding, so
 * pageIndex cannot change between sending a request and its callback, and the callbacks see the
 * requested page. The response's biz type decides whether the novel list or the radio drama list
 * is read, and handlePage advances the page index only when a page brings items.
 */
package com.solrino.person.noble;

import app.person.api.ApiServiceHolder;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioAndNovelList;
import com.solrino.response.ResponseRadioDramaList;

import java.util.List;

public class RadioDramaListPresenter extends BaseMvpLifecycle<RecommendListView> {

    public static final int PAGE_SIZE = 20;

    private int pageIndex = 1;
    /**
     * Set when a request starts; cleared in the callbacks only after the isViewModelNotEmpty check
     * passes.
     */
    private boolean loading = false;

    /**
     * Restarts at page 1. If a request is in flight, it does nothing.
     */
    public void refresh() {
        if (loading) {
            return;
        }
        pageIndex = 1;

        loadPage();
    }

    public void loadPage() {
        if (loading) {
            return;
        }
        loading = true;

        ApiServiceHolder.getInstance()
                .getRadioDramaList(getViewModel().getTrackingPageName(),
                        dataId,
                        pageIndex,
                        PAGE_SIZE,
                        new BaseResponseObserver<ResponseRadioDramaList>() {
                            @Override
                            public void onErrorResult(Throwable e) {
                                if (!isViewModelNotEmpty()) {
                                    return;
                                }
                                loading = false;
                                getViewModel().hideSkeletonScreen();
                                getViewModel().reloadData();
                                if (pageIndex == 1) {
                                    getViewModel().setLoadingVisible(true);
                                }
                            }

                            @Override
                            public void onSuccess(ResponseRadioDramaList response) {
                                if (!isViewModelNotEmpty()) {
                                    return;
                                }
                                loading = false;
                                getViewModel().hideSkeletonScreen();
                                getViewModel().reloadData();

                                if (response == null || !response.isSuccess()) {
                                    return;
                                }
                                DataRadioAndNovelList data = response.getData();
                                if (data == null) {
                                    if (pageIndex == 1) {
                                        getViewModel().setLoadingVisible(true);
                                    }
                                    return;
                                }

                                // The biz type is passed to the view only from page 1, so the view
                                // keeps the kind it learned from the first page.
                                if (pageIndex == 1) {
                                    getViewModel().setBizType(data.getBizType());
                                }

                                if (data.getBizType() == BizType.CH_NOVEL.getCode()) {
                                    handlePage(data.getNovelV2RespList());
                                } else {
                                    handlePage(data.getRadioDramaRespList());
                                }
                            }
                        });
    }

    /**
     * On the first page, the list replaces the view's content even when it is null or empty. With
     * items, the index moves to 2, setLoadingVisible(false) is called and retry is enabled;
     * without items, setLoadingVisible(true) is called and retry is disabled. On later pages,
     * items are appended and the index advances, while an empty page disables retry and keeps the
     * index. Example: page 1 returns 20 items and the index becomes 2; page 2 returns none, so
     * retry is turned off and the index stays at 2.
     */
    private <T extends BaseData> void handlePage(List<T> data) {
        if (pageIndex == 1) {
            getViewModel().showFirstPage(data);
            boolean hasData = data != null && !data.isEmpty();
            if (hasData) {
                ++pageIndex;
                getViewModel().setLoadingVisible(false);
                getViewModel().setRetryEnabled(true);
            } else {
                getViewModel().setLoadingVisible(true);
                getViewModel().setRetryEnabled(false);
            }
        } else {
            boolean hasData = data != null && !data.isEmpty();
            if (hasData) {
                ++pageIndex;
                getViewModel().appendPage(data);
            } else {
                getViewModel().setRetryEnabled(false);
            }
        }
    }

    private final long dataId;

    public RadioDramaListPresenter(long dataId) {
        this.dataId = dataId;
    }
}
