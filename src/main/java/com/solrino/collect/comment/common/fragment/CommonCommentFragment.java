/*
 * Shows a comment list in a RecyclerView inside a SwipeToLoadLayout and serves as the view side of
 * StyleCommentPresenter. The presenter loads, sends and deletes comments and calls back into the
 * show and handle methods, which update the adapter. createContentView fixes the order: arguments
 * are parsed into the presenter, the adapter is created, listeners are attached to it, and only
 * then is the first refresh requested. Replies and new comments are typed into one lazily created
 * InputCommentDialog. Count changes from the presenter, from added root comments and from removals
 * are passed to an optional CommentCountListener.
 */
package com.solrino.collect.comment.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.Nullable;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.CommentTrackUtils;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.common.presenter.StyleCommentPresenter;
import com.solrino.collect.comment.utils.CommentStyle;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.read.accesory.comment.view.CommentSortView;
import com.solrino.collect.login.visitor.ThrottledClickListener;
import com.solrino.data.comment.DataComment;
import com.solrino.data.publish.ImgInfo;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import comment.presenter.StyleCommentView;


import app.config.AppResources;

import comment.stats.CommentStats;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

public class CommonCommentFragment extends BaseMVPFragment<StyleCommentPresenter>
        implements StyleCommentView,
        OnLoadMoreListener,
        CommentSortView.OnSortChangeListener,
        OnRefreshListener {

    /**
     * TAG.
     */
    public static final String TAG = "CommonCommentFragment";

    /**
     * Created in setupRecyclerView and null before createContentView, which is why the presenter
     * callbacks check it.
     */
    protected CommonCommentAdapter adapter;

    /**
     * Swipe层
     */
    protected SwipeToLoadLayout swipeLayout;

    protected UxinRecyclerView recyclerView;

    private InputCommentDialog commentDialog;

    protected ThrottledClickListener visitorListener;

    protected View placeholderView;

    /**
     * Optional, set through setSelectionListener, and told the comment count after updates that
     * change it.
     */
    protected CommentCountListener selectionListener;

    @Override
    public CommonCommentAdapter getCommentAdapter() {
        return adapter;
    }

    public interface CommentCountListener {

        void onCountChanged(long commentCount);
    }

    private void requestInitialData() {
        getPresenter().refresh();
    }

    /**
     * Skin colours and drawables handed to the adapter in setupRecyclerView, built once per
     * fragment instance.
     */
    private final CommentStyle styleConfig = new CommentStyle()
            .setLikedColor(AppResources.Color2.comment_like_color).setContentColor(
                    AppResources.Color2.color_text)
            .setMetaColor(AppResources.Color2.color_skin_989A9B)
            .setTintColor(AppResources.Color2.color_skin_989A9B)
            .setUnlikedColor(AppResources.Color2.color_skin_989A9B)
            .setTextColor(AppResources.Color2.color_text)
            .setDetailsIcon(AppResources.DrawableRes.icon_comment_small_comment_details)
            .setSecondaryColor(AppResources.Color2.color_skin_989A9B)
            .setDefaultBackground(AppResources.DrawableRes.base_rect_skin_f2f2f3_c3)
            .setLinkColor(AppResources.Color2.color_skin_7FA6FA)
            .setNameColor(AppResources.Color2.color_skin_4D4848)
            .setHighlightColor(AppResources.Color2.color_skin_e9e8e8)
            .setPressedBackground(AppResources.DrawableRes.base_rect_skin_ededed_c6)
            .setUnlikedIcon(AppResources.DrawableRes.comment_icon_like_n)
            .setLikedIcon(AppResources.DrawableRes.comment_icon_like_s)
            .setReplyBackground(AppResources.DrawableRes.bg_skin_f5f5f5_corner4)
            .setCardBackground(AppResources.DrawableRes.bg_skin_white_corner3)
            .setStrokeColorRes(AppResources.Color2.color_text)
            .setStrokeColor(AppResources.Color2.color_text_2nd)
            .setBorderColor(AppResources.Color2.color_skin_989A9B);

    public CommonCommentFragment() {
        // Opens the composer for a new top-level comment, with null data, and tracks the click.
        visitorListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                onCommentLikeResult(null, 0, false);
                getPresenter().trackClickComment();
            }
        };
    }

    @Override
    protected View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Arguments are parsed first because setupRecyclerView and setupListeners read the
        // presenter's style flags; the refresh comes last, once the adapter exists to receive
        // results.
        View view = inflater.inflate(getLayoutId(), container, false);
        getPresenter().parseArguments(getArguments());
        setupRecyclerView(view);
        setupListeners();
        requestInitialData();
        return view;
    }

    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected StyleCommentPresenter createPresenter() {
        return new StyleCommentPresenter<>();
    }

    protected void setupListeners() {
        // Pull-to-refresh is on only for the basic style; load-more starts off and is switched
        // later through setRefreshing.
        swipeLayout.setRefreshEnabled(getPresenter().isBasicStyle());
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataComment data = adapter.getItem(position);
                // Null items and ids of zero or less are ignored, which covers the blank filler
                // item with id -1 that showCommentList appends.
                if (data == null || data.getCommentId() <= 0) {
                    return;
                }
                getPresenter().showMoreDialog(data, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * The default style hides the header and mini player and shows the no-more footer, and any
     * other style does the opposite; removing the item animator makes updates apply without change
     * animations.
     */
    protected void setupRecyclerView(View rootView) {
        adapter = new CommonCommentAdapter(getContext(), getPresenter());
        adapter.setSkinConfig(styleConfig);
        adapter.setLowRamPhone(DeviceUtils.isLowRamPhone());
        adapter.setShowHeader(!getPresenter().isDefaultStyle());
        adapter.setDisableMiniPlayer(getPresenter().isDefaultStyle());
        adapter.setShowNoMoreFooter(getPresenter().isDefaultStyle());
        adapter.setOnSortChangeListener(this);
        adapter.setHasBlankItem(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showCommentList(List<DataComment> commentList) {
        if (isDetached() || getContext() == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // Source id and comment type are only pushed to the adapter while the presenter reports
        // more pages.
        if (getPresenter().hasMore()) {
            adapter.setSourceId(getPresenter().getAuthorUid());
            adapter.setCommentType(getPresenter().getRootType());
        }
        // A blank item with id -1 is appended to a non-empty list only when load-more is off, so
        // no further page follows it, and only when the host is ready or the style is default.
        if ((isHostReady() || getPresenter().isDefaultStyle())
                && commentList != null
                && !commentList.isEmpty()
                && !swipeLayout.isLoadMoreEnabled()) {

            DataComment blankItem = new DataComment();
            blankItem.setCommentId(-1);
            commentList.add(blankItem);
            adapter.setHasBlankItem(true);
        }
        // Posted to the view's message queue; the adapter is filled from the presenter's comment
        // list rather than from the commentList argument.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenter().hasMore()) {
                    adapter.setShowEmptyView(true);
                }
                adapter.setItems(getPresenter().getComments());
            }
        });
    }

    protected void updateComment(
            DataComment data,
            int position,
            boolean isPendingComment,
            boolean isRootComment,
            long commentId,
            long parentId
    ) {
        // For a root comment the reply is added under the entry at position with the pending flag
        // passed through; otherwise the child matching commentId is replaced.
        if (isRootComment) {
            adapter.addChildComment(data, position, isPendingComment);
        } else {
            adapter.replaceChildComment(data, position, commentId);
        }
    }

    /**
     * Returns -1 without an adapter, otherwise the list index plus one, so a comment at index 2
     * gives 3; showReplyMoved uses the index without the added one.
     */
    public int getCommentPosition(DataComment data, Long parentId) {
        if (adapter == null) {
            return -1;
        }
        return CommentUtils.indexOfComment(adapter.getData(), data, parentId) + 1;
    }

    /**
     * Opens the comment composer: null data starts a top-level comment, otherwise a reply to data.
     * The dialog is created once and reused, but its submit listener is replaced on every call, so
     * a submit uses the data of the latest call.
     */
    @Override
    public void onCommentLikeResult(
            DataComment data,
            int position,
            boolean isSubReply
    ) {
        if (getContext() == null) {
            return;
        }
        if (commentDialog == null) {
            commentDialog = InputCommentDialog.CommentDialogFactory.createFull(getTrackingPageName(), false,
                    getPresenter().getRootType());
            commentDialog.setCancelableOnOutside(true);
        }
        commentDialog.setOnSubmitListener(new InputCommentDialog.CommentSubmitListener() {
            @Override
            public void onSubmit(
                    @Nullable final CharSequence content,
                    @Nullable List<? extends Image> images
            ) {
                if (DeviceUtils.isDestroyed(getContext())) {
                    return;
                }
                // Null content is sent as an empty string, and any other text is trimmed.
                String text = content == null ? "" : content.toString().trim();
                if (data == null) {
                    presenter.sendComment(text,
                            (List<Image>) images);
                } else {
                    long rootCommentId = data.getCommentId();
                    // Replies attach to the first-level comment: replying to id 25 whose
                    // first-level id is 10 gives parent 10, while a top-level comment 25 with
                    // first-level id 0 gives parent 25.
                    long parentCommentId = data.getFirstLevelCommentId() > 0
                            ? data.getFirstLevelCommentId()
                            : rootCommentId;

                    presenter.sendCommentInternal(
                            data.getRootId(),
                            data.getRootType(),
                            data.getRootSubId(),
                            data.getCommentId(),
                            66,
                            text,
                            (List<Image>) images,
                            parentCommentId,
                            0,
                            0);
                }

                // The style event records whether any images were attached.
                boolean isEmptyMedia = images == null || images.isEmpty();
                getPresenter().trackStyleEvent(isEmptyMedia);
            }
        });
        // The submit listener is already set, but the dialog is shown only while the fragment is
        // added.
        if (!isAdded()) {
            return;
        }
        // The reply hint is the replying string, "@" and the target's nickname; without data or
        // user info the generic prompt is used, or an empty hint when there is no activity.
        if (data != null && data.getUserInfo() != null) {
            String hintReplyTo = getString(AppResources.StringRes.replying)
                    + "@"
                    + data.getUserInfo().getNickname();
            commentDialog.setHint(hintReplyTo);
        } else {
            commentDialog.setHint(
                    getActivity() == null
                            ? ""
                            : getActivity().getString(AppResources.StringRes.say_something));
        }
        commentDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Applies the outcome of a send, update or move to the adapter and, for root results, to the
     * count listener and tracking; it does nothing if the context, presenter or adapter is
     * missing.
     */
    public void handleCommentResult(
            DataComment data,
            int position,
            Long parentId,
            boolean isPendingComment,
            boolean isRootComment,
            boolean isNewComment,
            long commentId
    ) {
        if (getContext() == null) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        InputCommentDialog commentDialog = this.commentDialog;
        if (commentDialog != null && isPendingComment) {
            commentDialog.markPendingReset();
            commentDialog.dismissDialog();
        }
        // A positive parentId goes through updateComment; otherwise a new comment is inserted at
        // index 0 of the presenter's list and added to the adapter, and an existing one is
        // replaced at position.
        if (parentId != null && parentId > 0) {
            updateComment(data,
                    position,
                    isRootComment,
                    isNewComment,
                    commentId,
                    parentId);
        } else if (isNewComment) {
            getPresenter().addComment(0, data);
            adapter.addComment(data, isRootComment);
        } else {
            adapter.replaceComment(data, position);
        }
        // Only root results report the adapter's count and fire tracking; noContent is true when
        // the comment carries no pictures, whatever its text.
        if (isRootComment) {
            if (selectionListener != null) {
                selectionListener.onCountChanged(adapter.getCommentCount());
            }
            CommentTrackUtils.track(data);

            List<ImgInfo> imgInfos = data.getPicList();
            boolean noContent = imgInfos == null || imgInfos.isEmpty();
            CommentStats.INSTANCE.trackCommentSuccess(
                    getContext(),
                    getPresenter().getRootId(),
                    getPresenter().getRootType(),
                    data.getCommentId(),
                    noContent);
        }
    }

    public void setSelectionListener(CommentCountListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void showCommentCount(int count) {
        if (adapter != null) {
            adapter.setCommentCount(count);
        }

        if (selectionListener != null) {
            selectionListener.onCountChanged(count);
        }
    }

    @Override
    public void showReplyAdded(
            DataComment data,
            Long parentId
    ) {
        if (adapter == null) {
            return;
        }
        // Handled as a pending, non-root, new result at the comment's one-based position, so an
        // open composer is reset and closed.
        int position = getCommentPosition(data, parentId);
        handleCommentResult(data,
                position,
                parentId,
                true,
                false,
                true, 0L);
    }

    @Override
    public void onCommentExpandChanged(boolean isLiked, DataComment data) {
        if (adapter != null) {
            // Looks the comment up as top-level, with parentId 0, and sets its like state from
            // isLiked.
            int position = getCommentPosition(data, 0L);
            adapter.updateLikeState(isLiked, position);
        }
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        // The untitled skeleton is used only when the device is in mode two or three and the style
        // is default; every other case gets the titled one.
        boolean useMinimalSkeleton = ClientStatusChecker.getInstance().isDeviceModeTwo()
                || ClientStatusChecker.getInstance().isDeviceModeThree();

        int skeletonLayoutResName;
        if (useMinimalSkeleton && getPresenter().isDefaultStyle()) {
            skeletonLayoutResName = AppResources.LayoutRes.comment_skeleton_layout_comment_list_no_title;
        } else {
            skeletonLayoutResName = AppResources.LayoutRes.comment_skeleton_layout_comment_list;
        }

        return new SkeletonConfig.Builder()
                .bind(swipeLayout)
                .load(skeletonLayoutResName)
                .build();
    }

    @Override
    public void hideLoading() {
        // Stops whichever indicator is running, so it can follow either a refresh or a load-more.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setRefreshing(boolean enable) {
        // Toggles load-more, not the refresh indicator; showCommentList reads this flag when
        // deciding on the blank item.
        swipeLayout.setLoadMoreEnabled(enable);
    }

    @Override
    public void showReplyRemoved(
            DataComment data,
            Long parentId
    ) {
        if (adapter == null) {
            return;
        }
        // Removal is handed to CommentUtils with the adapter's items and the adapter itself;
        // unlike showCommentRemoved, the count listener is not told.
        CommentUtils.removeCommentFromList(
                adapter.getItems(),
                data,
                parentId,
                adapter
        );
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void showReplyUpdated(
            DataComment data,
            Long parentId
    ) {
        if (adapter == null) {
            return;
        }
        int position = getCommentPosition(data, parentId);
        // Handled as a pending, root, new result at the one-based position.
        handleCommentResult(data,
                position, parentId, true, true, true, 0L);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadComments();
    }

    @Override
    public void showReplyMoved(
            DataComment data,
            DataComment subData,
            Long parentId
    ) {
        if (adapter == null || data == null) {
            return;
        }
        // Uses the raw index of data, without the added one of getCommentPosition, and reports
        // subData as a non-pending root replacement carrying data's comment id.
        int position = CommentUtils.indexOfComment(
                adapter.getItems(),
                data,
                parentId
        );
        handleCommentResult(subData,
                position, parentId, false, true,
                false, data.getCommentId());
    }

    @Override
    public void onCommentDeleteResult(final DataComment data, final int position) {
        // The presenter deletes the comment only from the dialog's confirm click.
        CommonUseDialog.showCommonDialog(
                getActivity(),
                AppResources.StringRes.comment_kindly_reminder,
                AppResources.StringRes.delete_comment_confirm,
                AppResources.StringRes.dynamic_delete_confirm,
                0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().deleteComment(data, position);
                    }
                }).show();
    }

    @Override
    public void onSortChanged(int sortType) {
        if (getPresenter() == null) {
            return;
        }
        // The chosen sort is passed to the presenter as its page mode; nothing happens if the
        // presenter is gone.
        getPresenter().setPageMode(sortType);
    }

    @Override
    public void showCommentRemoved(DataComment comment) {
        if (adapter == null) {
            return;
        }

        // Removes the top-level entry at its one-based position, then reports the adapter's new
        // count.
        adapter.removeComment(getCommentPosition(comment, 0L));

        if (selectionListener != null) {
            selectionListener.onCountChanged(adapter.getCommentCount());
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }
}
