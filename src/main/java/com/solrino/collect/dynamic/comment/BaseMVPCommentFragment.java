/*
 * Hosts the comment list for one piece of content and handles paging, posting, liking, deleting,
 * ads and analytics around it. createContentView sets things up in order: it binds views and the
 * adapter, attaches the ad helper, registers listeners, then parseArguments reads the ids and
 * starts the first load through resetAndLoad and loadComments. Every loaded page is appended to
 * the shared comments list and pushed to the adapter through setCommentList. Posted comments
 * return through CommentListener callbacks into addCommentToList. Like and comment totals are
 * mirrored into likeHelper, which is posted on the EventBus when the view is destroyed.
 */
package com.solrino.collect.dynamic.comment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CommentApi;
import app.comment.callback.CommentActionListener;
import app.config.AppConstants;
import app.config.AppResources;
import app.config2.DeepLinks;
import app.core.ServiceLocator;
import app.event.CommentEvent;
import app.jump.JumpServiceHub;
import app.log.Logger2;
import app.login.click.LoginRequiredClickListener;
import helper.HelperHolder;
import spark.SparkEventListener;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.comment.utils.CommentListener;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.CommentUtils;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.read.accesory.comment.view.CommentSortView;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisInfo;
import com.solrino.sharedbox.ad.core.feed.AdFeedListener;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.DynamicGroupUtil;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.sharedbox.dynamic.ReportHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用评论详情
 * <p>
 * use{@link BaseMVPFragment} & mvp pattern
 */
