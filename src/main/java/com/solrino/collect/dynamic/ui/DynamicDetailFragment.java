/*
 * Shows one timeline post as a header card above its comment list, with a group banner, a
 * comment-count reminder bar and a floating follow view. createContentView creates the page
 * helper, lets the base class build the layout, then initViews3 reads the group, timeline item,
 * user and ids from the hosting activity's intent. createHeaderView builds the card and fills it
 * at once from any preloaded item through onItemClicked. onLoadData then places the card either as
 * the adapter header or inside a left scroll view on pad layouts. Fields such as group,
 * timelineItem2, dynamicModel, remindEnabled and floatShown are shared by the binding, reminder,
 * follow and analytics paths.
 */
package com.solrino.collect.dynamic.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.dynamic.card.DynamicCardActions;
import com.solrino.collect.dynamic.card.GroupDynamicCardView;
import com.solrino.collect.dynamic.comment.BaseMVPCommentFragment;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.collect.dynamic.flow.utils.FlowContainerHost;
import com.solrino.collect.dynamic.util.PageHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicRequestHelper;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import app.analytics.community.DynamicContract;
import app.core.ServiceLocator;
import page.RefreshEvent;
import app.jump.JumpServiceHub;
import logging.Logger2;
import app.config.AppConstants;
import resources.R;
import page.source.PageSource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the post-type view placed inside the card (createDifferentTypeView) and bind
 * the post body (bindDynamicData). Everything else, including layout switching, reminders, follow
 * handling and analytics, lives here.
 */
