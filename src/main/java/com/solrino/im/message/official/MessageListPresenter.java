/*
 * Keeps one growing message list across pages for the activity. Each loadNextPage raises pageIndex
 * and requests a page that ends at the send time of the list's head, then inserts the result at
 * the front. The whole list is then pushed to the view. A failed request rolls pageIndex back, so
 * the next call asks for the same page again.
 */
package com.solrino.im.message.official;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.data.im.DataOfficalMessageDetailList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseOfficalMessageDetail;
import api.ApiRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号消息
 */
public class MessageListPresenter extends BaseMvpLifecycle<MessageListView> {
    /**
     * 0 before any load. The first loadNextPage makes it 1, which onSuccess treats as the first
     * page.
     */
    private int pageIndex = 0;
    /**
     * A page shorter than this ends paging: onSuccess then disables refresh.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Each new page is inserted at index 0, so the oldest loaded messages sit at the head. This
     * same list is handed to the view in showMessages.
     */
    private List<DataOfficalMessageDetail> messages = new ArrayList<>();

    public void refresh(long sendId) {
    }

    public void loadNextPage(long sendId) {
        pageIndex++;
        loadMessages(sendId);
    }

    private void loadMessages(long sendId) {
        // The first request uses the current time; later requests use the send time of
        // messages.get(0), the head of the list.
        long endTime = System.currentTimeMillis();
        if (messages != null && messages.size() > 0) {
            endTime = messages.get(0).getSendTime();
        }
        ApiRepository.getInstance().getOfficalMessageDetail(sendId, endTime, pageIndex,
                PAGE_SIZE, MessageListActivity.PAGE_TAG,
                new BaseResponseObserver<ResponseOfficalMessageDetail>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // Rolled back before the view check, so the page index stays right even
                        // when the screen is already gone.
                        pageIndex--;
                        // Skips all UI calls once the view is gone or destroyed.
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().finishRefreshLoad();
                        getViewModel().setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onSuccess(ResponseOfficalMessageDetail response) {
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().finishRefreshLoad();
                        // The skeleton and indicators are cleared first, so an unsuccessful or
                        // empty response still ends the loading state and leaves the list
                        // unchanged.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        DataOfficalMessageDetailList dataOfficalMessageDetailList = response.getData();
                        DataLogin loginUser = dataOfficalMessageDetailList.getSendUserResp();
                        List<DataOfficalMessageDetail> messagesNew = dataOfficalMessageDetailList.getMessages();
                        if (messages == null || messagesNew == null) {
                            return;
                        }
                        // Page 1 replaces whatever the list held before.
                        if (pageIndex == 1) {
                            messages.clear();
                        }
                        // Inserting at the front keeps the list ordered with the newest page at
                        // the head, which is why showMessages scrolls by addCount.
                        messages.addAll(0, messagesNew);
                        getViewModel().showMessages(loginUser, messages, messagesNew.size());
                        // Fewer than 20 results means there are no more pages, so the refresh
                        // gesture is turned off.
                        if (messagesNew.size() < PAGE_SIZE) {
                            getViewModel().setRefreshEnabled(false);
                        }
                        // The empty view follows the size of the combined list, not of the page
                        // just received.
                        getViewModel().setEmptyVisible(messages.size() > 0 ? false : true);
                    }
                });
    }
}
