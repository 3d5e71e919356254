/*
 * Loads praise or comment messages page by page for the view and keeps every page received so far
 * in one list. setMsgType must run first: it stores the type, creates the list and requests page
 * one. After that, refresh restarts at page one and loadData fetches the next page. Each response
 * hides the skeleton and stops the spinners; a non-empty page is appended and advances the index,
 * and then the whole list and the empty state go to the view, all skipped once the view is gone.
 */
package com.solrino.im.message.belike;

import api.ApiRepository;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessageList;
import com.solrino.response.ResponsePiaPraiseMessage;

import java.util.ArrayList;
import java.util.List;

public class PraiseOrCommentPresenter extends BaseMvpLifecycle<PraiseOrCommentView> {

    /**
     * Holds the items of all pages so far; it is cleared only when a non-empty first page arrives,
     * so a refresh keeps old items until then.
     */
    private List<DataPiaPraiseOrCommentMessage> messageList;

    private final String messageTag = "pia_message";

    /**
     * Next page to request, starting at 1; it advances only after a non-empty page, so errors and
     * empty pages leave it unchanged and a retry asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int msgType;

    public void refresh() {
        pageIndex = 1;
        loadData();
    }

    /**
     * Creates a fresh empty list before loading, so the callbacks always have a list to fill.
     */
    public void setMsgType(int type) {
        this.msgType = type;
        messageList = new ArrayList<>();
        refresh();
    }

    public void loadData() {
        // TYPE_PRAISE uses the praise endpoint; any other type uses the comment endpoint.
        if (msgType == PraiseOrCommentMsgActivity.TYPE_PRAISE) {
            loadPraiseMessages();
        } else {
            loadCommentMessages();
        }
    }

    private void loadCommentMessages() {
        // The tag is the extra key plus the type, e.g. Android_PraiseOrCommentMsgActivity_1 for
        // comments.
        ApiRepository.getInstance().queryCommentMessages(pageIndex, pageSize, PraiseOrCommentMsgActivity.EXTRA_TYPE_KEY + "_" + msgType,
                new BaseResponseObserver<ResponsePiaPraiseMessage>(){
                    @Override
                    public void onErrorResult(Throwable e) {
                        // Errors only end the loading UI; the list and page index stay unchanged.
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().stopLoading();
                    }

                    @Override
                    public void onSuccess(ResponsePiaPraiseMessage data) {
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().stopLoading();
                        if (data != null) {
                            DataPiaPraiseOrCommentMessageList pageData = data.getData();
                            if (pageData != null) {
                                List<DataPiaPraiseOrCommentMessage> messages = pageData.getData();
                                // Example: on page 1, 20 items clear the list, raise pageIndex to
                                // 2 and enable load more; an empty page 2 then only disables load
                                // more.
                                if (messages != null && messages.size() > 0) {
                                    if(pageIndex==1) messageList.clear();
                                    pageIndex++;
                                    getViewModel().setLoadMoreEnabled(true);
                                    messageList.addAll(messages);
                                } else {
                                    getViewModel().setLoadMoreEnabled(false);
                                }
                            }
                        }
                        // The empty state and the list are pushed even when the response carried
                        // no data.
                        if (messageList == null || messageList.size() <= 0) {
                            getViewModel().showEmptyView(true);
                        } else {
                            getViewModel().showEmptyView(false);
                        }
                        getViewModel().showMessages(messageList);
                    }
                });
    }

    private void loadPraiseMessages() {
        ApiRepository.getInstance().queryPraiseMessages(pageIndex, pageSize, PraiseOrCommentMsgActivity.EXTRA_TYPE_KEY + "_" + msgType,
                new BaseResponseObserver<ResponsePiaPraiseMessage>(){
                    @Override
                    public void onErrorResult(Throwable e) {
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().stopLoading();
                    }

                    @Override
                    public void onSuccess(ResponsePiaPraiseMessage data) {
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().stopLoading();
                        if (data != null) {
                            DataPiaPraiseOrCommentMessageList pageData = data.getData();
                            if (pageData != null) {
                                List<DataPiaPraiseOrCommentMessage> messages = pageData.getData();
                                if (messages != null && messages.size() > 0) {
                                    if(pageIndex==1) messageList.clear();
                                    pageIndex++;
                                    getViewModel().setLoadMoreEnabled(true);
                                    messageList.addAll(messages);
                                } else {
                                    getViewModel().setLoadMoreEnabled(false);
                                    // Unlike comments, praise reports the end with a toast when a
                                    // page after the first comes back empty.
                                    if (pageIndex != 1) {
                                        getViewModel().showNoMoreMessage();
                                    }
                                }
                            }
                        }
                        if (messageList.size() <= 0) {
                            getViewModel().showEmptyView(true);
                        } else {
                            getViewModel().showEmptyView(false);
                        }
                        // Shows the same toast when the list is empty after the first page.
                        if (messageList == null || (messageList.size() == 0 && pageIndex!=1)) {
                            getViewModel().showNoMoreMessage();
                        }
                        getViewModel().showMessages(messageList);
                    }
                });
    }

}