public abstract class DynamicDetailFragment extends BaseMVPCommentFragment<SuitMallDetailPresenter>
        implements DynamicContract.DynamicDetailView, AttentionButton.FollowCallback, PageHelper.Listener, AttentionButton.ClickCallback {
    /**
     * Log tag for every Logger2 call in this class.
     */
    public static final String TAG3 = "DynamicDetailFragment";

    /**
     * Created in createHeaderView and moved between the adapter header and landLeftScrollView.
     * onItemClicked, updateFollowState and setFollowButtonVisible use it without a null check, so
     * they need createHeaderView to have run first.
     */
    public GroupDynamicCardView cardView;
    protected View contentView2;
    private ImageView backgroundImage;
    private ImageView coverImage;
    private TextView titleView;
    private ImageView goLookImage;
    private DataGroup group;
    protected TextView commentRemindText;
    private LinearLayout commentRemindLayout;
    /**
     * Read from the extraData bundle. It feeds the float view and follow analytics, and its follow
     * flag is kept in step with the card's follow button.
     */
    private TimelineItemResp timelineItem2;
    protected DetailFloatView floatView;
    /**
     * Becomes true once showCommentRemind finds the float view visible, which stops it from being
     * rebound. A matching RefreshEvent clears it so the float can appear again.
     */
    private boolean floatShown;
    /**
     * Model of the last item passed to onItemClicked, or null before that. getExtraParams and
     * getCurrentUserResp read it.
     */
    private DynamicModel dynamicModel;
    protected PageHelper pageHelper;
    /**
     * Taken from extraData with Bundle.getLong, so it is 0 when the key is missing. It is passed
     * straight to cardView.setData.
     */
    private long idouId;

    /**
     * User read from the regimentMsg extra. When present, it replaces the author on every item
     * bound by onItemClicked.
     */
    private DataLogin regimentLogin;
    private View centerLine;

    /**
     * Only looks up the pad-only containers. Either one may be null, and attachCardToScroll and
     * attachCardToAdapter handle that.
     */
    @Override
    protected void initViews(View root) {
        landLeftScrollView = root.findViewById(R.id.sv_land_left_head);
        centerLine = root.findViewById(R.id.center_line);
    }

    /**
     * Override to return false to skip PageHelper. pageHelper then stays null, and onPause and
     * onResume leave it alone.
     */
    protected boolean isHelperEnabled() {
        return true;
    }

    private NestedScrollView landLeftScrollView;

    /**
     * Runs from createContentView after the base layout exists, because it needs the root view and
     * recyclerView. It calls getActivity() without a null check, so the fragment must be attached.
     */
    private void initViews3(View root) {
        contentView2 = root.findViewById(R.id.rl_content);
        coverImage = root.findViewById(R.id.cover_iv);
        backgroundImage = root.findViewById(R.id.iv_bg);
        titleView = root.findViewById(R.id.tv_title);
        floatView = root.findViewById(R.id.float_view);
        floatView.setRequestPage(getRequestPage());
        goLookImage = root.findViewById(R.id.iv_go_look);
        goLookImage.setOnClickListener(this);
        root.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick(DynamicDetailFragment.this);
            }
        });

        root.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter3() != null) {
                    getPresenter3().setCurrentTab(DynamicDetailFragment.this.hashCode());
                }
            }
        });

        commentRemindLayout = root.findViewById(R.id.ll_layout_comment_remind);
        commentRemindText = root.findViewById(R.id.tv_comments_remind);
        commentRemindLayout.setOnClickListener(this);

        // A group passed directly as groupInfo takes priority. The timeline item's first tag is
        // used only when extraData exists and no group was given.
        Intent intent = getActivity().getIntent();
        group = (DataGroup) intent.getSerializableExtra("groupInfo");
        Bundle bundle = intent.getBundleExtra("extraData");
        if (null != bundle) {
            Serializable serializable = bundle.getSerializable("timeline_item_resp");
            if (serializable instanceof TimelineItemResp) {
                timelineItem2 = (TimelineItemResp) serializable;
            }
            if (group == null) {
                group = convertToGroup(timelineItem2);
            }
            idouId = bundle.getLong("idouId");
            Serializable regimentLogin1 = bundle.getSerializable("regimentMsg");
            if (regimentLogin1 instanceof DataLogin) {
                regimentLogin = ((DataLogin) regimentLogin1);
            }
        }
        // The group is bound to the presenter before showGroupInfo, so that its load report reads
        // the presenter's values.
        if (group != null) {
            getPresenter3().bindGroup(group);
            showGroupInfo(group);
        }
        titleView.setOnClickListener(this);
        coverImage.setOnClickListener(this);

        // Once scrolling settles, the reminder bar is re-checked, but only while reminders are
        // still enabled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (remindEnabled)
                        refreshCommentRemind();
                }
            }
        });
    }

    /**
     * Starts the helper before attaching this as listener. stopHelper reverses both steps.
     * onResume and onPause pair them, and createContentView also starts it.
     */
    public void startHelper() {
        pageHelper.start();
        pageHelper.setListener(this);
    }

    public void stopHelper() {
        pageHelper.stop();
        pageHelper.setListener(null);
    }

    /**
     * Returns early when the fragment is detached or destroyed. A null group only paints a
     * fallback background colour. Otherwise it loads the cover and background, sets the title,
     * shows the go-look icon and reports a feed_detail_load event.
     */
    @Override
    public void showGroupInfo(DataGroup groupInfo) {
        if (isDetached() || isDestroyedState()) {
            return;
        }
        if (null == groupInfo) {
            if (null != getContext()) {
                contentView2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_46589A));
            }
            return;
        }
        group = groupInfo;
        if (!TextUtils.isEmpty(group.getCoverPicUrl())) {
            ImageLoader2.getInstance().displayImage(coverImage, group.getCoverPicUrl(), R.drawable.icon_default_group_pic, 22, 30);
        }
        if (!TextUtils.isEmpty(group.getBackGroundPic())) {
            // The loaded background replaces the content colour only if the fragment still has a
            // context and the result is a Drawable. Other resources are just passed on to the base
            // listener.
            ImageLoader2.getInstance().loadWithListener(getContext(), group.getBackGroundPic(), ImageOptions.create().listener(new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Object resource) {
                    if (null != DynamicDetailFragment.this.getContext() && resource instanceof Drawable) {
                        DynamicDetailFragment.this.contentView2.setBackground((Drawable) resource);
                    }
                    return super.onResourceReady(resource);
                }
            }));
        }
        titleView.setText(group.getName());
        goLookImage.setVisibility(View.VISIBLE);
        reportDetailLoad();
    }

    /**
     * Pad placement: the card leaves the list header and moves into the left scroll view. With no
     * scroll view in the layout, it falls back to the adapter header instead.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void attachCardToScroll() {
        if (landLeftScrollView == null) {
            attachCardToAdapter();
            return;
        }
        if (adapter != null) {
            adapter.setHeaderView(null);
            adapter.notifyDataSetChanged();
        }
        // 将卡片添加到滚动容器
        landLeftScrollView.setVisibility(View.VISIBLE);
        if (centerLine != null) {
            centerLine.setVisibility(View.VISIBLE);
        }
        // A View may have only one parent, so addView would throw if the card were still attached
        // to the list or to an earlier container.
        ViewParent parent = cardView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(cardView);
        }
        landLeftScrollView.addView(cardView);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void attachCardToAdapter() {
        if (cardView == null) {
            return;
        }
        if (adapter != null) {
            adapter.setHeaderView(cardView);
            adapter.notifyDataSetChanged();
        }
        if (centerLine != null) {
            centerLine.setVisibility(View.GONE);
        }
        if (landLeftScrollView != null) {
            landLeftScrollView.removeAllViews();
            landLeftScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * When true, the card gets URL matching enabled in createHeaderView.
     */
    protected boolean isCompactCard() {
        return false;
    }

    protected abstract View createDifferentTypeView();

    /**
     * When true, onItemClicked also refreshes the card avatar from the bound model.
     */
    public boolean shouldBindFeed() {
        return false;
    }

    /**
     * Returns the fragment presenter when it implements DynamicListView. Otherwise it builds a new
     * SuitMallDetailPresenter(1) on each call, so state set through that result is not kept
     * between calls.
     */
    protected DynamicContract.DynamicListView getPresenter3() {
        if (presenter != null && presenter instanceof DynamicContract.DynamicListView) {
            return (DynamicContract.DynamicListView) presenter;
        }
        return new SuitMallDetailPresenter(1);
    }

    /**
     * Decides between the reminder bar and the float view from the last visible adapter position.
     * Example: header at 0, comments from 1, five comments in total. If only position 0 is
     * visible, getComment returns null and the bar shows. Once a comment position is visible, the
     * bar hides, the float is shown and remindEnabled becomes false, which makes every later call
     * take this second branch.
     */
    protected void refreshCommentRemind() {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        Logger2.info(TAG3, "lastVisibleItemPosition:" + lastVisibleItemPosition + ",groupInfo == null:" + (group == null));
        if (adapter.getComment(lastVisibleItemPosition) == null && remindEnabled && adapter.getTotalCommentCount() > 0) {
            commentRemindLayout.setVisibility(View.VISIBLE);
            return;
        }
        commentRemindLayout.setVisibility(View.GONE);
        showCommentRemind();
        remindEnabled = false;
    }

    /**
     * Restores the presenter from getData() and marks it as not refreshing before building the
     * card. The preloaded item is then bound, so the header has content before any network result
     * arrives.
     */
    @Override
    protected View createHeaderView() {
        getPresenter3().restoreState(getData());
        getPresenter3().setRefreshing(false);
        cardView = new GroupDynamicCardView(getContext());
        if (isCompactCard()) {
            cardView.enableUrlMatching();
        }
        cardView.setDifferentTypeView(createDifferentTypeView(), createCardLayoutParams());
        cardView.setShowInteractionBg(true);
        bindPreloadData();
        return cardView;
    }

    protected FrameLayout.LayoutParams createCardLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A skeleton header is used only when the intent carries a preloaded TimelineItemResp.
     */
    @Override
    protected boolean hasSkeletonHeader() {
        return getPreloadItem() != null;
    }

    /**
     * Returns the existing card detached from any parent, or null before createHeaderView has
     * built it.
     */
    @Override
    protected View createCustomHeader() {
        if (cardView == null) {
            return null;
        }
        ViewParent parent = cardView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(cardView);
        }
        return cardView;
    }

    @Override
    public void showTimelineItem(TimelineItemResp timelineItem) {
    }

    /**
     * The view is not added here. It goes through onLoadData, which picks the adapter header or
     * the pad scroll view from the device type. A null view does nothing.
     */
    @Override
    protected void addHeaderView(View view) {
        if (view == null) {
            return;
        }
        onLoadData(DeviceUtils.isPad(getContext()));
    }

    /**
     * After the base scroll, the bar text is set to the total comment count with digit grouping. A
     * delayed, non-smooth scroll started by the comment icon skips the bar and shows the float
     * directly. Other scrolls not started by the icon re-run the normal check. An icon-started
     * scroll that is smooth or not delayed changes nothing further.
     */
    @Override
    protected void scrollToNewComment(boolean smoothScroll, boolean isDelay) {
        super.scrollToNewComment(smoothScroll, isDelay);
        if (adapter != null && adapter.getTotalCommentCount() > 0) {
            commentRemindText.setText(ResourceUtils.getStringFormatted(R.string.base_comment_total, NumberFormatUtils.formatGroupedInt(adapter.getTotalCommentCount())));
        }
        if (isCommentIconClick && isDelay && adapter != null && !smoothScroll) {
            remindEnabled = false;
            showCommentRemind();
        } else if (!isCommentIconClick) {
            refreshCommentRemind();
        }
    }

    /**
     * Binds the float only while it has not been shown and the config flag is false. floatShown is
     * set only if the float is visible after setData, so a hidden float is tried again on the next
     * call.
     */
    protected void showCommentRemind() {
        if (!floatShown && !AppConstants.FLAG_FALSE_ALIAS2) {
            floatView.setData(timelineItem2, this);
            floatView.attentionButton.setClickCallback(this);
            if (floatView.getVisibility() == View.VISIBLE) {
                floatShown = true;
                commentRemindLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Allows the reminder bar. It starts true, and the code here only ever sets it to false.
     */
    protected boolean remindEnabled = true;

    /**
     * Binds a post into the header card. The preload path and presenter results both arrive here.
     * A null item or missing context ends the call, and a null model skips all card work but still
     * runs the raffle report.
     */
    @Override
    public void onItemClicked(TimelineItemResp item) {
        if (null == item || getContext() == null) {
            return;
        }

        dynamicModel = item.getDynamicModel();
        if (null != dynamicModel) {
            // Copies the server's follow flag into the intent item, so the float view and follow
            // reports see current state.
            if (null != timelineItem2) {
                timelineItem2.setIsFollowed(dynamicModel.getIsFollowed());
            }
            updateLikeUi(dynamicModel.getIsLike() == 1, (int) dynamicModel.getLikeCount());
            bindDynamicData(item);
            cardView.setIsShowFullTitleText(true);
            cardView.setIsShowGroupTag(false);
            DynamicModel dynamicModel = item.getDynamicModel();
            if (null != dynamicModel) {
                // The medal is copied only if the passed user has none, while the card data is
                // overwritten whenever the author has one. The author is then replaced. Because
                // regimentLogin is one object, values copied on earlier calls stay on it.
                if (null != regimentLogin) {
                    if (null == regimentLogin.getUserMedalInfoResp() &&
                            null != dynamicModel.getUserResp() && null != dynamicModel.getUserResp().getUserMedalInfoResp()) {
                        regimentLogin.setUserMedalInfoResp(dynamicModel.getUserResp().getUserMedalInfoResp());
                    }
                    if (null != dynamicModel.getUserResp() && null != dynamicModel.getUserResp().getCardResp()) {
                        regimentLogin.setCardResp(dynamicModel.getUserResp().getCardResp());
                    }
                    dynamicModel.setUserResp(regimentLogin);
                }
            }
            // Falls back to 19001 when the intent, its extras or the extraData bundle is missing,
            // or the key is absent. This is the same lookup as getSourceSubtype.
            long sourceSubtype = 19001L;
            Intent intent = getActivity().getIntent();
            if (null != intent) {
                Bundle intentExtras = intent.getExtras();
                if (null != intentExtras) {
                    Bundle bundle = intentExtras.getBundle("extraData");
                    if (null != bundle) {
                        sourceSubtype = bundle.getLong("sourceSubtype", 19001L);
                    }
                }
            }
            cardView.setData(item, getRequestPage(), PageSource.DYNAMIC_DETAILS,
                    getStatisticsPage(), sourceSubtype, idouId);
            if (shouldBindFeed()) {
                cardView.updateAvatar(dynamicModel);
            }
            cardView.setHideTopicView();
            // Follow changes from the card go to onFollowCompleted. A live/profile tap is reported
            // only when the author has a live room, with the room id and source subtype as extras.
            cardView.setCommonClickListener(new DynamicCardActions() {
                @Override
                public void updateFollowState(boolean followed, boolean isAll, TimelineItemResp item) {
                    super.updateFollowState(followed, isAll, item);
                    DynamicDetailFragment.this.onFollowCompleted(followed, isAll);
                }

                @Override
                public void openLiveOrProfile(View view, TimelineItemResp item, long sourceSubtype, long dynamicId) {
                    super.openLiveOrProfile(view, item, sourceSubtype, dynamicId);
                    if (item == null) {
                        return;
                    }
                    DynamicModel dynamicModel = item.getDynamicModel();
                    if (dynamicModel == null) {
                        return;
                    }
                    DataLogin dataLogin = dynamicModel.getUserResp();
                    if (dataLogin == null) {
                        return;
                    }
                    DataLiveRoomInfo roomResp = dataLogin.getRoomResp();
                    if (roomResp == null) {
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>(4);
                    params.put("living_room", String.valueOf(roomResp.getId()));
                    params.put("source_subtype", String.valueOf(sourceSubtype));
                    Analytics.getInstance()
                            .event(DynamicDetailFragment.this.getContext(), "default", "live_detail_user_click")
                            .setPageName(DynamicDetailFragment.this.getStatisticsPage())
                            .setToken(DynamicDetailFragment.this.getToken())
                            .putExtraParams(params)
                            .setType("1")
                            .build();
                }
            });
            cardView.hideCommentArea();
            cardView.hideAvatarExtras();
            cardView.setFollowClickCallback(this);
        }
        // Runs even when the item has no model, because it reads only the video or image-text
        // parts.
        reportRaffleShow(item);
    }

    /**
     * Stores the style used by later reports and schedules the one-time recommend report.
     */
    @Override
    public void setLoadStatus(int style) {
        dynamicStyle = style;
        scheduleRefresh();
    }

    /**
     * Set once the recommend report is posted and never cleared here, so setLoadStatus schedules
     * it at most once per fragment.
     */
    private Boolean refreshScheduled = false;
    /**
     * Posts to the main looper. onDestroy removes the pending runnable, so no report fires after
     * destruction.
     */
    private final LeakSafeHandler handler = new LeakSafeHandler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            reportRecommendShow();
        }
    };

    /**
     * Waits 1000 ms before sending the recommend action. Repeated calls during that time or after
     * it are ignored.
     */
    private void scheduleRefresh() {
        if (!refreshScheduled) {
            handler.postDelayed(refreshRunnable, 1000L);
            refreshScheduled = true;
        }
    }

    @Override
    protected boolean isLoadMoreAppend() {
        return true;
    }

    @Override
    protected void onRefreshData(boolean refresh) {
        getPresenter3().setRefreshing(refresh);
    }

    @Override
    protected boolean isListMode() {
        return true;
    }

    @Override
    public void setKeyword(String pageTag) {
        getPresenter3().setPageTag(pageTag);
    }

    /**
     * Prefixes the tracking page name with "Android_". The float view gets this value in
     * initViews3 and the card gets it in onItemClicked.
     */
    @Override
    public String getRequestPage() {
        return "Android_" + getTrackingPageName();
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_dynamic_detail;
    }

    /**
     * Builds analytics params from the group, presenter and current model. Multiple ids are joined
     * with commas, so POIs 5 and 9 give poiid "5,9". When both a drama and a set are bound, the
     * set's radioId is written last and wins.
     */
    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> map = new HashMap<>(4);
        if (null != group) {
            map.put("group", String.valueOf(group.getId()));
        }
        map.put("dynamic", String.valueOf(getPresenter3().getLastTime()));
        map.put("biz_type", String.valueOf(getPresenter3().getPageState()));

        if (null != dynamicModel) {
            if (null != dynamicModel.getUserResp()) {
                map.put("user", String.valueOf(dynamicModel.getUserResp().getUid()));
            }
            if (null != dynamicModel.getGroupActivityResp()) {
                map.put("topic", String.valueOf(dynamicModel.getGroupActivityResp().getId()));
            }
            DataBindResp dataBindResp = dynamicModel.getDynamicBindResp();
            if (null != dataBindResp) {
                List<DataPOISimpleResp> bindPoiRespList = dataBindResp.getBindPoiRespList();
                if (null != bindPoiRespList && !dataBindResp.getBindPoiRespList().isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < dataBindResp.getBindPoiRespList().size(); i++) {
                        stringBuilder.append(dataBindResp.getBindPoiRespList().get(i).getId());
                        if (i != dataBindResp.getBindPoiRespList().size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    map.put("poiid", stringBuilder.toString());
                }
                if (null != dataBindResp.getBindGoodsRespList() && !dataBindResp.getBindGoodsRespList().isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < dataBindResp.getBindGoodsRespList().size(); i++) {
                        stringBuilder.append(dataBindResp.getBindGoodsRespList().get(i).getGoodsId());
                        if (i != dataBindResp.getBindGoodsRespList().size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    map.put("goodsid", stringBuilder.toString());
                }
                if (null != dataBindResp.getBindDramaResp()) {
                    map.put("radioId", String.valueOf(dataBindResp.getBindDramaResp().getRadioDramaId()));
                }
                if (null != dataBindResp.getBindSetResp()) {
                    map.put("radioset", String.valueOf(dataBindResp.getBindSetResp().getSetId()));
                    map.put("radioId", String.valueOf(dataBindResp.getBindSetResp().getRadioDramaId()));
                }
            }

        }
        return map;
    }

    @Override
    public String getStatisticsPage() {
        return "feed_detail";
    }

    /**
     * Base-class follow changes go through the same path as card follow results.
     */
    @Override
    protected void onFollowChanged(boolean followed, boolean isAll) {
        onFollowCompleted(followed, isAll);
    }

    /**
     * The float's button reports the "_foot" variants, and any other button reports the plain
     * ones. A true attentionStatus maps to the unfollow event.
     */
    @Override
    public void onFollowClick(AttentionButton attentionButton, boolean attentionStatus) {
        if (attentionButton == floatView.attentionButton) {
            reportFollowEvent(attentionStatus ? "unfollow_click_foot" : "follow_click_foot", timelineItem2);
        } else {
            reportFollowEvent(attentionStatus ? "unfollow_click" : "follow_click", timelineItem2);
        }
    }

    @Override
    public void onFollowError(boolean isAll) {
    }

    /**
     * Updates the card button and the intent item first. An all-follow result only updates the
     * presenter's has-more flag. A single follow hides the card button, and an unfollow shows it.
     * A visible float view is animated out with 1500 passed to animateOut.
     */
    @Override
    public void onFollowCompleted(boolean hasFollow, boolean isAll) {
        updateFollowState(hasFollow);
        if (isAll) {
            getPresenter3().setHasMore(hasFollow);
        } else {
            if (!hasFollow) {
                setFollowButtonVisible(true);
            } else {
                setFollowButtonVisible(false);
            }
        }
        if (isAdded() && floatView != null) {
            if (floatView.getVisibility() == View.VISIBLE) {
                floatView.animateOut(1500);
            }
        }
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden button takes no layout space.
     */
    private void setFollowButtonVisible(boolean visible) {
        if (visible) {
            cardView.avatarLayout.attentionButton.setVisibility(View.VISIBLE);
        } else {
            cardView.avatarLayout.attentionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag as 1 or 0 on the intent item's model, the same encoding onItemClicked reads
     * from the server model.
     */
    private void updateFollowState(boolean followed) {
        cardView.avatarLayout.attentionButton.setFollowed(followed);
        if (timelineItem2 != null && timelineItem2.getDynamicModel() != null) {
            timelineItem2.getDynamicModel().setIsFollowed(followed ? 1 : 0);
        }
    }

    /**
     * True moves the card into the pad scroll view, false makes it the list header. addHeaderView
     * and onConfigurationChanged call this.
     */
    @Override
    protected void onLoadData(boolean pad) {
        if (pad) {
            attachCardToScroll();
        } else {
            attachCardToAdapter();
        }
    }

    /**
     * Returns the model's first tag as the group, or null when the item, its model or its tag list
     * is missing or empty.
     */
    @Override
    public DataGroup convertToGroup(TimelineItemResp item) {
        DataGroup group = null;
        if (null == item) {
            Logger2.info(TAG3, "mDynamicData == null return");
            return null;
        }
        DynamicModel dynamicModel = item.getDynamicModel();
        if (dynamicModel != null && dynamicModel.getTagList() != null && dynamicModel.getTagList().size() > 0) {
            group = dynamicModel.getTagList().get(0);
        }
        return group;
    }

    protected abstract void bindDynamicData(TimelineItemResp item);

    /**
     * Reports a click_send_comment_button event, with comment_type set to text or pic. The member
     * type is added only when an account is logged in.
     */
    @Override
    protected void onEmptyState(boolean isText) {
        if (getContext() == null) return;
        HashMap<String, String> params = new HashMap<>(4);
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            params.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        params.put("comment_type", isText ? "text" : "pic");
        Analytics.getInstance()
                .event(getContext(), "consume", "click_send_comment_button")
                .setType("1")
                .putParams(params)
                .build();
    }

    /**
     * Sends a relation event. Post details (author uid, post id, biz type and style) are attached
     * only when the item and its model exist. Page name and token are always set.
     */
    private void reportFollowEvent(String eventType, TimelineItemResp item) {
        Analytics.AnalyticsEventBuilder eventBuilder = Analytics.getInstance().event(getContext(), "relation", eventType);
        if (item != null && item.getDynamicModel() != null) {
            DynamicModel dynamicModel = item.getDynamicModel();
            HashMap<String, String> params = new HashMap<>(4);
            if (dynamicModel.getUserResp() != null) {
                params.put("user", String.valueOf(dynamicModel.getUserResp().getUid()));
            }
            params.put("dynamic", String.valueOf(dynamicModel.getId()));
            params.put("biz_type", String.valueOf(item.getBizType()));
            params.put("dynamic_style", String.valueOf(dynamicStyle));
            eventBuilder.putParams(params);
        }
        eventBuilder.setType("1")
                .setPageName(getStatisticsPage())
                .setToken(getToken())
                .build();
    }

    /**
     * The base handler runs first. Cover, title and go-look taps open the group page and report
     * it, and do nothing without a group. A reminder-bar tap scrolls to the first row after the
     * headers. For example, with 1 header and 4 items it scrolls to position 1 with scrollOffset.
     * With remindEnabled now false, refreshCommentRemind hides the bar and shows the float.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.cover_iv || id == R.id.tv_title || id == R.id.iv_go_look) {
            if (group == null) {
                Logger2.info(TAG3, "groupInfo is null return");
                return;
            }

            JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(getContext(), group.getId());
            HashMap<String, String> params = new HashMap<>(4);
            params.put("group", String.valueOf(group.getId()));
            params.put("dynamic", String.valueOf(getPresenter3().getLastTime()));
            params.put("biz_type", String.valueOf(getPresenter3().getPageState()));
            HashMap<String, String> extras = new HashMap<>(2);
            extras.put("in_group", String.valueOf(group.getIsJoin()));
            Analytics.getInstance().event(getContext(), "default", "feed_detail_group")
                    .setType("1")
                    .putParams(params)
                    .putExtraParams(extras)
                    .build();
        } else if (id == R.id.ll_layout_comment_remind) {
            if (adapter.getItemCount() > adapter.getHeaderCount()) {
                layoutManager.scrollToPositionWithOffset(adapter.getHeaderCount(), scrollOffset);
                isCommentIconClick = false;
                remindEnabled = false;
            }
            refreshCommentRemind();
        }
    }

    /**
     * Places the card again for the new configuration, so rotating or resizing between pad and
     * phone layouts moves it.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onLoadData(DeviceUtils.isPadLayout(newConfig));
    }

    /**
     * Only events aimed at this activity's hashCode are handled. floatShown is cleared first so
     * the float view can be bound again after the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getActivity() != null && event.isTarget(getActivity().hashCode())) {
            floatShown = false;
            onRefresh();
        }
    }

    /**
     * Stops the helper and drops the listener while paused. startHelper in onResume adds them
     * back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isHelperEnabled() && pageHelper != null) {
            stopHelper();
        }
    }

    @Override
    public void onResume() {
        // Reports the detail load on every resume when a group is known, in addition to the report
        // from showGroupInfo.
        super.onResume();
        reportDetailLoad();
        if (isHelperEnabled() && pageHelper != null) {
            startHelper();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Returns null until onItemClicked has bound a model.
     */
    @Override
    public DynamicModel getCurrentUserResp() {
        return dynamicModel;
    }


    /**
     * A reported comment changes the visible list, so the reminder state is checked again.
     */
    @Override
    public void onCommentReported(@Nullable DataComment data, @Nullable Long blockUserId) {
        super.onCommentReported(data, blockUserId);
        refreshCommentRemind();
    }

    /**
     * A deleted reply changes the comment layout, so the reminder state is checked again.
     */
    @Override
    public void onReplyDeleted(@Nullable DataComment total, @Nullable DataComment delta, @Nullable Long blockUserId) {
        super.onReplyDeleted(total, delta, blockUserId);
        refreshCommentRemind();
    }

    /**
     * The helper is created and started before the base layout is built, and the header type is
     * set to a 400dp height. initViews3 runs last because it needs the inflated root.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        if (isHelperEnabled()) {
            pageHelper = PageHelper.create(getActivity());
            startHelper();
        }

        setHeaderType(DensityUtils.dp(400));
        View root = super.createContentView(inflater, container, savedInstanceState);
        initViews3(root);
        return root;
    }

    /**
     * Reads the lottery status from the video part for video items, or from the image-text part
     * otherwise. A post id of 0 is treated the same as no lottery, so no event is sent.
     */
    private void reportRaffleShow(TimelineItemResp item) {
        if (item == null) {
            return;
        }
        long lotteryId = 0;
        if (item.isItemTypeVideo()) {
            DataHomeVideoContent videoResp = item.getVideoResp();
            if (videoResp != null && videoResp.getLotteryStatus() != 0) {
                lotteryId = videoResp.getId();
            }
        } else {
            DataImgTxtResp imgTxtResp = item.getImgTxtResp();
            if (imgTxtResp != null && imgTxtResp.getLotteryStatus() != 0) {
                lotteryId = imgTxtResp.getId();
            }
        }
        if (lotteryId == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("dynamic", String.valueOf(lotteryId));
        Analytics.getInstance()
                .event(getContext(), "default", "raffle_marking_show")
                .setType("3")
                .putParams(params)
                .build();
    }

    /**
     * Fills the card synchronously from the preloaded intent item through the normal onItemClicked
     * path.
     */
    private void bindPreloadData() {
        TimelineItemResp item = getPreloadItem();
        if (item != null) {
            onItemClicked(item);
        }
    }

    /**
     * Returns the extra_pre_load_data extra only when it is a TimelineItemResp. A missing activity
     * or intent gives null.
     */
    private TimelineItemResp getPreloadItem() {
        Activity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return null;
        }
        Intent intent = fragmentActivity.getIntent();
        if (intent == null) {
            return null;
        }
        Serializable serializableExtra = intent.getSerializableExtra("extra_pre_load_data");
        if (serializableExtra instanceof TimelineItemResp) {
            return (TimelineItemResp) serializableExtra;
        }
        return null;
    }

    static void handleBackClick(DynamicDetailFragment fragment) {
        fragment.closePage();
    }

    /**
     * Hosts that implement FlowContainerHost reset their containers instead of being finished. A
     * detached fragment does nothing.
     */
    private void closePage() {
        Activity activity = getActivity();
        if (activity instanceof FlowContainerHost) {
            ((FlowContainerHost) activity).resetContainers();
        } else {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Sends action 32 with the presenter's last time and page state, only when the token matches
     * one of these four entry pages.
     */
    private void reportRecommendShow() {
        if ("community_recommend".equals(getToken()) ||
                "topic_detail".equals(getToken()) ||
                "group_page_dynamic_feed".equals(getToken()) ||
                "group_page_dynamic_top".equals(getToken())
        ) {
            DynamicRequestHelper.sendDynamicAction(32, getPresenter3().getLastTime(), getPresenter3().getPageState(), 0, getRequestPage());
        }
    }

    /**
     * Skipped until a group is known. The presenter values and the current dynamicStyle are read
     * when the event is sent.
     */
    private void reportDetailLoad() {
        if (group == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("dynamic", String.valueOf(getPresenter3().getLastTime()));
        params.put("biz_type", String.valueOf(getPresenter3().getPageState()));
        params.put("dynamic_style", String.valueOf(dynamicStyle));
        Analytics.getInstance()
                .event(getContext(), "consume", "feed_detail_load")
                .setType("7")
                .putParams(params)
                .build();
    }

    /**
     * Same fallback order as the inline lookup in onItemClicked: 19001 is returned whenever any
     * level is missing.
     */
    private long getSourceSubtype() {
        long subtype = 19001L;
        Activity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return subtype;
        }
        Intent intent = fragmentActivity.getIntent();
        if (intent == null) {
            return subtype;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return subtype;
        }
        bundle = bundle.getBundle("extraData");
        if (bundle != null) {
            subtype = bundle.getLong("sourceSubtype", 19001L);
        }
        return subtype;
    }
}
