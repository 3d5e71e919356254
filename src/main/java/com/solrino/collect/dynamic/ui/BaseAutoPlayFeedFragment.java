/*
 * Shows a one-column feed of timeline items and starts inline video autoplay on the first playable
 * video row that is visible when scrolling stops or a page arrives. Subclasses supply the page
 * source, source type and title bar. The presenter loads pages and reports back through
 * updateItemList, release and the other view callbacks. Event-bus events and comment-send
 * callbacks find an item in the adapter's data list, patch its like, comment, follow or content
 * fields, and redraw that row. The autoplay state in videoPlaying and playingPosition is shared by
 * the player callback, calculateAutoPlay and clearItems. createContentView must bind the views
 * before any method that uses recyclerView or layoutManager without a null check.
 */
package com.solrino.collect.dynamic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import liveadv.LiveAdvHelper;
import org.jetbrains.annotations.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.comment.utils.CommentListener;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.dynamic.adapter.FeedAdapter;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.ui.recycleview.ArrowRefreshHeader;
import com.solrino.ui.recycleview.XRecyclerView;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import feed.FeedEvent;
import live.video.VideoFeedView;
import app.jump.JumpServiceHub;
import liveroom.GiftSendState;
import log.Logger2;
import page.source.PageSource;
import video.NoOpEventListener;
import video.PlayerEvents;
import res.R;
import app.core.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the recycler's pull-refresh and load-more listener, and the
 * comment manager's callback. The comment callback is registered under this instance's hashCode.
 */
public abstract class BaseAutoPlayFeedFragment extends BaseMVPFragment<DynamicTimelinePresenter> implements VideoFeedView, OnLoadMoreListener, OnRefreshListener, CommentListener {

    public static final String TAG = "Android_BaseAutoPlayFeedFragment";
    /**
     * Passed as the request type to the timeline detail jump in updateItem.
     */
    public static final int DEFAULT_REQUEST_TYPE = 140;
    public XRecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public View headLineView;
    public View marginTopView;
    protected RelativeLayout rootLayout;
    protected LinearLayout titleBarContainer;
    protected FeedAdapter adapter;
    protected InputCommentDialog commentDialog;
    /**
     * Layout position (not data index) of the row where autoplay last started, or -1 when none is
     * recorded. calculateAutoPlay compares the first visible row against it, so resetting it to -1
     * lets that row start again.
     */
    protected int playingPosition = -1;
    protected View rootView = null;
    /**
     * Set by onLoadMore and onRefresh. release clears each one after closing the matching footer
     * or header, so each indicator is closed once per request.
     */
    private boolean pendingLoadMore;
    private boolean pendingRefresh;
    /**
     * initAdapter copies these three flags into each new adapter. The setters therefore affect
     * only adapters created after they are called.
     */
    private boolean autoLoadEnabled;
    private boolean footerEnabled = true;
    private boolean headerEnabled = true;
    /**
     * Written by autoPlayCallback. When it is true, calculateAutoPlay drops playingPosition to -1
     * before choosing a row, so the first visible row can be restarted.
     */
    private boolean videoPlaying;
    /**
     * impressionTracker is bound to the recycler and adapter, and is enabled only while the
     * presenter is in lazy-load mode. scrollTracker reports the visible range to markVisibleItems.
     */
    private ExposureTracker impressionTracker;
    private ExposureTracker scrollTracker;
    /**
     * Handed to every adapter that initAdapter creates. Buffer updates and state changes mark a
     * video as playing, and the start of rendering clears the mark.
     */
    NoOpEventListener autoPlayCallback = new NoOpEventListener() {
        @Override
        public void onBufferUpdate(Object... objects) {
            videoPlaying = true;
        }

        @Override
        public void onRenderStart(Object... objects) {
            videoPlaying = false;
        }

        @Override
        public void onStateChanged(Object... objects) {
            videoPlaying = true;
        }
    };

