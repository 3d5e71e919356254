/*
 * Shows a first-level comment and its replies in a RecyclerView with pull-to-refresh and
 * load-more, driven by a CommentReplyPresenter2 that receives the fragment's arguments. The
 * presenter pushes results back through showCommentList, setHasMore and onRefreshFinished. Tapping
 * a row opens a menu to reply, copy, report or delete. A reply goes from InputCommentDialog
 * through sendReply to CommentSendManager, whose CommentListener callbacks, keyed by this
 * fragment's hashCode, update the adapter and the count in the title. When the first-level comment
 * exists it sits at adapter row 0, so a reply's row is its data index plus one.
 */
package com.solrino.collect.comment.reply;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.login.click.LoginRequiredClickListener;
import resource.R;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommentTrackUtils;
import com.solrino.collect.comment.reply.presenter.CommentReplyPresenter;
import com.solrino.collect.comment.reply.presenter.CommentReplyPresenter2;
import com.solrino.collect.comment.utils.CommentListener;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.InputCommentDialog;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import page.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论-回复-列表页
 */
public class CommentReplyFragment extends BaseMVPFragment<CommentReplyPresenter> implements CommentReplyView,
        CommentReplyListener, OnRefreshListener, OnLoadMoreListener, OnItemClickListener, CommentListener {
    /**
     * Also used as the tag for the reply input dialog.
     */
    public static final String TAG = "Android_CommentReplyFragment";
    private View rootView;
    private TitleBar titleBar;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private FrameLayout editContainer;
    private CommentReplyAdapter adapter;
    private InputCommentDialog inputDialog;
    private final int maxLength = 1000;
    /**
     * Uid of the first-level comment's parent user, set in showCommentList and used by
     * isDeletable.
     */
    private long parentUid;
    /**
     * Latest wrap received in showCommentList. It stays null until one arrives, which blocks the
     * edit bar and makes isDeletable return false.
     */
    private DataCommentWrap commentWrap = null;
    /**
     * Reply count shown in the title. It is seeded from the wrap, incremented on each added reply
     * and decremented on each removed one.
     */
    private int commentCount = 0;
    /**
     * Time of the last menu opening, used by showCommentMenu to ignore taps within 1000 ms.
     */
    private long lastClickTime;

    /**
     * Copies the launch values under the activity's extra keys; loadArguments later hands the
     * Bundle to the presenter.
     */
    public static CommentReplyFragment newInstance(long rootId, long commentId,
                                                   long childCommentId, int from, int listType, int bizType, long authorUid, long crateTime, int pageScene) {
        Bundle args = new Bundle();
        args.putLong(CommentReplyActivity.EXTRA_ROOT_ID, rootId);
        args.putLong(CommentReplyActivity.EXTRA_COMMENT_ID, commentId);
        args.putLong(CommentReplyActivity.EXTRA_CHILD_COMMENT_ID, childCommentId);
        args.putInt(CommentReplyActivity.EXTRA_FROM, from);
        args.putInt(CommentReplyActivity.EXTRA_LIST_TYPE, listType);
        args.putInt(CommentReplyActivity.EXTRA_BIZ_TYPE, bizType);
        args.putLong(CommentReplyActivity.EXTRA_AUTHOR_UID, authorUid);
        args.putLong(CommentReplyActivity.EXTRA_CREATE_TIME, crateTime);
        args.putInt(CommentReplyActivity.EXTRA_PAGE_SCENE, pageScene);
        CommentReplyFragment fragment = new CommentReplyFragment();
        fragment.setData(args);
        return fragment;
    }

    /**
     * Runs last in createContentView, after the presenter exists, so the presenter learns its ids
     * before any refresh.
     */
    private void loadArguments() {
        Bundle arguments = getData();
        if (arguments != null) {
            getPresenter().readArguments(arguments);
        }
    }

    private void initViews(View root) {
        titleBar = root.findViewById(R.id.comment_reply_title);
        swipeLayout = root.findViewById(R.id.swipe_to_load_layout);
        recyclerView = root.findViewById(R.id.swipe_target);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = root.findViewById(R.id.message_list_empty_view);
        editContainer = root.findViewById(R.id.fl_comment_edit_container);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(R.string.comment_reply_empty_msg);
    }

    private void bindListeners() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // The callback opens reply input aimed at the first-level comment at position 0, so
        // sendReply uses that comment's own id as the target.
        editContainer.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onNotLoggedIn(View view) {
                if (commentWrap != null && commentWrap.getFirstLevelCommentInfoResp() != null) {
                    showReplyInput(commentWrap.getFirstLevelCommentInfoResp(), 0, commentWrap.getFirstLevelCommentInfoResp().getCommentId());
                }
            }
        });
        // Registers under hashCode(). sendReply passes the same key and onDestroy removes it, so
        // send results come back only to this fragment.
        CommentSendManager.INSTANCE.setListener(hashCode(), this);
    }

    /**
     * Row 0 is the first-level comment; any other row maps to data item position - 1, so tapping
     * row 3 opens the menu for getItem(2). When showToastIfLocal returns true for the item, no
     * menu is shown.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (adapter == null || adapter.getData() == null || adapter.getFirstLevelComment() == null) {
            return;
        }

        if (position != 0) {
            if (CommentUtils.showToastIfLocal(adapter.getItem(position - 1))) {
                return;
            }
            showCommentMenu(this.adapter.getItem(position - 1), position, adapter.getFirstLevelComment().getCommentId());
        } else {
            showCommentMenu(adapter.getFirstLevelComment(), position, adapter.getFirstLevelComment().getCommentId());
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public String getTrackingPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * checkLoginOrRedirect returning true means the user was sent to log in, so no input opens.
     */
    @Override
    public void onReplyClick(DataComment reply, int position, long parentId) {
        if (LoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
            return;
        }
        if (reply != null) {
            showReplyInput(reply, position, parentId);
        }
    }

    @Override
    public void onParentReplyClick(DataComment reply, int position, long parentId) {
        if (reply != null) {
            showCommentMenu(reply, position, parentId);
        }
    }

    @Override
    public void onUserClick(DataLogin userInfo) {
        if (userInfo != null) {
            JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(getContext(), userInfo.getUid());
        }
    }

    /**
     * Any comment not written by the current user can be reported.
     */
    private boolean isReportable(DataComment comment) {
        return comment != null && comment.getUserInfo() != null
                && ServiceLocator.getInstance().getAccountService().getCurrentUid() != comment.getUserInfo().getUid();
    }

    /**
     * Deletable when the current user is the parent user, the comment's author or the wrap's
     * author.
     */
    private boolean isDeletable(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null || commentWrap == null) {
            return false;
        }
        long curUid = ServiceLocator.getInstance().getAccountService().getCurrentUid();
        return parentUid == curUid
                || comment.getUserInfo().getUid() == curUid
                || commentWrap.getAuthorUid() == curUid;
    }

    /**
     * Builds a five-slot menu whose slot index is the action: the click handler compares v.getId()
     * with 1 to 4. Slot 0 holds grey "nickname:content" text and has no action branch.
     */
    private void showCommentMenu(final DataComment comment, final int position, final long parentId) {
        if (getContext() == null) {
            return;
        }
        //限制1s中点击
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        final LiveDialog feedMenuDialog = new LiveDialog(getContext());
        CharSequence[] items = new CharSequence[5];

        if (comment != null) {
            if (comment.getUserInfo() != null) {
                String userName = comment.getUserInfo().getNickname();
                String showContent = userName + ":" + comment.getContent();
                CharSequence content = new SpannableString(showContent);
                ((SpannableString) content).setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_9B9898)),
                        0, showContent.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                items[0] = content;
            }
        }
        items[1] = getContext().getString(R.string.comment_response);
        // Copy is offered only for non-empty content, which also guarantees comment is non-null in
        // the copy branch.
        if (comment != null && !TextUtils.isEmpty(comment.getContent())) {
            items[2] = getContext().getString(R.string.common_copy);
        }

        // Report and delete are added only when the permission checks pass, so their slots can
        // stay null.
        if (isReportable(comment)) {
            items[3] = getContext().getString(R.string.report);
        }

        if (isDeletable(comment)) {
            items[4] = getContext().getString(R.string.video_common_delete);
        }

        feedMenuDialog.addSimpleItems(items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Reply and report both check login first and close the menu if the user is
                // redirected.
                if (id == 1) {
                    if (LoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                        feedMenuDialog.dismiss();
                        return;
                    }
                    if (comment != null && comment.getUserInfo() != null) {
                        showReplyInput(comment, position, parentId);
                    }
                } else if (id == 2) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("text", comment.getContent());
                        clipboard.setPrimaryClip(clip);
                        showToastRes(R.string.copy_uid_to_cliboad);
                    }
                } else if (id == 3) {
                    if (LoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
                        feedMenuDialog.dismiss();
                        return;
                    }

                    // The report slot calls the presenter's shareComment.
                    getPresenter().shareComment(comment);
                } else if (id == 4) {
                    openDeleteDialog(comment, position);
                }

                // Every branch that did not return early closes the menu here.
                feedMenuDialog.dismiss();
            }
        });

        feedMenuDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (feedMenuDialog != null) {
                    feedMenuDialog.dismiss();
                }
            }
        });

        DialogUtils.showDialogSafely(feedMenuDialog);
        feedMenuDialog.showDialog(true);
    }

    /**
     * Position 0 is the first-level comment and gets the delete-comment text; any other position
     * gets the child-comment text.
     */
    private void openDeleteDialog(DataComment comment, int position) {
        // 刪除 0是主評論，非0是主評論下的評論
        int confirmRes = position == 0 ? R.string.comment_delete_comment : R.string.comment_delete_child_comment;

        new CommonUseDialog(getActivity()).hideTitleView()
                .setMessge(confirmRes)
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmBtnText(getString(R.string.comment_delete))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        if (comment != null) {
                            getPresenter().deleteComment(comment, position);
                        }
                    }
                }).show();
    }

    /**
     * Builds the write request. At position 0 the target is the reply's own id and no user is
     * addressed; otherwise the target is parentId and the addressed user is the reply's author.
     * Example: replying to child 55 on row 3 under parent 10, written by uid 7, gives commentId 10
     * and subject user 7, while the third argument stays 55.
     */
    private void sendReply(DataComment reply, int position, long parentId, CharSequence content, List<? extends Image> imgInfoList) {
        if (DeviceUtils.isDestroyed(getContext())) {
            return;
        }
        if (reply != null) {
            long sourceLevelUserId = reply.getUserInfo() == null ? 0 : reply.getUserInfo().getUid();
            long commentId = position == 0 ? reply.getCommentId() : parentId;
            long subjectIdUserId = position == 0 ? 0 : sourceLevelUserId;
            DataCommentWrite write =
                    new DataCommentWrite(
                            reply.getRootId(),
                            reply.getRootType(),
                            reply.getCommentId(),
                            66,
                            0L,
                            commentId,
                            subjectIdUserId,
                            reply.getRootSubId());
            String text = content != null ? content.toString() : null;
            // The hashCode key routes the result to this fragment's CommentListener callbacks.
            CommentSendManager.INSTANCE.sendComment(text, (List<Image>) imgInfoList, write, getTrackingPageName(), getContext(), hashCode());
        }
    }

    /**
     * The dialog is created once and reused. Each call replaces the submit listener, so a submit
     * always goes to the most recently chosen target. On screens that are not small, the inner
     * Dialog is passed to showDialogSafely at creation.
     */
    private void showReplyInput(final DataComment reply, final int position, final long parentId) {
        if (inputDialog == null && getContext() != null) {
            inputDialog = InputCommentDialog.CommentDialogFactory.createFull(TAG, false, getPresenter().getBizType());
            Dialog dialog = inputDialog.getDialog();

            if (!DeviceUtils.isSmallScreen(getContext()) && dialog != null) {
                DialogUtils.showDialogSafely(dialog);
            }

            inputDialog.setCancelableOnOutside(true);
        }

        inputDialog.setOnSubmitListener((content, imgInfoList) -> sendReply(reply, position, parentId, content, imgInfoList));

        if (reply != null && reply.getUserInfo() != null) {
            inputDialog.setHint(getString(R.string.replying) + "@" + reply.getUserInfo().getNickname());
        } else {
            inputDialog.setHint("");
        }
        inputDialog.showDialog(getChildFragmentManager());
    }

    /**
     * When the input dialog is open it is dismissed and true is returned; otherwise the base class
     * decides.
     */
    @Override
    public boolean shouldShowSkeletonFirst() {
        if (inputDialog != null && inputDialog.isDialogShowing()) {
            inputDialog.dismissDialog();
            return true;
        }
        return super.shouldShowSkeletonFirst();
    }

    /**
     * Order matters: listeners need the views from initViews, and the arguments are loaded only
     * after both.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comment_fragment_comment_reply, container, false);
        initViews(rootView);
        bindListeners();
        loadArguments();
        return rootView;
    }

    @Override
    protected CommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter2();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public String getStatisticsPage() {
        return "sub_comment_reply";
    }

    /**
     * The empty view shows only when there are no replies and no first-level comment. The adapter
     * and the ad attachment are created on the first non-empty result and reused afterwards.
     * parentUid is updated only when the wrap carries parent user info.
     */
    @Override
    public void showCommentList(DataCommentWrap wrap, List<DataComment> list) {
        if ((list == null || list.size() == 0) && (wrap == null || wrap.getFirstLevelCommentInfoResp() == null)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        emptyView.setVisibility(View.GONE);

        if (adapter == null) {
            adapter = new CommentReplyAdapter(getActivity(), this, wrap, this);
            adapter.setOnItemClickListener(this);
            adapter.setUserRole(getPresenter().getBizType());
            recyclerView.setAdapter(adapter);

            if (presenter != null && presenter.getAdManager() != null) {
                presenter.getAdManager().attachAdapter(getContext(), adapter, recyclerView);
            }
        }

        if (wrap != null) {
            this.commentWrap = wrap;
            commentCount = wrap.getCommentCount();
            if (wrap.getFirstLevelCommentInfoResp() != null && wrap.getFirstLevelCommentInfoResp().getParentUserInfo() != null) {
                this.parentUid = wrap.getFirstLevelCommentInfoResp().getParentUserInfo().getUid();
                adapter.setLoginUserId(this.parentUid);
            }
        }

        // The adapter gets the wrap even when it is null, while commentWrap keeps the last
        // non-null one.
        adapter.setCommentWrap(wrap);
        adapter.setItems(list);
    }

    /**
     * A match on the first-level comment updates row 0. Any other comment updates row index + 1
     * when a header exists: data index 2 becomes row 3.
     */
    @Override
    public void showLikeState(boolean isLike, DataComment comment) {
        if (this.adapter != null) {
            DataComment firstComment = this.adapter.getFirstLevelComment();
            if (firstComment != null && firstComment.getCommentId() == comment.getCommentId()) {
                this.adapter.updateLikeStatus(isLike, 0);
                return;
            }

            int index = CommentUtils.indexOfComment(adapter.getData(), comment, 0L);
            if (index >= 0) {
                this.adapter.updateLikeStatus(isLike, index + (firstComment == null ? 0 : 1));
            }
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * The count is incremented before the title is refreshed. The new reply is added to the
     * adapter, which then scrolls to the top.
     */
    @Override
    public void onCommentAdded(DataComment comment) {
        CommentTrackUtils.track(comment);
        if (inputDialog != null) {
            inputDialog.markPendingReset();
            inputDialog.dismissDialog();
        }
        onCommentRemoved(++commentCount);
        adapter.addComment(comment);
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Rewrites the title. When from is 1 and there is no child comment it shows the plain comment
     * title; otherwise it shows the formatted count. It does nothing once the fragment is
     * detached.
     */
    @Override
    public void onCommentRemoved(int newCount) {
        if (!isAdded() || getPresenter() == null) {
            return;
        }

        if (!getPresenter().hasChildComment() && getPresenter().getFrom() == 1) {
            titleBar.setTiteTextView(getString(R.string.comment_title_comment));
        } else {
            titleBar.setTiteTextView(String.format(getString(R.string.comment_reply_title), NumberFormatUtils.formatIntCount(newCount)));
        }
    }

    /**
     * Prepends the comment through handleNewComment without changing the count.
     */
    @Override
    public void onCommentDeleted(@Nullable DataComment comment, @Nullable Long statusCode) {
        handleNewComment(comment, 0, true, false, true);
    }

    /**
     * After a successful delete, a first-level comment closes the whole page. A reply is removed
     * at its data index plus the header offset, and the count and title go down by one.
     */
    @Override
    public void onCommentUpdated(DataComment newComment) {
        ToastUtils.showToast(R.string.comment_delete_comment_success);
        if (adapter != null) {
            if (adapter.getFirstLevelComment() != null && adapter.getFirstLevelComment().getCommentId() == newComment.getCommentId()) {//如果是主评论 直接关闭页面
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                int i = CommentUtils.indexOfComment(adapter.getData(), newComment, 0L);
                if (i < 0) {
                    return;
                }
                adapter.removeComment(i + (adapter.getFirstLevelComment() == null ? 0 : 1));
                commentCount -= 1;
                adapter.notifyDataSetChanged();
                onCommentRemoved(commentCount);
            }
        }
    }

    /**
     * isMainComment closes and resets the input dialog. updateHead prepends the comment to both
     * the presenter and the adapter; otherwise the comment replaces the row at commentPosition.
     * isUpdatePublish raises the count, tracks the comment and reports the reply click, with
     * isNoImg true when it has no pictures. Nothing happens before the context, presenter and
     * adapter exist.
     */
    public void handleNewComment(DataComment comment, int commentPosition, boolean isMainComment, boolean isUpdatePublish, boolean updateHead) {
        if (getContext() == null || getPresenter() == null || adapter == null) {
            return;
        }
        if (inputDialog != null && isMainComment) {
            inputDialog.markPendingReset();
            inputDialog.dismissDialog();
        }

        if (updateHead) {  //更新到数据的头部
            getPresenter().addCommentToTop(comment);
            adapter.addComment(comment);
            recyclerView.smoothScrollToPosition(0);
        } else {
            adapter.updateComment(comment, commentPosition);
        }
        if (isUpdatePublish) {
            onCommentRemoved(++commentCount);
            CommentTrackUtils.track(comment);

            List<ImgInfo> imgInfoList = comment.getPicList();
            boolean isNoImg = imgInfoList == null || imgInfoList.isEmpty();
            getPresenter().reportReplyClick(comment.getRootType(), comment.getRootId(), 0L, isNoImg);
        }
    }

    /**
     * Prepends the comment and counts it as a new publish.
     */
    @Override
    public void onCommentReported(@Nullable DataComment comment, @Nullable Long statusCode) {
        handleNewComment(comment, 0, true, true, true);
    }

    /**
     * Removes the matching comment from both the presenter and the adapter at data index + 1,
     * which assumes the header row is present.
     */
    @Override
    public void onCommentLiked(@Nullable DataComment comment, @Nullable Long statusCode) {
        int index = CommentUtils.indexOfComment(adapter.getData(), comment, 0L);
        if (index < 0) {
            return;
        }
        // 下标加上头部主评论的位置
        int position = index + 1;
        getPresenter().removeCommentAt(position);
        adapter.removeComment(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the old comment's row with newComment, passing the data index without a header
     * offset, and counts it as a publish.
     */
    @Override
    public void onReplyDeleted(@Nullable DataComment oldComment, @Nullable DataComment newComment, @Nullable Long statusCode) {
        if (newComment == null) {
            return;
        }
        int index = CommentUtils.indexOfComment(adapter.getData(), oldComment, 0L);
        if (index < 0) {
            return;
        }
        handleNewComment(newComment, index, false, true, false);
    }

    @Override
    public void onLikeClick(int commentType, long commentId, DataComment comment, int position, long parentId) {
        getPresenter().likeComment(commentType, commentId, comment, position, parentId);
    }

    /**
     * Refreshes only for events aimed at the host activity's hashCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getActivity() == null) return;
        if (!event.isTarget(getActivity().hashCode())) return;

        onRefresh();
    }

    /**
     * Stops whichever of the refresh and load-more spinners is running.
     */
    @Override
    public void onRefreshFinished() {
        if (swipeLayout == null) return;

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * Load-more is enabled only while the presenter reports more pages.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        swipeLayout.setLoadMoreEnabled(hasMore);
    }


    /**
     * Removes the listener registered in bindListeners under the same hashCode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelAnimations();
        }
        CommentSendManager.INSTANCE.removeListener(hashCode());
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    /**
     * Load-more asks the presenter for the next page of replies.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadCommentList();
    }
}