public abstract class BaseMVPCommentFragment<P extends Presenter> extends BaseMVPFragment implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener, CommentActionListener, OnItemClickListener,
        CommentSortView.OnSortChangeListener, AdFeedListener, CommentListener {

    public static final String TAG = "BaseMVPCommentFragment";
    protected TitleBar titleBar;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected View emptyView;
    protected View newCommentView;
    protected SparkButton likeButton;
    protected TextView likeCountView;
    protected TimelineItemResp timelineItem;
    protected CommentAdapter adapter;
    /**
     * Passed to the default CommentAdapter in bindViews, so setHeaderType only affects it if
     * called before createContentView runs.
     */
    protected int headerType = 0;
    /**
     * 1-based number of the next page to request. resetAndLoad sets it back to 1, and loadComments
     * raises it only when the server reports another page.
     */
    private int pageNum = 1;
    /**
     * Holds every loaded page plus inserted ads. Newly posted root comments are pushed to index 0.
     * setCommentList receives this list for a first page and a later page's own items otherwise; the
     * footer entry with id -1 is appended to the list it receives.
     */
    private List<DataComment> comments = new ArrayList<>();
    /**
     * Pixel offset (48dp, set in createContentView) used whenever the list is scrolled to the
     * first comment below the header.
     */
    protected int scrollOffset;
    protected InputCommentDialog inputDialog;
    /**
     * Read from the extraData bundle. scrollToNewComment clears it the first time a non-empty
     * first page arrives, so the auto-scroll happens once.
     */
    protected boolean isCommentIconClick;
    private boolean isLoadingMore = false;
    /**
     * Local like state of the root content. It changes only on a successful like request or
     * through updateLikeUi, and is copied into likeHelper by updateCommentCount.
     */
    private boolean isLiked = false;
    private int likeCount = 0;
    /**
     * Page size sent with every comment query.
     */
    private int pageSize = 20;
    /**
     * Content author uid from the arguments. canDelete lets this user delete any comment, and the
     * adapter also receives it.
     */
    private long authorUid;
    private long rootId;
    private int rootType;
    private long parentId;
    private int parentType;
    private int type;
    protected Bundle extraData2;
    /**
     * Gate for cacheTopComments. It is set whenever the list changes and cleared after the top
     * comments are recopied, so unchanged data is not copied again.
     */
    private boolean listDirty = false;
    /**
     * Stays null until the first recache. Holds at most getTopCommentLimit() entries and is handed
     * to likeHelper as its top comments.
     */
    private ArrayList<DataComment> cachedTopComments = null;
    /**
     * Set when another screen reports a change to the same content. onResume then reloads.
     */
    private boolean needRefresh = false;
    /**
     * Keeps loadComments from starting a second request while one is in flight. Both success and
     * error reset it.
     */
    private boolean isLoading = false;
    /**
     * 1 selects queryComments, and any other value selects querySortedComments. It is changed by
     * onSortChanged.
     */
    protected int sortType = 1;
    /**
     * Carries this screen's like and comment state. initLikeHelper creates it, updateCommentCount
     * fills it, and onDestroyView posts it.
     */
    protected DynamicEvent likeHelper;

    /**
     * Sent as dynamic_style with every interaction event.
     */
    protected int dynamicStyle = 1;

    private final CommentAdFactory adHelper = new CommentAdFactory();

    /**
     * These package-level static accessors let DeleteCommentListener and DeleteCommentCallback
     * reach the fragment's private ids, list and removal step.
     */
    static long getRootId(BaseMVPCommentFragment fragment) {
        return fragment.rootId;
    }

    static List<DataComment> getComments(BaseMVPCommentFragment fragment) {
        return fragment.comments;
    }

    static boolean isActive(BaseMVPCommentFragment fragment) {
        return fragment.isFragmentActive();
    }

    /**
     * position is an adapter position that already includes the header count.
     */
    static void onCommentRemoved(BaseMVPCommentFragment fragment, int position) {
        fragment.removeCommentAt(position);
    }

    /**
     * 获取自定义布局
     *
     * @return 布局id，0 时使用默认布局
     */
    protected int getLayoutId() {
        // A non-zero id replaces the base layout. That layout must still contain the ids that
        // bindViews and bindListeners use, because most of those views are used without null
        // checks.
        return 0;
    }

    /**
     * 初始化skeleton头部
     */
    private void initSkeletonHeader() {
        try {
            // On a wide layout the header goes into the cl_header container. Otherwise it becomes
            // the header of the skeleton recycler.
            boolean wideLayout = DeviceUtils.isWideLayout(getContext());
            View headerView;
            // hasSkeletonHeader picks createCustomHeader, which returns null by default, over the
            // stock inflated skeleton header.
            if (hasSkeletonHeader()) {
                headerView = createCustomHeader();
            } else {
                headerView = createSkeletonHeader();
            }
            if (wideLayout) {
                ViewGroup headerContainer = (ConstraintLayout) contentView
                        .findViewById(AppResources.IdRes.cl_header);
                if (headerContainer != null) {
                    headerContainer.addView(headerView);
                }
            } else {
                SkeletonRecyclerView skeletonRecyclerView = (SkeletonRecyclerView) contentView
                        .findViewById(AppResources.IdRes.srv_skeleton);
                if (skeletonRecyclerView != null) {
                    skeletonRecyclerView.setHeaderView(headerView);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, so a layout without these containers still loads normally.
            Logger2.error(TAG + " initSkeletonHeader", e);
        }
    }

    /**
     * 绑定普通视图
     *
     * @param skinVIew 界面视图
     */
    private void bindViews(View skinVIew) {
        titleBar = skinVIew.findViewById(AppResources.IdRes.tb_comment);
        swipeToLoadLayout = skinVIew.findViewById(AppResources.IdRes.swipe_to_load_layout);
        recyclerView = skinVIew.findViewById(AppResources.IdRes.swipe_target);
        View titleLayout = skinVIew.findViewById(AppResources.IdRes.ll_title);
        if (titleLayout != null) {
            EdgeUtilsKt.applyStatusBarMargin(titleLayout);
        }
        // The layout manager is kept in a field because addCommentToList and scrollToNewComment
        // scroll through it with scrollOffset.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // 设置adapter
        adapter = createAdapter();
        // A subclass adapter from createAdapter is used as is. Only the default adapter gets this
        // fragment as its sort-change listener here.
        if (adapter == null) {
            adapter = new CommentAdapter(getContext(), this, headerType);
            adapter.setSortChangeListener(this);
        }
        // In list mode the adapter is told to handle the empty state itself.
        adapter.setEmptyViewEnabled(isListMode(), getHeaderType());
        recyclerView.setAdapter(adapter);
        // Returning true lets a change notification, such as a like update, rebind the same view
        // holder in place instead of animating a separate copy.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        newCommentView = skinVIew.findViewById(AppResources.IdRes.tv_new_comment);
        likeButton = skinVIew.findViewById(AppResources.IdRes.iv_like_icon);
        likeCountView = skinVIew.findViewById(AppResources.IdRes.tv_like_count);

        // emptyView is looked up only outside list mode. In list mode it stays null, and every
        // later empty-view toggle is skipped.
        if (!isListMode()) {
            // 空页面(feed详情mode)
            emptyView = skinVIew.findViewById(AppResources.IdRes.empty_view);
            int marginTop = getEmptyViewMargin();
            // The margin is applied only when the empty view sits in a RelativeLayout. Other
            // parent types ignore it.
            if (marginTop != 0) {
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, marginTop, 0, 0);
                }
            }
        }

        // initViews runs last, so subclasses see every field bound above.
        initViews(skinVIew);
    }

    /**
     * 初始化视图
     *
     * @param view 界面视图
     */
    protected abstract void initViews(View view);

    /**
     * 是否是列表模式（如果是列表形式模式，空评论状态不再显示 empty 布局）
     *
     * @return true-列表模式
     */
    protected boolean isListMode() {
        return false;
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // The listener is keyed by this fragment's hashCode, the same key submitComment passes and
        // onDestroyView removes.
        CommentSendManager.INSTANCE.setListener(hashCode(), this);

        // Both indicators are cleared before the listeners are attached, so the first
        // finishRefresh does not report a completion that never started.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // 点赞
        likeCountView.setOnClickListener(this);
        // 发表评论
        newCommentView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onNotLoggedIn(View v) {
                trackInteraction("comment_click", null);
                showInputDialog(null, -1, false);
            }
        });
        likeButton.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {
                // The like request is skipped when the isLikeViewBusy hook returns true. The
                // tracked is_like value is the button state passed to this event.
                if (!isLikeViewBusy(likeButton)) {
                    requestToggleLike();
                    trackInteraction("like_click", buttonState);
                }
            }

            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {
            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (titleBar != null) {
                    // The title bar background alpha follows each vertical scroll delta.
                    titleBar.setTitleBarBgAlphaByDy(dy);
                }
            }
        });
    }

    /**
     * 点击评论成功后显示弹窗
     *
     * @param data 发布成功的评论
     * @param add  是否是回复评论
     */
    private void showCommentSuccessDialog(DataComment data, boolean add) {
        // The dialog is built only while the fragment is attached and has a context, because it
        // inflates views and reads resources.
        if (!isAdded()) {
            Logger2.log(TAG, "fragment is not add return");
            return;
        }
        Context context = getContext();
        if (context == null) {
            Logger2.log(TAG, "context is null just return");
            return;
        }
        CommonUseDialog useDialog = new CommonUseDialog(context);

        View customView = View.inflate(getContext(), AppResources.LayoutRes.layout_comment_success, null);

        View topLevelLl = customView.findViewById(AppResources.IdRes.rl_top_level);
        TextView tvLevel = customView.findViewById(AppResources.IdRes.tv_level);

        View userInfoLl = customView.findViewById(AppResources.IdRes.rl_user_info);
        AvatarImageView avatarView = customView.findViewById(AppResources.IdRes.iv_header);
        TextView tvName = customView.findViewById(AppResources.IdRes.tv_name);
        AttentionButton attentionButton = customView.findViewById(AppResources.IdRes.btn_attention);
        customView.findViewById(AppResources.IdRes.iv_bg);
        View addView = customView.findViewById(AppResources.IdRes.tv_add);
        View tvExperience = customView.findViewById(AppResources.IdRes.tv_experience);
        View viewLayer = customView.findViewById(AppResources.IdRes.view_layer);

        // grow is the experience gain reported on the posted comment. It is 0 when data is null,
        // and the counting animation only plays when it is positive.
        int grow = 0;
        if (data != null) {
            grow = data.getIncrExp();
        }

        // For a reply the user block is always hidden. When data is present and grow is 0 or less,
        // no dialog is shown. When data is null the dialog still opens, without the level
        // animation.
        if (add) {
            userInfoLl.setVisibility(View.GONE);
            // 是否显示经验值给予浮层
            if (data != null) {
                if (grow <= 0) {
                    return;
                }
                tvLevel.setText(String.valueOf(grow));
            }

        } else {
            // 获取当前动态信息,显示用户经验值
            DynamicModel dynamicModel = getCurrentUserResp();
            if (dynamicModel != null) {
                int followStatus = dynamicModel.getIsFollowed();
                // 1代表已关注
                if (followStatus == 1) {
                    // Followed author: with no experience gain nothing is shown. Otherwise only
                    // the experience part remains.
                    if (grow == 0) {
                        return;
                    } else {
                        // 用户信息隐藏，升级经验值凸显
                        userInfoLl.setVisibility(View.GONE);
                    }
                } else {
                    // 0代表还未关注，显示评论用户信息
                    if (grow == 0) {
                        topLevelLl.setVisibility(View.GONE);
                    } else {
                        topLevelLl.setVisibility(View.VISIBLE);
                        tvLevel.setText(String.valueOf(grow));
                    }
                    // 判断是否是自己的评论，如果是自己隐藏用户信息
                    long currentUid = ServiceLocator.getInstance().getAccountService().getUid();
                    // The author's card and follow button are offered only when the content author
                    // is not the signed-in user.
                    if (dynamicModel.getUserResp().getUid() != currentUid) {
                        userInfoLl.setVisibility(View.VISIBLE);
                        tvName.setText(dynamicModel.getUserResp().getNickname());
                        avatarView.setData(dynamicModel.getUserResp());
                        avatarView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the avatar opens the author's profile and closes this
                                // dialog.
                                JumpUtils.openUrl(getContext(),
                                        DeepLinks.userInfoNotSlidableUrl(dynamicModel.getUserResp().getUid()));
                                if (useDialog != null && useDialog.isShowing()) {
                                    useDialog.dismiss();
                                }
                            }
                        });
                        attentionButton.bindFollow(dynamicModel.getUserResp().getUid(),
                                new AttentionButton.FollowCallback() {
                                    @Override
                                    public void onFollowCompleted(boolean success, boolean isUserAction) {
                                        attentionButton.setFollowed(success);
                                        dynamicModel.setIsFollowed(followStatus);
                                        onFollowChanged(success, isUserAction);
                                        if (useDialog != null && useDialog.isShowing()) {
                                            useDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onFollowError(boolean isLoginException) {
                                    }

                                    @Override
                                    public String getRequestPage() {
                                        return getTrackingPageName();
                                    }
                                });
                    } else {
                        // When the author is the current user, the dialog shows only if there is
                        // experience to display.
                        if (grow == 0) {
                            return;
                        } else {
                            // 用户信息隐藏，升级经验值凸显
                            userInfoLl.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // 获取用户信息失败
                if (grow == 0) {
                    return;
                } else {
                    // 用户信息隐藏，升级经验值凸显
                    userInfoLl.setVisibility(View.GONE);
                    topLevelLl.setVisibility(View.VISIBLE);
                    tvLevel.setText(String.valueOf(grow));

                }
            }
        }
        useDialog.setCanceledOnTouchOutside(true);
        // Dialog width is the screen width minus 80dp. The content is the custom view, and the
        // title and close button are kept.
        useDialog.setTitle(getString(AppResources.StringRes.base_comment_success)).setCloseBtnVisibility(View.VISIBLE)
                .hideButtonView().setCustomCenterView(customView).setTitleStyle(1).setCenterViewMarginTop(0)
                .setDialogWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 80))
                .show();
        if (grow > 0) {
            playSuccessAnimation(tvLevel, addView, tvExperience, viewLayer, grow);
        }
    }

    /**
     * Fades a view from transparent to opaque over 500ms after a 300ms delay.
     */
    private ObjectAnimator createFadeAnimator(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        animator.setStartDelay(300);
        animator.setDuration(500);
        return animator;
    }

    /**
     * Moves the view 600px to the right over 700ms with no delay.
     */
    private ObjectAnimator createSlideAnimator(View target) {
        ObjectAnimator translationXAnimationObj = ObjectAnimator.ofFloat(target, "translationX", 0, 600);
        translationXAnimationObj.setDuration(700);
        return translationXAnimationObj;
    }

    /**
     * Counts the text from 0 up to num in step with a linear 0–1 value. With num 15 and fraction
     * 0.4, the text shows "6". The text is blanked first so the old value doesn't flash before the
     * 300ms delay ends.
     */
    private ValueAnimator createCountAnimator(TextView textView, long num) {
        textView.setText(" ");
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setStartDelay(300);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                textView.setText(String.valueOf((int) (fraction * num)));
            }
        });
        return valueAnimator;
    }

    private void playSuccessAnimation(final TextView textView, View addView,
                                      View tvExperience, View viewLayer, int num) {
        ObjectAnimator translationXAnimationObj = createSlideAnimator(viewLayer);
        ObjectAnimator alphaAnimationObj = createFadeAnimator(addView);
        ObjectAnimator tvExperienceAlphaAnimationObj = createFadeAnimator(tvExperience);
        ObjectAnimator textViewAlphaAnimationObj = createFadeAnimator(textView);
        ValueAnimator valueAnimator = createCountAnimator(textView, num);

        AnimatorSet animatorSet = new AnimatorSet();
        // All five run at once. The slide covers 0–700ms, while the three fades and the counter
        // cover 300–800ms.
        animatorSet.playTogether(translationXAnimationObj, alphaAnimationObj, tvExperienceAlphaAnimationObj,
                valueAnimator, textViewAlphaAnimationObj);
        animatorSet.start();
    }

    /**
     * 关注状态改变后的刷新操作
     *
     * @param follow       是否关注
     * @param isUserAction 是否是用户操作
     */
    protected void onFollowChanged(boolean follow, boolean isUserAction) {

    }

    /**
     * 判断是否能够举报
     *
     * @param data 原始评论数据
     * @return 是否可以举报评论
     */
    private boolean canReport(DataComment data) {
        // A comment can be reported only when it has a user and that user is not the signed-in
        // account.
        return data != null && data.getUserInfo() != null
                && ServiceLocator.getInstance().getAccountService().getUid() != data.getUserInfo().getUid();
    }

    /**
     * 判断是否能够删除评论
     *
     * @param data 原始评论数据
     * @return 是否可以删除评论
     */
    private boolean canDelete(DataComment data) {
        // Deletion is allowed for the content author (authorUid) or the comment's own author. For
        // example, when the signed-in uid equals authorUid, every comment in the list can be
        // deleted.
        if (data != null && data.getUserInfo() != null) {
            long uid = ServiceLocator.getInstance().getAccountService().getUid();
            return authorUid == uid || data.getUserInfo().getUid() == uid;
        }
        return false;
    }

    /**
     * 显示评论输入框
     *
     * @param data     被回复的评论，为空时发表根评论
     * @param position 数据下标
     */
    private void showInputDialog(final DataComment data, final int position, final boolean isHint) {
        // The dialog is created once and reused. The submit listener is replaced on every call, so
        // a submission always targets the comment passed this time.
        if (inputDialog == null && getContext() != null) {
            inputDialog = InputCommentDialog.CommentDialogFactory.createFull(getRequestPage(), false, rootType);
            inputDialog.setCancelableOnOutside(true);
        }

        inputDialog.setOnSubmitListener((content, images) -> sendComment(data, content, images));

        // A reply shows the target's nickname as the hint. A root comment clears the hint left
        // over from an earlier reply.
        if (data != null && data.getUserInfo() != null) {
            String content = getString(AppResources.StringRes.replying) + "@" + data.getUserInfo().getNickname();
            inputDialog.setHint(content);
        } else {
            inputDialog.setHint("");
        }

        inputDialog.showDialog(getChildFragmentManager());

    }

    private void sendComment(DataComment data, CharSequence content, List<? extends Image> images) {
        if (DeviceUtils.isDestroyed(getContext())) {
            return;
        }
        // Null content becomes an empty string. Other content is trimmed before sending.
        String commentContent = content == null ? "" : content.toString().trim();
        // A root comment uses the fragment's own root and parent ids. A reply uses the target's
        // root ids, its comment id as parent and root comment id, and a fixed parent type.
        if (data == null) {
            // 发送根评论
            submitComment(rootId, rootType, parentId, parentType,
                    commentContent, images, 0L, 0L);
        } else {
            // 补充子评论发送接口
            submitComment(data.getRootId(), data.getRootType(),
                    data.getCommentId(), 66,
                    commentContent, images, data.getCommentId(), 0L);
        }
        // Receives true when the comment carries no images.
        onEmptyState(images == null || images.isEmpty());
    }

    private void submitComment(long rootId, int rootType, long parentId, int parentType, String content,
                               List<? extends Image> images, long rootCommentId, long replyId) {
        // The send result returns later through the CommentListener registered under the same
        // hashCode in bindListeners.
        CommentSendManager.INSTANCE.sendComment(content, (List<Image>) images,
                new DataCommentWrite(rootId, rootType, parentId, parentType, 0L, rootCommentId, replyId),
                getTrackingPageName(), getContext(), hashCode());
    }

    /**
     * 评论提交后的回调
     *
     * @param emptyState 是否未附带图片
     */
    protected void onEmptyState(boolean emptyState) {

    }

    /**
     * 更新评论的点赞状态
     *
     * @param newLiked 按钮点后是否处于喜欢状态
     * @param data     当前点击的评论实体
     */
    private void scrollToComment(final boolean newLiked, final DataComment data) {
        // Does not scroll. It finds data among the adapter items and updates that row's like
        // state, shifted by the header count into an adapter position.
        if (adapter == null) {
            return;
        }
        // While RecyclerView is computing a layout, the adapter cannot be notified, so the update
        // is posted to run after the pass.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int position = CommentUtils.indexOfComment(adapter.getItems(),
                            data, 0L);
                    // A comment that is no longer in the list (index below 0) is ignored.
                    if (position >= 0) {
                        adapter.updateLikeState(newLiked, position + adapter.getHeaderCount());
                    }
                }
            });
        } else {
            int position = CommentUtils.indexOfComment(adapter.getItems(),
                    data, 0L);
            if (position >= 0) {
                adapter.updateLikeState(newLiked, position + adapter.getHeaderCount());
            }
        }
    }

    /**
     * 创建skeleton配置内容
     *
     * @return 配置
     */
    @Override
    protected SkeletonConfig createSkeletonConfig() {
        // Both the skeleton layout and the view it covers depend on wide versus narrow layout.
        boolean wideLayout = DeviceUtils.isWideLayout(getContext());
        return new SkeletonConfig.Builder()
                .load(getSkeletonLayoutRes(wideLayout))
                .bind(getSkeletonTarget(wideLayout))
                .color(4097)
                .build();
    }

    /**
     * 获取骨架图布局资源
     *
     * @param wideLayout 是否使用宽屏布局
     * @return skeleton layout res
     */
    private int getSkeletonLayoutRes(boolean wideLayout) {
        return wideLayout ? AppResources.LayoutRes.skeleton_layout_comment_land_scape
                : AppResources.LayoutRes.skeleton_layout_comment_portrait_scape;
    }

    /**
     * 获取骨架图挂载目标view
     *
     * @param wideLayout 是否使用宽屏布局
     * @return 骨架图挂载目标view
     */
    private View getSkeletonTarget(boolean wideLayout) {
        // A wide layout covers the rrl_content container. Otherwise the skeleton covers the swipe
        // layout that holds the list.
        return wideLayout ? contentView.findViewById(AppResources.IdRes.rrl_content) : swipeToLoadLayout;
    }

    /**
     * 把评论加入或更新到列表中
     *
     * @param data           评论
     * @param adPosition     评论在列表中的位置
     * @param replyCommentId 根评论id，大于0时为回复
     * @param isEdit         是否关闭输入框
     * @param addSuccess     是否发布成功
     * @param notifyAll      是否新增条目，否则更新已有条目
     * @param parentId       被更新的父评论id
     */
    public void addCommentToList(DataComment data, int adPosition, Long replyCommentId, boolean isEdit,
                                 boolean addSuccess, boolean notifyAll, long parentId) {
        // Does nothing once the view, presenter or adapter is gone, for example when a send result
        // arrives after the screen closed.
        if (getContext() == null || getPresenter() == null || adapter == null) {
            return;
        }
        // When isEdit is set, the input dialog is marked for reset before being dismissed, so the
        // next opening starts fresh.
        if (inputDialog != null && isEdit) {
            inputDialog.markPendingReset();
            inputDialog.dismissDialog();
        }

        // Any replyCommentId above 0 means the item is a reply placed under an existing root
        // comment. Null or 0 means it is a root comment.
        boolean isReply = replyCommentId != null && replyCommentId > 0;
        if (isReply) {
            // notifyAll adds a new row. Otherwise the row at adPosition is updated in place.
            if (notifyAll) {
                adapter.addChildComment(data, adPosition, addSuccess);
            } else {
                adapter.updateChildComment(parentId, data, adPosition);
            }
        } else {
            // A root comment always goes to the front of the local list, even when it only updates
            // an existing row.
            comments.add(0, data);
            if (notifyAll) {
                adapter.addComment(data, addSuccess);
                // Scrolls so the first row after the header, which is the new comment, sits
                // scrollOffset from the top. The empty view is then hidden.
                layoutManager.scrollToPositionWithOffset(adapter.getHeaderCount(), scrollOffset);
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                adapter.updateTopComment(data, adPosition);
            }
        }

        // Only a successful post marks the list changed, refreshes the top-comment cache and
        // count, shows the success dialog and reports the send event.
        if (addSuccess) {
            listDirty = true;
            cacheTopComments();
            updateCommentCount(adapter.getTotalCommentCount());

            if (!AppConstants.FLAG_FALSE_ALIAS) {
                showCommentSuccessDialog(data, isReply);
            }
            // A post counts as text-only when data or its picture list is null or empty. This sets
            // comment_type in the event.
            boolean emptyImages = data == null || data.getPicList() == null || data.getPicList().isEmpty();
            trackCommentEvent(isReply ? "second_comment_send_success" : "comment_send_success", emptyImages,
                    replyCommentId, null);
        }
    }

    /**
     * 更新评论数量
     *
     * @param totalCount 总评论数量
     */
    private void updateCommentCount(int totalCount) {
        try {
            // Nothing is synced until initLikeHelper has run. The content id, like state, counts
            // and cached top comments are then copied into likeHelper before subclasses are
            // notified.
            if (adapter != null && likeHelper != null) {
                adapter.setTotalCommentCount(totalCount);
                likeHelper.setContentId(rootId);
                likeHelper.setLiked(isLiked);
                likeHelper.setLikeCount(likeCount);
                likeHelper.setCommentCount(totalCount);
                likeHelper.setTopComments(cachedTopComments);
                onCommentListChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论列表发生变化
     */
    protected void onCommentListChanged() {
    }

    /**
     * With the default false, trackInteraction and trackCommentEvent return before building any
     * event.
     */
    protected boolean isInteractionTracked() {
        return false;
    }

    public int getGroupId() {
        return DynamicGroupUtil.getGroupId(timelineItem);
    }

    protected void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    /**
     * 创建原来的header视图
     */
    protected abstract View createHeaderView();

    /**
     * 获取header类型
     *
     * @return header类型
     */
    protected int getHeaderType() {
        return -1;
    }

    /**
     * 是否显示点赞入口
     *
     * @return true-显示点赞按钮和点赞数
     */
    protected boolean isLoadEnabled() {
        return true;
    }

    /**
     * 输入框显示时先关闭输入框
     *
     * @return true-已处理
     */
    @Override
    public boolean shouldShowSkeletonFirst() {
        // While the comment input is showing, this call only closes it and reports that it was
        // handled.
        if (inputDialog != null && inputDialog.isDialogShowing()) {
            inputDialog.dismissDialog();
            return true;
        }
        return super.shouldShowSkeletonFirst();
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // A request already in flight makes this call a no-op, so a refresh and a load-more can't
        // overlap.
        if (isLoading) {
            return;
        }
        isLoading = true;
        BaseResponseObserver<ResponseCommentList> observer = new BaseResponseObserver<ResponseCommentList>() {

            @Override
            public void onErrorResult(Throwable e) {
                // On error, the refresh indicators and skeleton are cleared and onLoadData still
                // runs, so the screen leaves its loading state. Paging is unchanged, so a retry
                // requests the same page.
                isLoading = false;
                if (!isDetached()) {
                    finishRefresh();
                    createViewCallback().hideSkeletonScreen();
                    onLoadData(DeviceUtils.isWideLayout(getContext()));
                }
            }

            @Override
            public void onSuccess(ResponseCommentList response) {
                isLoading = false;
                // The list is updated only while the fragment is attached and not detached.
                if (isFragmentActive()) {
                    finishRefresh();
                    DataCommentWrap dataCommentWrap = response.getData();
                    boolean isFirstPage = false;
                    List<DataComment> pageItems = new ArrayList<>();
                    if (dataCommentWrap != null) {
                        // Ad data from the response is handed to the ad helper before insertAds
                        // uses it for this page.
                        adHelper.onAdDataUpdated(dataCommentWrap.getThirdAdvBeanAssembleResp());
                        DataCommentList dataCommentList = dataCommentWrap.getData();
                        if (dataCommentList != null) {
                            List<DataComment> data = dataCommentList.getData();
                            if (data != null && !data.isEmpty()) {
                                // Ads are inserted with the first-page flag before the page's
                                // comments are appended to the local list.
                                adHelper.insertAds(BaseMVPCommentFragment.this, getContext(),
                                        pageNum == 1, comments, data, BaseMVPCommentFragment.this);
                                comments.addAll(data);
                                pageItems = data;
                                // A page counts as the first page only when pageNum is 1 and it
                                // holds comments. An empty first page goes through the append
                                // path.
                                isFirstPage = pageNum == 1;
                            }
                        }
                        // This recomputes only if listDirty is set, which resetAndLoad does. So
                        // the first page fills the cache and later pages leave it alone.
                        cacheTopComments();
                        int total = dataCommentWrap.getCommentCount();
                        updateCommentCount(total);
                        // Example: a response on page 1 with another page available sets pageNum
                        // to 2 and enables load-more. The last page disables it, which lets
                        // setCommentList add the footer.
                        if (dataCommentWrap.isHasNextPage()) {
                            pageNum++;
                            setLoadMoreEnabled(true);
                        } else {
                            setLoadMoreEnabled(false);
                        }
                    }

                    // A first page passes the whole list; a later page passes only its new items.
                    boolean isRefresh = isFirstPage;
                    setCommentList(isRefresh ? comments : pageItems, isRefresh);
                }
                // Loading state (the skeleton) ends even when the fragment is no longer active.
                createViewCallback().hideSkeletonScreen();
                onLoadData(DeviceUtils.isWideLayout(getContext()));
            }
        };

        // Sort type 1 uses the default query. Other sort types use the sorted query with a null
        // extra argument.
        if (sortType == 1) {
            CommentApi.getInstance().queryComments(rootId, parentId, type, parentType, pageNum, pageSize,
                    getRequestPage(), 9, observer);
        } else {
            CommentApi.getInstance().querySortedComments(rootId, parentId, type, parentType,
                    null, pageNum, pageSize, getRequestPage(), 9, observer);
        }
    }

    /**
     * 结束刷新/加载更多状态
     */
    private void finishRefresh() {
        // Refresh and load-more are stopped separately. Each one that was running is reported once
        // through onLoadCompleted, with true for refresh and false for load-more.
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            onLoadCompleted(true);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            onLoadCompleted(false);
        }
    }

    /**
     * Page tag sent with requests, built from the concrete subclass's simple name.
     */
    protected String getRequestPage() {
        return "Android_" + getTrackingPageName();
    }

    /**
     * Attached and not detached. Callbacks check this before touching views.
     */
    private boolean isFragmentActive() {
        return !isDetached() && isAdded();
    }

    /**
     * 监听结束刷新评论列表
     */
    protected void onLoadCompleted(boolean isRefresh) {
        // do nothing
    }

    /**
     * 设置评论列表数据
     */
    protected void setCommentList(List<DataComment> list, boolean isRefresh) {
        boolean isEmpty;
        if (adapter != null) {
            // Once load-more is disabled, a footer comment with id -1 is added to the list being
            // passed on and the adapter is told it has a footer. For example, a last page of 3
            // items reaches the adapter as 4 entries.
            if (list != null && list.size() > 0 && !swipeToLoadLayout.isLoadMoreEnabled()) {
                DataComment footer = new DataComment();
                footer.setCommentId(-1);
                list.add(footer);
                adapter.setHasFooterItem(true);
            }
            // A first page replaces the adapter data, unless a subclass turns isLoadMoreAppend
            // off; later pages are appended.
            if (isRefresh && isLoadMoreAppend()) {
                adapter.setComments(list);
            } else {
                adapter.addItems(list);
            }
        }
        // Empty is judged on the list passed in, so a later page with no items also shows the
        // empty view outside list mode.
        isEmpty = (list == null || list.size() == 0);
        if (!isListMode() && emptyView != null) {
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        if (isAdded()) {
            scrollToNewComment(isEmpty, isRefresh);
        }

    }

    /**
     * 自动滚动到最新的一条评论
     *
     * @param isEmpty   列表是否为空
     * @param isRefresh 是否是第一页数据
     */
    protected void scrollToNewComment(boolean isEmpty, boolean isRefresh) {
        // Scrolls only once, on the first non-empty first page after opening from the comment
        // icon, placing the first comment below the header.
        if (isCommentIconClick && isRefresh) {
            if (adapter != null && !isEmpty) {
                isCommentIconClick = false;
                int target = adapter.getHeaderCount();
                layoutManager.scrollToPositionWithOffset(target, scrollOffset);
            }
        }
    }

    /**
     * 加载之后拓展代码
     *
     * @param wideLayout 是否使用宽屏布局
     */
    protected void onLoadData(boolean wideLayout) {

    }

    /**
     * 缓存顶部评论
     */
    private void cacheTopComments() {
        // Copies the first min(size, limit) entries, ads included. For example, 5 loaded entries
        // with the default limit 3 cache entries 0–2. A limit below 1 disables caching and leaves
        // listDirty set.
        if (listDirty && getTopCommentLimit() >= 1) {
            if (cachedTopComments == null) {
                cachedTopComments = new ArrayList<>();
            }
            cachedTopComments.clear();

            for (int i = 0; i < Math.min(comments.size(), getTopCommentLimit()); i++) {
                cachedTopComments.add(comments.get(i));
            }
            listDirty = false;
        }
    }

    /**
     * 顶部评论限制
     *
     * @return 缓存的顶部评论限制个数, 小于 1 时不缓存
     */
    protected int getTopCommentLimit() {
        return 3;
    }

    private void setLoadMoreEnabled(boolean enabled) {
        swipeToLoadLayout.setLoadMoreEnabled(enabled);
    }

    /**
     * 获取footer布局
     *
     * @return 自定义footer布局
     */
    protected int getFooterLayoutId() {
        return 0;
    }

    /**
     * 获取empty视图顶部间距
     *
     * @return empty视图顶部间距
     */
    protected int getEmptyViewMargin() {
        return 0;
    }

    /**
     * 从列表中移除指定评论
     *
     * @param position 评论在列表中的位置
     */
    private void removeCommentAt(int position) {
        // Refreshes the top-comment cache and the total, and shows the empty view once the adapter
        // reports no items.
        if (adapter != null) {
            adapter.removeComment(position);
            listDirty = true;
            cacheTopComments();
            updateCommentCount(adapter.getTotalCommentCount());
            if (emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 第一页数据是否整体替换列表数据
     *
     * @return true-替换，false-追加
     */
    protected boolean isLoadMoreAppend() {
        // Returning false makes even the first page append to the adapter instead of replacing its
        // data.
        return true;
    }

    protected boolean isCommentEnabled() {
        // Outside restricted mode, comments are enabled unless the helper and activity both exist
        // and the activity is destroyed.
        return (HelperHolder.getHelper() != null && getActivity() != null
                ? !DeviceUtils.isDestroyed(getActivity()) : true)
                && !PersonPermissionHelper.INSTANCE.isRestrictedMode();
    }

    /**
     * 上报互动事件
     *
     * @param name        上报名
     * @param isFavoriate 如果是点赞事件，这里需要上报状态（是否点赞)
     */
    private void trackInteraction(String name, Boolean isFavoriate) {
        if (!isInteractionTracked()) {
            return;
        }
        // Every interaction event carries the content id, biz type and style, plus the member type
        // when an account is present.
        HashMap<String, String> stats = new HashMap<>(4);
        stats.put("dynamic", String.valueOf(rootId));
        stats.put("biz_type", String.valueOf(rootType));
        stats.put("dynamic_style", String.valueOf(dynamicStyle));

        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            stats.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        // is_like and the group (when positive) are added only for like events, where a Boolean is
        // passed.
        if (isFavoriate != null) {
            stats.put("is_like", String.valueOf(isFavoriate ? 1 : 0));

            long groupId = getGroupId();
            if (groupId > 0) {
                stats.put("group", String.valueOf(groupId));
            }
        }

        AnalyticsHelper.report(getContext(), "interact", name, "1", stats,
                "feed_detail", AnalyticsHelper.getSourcePage(getContext()));
    }

    private void trackCommentEvent(String event, boolean emptyImages, Long rootCommentId, Boolean isLike) {
        if (!isInteractionTracked()) {
            return;
        }
        HashMap<String, String> stats = new HashMap<>(8);
        stats.put("dynamic", String.valueOf(rootId));
        stats.put("biz_type", String.valueOf(rootType));
        stats.put("dynamic_style", String.valueOf(dynamicStyle));

        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            stats.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        // comment_type is text for posts without pictures and pic otherwise. root_comment_id is
        // added only for replies.
        stats.put("comment_type", emptyImages ? "text" : "pic");
        if (rootCommentId != null && rootCommentId > 0) {
            stats.put("root_comment_id", rootCommentId.toString());
        }
        if (isLike != null) {
            stats.put("is_like", String.valueOf(isLike ? 1 : 0));
            long groupId = getGroupId();
            if (groupId > 0) {
                stats.put("group", String.valueOf(groupId));
            }
        }

        AnalyticsHelper.report(getContext(), "interact", event, "1", stats,
                "feed_detail", AnalyticsHelper.getSourcePage(getContext()));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View skinView;
        // Layout id 0 means the base comment layout.
        if (getLayoutId() == 0) {
            skinView = inflater.inflate(AppResources.LayoutRes.base_common_comment_layout, container, false);
        } else {
            skinView = inflater.inflate(getLayoutId(), container, false);
        }

        bindViews(skinView);

        // The ad helper needs the adapter, so it is attached after bindViews. Its ad width is the
        // screen width minus 12dp.
        adHelper.attachAdapter(getContext(), adapter, recyclerView);
        adHelper.updateScreenScale(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 12));

        bindListeners();

        // 解析参数并请求评论数据(adapter创建好后再执行)
        parseArguments();

        // 初始化点赞同步事件
        initLikeHelper();

        // scrollOffset is assigned after the load has been started. It is read only by scrolls,
        // and those happen in later callbacks.
        scrollOffset = DensityUtils.dip2px(getContext(), 48);
        return skinView;
    }

    /**
     * 是否包含骨架图头部视图
     *
     * @return true-使用{@link #createCustomHeader()}创建的头部
     */
    protected boolean hasSkeletonHeader() {
        return false;
    }

    /**
     * 创建自定义头部
     *
     * @return 头部布局
     */
    protected View createCustomHeader() {
        return null;
    }

    private View createSkeletonHeader() {
        View headerView = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.skeleton_layout_comment_haeder_layout, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * 解析传入参数, 初始化界面参数
     */
    public void parseArguments() {
        // getData() supplies the arguments. Missing numeric keys read as 0, and extraData may be
        // absent.
        Bundle bundle = getData();
        String title = bundle.getString("title");
        if (titleBar != null) {
            titleBar.setTiteTextView(title);
        }
        authorUid = bundle.getLong("authorUid");
        rootId = bundle.getLong("rootId");
        rootType = bundle.getInt("rootType");
        parentId = bundle.getLong("parentId");
        parentType = bundle.getInt("parentType");
        type = bundle.getInt("type");
        extraData2 = bundle.getBundle("extraData");
        if (extraData2 != null) {
            isCommentIconClick = extraData2.getBoolean("isCommentIconClick", false);
        }

        adapter.setUserId(authorUid);

        // A null header from createHeaderView adds no header.
        View headerView = createHeaderView();
        if (headerView != null) {
            addHeaderView(headerView);
        }

        // isLoadEnabled controls whether the like button and count are visible.
        if (!isLoadEnabled()) {
            // 隐藏点赞入口
            likeButton.setVisibility(View.GONE);
            likeCountView.setVisibility(View.GONE);
        } else {
            likeButton.setVisibility(View.VISIBLE);
            likeCountView.setVisibility(View.VISIBLE);
        }
        // Ad analysis info is built from the author uid, root id and root type.
        adHelper.setAnalysisInfo(new AdAnalysisInfo.Builder().withAdId(authorUid)
                .withTimestamp(rootId)
                .withPosition(rootType)
                .build());
        // 加载评论数据
        resetAndLoad();
    }

    /**
     * 重置分页器并重新加载评论
     */
    protected void resetAndLoad() {
        // The first page always starts from an empty local list and a dirty cache, so the cache is
        // rebuilt from the fresh first page.
        listDirty = true;
        pageNum = 1;
        comments.clear();
        loadCommentsPage();
    }

    /**
     * 加载评论
     */
    protected void loadCommentsPage() {
        // Subclasses can override this to change how a page is fetched. resetAndLoad and
        // onLoadMore both go through it.
        loadComments();
    }

    /**
     * 获取当前动态信息
     *
     * @return 动态信息
     */
    public abstract DynamicModel getCurrentUserResp();

    /**
     * 添加HeaderView
     */
    protected abstract void addHeaderView(View headerView);

    @Override
    protected boolean shouldRegisterEventBus() {
        // Enables the two onEventMainThread subscribers below.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // A CommentEvent for the same root id reloads from page 1 and reports the reload as
        // event-driven.
        if (event != null && event.rootId == rootId) {
            resetAndLoad();
            onRefreshData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // Events this fragment posted itself (same hash) are ignored. Events from elsewhere about
        // the same content mark the screen for reload in onResume.
        if (event.getSourceHash() != hashCode() && likeHelper != null
                && likeHelper.getContentId() == event.getContentId()) {
            needRefresh = true;
        }
    }

    @Override
    public String getToken() {
        // Returns an empty string when there are no arguments.
        return getData() != null ? getData().getString("key_source_page") : "";
    }

    @Override
    public String getTrackingPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public void onItemClick(View v, int position) {
        // 获取当前评论的数据
        DataComment data = adapter.getComment(position);

        // Ad rows open no menu, and commentId > 0 also excludes the footer entry with id -1.
        if (data instanceof DataCommentAd) return;
        if (data != null && data.getCommentId() > 0) {
            showCommentMenu(data, position);
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
    }

    /**
     * 显示评论菜单项
     */
    private void showCommentMenu(final DataComment data, final int position) {
        if (getContext() == null) return;

        final LiveDialog liveDialog = new LiveDialog(getContext());
        // Five fixed slots: 0 is the greyed "nickname：content" line, 1 reply, 2 copy, 3 report, 4
        // delete. Slots whose condition fails stay null.
        CharSequence[] items = new CharSequence[5];
        if (data != null && data.getUserInfo() != null) {
            final String name = data.getUserInfo().getNickname() + "：" + data.getContent();
            SpannableStringBuilder ssb = new SpannableStringBuilder(name);
            ssb.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), AppResources.Color2.color_9B9898)),
                    0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            items[0] = ssb;
        }
        items[1] = getContext().getString(AppResources.StringRes.comment_response);
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            items[2] = getContext().getString(AppResources.StringRes.dy_copy);
        }
        if (canReport(data)) {
            items[3] = getContext().getString(AppResources.StringRes.report);
        }
        if (canDelete(data)) {
            items[4] = getContext().getString(AppResources.StringRes.video_common_delete);
        }

        liveDialog.addSimpleItems(items, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cases match the slot indices of items. Each action except copy runs only
                // when checkLoginOrRedirect returns false.
                switch (v.getId()) {
                    case 1:
                        if (!LoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                            if (data.getUserInfo() != null) {
                                showInputDialog(data, position, true);
                            }
                        }
                        break;
                    case 2:
                        ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        if (mClipboardManager != null) {
                            // Copies the comment's raw content as plain text and shows a toast.
                            ClipData clip = ClipData.newPlainText("text", data.getContent());
                            mClipboardManager.setPrimaryClip(clip);
                            showToastRes(AppResources.StringRes.copy_uid_to_cliboad);
                        }
                        break;
                    case 3:
                        if (!LoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                            // The report slot calls openUserProfile, which passes the user,
                            // parent, comment and root ids to ReportHelper.
                            openUserProfile(data);
                        }
                        break;
                    case 4:
                        if (!LoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                            showDeleteDialog(data, position);
                        }
                        break;
                    default:
                        break;
                }
                // The menu is dismissed after any item, including the header slot, which does
                // nothing.
                liveDialog.dismiss();
            }
        });

        liveDialog.setCancelButton(getString(AppResources.StringRes.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveDialog != null) {
                    liveDialog.dismiss();
                }
            }
        });
        DialogUtils.setupDialog(liveDialog);
        liveDialog.showDialog(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and reports the reload as not event-driven.
        resetAndLoad();
        onRefreshData(false);
    }

    /**
     * 重新加载评论后的回调
     *
     * @param fromEvent true-由评论事件触发
     */
    protected void onRefreshData(boolean fromEvent) {
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the current pageNum, which the previous successful load already
        // advanced.
        loadCommentsPage();
    }

    @Override
    public void onClick(View v) {
        // Tapping the count acts as a tap on the like button itself.
        if (v.getId() == AppResources.IdRes.tv_like_count) {
            likeButton.performClick();
        }
    }

    /**
     * 请求点赞/取消点赞
     */
    private void requestToggleLike() {
        // Sends 1 to like and 2 to unlike. Local state flips only on success: for example, liked
        // with count 10 becomes unliked with 9, and updateLikeUi then redraws. Errors leave
        // everything unchanged.
        int like = isLiked ? 2 : 1;
        CommentApi.getInstance().likeContent(rootId,
                rootType, rootId, like, "Android_" + getTrackingPageName(), new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isFragmentActive()) {
                            if (isLiked) {
                                likeCount--;
                            } else {
                                likeCount++;
                            }
                            isLiked = !isLiked;
                            updateLikeUi(isLiked, likeCount);
                        }
                    }
                });
    }

    /**
     * 点赞前的拦截判断
     *
     * @param likeButton 点赞按钮
     * @return true-不处理本次点赞
     */
    protected boolean isLikeViewBusy(View likeButton) {
        return false;
    }

    @Override
    public void onCommentReport(DataComment data, int position) {
        // Opens the comment detail page for this comment's root and id.
        JumpServiceHub.getInstance().getGroupJumpService().openCommentDetail(getActivity(), data.getRootId(),
                data.getCommentId(), data.getRootType(), 9);
    }

    @Override
    public void onCommentDeleted(@Nullable DataComment comment, @Nullable Long replyCommentId) {
        if (adapter == null) {
            return;
        }
        // The comment's index among adapter items plus the header count gives its adapter
        // position. It is then passed as a new, closed-dialog entry that is not marked as a
        // successful post.
        int position = CommentUtils.indexOfComment(adapter.getItems(), comment, replyCommentId);
        addCommentToList(comment, position + adapter.getHeaderCount(), replyCommentId, true, false, true, 0);
    }

    @Override
    public void onCommentLiked(@Nullable DataComment currentComment, @Nullable Long replyCommentId) {
        // 从列表中移除评论
        CommentUtils.removeCommentFromList(adapter.getItems(), currentComment, replyCommentId, adapter);
        if (emptyView != null && adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentReported(@Nullable DataComment currentComment, @Nullable Long replyCommentId) {
        if (adapter == null) {
            return;
        }
        // Same as onCommentDeleted, but marked as a successful post, so counts, cache, dialog and
        // tracking all run.
        int position = CommentUtils.indexOfComment(adapter.getItems(), currentComment, replyCommentId);
        addCommentToList(currentComment, position + adapter.getHeaderCount(), replyCommentId, true, true, true, 0);
    }

    @Override
    public void onReplyDeleted(@Nullable DataComment parentComment, @Nullable DataComment childComment,
                               @Nullable Long childId) {
        if (adapter == null) {
            return;
        }
        // Without a parent comment nothing changes. Otherwise the child is updated in place under
        // the parent's row.
        if (parentComment != null) {
            int position = CommentUtils.indexOfComment(adapter.getItems(), parentComment, childId);
            addCommentToList(childComment, position + adapter.getHeaderCount(), childId,
                    false, true, false, parentComment.getCommentId());
        }

    }

    @Override
    public <T> void onAdItemInserted(int position, @NonNull T data) {
        List<DataComment> list = comments;
        // Inserts only at an existing index, so an ad can't be appended past the end. The removal
        // below deletes only entries that are ads.
        if (list != null && position >= 0 && position < list.size() && data instanceof DataCommentAd) {
            comments.add(position, (DataCommentAd) data);
        }
    }

    @Override
    public void onAdItemRemoved(int position) {
        List<DataComment> list = comments;
        if (list != null && position >= 0 && position < list.size() && comments.get(position) instanceof DataCommentAd) {
            comments.remove(position);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        trackPadWindowMode(newConfig);
    }

    /**
     * 上报pad分屏信息
     *
     * @param newConfig Configuration
     */
    private void trackPadWindowMode(Configuration newConfig) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Only tablets report the window state. Orientation, magic window and multi-window are
        // each sent as "1" or "0".
        if (DeviceUtils.isPad(context)) {
            HashMap<String, String> stats = new HashMap<>(4);
            //横竖屏模式，1.横屏 0.竖屏
            stats.put("pad_window_landscape_mode", DeviceUtils.isLandscapeConfig(newConfig) ? "1" : "0");
            //情景模式，1处于情景模式 0不处于情景模式
            stats.put("pad_window_magic_mode", DeviceUtils.isMagicWindow(newConfig) ? "1" : "0");
            //多模式，1处于多模式 0不处于多模式
            stats.put("pad_window_multi_mode", DeviceUtils.isMultiWindow(getActivity()) ? "1" : "0");
            AnalyticsHelper.report(getContext(), "default", "pad_screen_fit"
                    , "3", stats, "feed_detail", AnalyticsHelper.getSourcePage(context));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts the final like and comment state so other screens can sync. It then releases ads
        // and drops the send listener registered in bindListeners.
        EventBus.getDefault().post(likeHelper);
        adHelper.release();
        CommentSendManager.INSTANCE.removeListener(hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads after another screen changed the same content.
        if (needRefresh) {
            onRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The skeleton header needs contentView, so it is added once the activity is created.
        initSkeletonHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSortChanged(int type) {
        // A new sort order clears the list and reloads from page 1.
        sortType = type;
        resetAndLoad();
    }

    private void initLikeHelper() {
        likeHelper = new DynamicEvent();
        // The source hash lets onEventMainThread ignore this fragment's own posted events.
        likeHelper.setSourceHash(hashCode());
        likeHelper.setContentType(DynamicEvent.ContentType.ContentTypeCommentAndLike);
        likeHelper.setBizType(rootType);
    }

    @Override
    public void onCommentLike(DataComment data, int position) {
        // A null comment, or a position of 0 or below, is ignored.
        if (data == null || position <= 0) {
            return;
        }
        List<ImgInfo> pictureList = data.getPicList();
        trackCommentEvent("comment_like_click", pictureList == null || pictureList.isEmpty(),
                null, data.getIsLiked() != 1);
        // 未点赞的时候, 点击执行点赞
        int type = data.getIsLiked() == 1 ? 2 : 1;
        CommentApi.getInstance().likeComment(rootId, 7, data.getCommentId(), type, "Android_" + getTrackingPageName(),
                new BaseResponseObserver<ResponseLikeInfo>() {
                    @Override
                    public void onErrorResult(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseLikeInfo datas) {
                        if (isFragmentActive()) {
                            scrollToComment(type == 1, data);
                        }
                    }
                });
    }

    @Override
    public void onCommentShare(final DataComment data, final int position) {
        // 回复二级评论
        showInputDialog(data, position, true);
    }

    public void openUserProfile(DataComment data) {
        DataLogin userInfo = data.getUserInfo();
        if (userInfo != null) {
            // Does nothing when the comment has no user.
            ReportHelper.reportNovel(getContext(), userInfo.getUid(), parentId, data.getCommentId(), rootId);
        }
    }

    @Override
    public void onCommentReply(final DataComment data, final int position) {
        final LiveDialog liveDialog = new LiveDialog(getContext());
        // Slot 0 reports and slot 1 deletes. A slot whose permission check fails stays null.
        String[] items = new String[2];
        if (canReport(data)) {
            items[0] = getContext().getString(AppResources.StringRes.report);
        }
        if (canDelete(data)) {
            items[1] = getContext().getString(AppResources.StringRes.video_common_delete);
        }

        liveDialog.addSimpleItems(items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == 0) {
                    openUserProfile(data);
                } else if (id == 1) {
                    showDeleteDialog(data, position);
                }
                liveDialog.dismiss();
            }
        });

        liveDialog.setCancelButton(getString(AppResources.StringRes.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveDialog != null) {
                    liveDialog.dismiss();
                }
            }
        });
        DialogUtils.setupDialog(liveDialog);
        liveDialog.showDialog(true);
    }

    @Override
    public void onLoginSuccess(DataLogin dataUser) {
        if (dataUser != null) {
            // After a successful login, opens that user's profile.
            JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(getContext(), dataUser.getUid());
        }
    }

    protected void updateLikeUi(boolean liked, int likeCount) {
        // Stores the state first, so a later requestToggleLike sends the right action. The count
        // then feeds updateCommentCount.
        this.isLiked = liked;
        this.likeCount = likeCount;
        if (liked) {
            likeButton.setChecked(true);
            likeCountView.setTextColor(ContextCompat.getColor(getContext(),
                    AppResources.Color2.color_FF8383));
        } else {
            likeButton.setChecked(false);
            likeCountView.setTextColor(ContextCompat.getColor(getContext(),
                    AppResources.Color2.color_989A9B));
        }
        // A positive count is shown formatted. 0 or less shows a placeholder string instead.
        if (likeCount > 0) {
            likeCountView.setText(NumberFormatUtils.formatCount(likeCount));
        } else {
            likeCountView.setText(AppResources.StringRes.comment_common_zan);
        }
        if (adapter != null) {
            updateCommentCount(adapter.getTotalCommentCount());
        }
    }

    /**
     * Returning null keeps the default adapter built in bindViews.
     */
    protected CommentAdapter createAdapter() {
        return null;
    }

    public void showDeleteDialog(final DataComment data, final int position) {
        // Confirming the dialog starts deletion through DeleteCommentListener, which holds this
        // fragment and the comment.
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(getString(AppResources.StringRes.delete_comment_confirm))
                .setConfirmBtnText(AppResources.StringRes.dynamic_delete_confirm)
                .setConfirmClickListener(new DeleteCommentListener(this, data))
                .show();
    }

}
