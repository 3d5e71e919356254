/*
 * Loads and holds the reply thread under one root comment, calling the comment API and pushing
 * results to a CommentReplyView. readArguments fills the ids from a Bundle and calls refresh.
 * refresh either fetches a highlighted child comment first (when opened from the feed) or goes
 * straight to the paged reply list. The comments field is shared state: list pages, ad entries
 * from CommentAdFactory through the AdFeedListener callbacks, newly sent replies and deletions all
 * edit it in place. The isLoading flag admits one list request at a time, and only
 * CommentListCallback clears it. Like, reply and show events reach analytics only for certain
 * BizType codes.
 */
package com.solrino.collect.comment.reply.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.comment.reply.CommentReplyView;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.collect.dynamic.comment.CommentAdFactory;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.common.BizType;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseCommentList;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo;
import com.solrino.sharedbox.ad.core.feed.AdFeedListener;
import com.solrino.sharedbox.dynamic.ReportHelper;
import app.api.CommentApi;
import comment.stats.CommentStats;
import stats.StatsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CommentReplyPresenter extends BaseMvpLifecycle<CommentReplyView> implements AdFeedListener {
    /**
     * Header codes for a deleted root comment (300117) and a deleted child comment (300118); both
     * are checked in handleCustomError and again in onSuccess of the highlight request.
     */
    private static final int CODE_ROOT_DELETED = 300117;
    private static final int CODE_CHILD_DELETED = 300118;

    /**
     * Values for from; only FROM_FEED makes refresh load a highlighted comment before the list.
     */
    public static final int FROM_FEED = 1;
    public static final int FROM_DETAIL = 2;

    /**
     * 1-based page index sent to queryReplyList; it advances only when a page reports a next page,
     * and refresh resets it to 1.
     */
    protected int pageNum = 1;
    protected int pageSize = 20;
    protected long rootId;
    protected long commentId;
    protected int listType;

    private long childCommentId;
    private int from;
    private int bizType;
    protected int pageScene;
    /**
     * Child comment fetched by loadHighlightComment; when set, it is placed at the top of page 1
     * and stripped from every loaded page so it appears once.
     */
    private DataComment highlightComment;
    /**
     * Backing list of everything shown, including ad entries; the positions passed to
     * onAdItemInserted and onAdItemRemoved index into it.
     */
    private List<DataComment> comments = new ArrayList<>();
    private boolean isLoading;
    private final CommentAdFactory adManager = new CommentAdFactory();
    private boolean isSending = false;
    private boolean hasReportedShow;

    /**
     * A deleted child, a failed request or a missing header each still end in loadCommentList. A
     * deleted root instead ends the refresh with an empty list and the server's message. A
     * response with another code that is not a success loads nothing further.
     */
    private void loadHighlightComment() {

        // Sent as null unless childCommentId is positive.
        Long childCommentId = null;
        if (hasChildComment()) {
            childCommentId = this.childCommentId;
        }
        CommentApi.getInstance()
                .queryCommentInfo(
                        rootId,
                        commentId,
                        childCommentId,
                        "Android_CommentReplyFragment",
                        new BaseResponseObserver<ResponseCommentInfo>() {
                            @Override
                            public void onErrorResult(Throwable error) {
                                if (isViewModelNotEmpty()) {
                                    loadCommentList();
                                }
                            }

                            @Override
                            public boolean handleCustomError(int code, String errMsg) {
                                // Both deletion codes return true instead of going to the base
                                // class handler; onSuccess checks the same codes from the header.
                                if (code == CODE_ROOT_DELETED) {
                                    return true;
                                } else if (code == CODE_CHILD_DELETED) {
                                    return true;
                                }
                                return super.handleCustomError(code, errMsg);
                            }

                            @Override
                            public void onSuccess(ResponseCommentInfo response) {
                                if (isViewModelNotEmpty()) {
                                    if (response != null && response.getBaseHeader() != null) {
                                        BaseHeader baseHeader = response.getBaseHeader();
                                        int code = baseHeader.getCode();
                                        if (code == CODE_ROOT_DELETED) {
                                            getViewModel().onRefreshFinished();
                                            getViewModel().showCommentList(null, null);
                                            ToastUtils.show(baseHeader.getMsg());
                                        } else if (code == CODE_CHILD_DELETED) {
                                            ToastUtils.show(baseHeader.getMsg());
                                            loadCommentList();
                                        } else {
                                            if (response.isSuccess()) {
                                                // The returned comment is kept only when a child id
                                                // was given, and it is flagged to draw with a
                                                // highlight.
                                                if (hasChildComment()) {
                                                    highlightComment = response.getData();
                                                    if (highlightComment != null) {
                                                        highlightComment.setShowHighLight(true);
                                                    }
                                                }
                                                loadCommentList();
                                            }
                                        }
                                    } else {
                                        loadCommentList();
                                    }
                                }
                            }
                        });
    }

    public void loadCommentList() {
        requestCommentListIfIdle();
    }

    /**
     * A call made while a request is in flight is dropped, not queued. A refresh during a load
     * therefore clears comments and pageNum but sends no new request.
     */
    private void requestCommentListIfIdle() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        requestCommentList();
    }

    /**
     * Starts over from page 1 with an empty list. highlightComment is not cleared here, so an
     * earlier highlight stays unless the next highlight fetch replaces it.
     */
    public void refresh() {
        pageNum = 1;
        comments.clear();
        if (from == FROM_FEED) {
            loadHighlightComment();
        } else {
            loadCommentList();
        }
    }

    public boolean hasChildComment() {
        return childCommentId > 0;
    }

    /**
     * 点赞
     * @param status 点赞状态
     */
    public void likeComment(final int status, long bizType, final DataComment comment, final int position, final long commentId) {
        // Maps the current status to the API action: status 1 sends type 2 and shows not-liked,
        // and any other status sends type 1 and shows liked. Example: status 0 gives type 1, so
        // showLikeState(true).
        final int type = status != 1 ? 1 : 2;
        CommentApi.getInstance().updateLikeStatus(commentId, 66, bizType, type, "Android_CommentReplyFragment", new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable error) {
            }
            @Override
            public void onSuccess(ResponseNoData response) {
                // Errors are ignored; the UI update and the like report happen only on a non-null
                // response while the view is attached.
                if (getViewModel() == null || getViewModel().isDetached()) {
                    return;
                }
                if (response != null) {
                    getViewModel().showLikeState(type == 1, comment);
                    reportLikeClick((int) bizType, commentId);
                }
            }
        });
    }

    /**
     * Overridable; sends the current pageNum and pageSize with listType, bizType and pageScene,
     * and the result lands in CommentListCallback.
     */
    protected void requestCommentList() {
        CommentApi.getInstance().queryReplyList(rootId, commentId, listType, bizType, pageNum, pageSize, "Android_CommentReplyFragment", pageScene, new CommentListCallback());
    }

    @Override
    public <T> void onAdItemInserted(int pos, @NonNull T ad) {
        // An ad is inserted only at an existing index and only if it is a DataCommentAd, so pos
        // equal to comments.size(), which would append at the end, is ignored.
        if (comments != null && pos >= 0 && pos < comments.size() && ad instanceof DataCommentAd) {
            comments.add(pos, (DataCommentAd) ad);
        }
    }

    public void removeCommentAt(int index) {
        // The incoming index is shifted down by one, so 0 removes nothing and 1 removes
        // comments.get(0); out-of-range values leave the list unchanged.
        int adjusted = index - 1;
        if (adjusted >= 0 && adjusted < comments.size()) {
            comments.remove(adjusted);
        }
    }

    /**
     * 点赞上报
     */
    public void reportLikeClick(int radioType, long radioId) {
        // Only the four radio and record BizType codes produce a like event; other types report
        // nothing.
        if (radioType == BizType.RADIO_DRAMA.getCode() || radioType == BizType.RECORD.getCode()
                || radioType == BizType.RADIO_DRAMA_SET.getCode() || radioType == BizType.RECORD_SET.getCode()) {
            HashMap<String, String> hashMap = new HashMap<>(2);
            hashMap.put("Um_Key_radioID", String.valueOf(radioId));
            StatsAgent.onEvent(getAttachedContext(), "Um_Event_click_radio_comments_good", hashMap);
        }
    }

    public void shareComment(DataComment comment){
        DataLogin userInfo = comment.getUserInfo();
        if (userInfo != null){
            // Nothing is reported when the comment has no user info.
            ReportHelper.reportNovel(getAttachedContext(), userInfo.getUid(), commentId, comment.getCommentId(), rootId);
        }
    }

    public void reportReplyClick(int bizType,long rid,long commentId,boolean isNoPic){
        // Reply reporting covers the radio and record codes plus the two novel codes, and sends
        // both a StatsAgent event and a CommentStats record.
        if (bizType == BizType.RADIO_DRAMA.getCode() || bizType == BizType.RECORD.getCode() || bizType == BizType.RADIO_DRAMA_SET.getCode()
                || bizType == BizType.RECORD_SET.getCode() || bizType == BizType.CH_NOVEL.getCode() || bizType == BizType.CH_NOVEL_CHAPTER.getCode()) {
            HashMap<String, String> hashMap = new HashMap<>(2);
            hashMap.put("Um_Key_radioID", String.valueOf(rid));
            StatsAgent.onEvent(getAttachedContext(), "Um_Event_reply_radio_comment", hashMap);
            CommentStats.INSTANCE.trackReplyComment(getAttachedContext(), bizType, rid, commentId, isNoPic);
        }
    }

    protected void sendReply(int bizType, long rootId, int rootType, long commentId, long parentId, int parentType,
                             String content, long atId, long replyChildId) {
        // SendReplyCallback receives rootType as its bizType for reporting and adds the new reply
        // to the top of comments.
        CommentApi.getInstance().sendComment(bizType, rootId, rootType, commentId, parentId, parentType,
                null, content, 0L, atId, replyChildId, "Android_CommentReplyFragment",
                new SendReplyCallback(rootType));
    }
    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        // Releases the ad factory after the base teardown.
        adManager.release();
    }

    public int getFrom() {
        return from;
    }

    @Override
    public void onAdItemRemoved(int pos) {
        // Removes only ad entries, so a position that now points at a real comment leaves the list
        // unchanged.
        if (comments == null || pos < 0 || pos >= comments.size()) return;
        DataComment comment = comments.get(pos);
        if (comment instanceof DataCommentAd) {
            comments.remove(pos);
        }
    }

    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Missing keys give ids of 0, from 0 (neither FROM_FEED nor FROM_DETAIL, so no
            // highlight fetch) and listType 2. The ad analysis info uses rootId as its timestamp
            // and bizType as its position.
            rootId=bundle.getLong("rootId", 0);
            commentId=bundle.getLong("commentId");
            childCommentId=bundle.getLong("childCommentId", 0);
            from=bundle.getInt("from", 0);
            listType=bundle.getInt("listType", 2);
            bizType=bundle.getInt("bizType", 0);
            pageScene=bundle.getInt("page_scene", 0);
            adManager.setAnalysisInfo(new AdAnalysisInfo.Builder().withTimestamp(rootId).withPosition(bizType).build());
            // Starts the first load; a null bundle loads nothing.
            refresh();
        }
    }

    public void addCommentToTop(DataComment comment){
        // Changes only the backing list; the view is not notified here.
        comments.add(0,comment);
    }

    public int getBizType() {
        return bizType;
    }
    public void deleteComment(DataComment comment, int index) {
        // The index argument is not used; DeleteCommentCallback finds the comment's position
        // again.
        CommentApi.getInstance().deleteComment(rootId, comment.getCommentId(), comment.getRootType(),"Android_CommentReplyFragment", new DeleteCommentCallback(comment));
    }
    public CommentAdFactory getAdManager() {
        return adManager;
    }

    /**
     * Handles one page of replies. Both callbacks return before clearing isLoading when the view
     * is gone, so later loadCommentList calls are ignored from then on.
     */
    public class CommentListCallback extends BaseResponseObserver<ResponseCommentList> {
        @Override
        public void onErrorResult(Throwable error) {
            if (getViewModel() == null || getViewModel().isDetached()) {
                return;
            }
            isLoading = false;
            getViewModel().onRefreshFinished();
        }

        @Override
        public void onSuccess(ResponseCommentList response) {
            if (getViewModel() == null || getViewModel().isDetached()) {
                return;
            }
            isLoading = false;
            getViewModel().onRefreshFinished();
            DataCommentWrap wrap = response.getData();
            if (wrap != null) {
                adManager.onAdDataUpdated(wrap.getThirdAdvBeanAssembleResp());
                // The server's total count goes to the view through onCommentRemoved on every
                // successful page.
                int total = wrap.getCommentCount();
                getViewModel().onCommentRemoved(total);
                DataCommentList dataList = wrap.getData();
                if (dataList != null) {
                    List<DataComment> list = dataList.getData();
                    if (list != null && list.size() > 0) {
                        if (highlightComment != null) {
                            // The highlight goes first only on page 1; later pages still have its
                            // duplicate stripped.
                            if (pageNum == 1) {
                                comments.add(highlightComment);
                            }
                            // the highlighted comment is already on top, drop its duplicate from the page
                            Iterator<DataComment> it = list.iterator();
                            while (it.hasNext()) {
                                DataComment temp = it.next();
                                if (temp != null) {
                                    if (temp.getCommentId() == highlightComment.getCommentId()) {
                                        it.remove();
                                    }
                                }
                            }
                        }
                        if(getViewModel() instanceof LifecycleOwner){
                            // Runs before the page is appended to comments, and only when the view
                            // is a LifecycleOwner.
                            adManager.insertAds((LifecycleOwner) getViewModel(), getAttachedContext(),pageNum == 1, comments, list, CommentReplyPresenter.this);
                        }
                        // The page is appended after ads are placed, so it lands at the tail of
                        // comments in server order, minus any highlight duplicate.
                        comments.addAll(list);
                        onCommentsLoaded(list);
                    } else {
                        // An empty page turns off load-more, but the hasNextPage check below can
                        // turn it back on.
                        getViewModel().setHasMore(false);
                    }
                }
                // Example: page 1 with a next page moves pageNum to 2 and enables load-more; the
                // last page leaves pageNum unchanged.
                if (wrap.isHasNextPage()) {
                    pageNum += 1;
                    getViewModel().setHasMore(true);
                } else {
                    getViewModel().setHasMore(false);
                }
            }
            // Also runs when wrap is null, so the view receives the current comments after any
            // response that reaches this point.
            getViewModel().showCommentList(response.getData(), comments);
        }
    }

    /**
     * hasReportedShow is set only when a page's first comment has a radio or record root type.
     * Pages of other types leave it unset, so a later page can still send the events. Once it is
     * set, the events are not sent again by this presenter.
     */
    private void onCommentsLoaded(List<DataComment> list){
        if (!hasReportedShow){
            if (list != null && list.size() != 0){
                DataComment comment = list.get(0);
                int commentType = comment.getRootType();
                if (commentType == BizType.RADIO_DRAMA.getCode()|| commentType == BizType.RECORD.getCode()||commentType == BizType.RADIO_DRAMA_SET.getCode()|| commentType == BizType.RECORD_SET.getCode()) {
                    HashMap<String, String> dataMap = new HashMap<>(4);
                    dataMap.put("radioId", String.valueOf(comment.getRootId()));
                    dataMap.put("radiosetId", String.valueOf(comment.getRootSubId()));
                    Analytics.getInstance().createEvent(getAttachedContext(), "consume", "sub_comment_show").withParams(dataMap).withEventType("7").report();

                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("Um_Key_SourcePage", AnalyticsHelper.getSourcePage(getAttachedContext()));
                    map.put("Um_Key_radioID", String.valueOf(comment.getRootId()));
                    StatsAgent.onEvent(getAttachedContext(), "Um_Event_sub_comment_show", map);
                    hasReportedShow = true;
                }
            }
        }
    }

    public class SendReplyCallback extends BaseResponseObserver<ResponseCommentInfo> {
        /**
         * Root type passed in from sendReply; reportReplyClick uses it as the bizType.
         */
        private final int bizType;

        public SendReplyCallback(int bizType) {
            this.bizType = bizType;
        }

        @Override
        public void onErrorResult(Throwable error) {
            // isSending is cleared on both outcomes, before the detach check in onSuccess.
            isSending = false;
        }
        @Override
        public void onSuccess(ResponseCommentInfo response) {
            isSending = false;
            if (getViewModel() == null || getViewModel().isDetached()) {
                return;
            }
            if (response != null && response.getData() != null) {
                DataComment comment = response.getData();
                // The new reply goes to the top of comments and of the view. Reply reporting uses
                // the presenter's rootId and commentId together with whether the reply has
                // pictures.
                comments.add(0, comment);
                getViewModel().onCommentAdded(comment);
                List<ImgInfo> imgList = comment.getPicList();
                boolean isNoPic = (imgList == null || imgList.isEmpty());
                reportReplyClick(bizType,rootId,commentId,isNoPic);
            }
        }
    }

    public class DeleteCommentCallback extends BaseResponseObserver<ResponseNoData> {

        private final DataComment comment;

        public DeleteCommentCallback(DataComment comment) {
            this.comment = comment;
        }

        @Override
        public void onErrorResult(Throwable error) {
        }

        @Override
        public void onSuccess(ResponseNoData response) {
            // On success the local copy is removed before the detach check, so the list is updated
            // even when the view is gone. The view is told only when response.isSuccess() holds.
            int pos = CommentUtils.indexOfComment(comments, comment, 0L);
            // Removal needs a success response and a position inside the list; any other position
            // leaves comments unchanged.
            if (response.isSuccess() && pos >= 0 && pos < comments.size()) {
                comments.remove(pos);
            }
            if (getViewModel() == null || getViewModel().isDetached()) {
                return;
            }
            if (response.isSuccess()) {
                getViewModel().onCommentUpdated(comment);
            }
        }
    }
}