    /**
     * Appends a loaded page. The adapter is created lazily if the presenter answers before one
     * exists. The head line is faded to zero alpha on every page.
     */
    @Override
    public void updateItemList(final List<TimelineItemResp> dataList) {
        if (headLineView != null) {
            headLineView.setAlpha(0);
        }
        if (null == adapter) {
            initAdapter();
        }
        adapter.setFeedId(getFeedId());
        // A null or empty page appends nothing and only redraws the current rows.
        if (dataList != null && dataList.size() > 0) {
            adapter.appendItems(dataList);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (layoutManager != null && adapter != null) {
            if (impressionTracker == null) {
                impressionTracker = new ExposureTracker();
            }
            // The impression tracker is switched on or off to follow the presenter's lazy-load
            // mode on every page. In that mode the scroll tracker also reports the range that is
            // visible now.
            impressionTracker.setEnable(getPresenter().isLazyLoad());
            if (getPresenter().isLazyLoad()) {
                if (scrollTracker != null) {
                    scrollTracker.trackExposure();
                }
            }
        }
        if (recyclerView != null) {
            // The 500 ms delay gives the appended rows time to be laid out. calculateAutoPlay
            // returns early when the first visible row has no view yet.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateAutoPlay();
                }
            }, 500);
        }
    }

    /**
     * Hook that createContentView calls right after bindViews succeeds.
     */
    protected void onViewInflated() {

    }

    /**
     * Hook that bindViews calls with the root view for DYNAMIC_TAG and SUBJECT pages, and again
     * when the sort type is USER_INFO.
     */
    protected void onHeaderInflated(View headerView) {

    }

    /**
     * A fixed count of 18, which refreshItem passes to the presenter's playItem.
     */
    @Override
    public int getItemCount() {
        return 18;
    }

    /**
     * Clears only the autoplay record, so the next calculateAutoPlay treats no row as playing. The
     * adapter's data is left as it is.
     */
    @Override
    public void clearItems() {
        playingPosition = -1;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabledForBugfix(isLoading);
        }
    }

    /**
     * The video offset is the shared player's current position, and only for MV items while a
     * player exists; otherwise it is 0. Null content is sent as an empty string. Other content is
     * trimmed. localId and elementType fill both the target and the root slots of
     * DataCommentWrite. The identity hash matches the key given to setListener, so send results
     * come back to this fragment.
     */
    private void sendComment(boolean isMV, long localId, int elementType, CharSequence content, List atInfoList) {
        long videoTime = 0;
        if (isMV && PlayerManager.getInstance().getPlayer() != null) {
            videoTime = PlayerManager.getInstance().getPlayer().getCurrentPosition();
        }
        CommentSendManager.INSTANCE.sendComment(content != null ? content.toString().trim() : "", atInfoList, new DataCommentWrite(localId, elementType, localId, elementType, videoTime), getTrackingPageName(), getActivity(), getIdentityHash());
    }

    @Override
    public void onItemLabelChanged(TimelineItemResp item, String label) {

    }

    @Override
    public void hideEmptyView() {
        if (null == adapter) {
            initAdapter();
        }
    }

    @Override
    public void updatePlayProgress(int position, long id, int elementType, boolean isMV) {
        // The dialog opens only when checkLoginOrRedirect returns false and the activity is not
        // finishing or destroyed.
        if (!LoginGuard.getInstance().checkLoginOrRedirect(getContext()) && !DeviceUtils.isDestroyed(getContext())) {
            if (null == commentDialog) {
                // The dialog is built once, with the elementType of the first call, and later
                // calls reuse it.
                commentDialog = InputCommentDialog.CommentDialogFactory.createFull(getRequestPage(), false, elementType);
                commentDialog.setCancelableOnOutside(true);
            }
            // The submit listener is replaced on every call, so the sent comment uses this call's
            // id, elementType and isMV rather than the values captured when the dialog was built.
            commentDialog.setOnSubmitListener((content, atInfoList) -> sendComment(isMV, id, elementType, content, atInfoList));
            commentDialog.showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onRefreshComplete() {
        // There is no null check, so this needs the views to be bound.
        recyclerView.refreshComplete();
    }

    @Override
    public void showUserTag(long id, String name) {

    }

    @Override
    public void showItemDetail(TimelineItemResp resp) {
        if (null != adapter) {
            adapter.applyItemDetail(resp);
        }
    }

    /**
     * Overridable factory. It reads the presenter and several subclass getters, so the presenter
     * must already exist when initAdapter runs.
     */
    @NonNull
    protected FeedAdapter createAdapter(PlayerEvents autoPlayCallback) {
        return new FeedAdapter(getContext(), getRequestPage(), autoPlayCallback, getPresenter(), getSortType(), getTabType(),
                getPageIndex(), getStatisticsPage(), getSourceType());
    }

    /**
     * Gives "Android_" plus the runtime class name, so a subclass called FooFragment yields
     * "Android_FooFragment". getRequestPage builds the same string.
     */
    @Override
    public String getTrackingPageName() {
        return "Android_" + this.getClass().getSimpleName();
    }

    @Override
    protected DynamicTimelinePresenter createPresenter() {
        return new DynamicTimelinePresenter();
    }

    /**
     * Passes the fixed count from getItemCount to the presenter, and does nothing when there is no
     * presenter.
     */
    public void refreshItem(TimelineItemResp resp) {
        if (getPresenter() != null) {
            getPresenter().playItem(resp, getItemCount());
        }
    }

    @Override
    public boolean isVideoPlaying() {
        // Always false, whatever videoPlaying holds.
        return false;
    }

    /**
     * Does nothing without an adapter. Turning autoplay on shows the adapter's empty view and
     * refreshes its play state. Turning it off hides the empty view and leaves the play state
     * alone.
     */
    @Override
    public void setAutoPlay(boolean isOn) {
        if (adapter == null) {
            return;
        }
        if (adapter.getEmptyView() != null){
            adapter.getEmptyView().setVisibility(isOn ? View.VISIBLE : View.GONE);
        }
        if (isOn) {
            adapter.refreshPlayState();
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Chooses the layout branches in bindViews and the back-to-top rule in setUserVisibleHint.
     * getSortType returns it unless overridden.
     */
    public abstract PageSource getPageSource();

    public FeedAdapter getAdapter() {
        return adapter;
    }

    public abstract long getSourceType();

    /**
     * A value of 0 means no feed id. showLiveRoom swaps the sender id only for a positive id.
     */
    public long getFeedId() {
        return 0;
    }

    @Override
    public void onItemLiked(TimelineItemResp resp, int position) {
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        // Pull-to-refresh is enabled exactly while isEmpty is true.
        if (recyclerView != null) {
            recyclerView.setPullRefreshEnabled(isEmpty);
        }
    }

    /**
     * Uses the source type as the sender id unless a positive feed id equals position. For
     * example, with feed id 7, position 7 sends 14001 and position 3 sends getSourceType(). A null
     * room returns before any report or jump.
     */
    @Override
    public void showLiveRoom(long position, DataLiveRoomInfo liveRoomInfo) {
        long senderId = getSourceType();
        if (getFeedId() > 0 && position > 0 && position == getFeedId()) {
            senderId = 14001L;
        }
        if (liveRoomInfo == null) {
            return;
        }

        GiftSendState giftSendState = new GiftSendState();
        giftSendState.senderId = senderId;
        DataRoomAdv advanceInfo = liveRoomInfo.getRoomAdvCommon();
        if (advanceInfo != null) {
            // The room-ad report runs only when ad info is present and its entry message id is
            // non-zero. The jump happens either way.
            if (advanceInfo.getEntryMessageId() != 0) {
                LiveAdvHelper.Companion.reportRoomAdv(liveRoomInfo, giftSendState);
            }
        }

        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveEnter(getContext(), getTrackingPageName(), liveRoomInfo.getRoomId(), giftSendState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Any Throwable from inflating, binding or the hook is logged and ends the hosting
        // activity. What rootView holds is still returned, which is null if inflation itself
        // threw.
        try {
            rootView = inflater.inflate(R.layout.fragment_base_auto_play, parent, false);
            bindViews(rootView);
            onViewInflated();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error("BaseAutoPlayFeedFragment", e.getMessage());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return rootView;
    }

    public abstract View getTitleBarView();

    /**
     * Order matters here. The recycler needs its layout manager and listeners before initAdapter
     * sets the adapter. The trackers are bound after that, so impressionTracker sees the current
     * adapter.
     */
    protected void bindViews(View parent) {
        rootLayout = parent.findViewById(R.id.rl_root_layout);

        headLineView = parent.findViewById(R.id.head_line);
        marginTopView = parent.findViewById(R.id.view_marginTop);
        titleBarContainer = parent.findViewById(R.id.title_bar_container);
        View titleBarView = getTitleBarView();
        // A subclass title bar replaces the container's children and fills it. A null title bar
        // leaves the children from the layout.
        if (titleBarView != null) {
            titleBarContainer.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleBarContainer.addView(titleBarView, layoutParams);
        }

        recyclerView = parent.findViewById(R.id.swipe_target);

        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Returning true makes change animations reuse the same ViewHolder, so payload updates
        // from notifyItemPayload rebind the row in place instead of swapping in a new holder.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        // Pull and load-more gestures from the recycler go to this fragment's onRefresh and
        // onLoadMore.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                BaseAutoPlayFeedFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh() {
                BaseAutoPlayFeedFragment.this.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is recomputed only when a scroll settles to idle. Every scroll delta
                // goes to the onListScrolled hook.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateAutoPlay();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                BaseAutoPlayFeedFragment.this.onListScrolled(dx, dy);
            }
        });
        initAdapter();
        // DYNAMIC_TAG hides the title bar. SUBJECT shows it and installs an arrow refresh header.
        // Both hide the top margin and the head line, call the header hook, and end any refresh in
        // progress.
        if (getPageSource() == PageSource.DYNAMIC_TAG || getPageSource() == PageSource.SUBJECT) {
            if (getPageSource() == PageSource.DYNAMIC_TAG) {
                titleBarContainer.setVisibility(View.GONE);
            } else {
                titleBarContainer.setVisibility(View.VISIBLE);
                initRefreshHeader();
            }
            parent.findViewById(R.id.view_marginTop).setVisibility(View.GONE);
            parent.findViewById(R.id.head_line).setVisibility(View.GONE);
            onHeaderInflated(parent);
            finishRefresh();
        }
        // getSortType defaults to getPageSource, so a subclass that overrides it can get the
        // header hook without being a DYNAMIC_TAG or SUBJECT page.
        if (getSortType() == PageSource.USER_INFO) {
            onHeaderInflated(parent);
        }
        // updateItemList may already have created the impression tracker, so it is reused here and
        // bound to the recycler.
        if (impressionTracker == null) {
            impressionTracker = new ExposureTracker();
        }
        impressionTracker.bind(recyclerView, adapter, getTrackingPageName());
        // A fresh scroll tracker is made on each bind. Its visible-range changes drive raffle-mark
        // reports and, when enabled, live-room exposure.
        scrollTracker = new ExposureTracker();
        scrollTracker.setListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposureRangeChanged(int start, int end) {
                markVisibleItems(start, end);
            }
        });
        scrollTracker.attach(recyclerView);
        // Registered under hashCode, the same key getIdentityHash gives to sends and onDestroy
        // uses to unregister.
        CommentSendManager.INSTANCE.setListener(hashCode(), this);
    }

    protected void finishRefresh() {
        recyclerView.completeRefresh();
    }

    protected void onListScrolled(int dx, int dy) {

    }

    /**
     * Installed only for SUBJECT pages, from bindViews.
     */
    protected void initRefreshHeader() {
        recyclerView.setRefreshHeader(new ArrowRefreshHeader(getActivity()));
    }

    /**
     * Marks the input dialog for reset, then attaches the comment to the first item whose dynamic
     * model id equals the comment's root id. A null comment returns after the dialog is marked.
     */
    public void addCommentToItem(DataComment dataSingleComment) {
        if (commentDialog != null) {
            commentDialog.markPendingReset();
        }
        if (null == adapter)
            return;
        List<TimelineItemResp> data = adapter.getDataList();
        if (data == null || data.isEmpty() || dataSingleComment == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            TimelineItemResp itemResp = data.get(i);
            if (itemResp == null) continue;
            DynamicModel model = itemResp.getDynamicModel();
            if (model != null && model.getId() == dataSingleComment.getRootId()) {
                // The model's comment list is replaced with just the new comment. The count is the
                // item's current count plus one; for example, 4 becomes 5.
                model.setCommentRespList(new ArrayList<>());
                model.getCommentRespList().add(dataSingleComment);
                position = i;
                model.setCommentCount(itemResp.getCommentCount() + 1);
                break;
            }
        }
        // position stays -1 when no item matches, and then no row is redrawn.
        if (position > -1) {
            notifyItemPayload(position, DynamicEvent.ContentType.ContentTypeComment);
        }
    }

    /**
     * Off by default. When true, markVisibleItems also reports live-room exposure for the visible
     * range.
     */
    public boolean isLiveExposureEnabled() {
        return false;
    }

    /**
     * Copied into each adapter by initAdapter.
     */
    public boolean isCardStyle() {
        return false;
    }

    @Override
    public void updateItem(int position, TimelineItemResp item, boolean isMV) {
        // Opens the item's detail page; position is not used.
        JumpServiceHub.getInstance().getGroupJumpService().jumpToTimelineDetail(getActivity(), item, getSourceType(), getSortType(),
                getPageIndex(), getTabType(), DEFAULT_REQUEST_TYPE, isMV);
    }

    @Override
    public String getRequestPage() {
        return "Android_" + this.getClass().getSimpleName();
    }

    @Override
    public int getTabType() {
        return 0;
    }

    /**
     * Walks the inclusive range from start to end and skips indices outside the list. For example,
     * start -1 and end 2 with 2 items checks only 0 and 1. Each room item with room info gets its
     * list index stored as its location and is collected. Nothing is reported when no room is
     * collected.
     */
    public void reportLiveRoomExposure(int start, int end) {
        if (getAdapter() == null) {
            return;
        }
        List<TimelineItemResp> modelList = getAdapter().getItems();
        if (modelList == null) {
            return;
        }
        List<DataLiveRoomInfo> exposureList = new ArrayList<>();
        int listSize = modelList.size();
        for (int position = start; position <= end; position++) {
            if (listSize > position && position >= 0) {
                TimelineItemResp model = modelList.get(position);
                if (model != null && model.isItemTypeRoom()) {
                    DataLiveRoomInfo liveRoomInfo = model.getRoomResp();
                    if (liveRoomInfo != null) {
                        liveRoomInfo.setLocation(position);
                        exposureList.add(liveRoomInfo);
                    }
                }
            }
        }
        if (exposureList.size() == 0) {
            return;
        }
        LiveAdvHelper.Companion.reportRoomExposure(exposureList, getContext(), getTrackingPageName());
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Registers this fragment with EventBus so both onEventMainThread handlers receive events.
        return true;
    }

    /**
     * Picks the row to autoplay. It runs only while the presenter reports Wi-Fi, and only once the
     * first visible row has a view. It starts with the first visible row and walks down to the
     * last visible one. It stops at the first row whose item is an autoplay type, has a playable
     * video, and that the adapter agrees to start.
     */
    private void calculateAutoPlay() {
        if (layoutManager == null) {
            return;
        }
        if (!getPresenter().isWifiConnected()) return;
        int visibleItemFirst = layoutManager.findFirstVisibleItemPosition();
        if (visibleItemFirst >= 0) {
            View pendingView = layoutManager.findViewByPosition(visibleItemFirst);
            if (pendingView == null) {
                return;
            }
            int visibleItemLast = layoutManager.findLastVisibleItemPosition();
            // A playing callback or a stopped player clears the record, so the row under the top
            // of the screen may be started again.
            if (videoPlaying) {
                playingPosition = -1;
            } else {
                try {
                    // Any exception while asking the player is printed, and playingPosition is
                    // left as it was.
                    if (PlayerManager.getInstance().getPlayer() != null && !PlayerManager.getInstance().getPlayer().isPlaying()) {
                        playingPosition = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Adapter data index lags the layout position by the two leading rows
            int nextPendingPosition = visibleItemFirst - 2;
            int autoPlayPosition = 0;
            boolean shouldAutoPlay = false;
            // When the first visible row is a leading row (layout 1 gives -1, layout 0 gives -2),
            // both cases move to layout position 2 with data index 0. The item checked is then
            // adapter.getItem(1).
            if (nextPendingPosition == -1) {
                autoPlayPosition = 0;
                visibleItemFirst++;
                nextPendingPosition = autoPlayPosition;
            } else if (nextPendingPosition == -2) {
                autoPlayPosition = 0;
                visibleItemFirst += 2;
                nextPendingPosition = autoPlayPosition;
            }
            // If the recorded row is still on top and holds an autoplay item, but the adapter says
            // it is not playing, the record is cleared so the next block starts it again.
            if (visibleItemFirst == playingPosition) {
                // The upper bound leaves out the footers and the last item. For example, with 10
                // items and 1 footer, nextPendingPosition must be below 8.
                if (nextPendingPosition >= 0 && nextPendingPosition < adapter.getItemCount() - 1 - adapter.getFooterCount()) {
                    TimelineItemResp item = adapter.getItem(nextPendingPosition + 1);
                    if (item != null && isAutoPlayType(item.getItemType()) && !adapter.isItemPlaying(visibleItemFirst)) {
                        PlayerManager.trace("BaseAutoPlayFeedFragment calculateAutoPlay0");
                        videoPlaying = true;
                        playingPosition = -1;
                    }
                }
            }
            if (visibleItemFirst != playingPosition) {
                if (nextPendingPosition >= 0 && nextPendingPosition < adapter.getItemCount() - 1 - adapter.getFooterCount()) {
                    TimelineItemResp item = adapter.getItem(nextPendingPosition + 1);
                    if (item != null && isAutoPlayType(item.getItemType()) && isVideoPlayable(item)) {
                        shouldAutoPlay = adapter.startAutoPlayAt(visibleItemFirst);
                    }
                    // The layout position and the data index advance together until the last
                    // visible row is passed or a start succeeds.
                    if (!shouldAutoPlay) {
                        while (visibleItemFirst <= visibleItemLast && !shouldAutoPlay) {
                            nextPendingPosition++;
                            visibleItemFirst++;
                            if (nextPendingPosition < adapter.getItemCount() - 1 - adapter.getFooterCount()) {
                                item = adapter.getItem(nextPendingPosition + 1);
                                if (item != null && isAutoPlayType(item.getItemType()) && isVideoPlayable(item)) {
                                    // The row already recorded as playing is not started twice.
                                    if (playingPosition != visibleItemFirst) {
                                        shouldAutoPlay = adapter.startAutoPlayAt(visibleItemFirst);
                                    }
                                }
                            }
                        }
                    }
                }
                // On success the adapter is given the new row and the previous one, and the new
                // row becomes playingPosition.
                if (shouldAutoPlay) {
                    PlayerManager.trace("BaseAutoPlayFeedFragment calculateAutoPlay1");
                    videoPlaying = true;
                    adapter.notifyAutoPlayChanged(visibleItemFirst, playingPosition);
                    playingPosition = visibleItemFirst;
                }
            }
        }
    }

    /**
     * Reports a raffle mark for each item in the inclusive range whose index is below the list
     * size. It then reports live-room exposure for the same range when that is enabled.
     */
    private void markVisibleItems(int start, int end) {
        if (getAdapter() == null) {
            return;
        }
        List<TimelineItemResp> modelList = getAdapter().getItems();
        if (modelList == null) {
            return;
        }
        int listSize = modelList.size();
        for (int position = start; position <= end; position++) {
            if (listSize > position) {
                TimelineItemResp model = modelList.get(position);
                showRaffleMark(model);
            }
        }
        if (isLiveExposureEnabled()) {
            reportLiveRoomExposure(start, end);
        }
    }

    /**
     * The key that ties comment sends to the listener registered in bindViews.
     */
    private int getIdentityHash() {
        return hashCode();
    }

    /**
     * Types 4, 12, 13 and 107 are treated as video. This is used for autoplay, for matching
     * DynamicEvent targets by video id, and for the "video" label in the delete prompt.
     */
    private boolean isAutoPlayType(int type) {
        return type == 12 || type == 13 || type == 4 || type == 107;
    }

    /**
     * An item is playable only when it has a video response whose own flag says it can play.
     */
    private boolean isVideoPlayable(TimelineItemResp model) {
        if (model == null) {
            return false;
        }
        DataHomeVideoContent video = model.getVideoResp();
        if (video == null) {
            return false;
        }
        return video.isVideoCanPlay();
    }

    /**
     * Releases the video module, stops impression tracking and removes this fragment's comment
     * listener by the same hashCode key.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceLocator.getInstance().getVideoModuleService().release();
        if (impressionTracker != null) {
            impressionTracker.stop();
        }
        CommentSendManager.INSTANCE.removeListener(hashCode());
    }

    @Override
    public void onCommentLiked(@Nullable DataComment comment, @Nullable Long coverId) {

    }

    @Override
    public void onCommentReported(@Nullable DataComment comment, @Nullable Long rootId) {
        // A reported comment is added to its item through the same path as a newly sent one.
        addCommentToItem(comment);
    }

    @Override
    public void onReplyDeleted(@Nullable DataComment allRootComment, @Nullable DataComment liveRecomment, @Nullable Long commentId) {
        // Only the second comment argument is used, and it goes through addCommentToItem.
        addCommentToItem(liveRecomment);
    }

    @Override
    public void onCommentDeleted(@Nullable DataComment comment, @Nullable Long coverId) {
        // Only the input dialog is marked for reset; no item is changed.
        if (commentDialog != null) {
            commentDialog.markPendingReset();
        }
    }

    @Override
    public YocaBaseVideoController getVideoController(int position) {
        // Returns null while no adapter exists.
        if (adapter != null) {
            return adapter.getController(position);
        }
        return null;
    }

    @Override
    public void updateOnlineUsers(DataOnlineUserListResp resp) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible scrolls to the top and loads again on every page source except the six
        // listed. This runs before the base class records the new hint.
        if (isVisibleToUser && getPageSource() != PageSource.DYNAMIC_TAG
                && getPageSource() != PageSource.SUBJECT && getPageSource() != PageSource.GROUP_DETAILS_DYNAMIC_HOT
                && getPageSource() != PageSource.GROUP_DETAILS_DYNAMIC_NEW
                && getPageSource() != PageSource.MINE && getPageSource() != PageSource.DYNAMIC) {
            onBackToTop();
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            PlayerManager.logVisible("Android_BaseAutoPlayFeedFragment setUserVisibleHint()");
        } else {
            PlayerManager.logInvisible("Android_BaseAutoPlayFeedFragment setUserVisibleHint()");
        }
    }

    /**
     * The +2 matches the two leading rows before data index 0. The update is posted to the UI
     * thread. Nothing is posted once the fragment has no activity.
     */
    private void notifyItemPayload(final int position, final DynamicEvent.ContentType type) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyItemChanged(position + 2, type);
                    }
                }
            });
        }
    }

    /**
     * After 200 ms the list jumps to position 0 and any refresh is ended. A load then follows
     * unless isRefreshing() reports true.
     */
    @Override
    public void onBackToTop() {
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                    finishRefresh();
                    if (!isRefreshing()) {
                        onLoadMore();
                    }
                }
            }, 200);
        }
    }

    /**
     * Takes effect only when initAdapter next builds an adapter.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    @Override
    public boolean isFollowing() {
        // True when the fragment is added, or when the base class's detached flag is false.
        return isAdded() || !super.isDetachedFlag();
    }

    /**
     * Builds a new adapter on each call and replaces the recycler's adapter. bindViews calls it,
     * and updateItemList and hideEmptyView call it when none exists. recyclerView must already be
     * bound.
     */
    public void initAdapter() {
        adapter = createAdapter(autoPlayCallback);
        adapter.setAutoLoadEnabled(autoLoadEnabled);
        adapter.setFooterEnabled(footerEnabled);
        adapter.setCardStyle(isCardStyle());
        adapter.setHeaderEnabled(headerEnabled);
        // The adapter's own refresh is turned off. Pull-to-refresh on the recycler follows
        // isRefreshing().
        adapter.setRefreshEnabled(false);

        View header = getHeaderView();
        if (header != null) {
            adapter.addHeaderView(header);
        }
        if (getFooterView() != null) {
            adapter.addFooterView(getFooterView());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(isRefreshing());
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    /**
     * The presenter loads its next page, and a pending load is marked so release can close the
     * footer once.
     */
    @Override
    public void onLoadMore() {
        if (getPresenter() != null) {
            getPresenter().refresh();
            pendingLoadMore = true;
        }
    }

    @Override
    public void onRefresh() {
        // Both load paths call the same presenter refresh. The only difference is which pending
        // flag release will clear.
        getPresenter().refresh();
        pendingRefresh = true;
    }

    /**
     * Loads the list as a pull to refresh would.
     */
    public void autoRefresh() {
        onRefresh();
    }

    @Override
    public PageSource getSortType() {
        return getPageSource();
    }

    @Override
    public void release() {
        if (recyclerView != null) {
            if (pendingLoadMore) {
                recyclerView.loadMoreComplete();
                pendingLoadMore = false;
            }
            if (pendingRefresh) {
                recyclerView.refreshComplete();
                pendingRefresh = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DynamicEvent event) {
        if (null == event) {
            return;
        }
        // The search and the item updates run on the main thread, which also appends pages to
        // the adapter list.
        if (adapter != null) {
            List<TimelineItemResp> list = adapter.getDataList();
            if (list != null && list.size() > 0) {
                TimelineItemResp tempItem = null;
                int realPosition = -1;
                // The event type decides which response's id is compared with the target id.
                // Autoplay types use the video, 1 the room, 23 the chapter, 100 the user, 38 the
                // image-text, 37 the audio, 54 the chat room and 8 the novel. Any other type never
                // matches. The first match wins.
                int type = event.getType();
                long id = event.getTargetId();
                for (int i = 0; i < list.size(); i++) {
                    tempItem = list.get(i);
                    if (isAutoPlayType(type)) {
                        if (tempItem.getVideoResp() != null && tempItem.getVideoResp().getId() == id) {
                            realPosition = i;
                            break;
                        }
                    } else if (type == 1) {
                        if (tempItem.getRoomResp() != null && tempItem.getRoomResp().getRoomId() == id) {
                            realPosition = i;
                            break;
                        }
                    } else if (type == 23) {
                        if (tempItem.getChapterResp() != null && tempItem.getChapterResp().getChapterId() == id) {
                            realPosition = i;
                            break;
                        }
                    } else if (type == 100) {
                        if (tempItem.getUserRespFromChild() != null && tempItem.getUserRespFromChild().getId() == id) {
                            realPosition = i;
                            break;
                        }
                    } else if (type == 38) {
                        if (tempItem.getImgTxtResp() != null && tempItem.getImgTxtResp().getId() == id) {
                            realPosition = i;
                            break;
                        }
                    } else if (type == 37) {
                        if (tempItem.getAudioResp() != null && tempItem.getAudioResp().getId() == id) {
                            realPosition = i;
                            break;
                        }
                    } else if (type == 54) {
                        if (tempItem.getChatRoomResp() != null && tempItem.getChatRoomResp().getId() == id) {
                            realPosition = i;
                            break;
                        }
                    } else if (type == 8) {
                        if (tempItem.getNovelResp() != null && tempItem.getNovelResp().getId() == id) {
                            realPosition = i;
                            break;
                        }
                    }
                }
                // The loop leaves tempItem on the last item it checked, so it is cleared here when
                // nothing matched.
                if (realPosition < 0) {
                    tempItem = null;
                }
                if (tempItem != null) {
                    DynamicEvent.ContentType messageType = event.getContentType();

                    int tipLevel = event.getTipLevel();
                    long tipDiamond = event.getTipDiamond();
                    // Tip level and tip total are copied only when both are positive.
                    if (tipLevel > 0 && tipDiamond > 0) {
                        tempItem.setVideoTipLevel(tipLevel);
                        tempItem.setVideoTotalTipDiamond(tipDiamond);
                    }

                    if (messageType == DynamicEvent.ContentType.ContentTypeLike) {
                        tempItem.setIsLiked(event.isLiked());
                        tempItem.setLikeCount((int) event.getLikeCount());
                    } else if (messageType == DynamicEvent.ContentType.ContentTypeComment) {
                        tempItem.setCommentCount(event.getCommentCount());
                        tempItem.setCommentRespList(event.getCommentList());
                    } else if (messageType == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
                        tempItem.setIsLiked(event.isLiked());
                        tempItem.setLikeCount((int) event.getLikeCount());
                        tempItem.setCommentCount(event.getCommentCount());
                        tempItem.setCommentRespList(event.getCommentList());
                    } else if (messageType == DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount) {
                        tempItem.setIsLiked(event.isLiked());
                        tempItem.setLikeCount((int) event.getLikeCount());
                        tempItem.setCommentCount(event.getCommentCount());
                        tempItem.setCommentRespList(event.getCommentList());
                        tempItem.getVideoResp().setPlayCount(event.getPlayCount());
                    } else if (messageType == DynamicEvent.ContentType.ContentTypeFollow) {
                        tempItem.setIsFollowed(event.isFollowed() ? 1 : 0);
                    }
                    // The row is redrawn with the content type as payload, even for content types
                    // that changed no field. realPosition is a data index, and notifyItemPayload
                    // adds the two leading rows.
                    BaseAutoPlayFeedFragment.this.notifyItemPayload(realPosition, messageType);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedEvent event) {
        if (adapter == null || adapter.getDataList() == null || event == null) {
            return;
        }
        List<TimelineItemResp> dataList = adapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            TimelineItemResp item = dataList.get(i);
            if (item == null) {
                continue;
            }
            if (item.getRealId() == event.getId()) {
                if (item.isItemTypeImgtxt()) {
                    DataImgTxtResp imgTxt = item.getImgTxtResp();
                    if (imgTxt != null) {
                        imgTxt.setTitle(event.getTitle());
                        imgTxt.setDynamicTitle(event.getDynamicTitle());
                        imgTxt.setImgList(event.getImgList());
                        imgTxt.setBindDramaResp(event.getBindDramaResp());
                        imgTxt.setIntroduce(event.getIntroduce());
                        imgTxt.setGroupActivityResp(event.getGroupActivityResp());
                    }
                } else if (item.isItemTypeVideo()) {
                    DataHomeVideoContent videoBean = item.getVideoResp();
                    if (videoBean != null) {
                        videoBean.setTitle(event.getTitle());
                        videoBean.setDynamicTitle(event.getDynamicTitle());
                        videoBean.setBindDramaResp(event.getBindDramaResp());
                        videoBean.setIntroduce(event.getIntroduce());
                        videoBean.setGroupActivityResp(event.getGroupActivityResp());
                    }
                }
                adapter.notifyItemChanged(i + adapter.getHeaderViewCount());
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Autoplay resumes only when an adapter exists and isHostReady() is true.
        super.onResume();
        if (adapter != null && isHostReady()) {
            adapter.resumeAutoPlay(true);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * Video items are read from their video response, and every other type from the image-text
     * response. An id is taken only when the lottery status is non-zero, and an id of 0 skips the
     * report. The id goes out under the "dynamic" key of a "raffle_marking_show" event with type
     * "3".
     */
    private void showRaffleMark(TimelineItemResp itemResp) {
        if (itemResp == null) {
            return;
        }

        long groupId = 0;
        if (itemResp.isItemTypeVideo()) {
            DataHomeVideoContent videoContent = itemResp.getVideoResp();
            if (videoContent != null && videoContent.getLotteryStatus() != 0) {
                groupId = videoContent.getId();
            }
        } else {
            DataImgTxtResp dataImgTxt = itemResp.getImgTxtResp();
            if (dataImgTxt != null && dataImgTxt.getLotteryStatus() != 0) {
                groupId = dataImgTxt.getId();
            }
        }
        if (groupId == 0) {
            return;
        }
        HashMap<String, String> groupMap = new HashMap<>(2);
        groupMap.put("dynamic", String.valueOf(groupId));
        Analytics.getInstance()
                .event(getContext(), "default", "raffle_marking_show")
                .type("3")
                .params(groupMap).report();
    }

    /**
     * Offers one action. It is delete when the item's user uid equals the current account id, and
     * report otherwise. The click handler acts only when the clicked view's id is 0, and it
     * dismisses the menu after any click. Cancel only dismisses.
     */
    @Override
    public void showItemMenu(TimelineItemResp item, int position) {
        if (!isAdded()) return;

        DataLogin user = item.getUserRespFromChild();
        boolean isMine = false;
        if (user != null) {
            long myId = ServiceLocator.getInstance().getAccountService().getUserId();
            isMine = user.getUid() == myId;
        }

        final LiveDialog dialog = new LiveDialog(getActivity());
        final boolean ownItem = isMine;
        dialog.addSimpleItems(new String[]{isMine ? getString(R.string.video_common_delete) : getString(R.string.report)},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == 0) {

                            if (ownItem) {
                                int strResId = -1;
                                // The type picks the label in the delete prompt; for example, type
                                // 37 formats the message with the audio string. Types not listed
                                // fall back to the generic confirmation text.
                                switch (item.getItemType()) {
                                    case 4:
                                    case 12:
                                    case 13:
                                    case 107:
                                        strResId = R.string.video;
                                        break;
                                    case 38:
                                        strResId = R.string.img_txt;
                                        break;
                                    case 37:
                                        strResId = R.string.audio;
                                        break;
                                    case 1:
                                        strResId = R.string.living_room;
                                        break;
                                    case 8:
                                        strResId = R.string.novel;
                                        break;
                                    case 23:
                                        strResId = R.string.novel_chapter;
                                        break;
                                    default:
                                        break;
                                }
                                // The fragment may have detached while the menu was open, and
                                // getString needs it attached.
                                if (!BaseAutoPlayFeedFragment.this.isAdded()) return;
                                String message;
                                if (strResId < 0) {
                                    message = getString(R.string.delete_dynamic_msg_confirm);
                                } else {
                                    message = String.format(getString(R.string.delete_dynamic_msg),
                                            getString(strResId));
                                }

                                new CommonUseDialog(getActivity())
                                        .setMessge(message)
                                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                            @Override
                                            public void onConfirmClick(View view) {
                                                // Deletion is sent to the presenter only after the
                                                // user confirms in the second dialog.
                                                getPresenter().deleteItem(item);
                                            }
                                        })
                                        .hideTitleView()
                                        .show();
                            } else {
                                getPresenter().reportItem(item);
                            }
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DialogUtils.applyStyle(dialog);
        dialog.showDialog(true);
    }

}
