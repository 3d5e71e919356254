/*
 * Loads one root object's comments page by page, keeps them in one shared list, shows that list in
 * the view and mixes feed ads into it through adHelper. Also sends, likes and deletes comments,
 * and turns send results into view updates and analytics events. Loading runs init, then
 * parseArguments, then refresh, then queryComments, which skips while a request is in flight and
 * when type is 0. requestComments then picks the first-page or next-page endpoint by pageMode, and
 * CommentListCallback appends the page and advances pageNo. The send listener is registered under
 * this presenter's hashCode in initData, the same key passed with every send.
 */
package com.solrino.collect.comment.common.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.api.CommentApi;
import comment.presenter.CommentView;
import comment.stats.CommentStats;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.utils.CommentListener;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.dynamic.comment.CommentAdFactory;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.common.BizType;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo;
import com.solrino.sharedbox.ad.core.feed.AdFeedListener;
import com.solrino.sharedbox.dynamic.ReportHelper;

import log.Logger2;
import analytics.AnalyticsHelper;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

/**
 * As AdFeedListener it lets adHelper splice ad items into, and remove them from, the same comments
 * list the view shows.
 */
public class CommentPresenter<T extends CommentView> extends BaseMvpLifecycle<CommentView>
        implements AdFeedListener, CommentListener {

    public static final String LOG_TAG = "CommentPresenter";

    /**
     * pageMode is compared with TYPE_FIRST in requestComments; any other value uses the next-page
     * endpoint.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    /**
     * Bundle keys that parseArguments reads back.
     */
    public static final String KEY_AUTHOR_UID = "authorUid";
    public static final String KEY_ROOT_ID = "rootId";
    public static final String KEY_ROOT_TYPE = "rootType";
    public static final String KEY_PARENT_TYPE = "parentType";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ROOT_SUB_ID = "rootSubId";

    /**
     * Requests, inserts and tracks feed ads for this list; released in onViewDestroy.
     */
    protected final CommentAdFactory adHelper = new CommentAdFactory();

    /**
     * Runs before every list request but builds the analysis info only once, so later changes to
     * these fields do not reach it.
     */
    private void prepareAdParams() {
        if (adHelper.getAnalysisInfo() == null) {
            adHelper.setAnalysisInfo(
                    new AdAnalysisInfo.Builder().withTimestamp(parentId).withAdId(authorUid).withPosition(rootType).build());
        }
    }

    protected long authorUid;
    /**
     * 根对象Id
     */
    protected long rootId;
    /**
     * comment类型
     */
    protected int rootType;
    /**
     * 评论父对象Id，用于评论
     */
    protected long parentId;
    /**
     * 评论父对象类型
     */
    protected int parentType;
    /**
     * 评论类型
     */
    protected int type;

    protected long rootSubId;

    /**
     * sortType, lastId and extra go unchanged into both list queries; nothing in this class
     * assigns them, so they stay 0 unless a subclass sets them.
     */
    protected int sortType;

    protected long lastId;

    protected int extra;

    /**
     * 待插入首屏广告的评论列表.
     * 如果开关一开，那么在请求到评论数据就可以立马插入广告并渲染，不用准备待插入的评论列表
     */
    private List<DataComment> pendingAdComments;

    /**
     * Builds the argument Bundle that parseArguments reads.
     */
    public static Bundle newArguments(long rootId, long parentId, long authorId, int rootType, int parentType) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_ROOT_TYPE, parentType);
        arguments.putInt(KEY_PARENT_TYPE, parentType);
        arguments.putInt(KEY_TYPE, rootType);
        arguments.putLong(KEY_ROOT_ID, rootId);
        arguments.putLong(KEY_ROOT_SUB_ID, parentId);
        arguments.putLong(KEY_AUTHOR_UID, authorId);
        return arguments;
    }

    /**
     * pageNo is 1-based and only advances after a successful page that reports a next page.
     */
    protected int pageNo = 1;
    protected int pageSize = 20;
    /**
     * Grows by whole pages and by single ad items inserted in place; getComments returns this same
     * list, not a copy.
     */
    private List<DataComment> comments = new ArrayList<>();
    private boolean unused = false;
    private boolean hasNextPage = false;
    private boolean loading = false;
    /**
     * Starts at TYPE_FIRST, so the first-page endpoint is used by default.
     */
    private int pageMode = 1;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The listener is keyed by this presenter's hashCode, and onViewDestroy removes it with the
        // same key. Both calls must use the same value.
        CommentSendManager.INSTANCE.setListener(this.hashCode(),this);
    }

    /**
     * Arguments must be parsed before refresh, because queryComments returns early while type is
     * still 0.
     */
    public void init(Bundle arg) {
        parseArguments(arg);
        refresh();
    }

    /**
     * Does not reset loading, so if a request is still running, queryComments returns at its guard
     * and no new request starts.
     */
    public void refresh() {
        pageNo = 1;
        comments.clear();
        loadComments();
    }

    /**
     * A null Bundle leaves every field as it was. parentId is copied from rootId, so the list
     * queries use the root as the parent.
     */
    public void parseArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        authorUid = arguments.getLong(KEY_AUTHOR_UID);
        rootId = arguments.getLong(KEY_ROOT_ID);
        rootType = arguments.getInt(KEY_ROOT_TYPE);
        parentType = arguments.getInt(KEY_PARENT_TYPE);
        type = arguments.getInt(KEY_TYPE);
        rootSubId = arguments.getLong(KEY_ROOT_SUB_ID);
        parentId = rootId;
    }

    /**
     * Switches the endpoint used by requestComments and reloads from page 1.
     */
    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
        refresh();
    }

    public void loadComments() {
        queryComments();
    }

    /**
     * True at page 1 even before any response, so a first page with no next page still reports
     * more, because pageNo then stays 1.
     */
    public boolean hasMore() {
        return pageNo == 1 || hasNextPage;
    }

    public long getRootId() {
        return rootId;
    }

    public List<DataComment> getComments() {
        return comments;
    }

    public int getRootType() {
        return rootType;
    }

    public int getParentType() {
        return parentType;
    }

    public int getType() {
        return type;
    }

    public long getParentId() {
        return parentId;
    }

    public long getRootSubId() {
        return rootSubId;
    }

    /**
     * Subclasses return false to hold the first page for onExposure instead of inserting ads at
     * once.
     */
    protected boolean shouldLoadFirstPageAd() {
        return true;
    }

    @Override
    public <T> void onAdItemInserted(int position, @NonNull T data) {
        if (comments != null && position >= 0 && position <= comments.size()) {
            // 这里只处理data为DataCommentAd
            if (data instanceof DataCommentAd) {
                comments.add(position, (DataCommentAd) data);
            }
        }
    }

    @Override
    public void onAdItemRemoved(int index) {
        //移除广告
        if (comments != null && index >= 0 && index < comments.size()) {
            DataComment target = comments.get(index);
            if (target instanceof DataCommentAd) {
                comments.remove(index);
            }
        }
    }

    /**
     * 评论点赞
     *
     * @param data DataComment
     */
    public void onCommentLike(DataComment data, int status) {
        if (data == null || status <= 0) {
            return;
        }
        requestLike(data, CommentUtils.getLikeState(data));
    }

    protected void requestLike(DataComment data, int state) {
        // The state is handed to LikeCommentCallback, which reports state == 1 to the view on
        // success.
        CommentApi.getInstance().likeComment(data.getRootId(), 7, data.getCommentId(), state, this.getViewModel().getTrackingPageName(),
                new LikeCommentCallback(state, data));
    }

    /**
     * index must lie in 0..size, as List.add throws otherwise.
     */
    public void addComment(int index, DataComment data) {
        if (comments != null) {
            comments.add(index, data);
        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(DataComment data, int index) {
        CommentApi.getInstance().deleteComment(data.getRootId(), data.getCommentId(), data.getRootType(),
                this.getViewModel().getTrackingPageName(),
                new DeleteCommentCallback(data));
    }

    /**
     * One-shot: runs only when onSuccess held the first page in pendingAdComments. It inserts ads
     * against an empty existing list with the first-page flag set, then clears the page.
     */
    public void onExposure() {
        if (this.getViewModel() instanceof LifecycleOwner) {
            if (pendingAdComments != null) {
                // 只有在有待插入的评论列表情况下才开放
                Logger2.log(LOG_TAG, "page exposure, load first page ad");
                adHelper.insertAds((LifecycleOwner) this.getViewModel(), getAttachedContext(), true, new ArrayList<>(), pendingAdComments,
                        CommentPresenter.this);
                pendingAdComments = null;
            }
        }
    }

    public void sendComment(long rootId, int rootType, long parentId, int parentType, String content,
                            List<Image> selectImageList, long replyCommentReplier, int replyCommentId) {
        sendCommentInternal(rootId, rootType, 0L, parentId, parentType, content, selectImageList,
                replyCommentReplier, replyCommentId, 0L);
    }


    /**
     * Passing this.hashCode() lets CommentSendManager match the result to the listener registered
     * in initData.
     */
    public void sendCommentInternal(long rootId, int rootType, long rootSubId, long parentId, int parentType
            , String content, List<Image> selectImageList, long replyCommentReplier, int replyCommentId, long timeline) {
        DataCommentWrite commentWrite = new DataCommentWrite(rootId, rootType, parentId, parentType, timeline
                , replyCommentReplier, replyCommentId, rootSubId);
        CommentSendManager.INSTANCE.sendComment(content, selectImageList, commentWrite, this.getViewModel().getTrackingPageName(),
                getAttachedContext(), this.hashCode());
    }

    /**
     * Uses the presenter's own target and sends as a new comment, not a reply.
     */
    public void sendComment(String content, List<Image> selectImageList) {
        sendCommentInternal(rootId, rootType, rootSubId, parentId, parentType
                , content, selectImageList, 0L, 0, 0L);
    }

    public void sendComment(String content, List<Image> selectImageList, long rootSubId, long timeLine) {
        sendCommentInternal(rootId, rootType, rootSubId, parentId, parentType
                , content, selectImageList, 0L, 0, timeLine);
    }

    protected void requestComments() {
        // Only requestComments reads pageMode.
        if (pageMode == TYPE_FIRST) {
            requestFirstPage();
        } else {
            requestNextPage();
        }
    }

    @Override
    public void onReplyDeleted(@Nullable DataComment comment, @Nullable DataComment reply, @Nullable Long commentId) {
        boolean isReply = (commentId != null) && (commentId > 0);
        this.getViewModel().showReplyMoved(comment, reply,commentId);
        boolean noImg = (reply == null || reply.getPicList() == null || reply.getPicList().isEmpty());
        trackComment(rootType, rootId, rootSubId, isReply, noImg);
    }

    @Override
    public void onCommentDeleted(@Nullable DataComment comment, @Nullable Long commentId) {
        this.getViewModel().showReplyAdded(comment, commentId);
    }
    @Override
    public void onCommentLiked(@Nullable DataComment comment, @Nullable Long commentId) {
        this.getViewModel().showReplyRemoved(comment, commentId);
    }
    @Override
    public void onCommentReported(@Nullable DataComment comment, @Nullable Long commentId) {
        if(this.getViewModel()!=null&&!this.getViewModel().isDetached()) {
            if (comment == null) {
                return;
            }
            boolean isReply = (commentId != null) && (commentId > 0);
            this.getViewModel().showReplyUpdated(comment, commentId);
            List<ImgInfo> picList = comment.getPicList();
            boolean noImg = (picList == null || picList.isEmpty());
            trackComment(rootType, rootId, rootSubId, isReply, noImg);
        }
    }

    /**
     * Callers pass rootType as parentType. Only the listed BizType codes are tracked; replies also
     * go to CommentStats, and the event name depends on isReply.
     */
    private void trackComment(int parentType,long rootId,long rootSubId, boolean isReply, boolean noPic) {
        if ((parentType == BizType.RADIO_DRAMA.getCode() || parentType == BizType.RECORD.getCode()
                || parentType == BizType.RADIO_DRAMA_SET.getCode() || parentType == BizType.RECORD_SET.getCode()
                || parentType == BizType.CH_NOVEL.getCode()
                || parentType == BizType.CH_NOVEL_CHAPTER.getCode())) {
            if (isReply) {
                CommentStats.INSTANCE.trackReplyComment(getAttachedContext(), parentType, rootId, rootSubId, noPic);
            }

            //埋点
            String event = isReply ? "Um_Event_reply_radio_comment" : "Um_Event_comment_send_success";
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_radioID", String.valueOf(rootId));
            AnalyticsHelper.onEvent(getAttachedContext(), event, map);
        }
    }

    /**
     * Identical to requestNextPage except for the endpoint called.
     */
    protected void requestFirstPage() {
        CommentApi.getInstance().queryCommentList(rootId, parentId, type, parentType, pageNo, pageSize, this.getViewModel().getTrackingPageName(), sortType, lastId, extra, new CommentListCallback());
    }

    protected void requestNextPage() {
        CommentApi.getInstance().queryNextCommentList(rootId, parentId, type, parentType, pageNo, pageSize, this.getViewModel().getTrackingPageName(), sortType, lastId, extra, new CommentListCallback());
    }

    /**
     * With type 0 the query is only logged and loading stays false, so a later call can still
     * start.
     */
    private void queryComments() {
        if (loading) {
            return;
        }
        if (type == 0) {
            Logger2.log(LOG_TAG, "queryComments type:" + type + "," + "parentId:" + parentId + "," + "parentType:" + parentType);
            return;
        }
        loading = true;
        //请求广告前先准备广告请求所需要的相关参数
        prepareAdParams();
        requestComments();
    }

    /**
     * Inner class, so it reads and writes the presenter's loading, pageNo, hasNextPage and
     * comments directly.
     */
    public class CommentListCallback extends BaseResponseObserver<ResponseCommentList> {

        @Override
        public void onErrorResult(Throwable error) {
            if (isViewModelEmpty()) {
                return;
            }
            CommentPresenter.this.getViewModel().hideSkeletonScreen();
            loading = false;
            CommentPresenter.this.getViewModel().hideLoading();
            // hasMore is true for pageNo 1 or while the server reports a next page, so on error the
            // cached list is shown again only then.
            if (hasMore()) {
                CommentPresenter.this.getViewModel().showCommentList(comments);
            }
        }

        @Override
        public void onSuccess(ResponseCommentList resp) {
            if (isViewModelEmpty()) {
                return;
            }
            CommentPresenter.this.getViewModel().hideSkeletonScreen();
            loading = false;
            CommentPresenter.this.getViewModel().hideLoading();

            DataCommentWrap dataWrap = resp.getData();
            if (dataWrap == null) {
                CommentPresenter.this.getViewModel().showCommentList(comments);
                return;
            }

            adHelper.onAdDataUpdated(dataWrap.getThirdAdvBeanAssembleResp());

            CommonCommentAdapter adapter = CommentPresenter.this.getViewModel().getCommentAdapter();
            if (adapter != null) {
                adHelper.attachAdapter(getAttachedContext(), adapter, adapter.getRecyclerView());
            }

            int commentCount = dataWrap.getCommentCount();
            CommentPresenter.this.getViewModel().showCommentCount(commentCount);

            DataCommentList data = dataWrap.getData();
            if (data != null && data.getData() != null) {
                List<DataComment> list = data.getData();
                if (!list.isEmpty()) {
                    // Ads are inserted before addAll, so insertAds gets the existing list and the
                    // new page separately. On page 1 with shouldLoadFirstPageAd false the page is
                    // kept for onExposure.
                    if (CommentPresenter.this.getViewModel() instanceof LifecycleOwner) {
                        if ((pageNo != 1) || shouldLoadFirstPageAd()) {
                            adHelper.insertAds((LifecycleOwner) CommentPresenter.this.getViewModel(),
                                    getAttachedContext(), pageNo == 1, getComments(), list, CommentPresenter.this);
                        } else {
                            Logger2.log(LOG_TAG, "query comment list success, don't load first page ad");
                            pendingAdComments = list;
                        }
                    }
                    getComments().addAll(list);
                }
            }
            // Runs while pageNo is still 1, before it is advanced.
            if (pageNo == 1) {
                onFirstPageLoaded();
            }
            // Example: pageNo 1 with a next page becomes 2 and refreshing is set true; without one
            // pageNo stays at 1.
            hasNextPage = dataWrap.isHasNextPage();
            if (dataWrap.isHasNextPage()) {
                pageNo++;
                CommentPresenter.this.getViewModel().setRefreshing(true);
            } else {
                CommentPresenter.this.getViewModel().setRefreshing(false);
            }
            CommentPresenter.this.getViewModel().showCommentList(comments);
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void onFirstPageLoaded() {
    }

    /**
     * Errors are ignored; success is reported only while the view is attached.
     */
    public class LikeCommentCallback extends BaseResponseObserver<ResponseLikeInfo> {

        private final int state;
        private final DataComment comment;

        public LikeCommentCallback(int state, DataComment comment) {
            this.state = state;
            this.comment = comment;
        }

        @Override
        public void onErrorResult(Throwable e) {
        }

        @Override
        public void onSuccess(ResponseLikeInfo data) {
            if (CommentPresenter.this.getViewModel() == null || CommentPresenter.this.getViewModel().isDetached()) {
                return;
            }
            CommentPresenter.this.getViewModel().onCommentExpandChanged(state == 1, comment);
        }
    }

    /**
     * Errors are ignored and the list is left as it was.
     */
    public class DeleteCommentCallback extends BaseResponseObserver<ResponseNoData> {
        private final DataComment data;

        public DeleteCommentCallback(DataComment data) {
            this.data = data;
        }

        @Override
        public void onErrorResult(Throwable e) {
        }

        @Override
        public void onSuccess(ResponseNoData response) {
            // On success the item leaves the local list even when the view is detached. The view
            // is told only on success.
            if (response.isSuccess()) {
                // List.remove(Object) drops the first element equal to data.
                getComments().remove(data);
            }
            if (CommentPresenter.this.getViewModel() == null || CommentPresenter.this.getViewModel().isDetached()) {
                return;
            }
            if(response.isSuccess()){
                CommentPresenter.this.getViewModel().showCommentRemoved(data);
            }
        }
    }

    /**
     * Reports only when the comment carries user info, using parentId for the parent.
     */
    public void shareComment(DataComment dataComment) {
        DataLogin userInfo = dataComment.getUserInfo();
        if (userInfo != null) {
            ReportHelper.reportNovel(getAttachedContext(), userInfo.getUid(),
                    parentId, dataComment.getCommentId(), dataComment.getRootId());
        }
    }

    public long getAuthorUid() {
        return authorUid;
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        adHelper.release();
        CommentSendManager.INSTANCE.removeListener(this.hashCode());
    }
}
