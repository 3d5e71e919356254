package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.collect.shell.network.data.DataShellMallList;

import java.util.List;

import user.UserNetwork;
import requests.RequestTagFactory;
import response.DataShellMallResp;
import tags.RequestTag;

/**
 * Pages through mall items for one shop. The page counter advances only on a non-empty page.
 */
public class MallItemPresenter extends BaseMvpLifecycle<ShellMallListView> {

    private static final int PAGE_SIZE = 20;
    private int pageIndex = 1;

    public void loadItems(long shopId, boolean requestTag) {
        // A request tag is created only when the caller asks for one. Otherwise null is passed.
        RequestTag tag = requestTag ? RequestTagFactory.Companion.create() : null;
        UserNetwork.getInstance().getGiftRecords(getViewModel().getPageName2(),
                shopId,
                pageIndex,
                PAGE_SIZE,
                tag,
                new BaseResponseObserver<DataShellMallResp>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().updateLoading();
                            getViewModel().finishLoading();
                            if (pageIndex == 1) {
                                getViewModel().setEmptyVisible(true);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(DataShellMallResp dataShellMallResp) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().updateLoading();
                            getViewModel().finishLoading();
                            // A failed or empty response finishes loading but leaves the empty
                            // view and paging state as they were.
                            if (dataShellMallResp == null || !dataShellMallResp.isSuccess()) {
                                return;
                            }
                            DataShellMallList dataShellMallList = dataShellMallResp.getData();
                            if (dataShellMallList == null) {
                                return;
                            }
                            List<DataShellMall> shopMalls = dataShellMallList.getData();
                            // An empty first page shows the empty view, while an empty later page
                            // only turns off further paging.
                            if (shopMalls == null || shopMalls.size() == 0) {
                                if (pageIndex == 1) {
                                    getViewModel().setEmptyVisible(true);
                                } else {
                                    getViewModel().setHasMore(false);
                                }
                                return;
                            }
                            getViewModel().onMallListLoaded(shopMalls);
                            pageIndex++;
                        }
                    }
                });
    }
}
