package com.solrino.collect.comment.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import annotations.MaybeNull;

import com.ethanhua.skeleton.l_2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.CommentHelper;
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

import guard.ActivityGuard;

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

    protected CommonCommentAdapter adapter;

    /**
     * Swipe层
     */
    protected SwipeToLoadLayout swipeLayout;

    protected UxinRecyclerView recyclerView;

    private InputCommentDialog commentDialog;

    protected ThrottledClickListener visitorListener;

    protected View placeholderView;

    protected CommentCountListener selectionListener;

    @Override
    public CommonCommentAdapter getAdapter() {
        return adapter;
    }

    public interface CommentCountListener {

        void onCountChanged(long commentCount);
    }

    private void requestInitialData() {
        getPresenter4().refresh();
    }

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
        visitorListener = new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                showInputDialog(null, 0, false);
                getPresenter4().reportInputClick();
            }
        };
    }

    @Override
    protected View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(getLayoutId(), container, false);
        getPresenter4().parseArguments(getArguments());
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
        swipeLayout.setRefreshEnabled(getPresenter4().isBasicStyle());
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataComment data = adapter.getItem(position);
                if (data == null || data.getCommentId() <= 0) {
                    return;
                }
                getPresenter4().showMoreDialog(data, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    protected void setupRecyclerView(View rootView) {
        adapter = new CommonCommentAdapter(getContext(), getPresenter4());
        adapter.setSkinConfig(styleConfig);
        adapter.setLowRamPhone(DeviceUtils.isLowRamPhone());
        adapter.setShowHeader(!getPresenter4().isDefaultStyle());
        adapter.setMiniPlayerDisabled(getPresenter4().isDefaultStyle());
        adapter.setShowNoMoreFooter(getPresenter4().isDefaultStyle());
        adapter.setSortChangeListener(this);
        adapter.setFooterEnabled(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showComments(List<DataComment> commentList) {
        if (isDetached() || getContext() == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (getPresenter4().hasMore()) {
            adapter.setSourceId(getPresenter4().getAuthorUid());
            adapter.setCommentType(getPresenter4().getRootType());
        }
        if ((isHostReady() || getPresenter4().isDefaultStyle())
                && commentList != null
                && !commentList.isEmpty()
                && !swipeLayout.isLoadMoreEnabled()) {

            DataComment blankItem = new DataComment();
            blankItem.setCommentId(-1);
            commentList.add(blankItem);
            adapter.setHasBlankItem(true);
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenter4().hasMore()) {
                    adapter.setShowEmptyView(true);
                }
                adapter.setItems(getPresenter4().getComments());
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
        if (isRootComment) {
            adapter.insertReply(data, position, isPendingComment);
        } else {
            adapter.replaceReply(data, position, commentId);
        }
    }

    public int getCommentPosition(DataComment data, Long parentId) {
        if (adapter == null) {
            return -1;
        }
        return CommentUtils.findPosition(adapter.getDataList(), data, parentId) + 1;
    }

    @Override
    public void showInputDialog(
            DataComment data,
            int position,
            boolean isSubReply
    ) {
        if (getContext() == null) {
            return;
        }
        if (commentDialog == null) {
            commentDialog = InputCommentDialog.Companion.newInstance(getPageName2(), false,
                    getPresenter4().getRootType());
            commentDialog.setCancelableOnOutside(true);
        }
        commentDialog.setSubmitListener(new InputCommentDialog.CommentSubmitListener() {
            @Override
            public void onSubmit(
                    @MaybeNull final CharSequence content,
                    @MaybeNull List<? extends Image> images
            ) {
                if (ActivityGuard.intercept(getContext(), null)) {
                    return;
                }
                String text = content == null ? "" : content.toString().trim();
                if (data == null) {
                    presenter.sendComment(text,
                            (List<Image>) images);
                } else {
                    long rootCommentId = data.getCommentId();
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

                boolean isEmptyMedia = images == null || images.isEmpty();
                getPresenter4().trackStyleEvent(isEmptyMedia);
            }
        });
        if (!isAdded()) {
            return;
        }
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
        if (getPresenter4() == null) {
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
        if (parentId != null && parentId > 0) {
            updateComment(data,
                    position,
                    isRootComment,
                    isNewComment,
                    commentId,
                    parentId);
        } else if (isNewComment) {
            getPresenter4().addComment(0, data);
            adapter.insertComment(data, isRootComment);
        } else {
            adapter.updateItem(data, position);
        }
        if (isRootComment) {
            if (selectionListener != null) {
                selectionListener.onCountChanged(adapter.getCommentCount());
            }
            CommentHelper.onCommentPosted(data);

            List<ImgInfo> imgInfos = data.getPicList();
            boolean noContent = imgInfos == null || imgInfos.isEmpty();
            CommentStats.INSTANCE.trackCommentSuccess(
                    getContext(),
                    getPresenter4().getRootId(),
                    getPresenter4().getRootType(),
                    data.getCommentId(),
                    noContent);
        }
    }

    public void setSelectionListener(CommentCountListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onCommentCountChanged(int count) {
        if (adapter != null) {
            adapter.setCommentCount(count);
        }

        if (selectionListener != null) {
            selectionListener.onCountChanged(count);
        }
    }

    @Override
    public void onCommentReply(
            DataComment data,
            Long parentId
    ) {
        if (adapter == null) {
            return;
        }
        int position = getCommentPosition(data, parentId);
        handleCommentResult(data,
                position,
                parentId,
                true,
                false,
                true, 0L);
    }

    @Override
    public void onLikeChanged(boolean isLiked, DataComment data) {
        if (adapter != null) {
            int position = getCommentPosition(data, 0L);
            adapter.updateLike(isLiked, position);
        }
    }

    @Override
    protected l_2 createSkeletonConfig() {
        boolean useMinimalSkeleton = ClientStatusChecker.getInstance().isMinimalMode()
                || ClientStatusChecker.getInstance().isCompactMode();

        int skeletonLayoutResName;
        if (useMinimalSkeleton && getPresenter4().isDefaultStyle()) {
            skeletonLayoutResName = AppResources.LayoutRes.comment_skeleton_layout_comment_list_no_title;
        } else {
            skeletonLayoutResName = AppResources.LayoutRes.comment_skeleton_layout_comment_list;
        }

        return new l_2.a_2()
                .j(swipeLayout)
                .i(skeletonLayoutResName)
                .d();
    }

    @Override
    public void finishLoading() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        swipeLayout.setLoadMoreEnabled(enable);
    }

    @Override
    public void onCommentUpdated(
            DataComment data,
            Long parentId
    ) {
        if (adapter == null) {
            return;
        }
        CommentUtils.refreshComment(
                adapter.getItems(),
                data,
                parentId,
                adapter
        );
    }

    @Override
    public void onRefresh() {
        getPresenter4().refresh();
    }

    @Override
    public void onReplySent(
            DataComment data,
            Long parentId
    ) {
        if (adapter == null) {
            return;
        }
        int position = getCommentPosition(data, parentId);
        handleCommentResult(data,
                position, parentId, true, true, true, 0L);
    }

    @Override
    public void onLoadMore() {
        getPresenter4().loadComments();
    }

    @Override
    public void onSubReplyClick(
            DataComment data,
            DataComment subData,
            Long parentId
    ) {
        if (adapter == null || data == null) {
            return;
        }
        int position = CommentUtils.findPosition(
                adapter.getItems(),
                data,
                parentId
        );
        handleCommentResult(subData,
                position, parentId, false, true,
                false, data.getCommentId());
    }

    @Override
    public void showDeleteDialog(final DataComment data, final int position) {
        CommonUseDialog.showCommonDialog(
                getActivity(),
                AppResources.StringRes.comment_kindly_reminder,
                AppResources.StringRes.delete_comment_confirm,
                AppResources.StringRes.dynamic_delete_confirm,
                0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter4().deleteComment(data, position);
                    }
                }).show();
    }

    @Override
    public void onSortTypeChanged(int sortType) {
        if (getPresenter4() == null) {
            return;
        }
        getPresenter4().setPageMode(sortType);
    }

    @Override
    public void onCommentRemoved(DataComment comment) {
        if (adapter == null) {
            return;
        }

        adapter.removeItem(getCommentPosition(comment, 0L));

        if (selectionListener != null) {
            selectionListener.onCountChanged(adapter.getCommentCount());
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }
}
