/*
 * Fetches one page of a shop's mall items per call and passes each non-empty page to the
 * ShellMallListView. pageIndex starts at 1 and moves on only after a non-empty page, so repeated
 * calls walk through the pages, while a failed or empty call leaves the next call on the same
 * page.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.collect.shell.network.data.DataShellMallList;

import java.util.List;

import user.UserNetwork;
import tag.RequestTagProvider;
import response.DataShellMallResp;
import request.RequestTag;

public class MallItemPresenter extends BaseMvpLifecycle<ShellMallListView> {

    private static final int PAGE_SIZE = 20;
    private int pageIndex = 1;

    /**
     * requestTag decides whether a tag from RequestTagProvider goes with the request; with false,
     * null is sent.
     */
    public void loadItems(long shopId, boolean requestTag) {
        RequestTag tag = requestTag ? RequestTagProvider.getRequestTag() : null;
        UserNetwork.getInstance().getGiftRecords(getViewModel().getTrackingPageName(),
                shopId,
                pageIndex,
                PAGE_SIZE,
                tag,
                new BaseResponseObserver<DataShellMallResp>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        // While the view is attached, both callbacks first hide the skeleton
                        // screen and reload the view; a failure on page 1 also makes the loading
                        // view visible.
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            getViewModel().reloadData();
                            if (pageIndex == 1) {
                                getViewModel().setLoadingVisible(true);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(DataShellMallResp dataShellMallResp) {
                        if (isViewModelNotEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            getViewModel().reloadData();
                            if (dataShellMallResp == null || !dataShellMallResp.isSuccess()) {
                                return;
                            }
                            DataShellMallList dataShellMallList = dataShellMallResp.getData();
                            if (dataShellMallList == null) {
                                return;
                            }
                            List<DataShellMall> shopMalls = dataShellMallList.getData();
                            // An empty first page makes the loading view visible, and an empty
                            // later page turns retry off; in both cases pageIndex stays where it
                            // is.
                            if (shopMalls == null || shopMalls.size() == 0) {
                                if (pageIndex == 1) {
                                    getViewModel().setLoadingVisible(true);
                                } else {
                                    getViewModel().setRetryEnabled(false);
                                }
                                return;
                            }
                            // onMallListLoaded is called for every non-empty page, whether it is
                            // the first page or a later one.
                            getViewModel().onMallListLoaded(shopMalls);
                            pageIndex++;
                        }
                    }
                });
    }
}
