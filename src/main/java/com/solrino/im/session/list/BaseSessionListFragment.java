/*
 * Displays the user's chat sessions in a RecyclerView. Depending on login state, network state and
 * cached data, it switches between the list, a configurable empty or network-error panel, and a
 * visitor placeholder. onCreateContentView reads the fragment arguments, builds the views, starts
 * the presenter's load and registers the chat and network listeners, which onDestroy unregisters.
 * The presenter reports back through the SessionListView callbacks, which change the shared
 * SessionListAdapter, many of them posted to the list. Chat messages, network changes and EventBus
 * events go to the presenter, and an ExposureTracker reports analytics for visible rows.
 */
package com.solrino.im.session.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.VisitorEmptyView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.virtual.VirtualScrollHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.im.DataMessage;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.analytics.ImAnalytics;
import com.solrino.im.core.ChatCore;
import com.solrino.im.chat.KilaChatListActivity;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.message.belike.PraiseOrCommentMsgActivity;
import com.solrino.im.message.official.MessageListActivity;
import com.solrino.im.utils.CommentSendParams;
import com.solrino.im.view.MessageMenuPopup;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTracker;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bus.EventBus;
import chatevent.ChatEventListener;
import chatlist.ChatListListener;
import decoration.BottomSpaceDecoration;
import liveadv.LiveAdvHelper;
import network.NetworkState;
import network.NetworkUtils;
import refresh.RefreshEvent;
import res.R;
import sessionevent.SessionReloadEvent;
import sessionevent.SessionUpdateEvent;

/**
 * Subclasses can replace the adapter through createAdapter or setAdapter, and can override the
 * init hooks; initRecyclerView builds an adapter only when none has been set yet.
 */
public class BaseSessionListFragment extends LazyLoadFragment<SessionListPresenter>
        implements SessionListView, ChatEventListener, ChatListListener, View.OnClickListener {
    public static final String TAG = "Android_BaseSessionListFragment";
    /**
     * This class reads none of these three keys itself; readArguments passes the whole argument
     * Bundle to the presenter's bindArguments.
     */
    public static final String IS_JUMP_DIALOG_PAGE = "isJumpDialogPage";
    public static final String FILTER_EXTRA_SESSION = "isFilterExtraSession";
    public static final String FILTER_TALKER_MATCH_SESSION = "isFilterTalkerMatchSession";

    public static final String IN_LIVING_ROOM = "isInLivingRoom";
    public static final String NEED_CACHE = "isNeedCache";

    /**
     * Read by initRootLayout with -1 meaning unset; when both are given the resource wins, because
     * it is applied after the color.
     */
    public static final String PAGE_BG_COLOR = "pageBgColor";
    public static final String PAGE_BG_RES = "pageBgRes";

    /**
     * Text, icon and button settings for the panel that setRefreshing shows to a logged-in user
     * who is online with no cached sessions; the two background keys are read separately in
     * initEmptyView.
     */
    public static final String EMPTY_TEXT = "emptyText";
    public static final String EMPTY_ICON = "emptyIcon";
    public static final String EMPTY_BG_COLOR = "emptyBgColor";
    public static final String EMPTY_BG_RES = "emptyBgRes";
    public static final String EMPTY_CLICK_TEXT = "emptyClickText";
    public static final String EMPTY_CLICK_VISIBLE = "emptyClickVisible";

    /**
     * Applied by showEmptyState to the same panel views, overwriting the empty-state text, icon
     * and button label whenever that method runs.
     */
    public static final String NET_ERROR_TEXT = "netErrorText";
    public static final String NET_ERROR_ICON = "netErrorIcon";
    public static final String NET_ERROR_CLICK_TEXT = "netErrorClickText";

    private FrameLayout rootLayout;
    protected RecyclerView sessionRecyclerView;
    protected SessionListAdapter sessionAdapter;
    protected View emptyView;
    protected TextView emptyTextView;
    protected TextView emptyActionView;
    protected ImageView emptyIconView;
    private VisitorEmptyView visitorEmptyView;
    private LinearLayoutManager layoutManager;
    /**
     * Set by refreshOnResume and never cleared here; showMessages refreshes exposure only once it
     * is true.
     */
    private boolean resumed;
    private boolean inLivingRoom;
    private ExposureTracker exposureTracker;
    protected boolean needCache;
    protected String emptyText;
    /**
     * A value of 0 keeps the icon from the layout; only a nonzero resource replaces it.
     */
    protected int emptyIcon;
    protected String emptyClickText;
    protected boolean emptyClickVisible;
    protected String netErrorText;
    protected int netErrorIcon;
    protected String netErrorClickText;

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected SessionListPresenter createPresenter() {
        return new SessionListPresenter();
    }

    /**
     * Left empty because initData, called during view creation, already starts the session load.
     */
    @Override
    protected void loadData() {

    }

    /**
     * System messages (type 5) pass only when their system payload is type 1001 or 1007; a type-5
     * message with no payload also passes. Messages flagged local are ignored. All others go to
     * the presenter together with the adapter's current rows.
     */
    @Override
    public void onChatMessage(DataChatMsgContent dataChatMsgContent, String sessionId, boolean isLocalMsg) {
        if (dataChatMsgContent.getMsgType() == 5) {
            if (dataChatMsgContent.getSysContentResp() != null && dataChatMsgContent.getSysContentResp().getType() != 1001
                    && dataChatMsgContent.getSysContentResp().getType() != 1007) {
                return;
            }
        }

        if (isLocalMsg) {
            return;
        }
        ((SessionListPresenter) getPresenter()).handleChatMessage(sessionAdapter.getItems(), dataChatMsgContent);
    }

    /**
     * The order matters: readArguments needs the presenter for bindArguments. initViews must set
     * sessionRecyclerView before initData attaches the exposure tracker to it. Listeners are
     * registered last, so their callbacks always find an adapter.
     */
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.im_fragment_session_list, container, false);
        readArguments();
        initViews(rootView);
        initData();
        registerListeners();
        return rootView;
    }

    /**
     * A null list is ignored. With clearBefore the adapter's rows are replaced; otherwise the new
     * rows are appended.
     */
    @Override
    public void showMessages(List<DataMessage> list, boolean clearBefore) {
        if (list == null) {
            return;
        }
        if (clearBefore) {
            sessionAdapter.setDataList(list);
        } else {
            sessionAdapter.addItemsDeprecated(list);
        }

        if (exposureTracker != null && resumed) {
            exposureTracker.refreshExposure();
        }
    }

    /**
     * Despite the name, this moves the message rather than dropping it. After pending layout it is
     * taken out and inserted after the presenter's fixed rows, and unpinned messages also go after
     * every pinned row. Example: 2 fixed rows and 3 pinned rows put an unpinned message at index 5
     * and a pinned one at index 2.
     */
    @Override
    public void removeMessage(DataMessage message) {
        sessionRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int targetPos;
                if (message.isTop()) {
                    targetPos = getPresenter().getFixedItemCount();
                } else {
                    targetPos = getPresenter().getFixedItemCount() + sessionAdapter.countTopSessions();
                }
                sessionAdapter.reinsertSession(message, targetPos);
            }
        });
    }

    @Override
    public void onNetworkChanged(NetworkState.NetworkChangeEvent event) {
        // 网络切换时重新加载会话
        showEmptyState(false);
        // The network-error panel is hidden first, so the list is visible again while the reload
        // runs.
        getPresenter().reloadSessions();
    }

    /**
     * A position equal to the row count is allowed and appends the message; a larger one is
     * dropped. The check runs before the post, so the list may change before the insert runs.
     */
    @Override
    public void updateMessageAt(int pos, DataMessage message) {
        if (pos > sessionAdapter.getItems().size()) {
            return;
        }
        sessionRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                sessionAdapter.addItemAtDeprecated(message, pos);
            }
        });
    }

    /**
     * Opens a delete confirmation. On confirm, the row is removed locally through
     * scrollToPosition, the presenter deletes the session with its unread count, and a
     * SessionUpdateEvent tagged with this fragment's toString is posted. The handler below ignores
     * that tag, so only other fragment instances react.
     */
    @Override
    public void showMessageAt(DataMessage dataMessage, int position) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView();
        dialog.setMessge(context.getResources().getString(R.string.im_msg_confirm_delete_dialog));
        dialog.setConfirmBtnText(context.getResources().getString(R.string.im_delete));
        dialog.setCancelBtnText(context.getResources().getString(R.string.cancel));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View confirmView) {
                BaseSessionListFragment.this.scrollToPosition(position);
                getPresenter().deleteMessage(dataMessage, dataMessage.getMessageNumber());
                EventBus.post(new SessionUpdateEvent(dataMessage.getSessionId(), position,
                        BaseSessionListFragment.this.toString()));
            }
        });
        dialog.show();
    }

    protected SessionListAdapter createAdapter() {
        return new SessionListAdapter(getActivity(), inLivingRoom);
    }

    /**
     * When the first visible row is beyond index 10, the list first jumps to row 10, so the smooth
     * scroll animates at most ten rows. Example: first visible 50 jumps to 10, then glides to 0.
     */
    public void scrollToTop() {
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition > 10) {
                layoutManager.scrollToPosition(10);
            }
        }
        sessionRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * The socket is reconnected even for visitors; only the session refresh stops when nobody is
     * logged in. The presenter is then prepared, synced with the rows on screen and asked to
     * refresh, in that order.
     */
    public void refreshOnResume() {
        resumed = true;
        if (!ChatManager.socketAvailable) {
            ChatManager.getInstance().reconnectSocket(getContext(),"BaseSessionListFragment onResume SocketUnAvailable");
            ChatManager.getInstance().switchSocket(true,"BaseSessionListFragment onResume SocketUnAvailable");
        }
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }
        if (getPresenter() != null) {
            getPresenter().prepareRefresh();
            ((SessionListPresenter) getPresenter()).syncSessionList(sessionAdapter.getItems());
            getPresenter().refreshSessions();
        }
    }

    /**
     * Without arguments every field keeps its default and the presenter receives no Bundle. Icon
     * keys default to 0, meaning the layout's icon stays.
     */
    protected void readArguments() {
        // 处理来自跳转的入参
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }
        // 是否需要启用缓存
        needCache = extras.getBoolean(NEED_CACHE, false);
        // 标记是否在直播间
        inLivingRoom = extras.getBoolean(IN_LIVING_ROOM);
        // 空页面文案信息
        emptyText = extras.getString(EMPTY_TEXT);
        emptyIcon = extras.getInt(EMPTY_ICON, 0);
        emptyClickText = extras.getString(EMPTY_CLICK_TEXT);
        emptyClickVisible = extras.getBoolean(EMPTY_CLICK_VISIBLE, false);
        // 网络错误页面文案信息
        netErrorText = extras.getString(NET_ERROR_TEXT);
        netErrorIcon = extras.getInt(NET_ERROR_ICON, 0);
        netErrorClickText = extras.getString(NET_ERROR_CLICK_TEXT);

        getPresenter().bindArguments(extras);
    }

    /**
     * The action button is styled in code: full width with 30dp side margins, a 58dp top margin,
     * 11dp vertical padding and white centred text. Its clicks are handled by onClick.
     */
    protected void initEmptyView(View rootView) {
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyTextView = emptyView.findViewById(R.id.empty_tv);
        emptyActionView = emptyView.findViewById(R.id.empty_tv_clickable);
        emptyIconView = emptyView.findViewById(R.id.empty_icon);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyActionView.setBackgroundResource(R.drawable.im_rect_ff8383_c9);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.leftMargin = DensityUtils.dp2px(getContext(), 30f);
        btnLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 30f);
        btnLayoutParams.topMargin = DensityUtils.dp2px(getContext(), 58f);
        emptyActionView.setLayoutParams(btnLayoutParams);
        emptyActionView.setTextColor(Color.WHITE);
        emptyActionView.setGravity(Gravity.CENTER);
        int actionVPadding = DensityUtils.dp2px(getContext(), 11f);
        emptyActionView.setPadding(0, actionVPadding, 0, actionVPadding);
        emptyActionView.setOnClickListener(this);

        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }
        // -1 means not supplied. If both values are given, the resource replaces the color because
        // it is set afterwards.
        int emptyBgColor = extras.getInt(EMPTY_BG_COLOR, -1);
        int emptyBgRes = extras.getInt(EMPTY_BG_RES, -1);
        if (emptyBgColor != -1) {
            emptyView.setBackgroundColor(emptyBgColor);
        }
        if (emptyBgRes != -1) {
            emptyView.setBackgroundResource(emptyBgRes);
        }
    }

    protected void registerListeners() {
        ChatManager.getInstance().addListener(this);
        NetworkStateReceiver.register(this);
    }

    /**
     * Does nothing until both views exist. Callers such as scrollToPosition pass true when there
     * are no rows, so true hides the list and shows a placeholder. Visitors get the visitor view
     * and never the empty panel. Logged-in users with cached sessions get the list. Offline users
     * with no cache get the network-error panel.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (emptyView == null || sessionRecyclerView == null) {
            return;
        }
        sessionRecyclerView.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            if (refreshing) {
                addVisitorEmptyView();
            } else {
                removeVisitorEmptyView();
            }
            emptyView.setVisibility(View.GONE);
            return;
        }
        removeVisitorEmptyView();
        boolean hasCache = ChatCore.getInstance().getSessionManager().hasCachedSession();
        // 如果有缓存走缓存
        if (hasCache) {
            showEmptyState(false);
        } else {
            // 无网络 无缓存
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                showEmptyState(true);
                return;
            }
            // Here the empty panel follows the flag, and its button appears only if
            // EMPTY_CLICK_VISIBLE was set. Each custom text or icon replaces the layout default
            // only when it was supplied.
            emptyView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
            emptyActionView.setVisibility(emptyClickVisible ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(emptyText) && emptyTextView != null) {
                emptyTextView.setText(emptyText);
            }
            if (emptyIcon != 0 && emptyIconView != null) {
                emptyIconView.setImageResource(emptyIcon);
            }
            if (!TextUtils.isEmpty(emptyClickText) && emptyActionView != null) {
                emptyActionView.setText(emptyClickText);
            }
        }
    }

    /**
     * When online, the list is made visible again after setRefreshing, so a true argument keeps
     * the list hidden only while offline.
     */
    @Override
    public void setLoading(boolean loading) {
        setRefreshing(loading);
        // 有网才显示recyclerView
        if (NetworkUtils.isNetworkConnected(getContext())) {
            sessionRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(sessionRecyclerView)
                .load(R.layout.im_skeleton_session_list)
                .build();
    }

    /**
     * The tracker is created before loading begins, so the first showMessages can already refresh
     * exposure.
     */
    protected void initData() {
        setupExposureTracking();
        getPresenter().loadSessionList();
    }

    /**
     * The root background is set first, then the empty panel, then the list; setupExposureTracking
     * later relies on the list existing.
     */
    protected void initViews(View rootView) {
        initRootLayout(rootView);
        initEmptyView(rootView);
        initRecyclerView(rootView);
    }

    /**
     * 初始化会话列表
     * @param rootView
     */
    protected void initRecyclerView(View rootView) {
        sessionRecyclerView = rootView.findViewById(R.id.rv_session_list);
        if (sessionAdapter == null) {
            sessionAdapter = createAdapter();
        }
        sessionAdapter.setListener(getPresenter());
        layoutManager = new WrapLinearLayoutManager(getContext());
        sessionRecyclerView.setLayoutManager(layoutManager);
        sessionRecyclerView.setAdapter(sessionAdapter);
        sessionRecyclerView.addOnScrollListener(getPresenter().getScrollListener());
        MiniPlayerManager manager = MiniPlayerManager.getInstance();
        sessionRecyclerView.addItemDecoration(new BottomSpaceDecoration(manager.getTotalHeight()));
    }

    /**
     * 初始化曝光监听
     *
     */
    protected void setupExposureTracking() {
        exposureTracker = new ExposureTracker();
        exposureTracker.setOnExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int firstVisibleChild, int last) {
                BaseListAdapter<DataMessage> adapter = sessionAdapter;
                if (adapter == null) {
                    return;
                }
                List<DataMessage> data = adapter.getItems();
                if (null == data || data.size() == 0) {
                    return;
                }
                int length = data.size();
                DataLiveRoomInfo roomInfo = null;
                HashMap<String, String> exposureMap = null;
                for (; firstVisibleChild <= last && length > firstVisibleChild; firstVisibleChild++) {
                    DataMessage item = data.get(firstVisibleChild);
                    if (item == null) {
                        continue;
                    }
                    roomInfo = item.getUserInfo() != null ? item.getUserInfo().getRoomResp() : null;
                    exposureMap = null;
                    if (roomInfo != null) {
                        // The room records its adapter index, so the exposure report carries the
                        // row position.
                        roomInfo.setLocation(firstVisibleChild);
                    }
                    LiveAdvHelper.Companion.reportRoomExposure(roomInfo == null ? null : java.util.Collections.singletonList(roomInfo), getContext(), getStatisticsPage());
                    // A type-39 row with no user still reports megId (0 without a message payload)
                    // and redpoint (1 when unread count is above 0). living_room carries the room
                    // ID only when the room status is 4, and is "0" otherwise.
                    if (item.getMessageType() == 39) {
                        DataLogin userInfo = item.getUserInfo();
                        exposureMap = new HashMap<>(6);
                        if (userInfo != null) {
                            exposureMap.put("user", String.valueOf(userInfo.getUid()));
                            boolean isInLiving = userInfo.getRoomResp() != null && userInfo.getRoomResp().getStatus() == 4;
                            exposureMap.put("living_room", isInLiving ? String.valueOf(userInfo.getRoomResp().getId()) : "0");
                        }
                        exposureMap.put("megId", String.valueOf(item.getMsgResp() != null ? item.getMsgResp().getMsgId() : 0L));
                        exposureMap.put("redpoint", item.getMessageNumber() > 0 ? "1" : "0");
                    }
                    if (exposureMap != null) {
                        Analytics.newEvent().withEvent(getContext(),
                                "relation", "tuoke_massage_center_dialog_show")
                                .withPage(getStatisticsPage()).withType("3").withParams(exposureMap).report();
                    }
                }
            }
        });
        exposureTracker.attachRecyclerView(sessionRecyclerView);
    }

    /**
     * 根据入参设置根布局背景
     * @param rootView
     */
    private void initRootLayout(View rootView) {
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }
        int pageBgColor = extras.getInt(PAGE_BG_COLOR, -1);
        int pageBgRes = extras.getInt(PAGE_BG_RES, -1);
        rootLayout = rootView.findViewById(R.id.fl_root);
        if (pageBgColor != -1) {
            rootLayout.setBackgroundColor(pageBgColor);
        }
        if (pageBgRes != -1) {
            rootLayout.setBackgroundResource(pageBgRes);
        }
    }

    public void requestSessionRefresh() {
        getPresenter().requestRefresh();
    }

    /**
     * Jumps without animation, and only when the adapter reports at least one item.
     */
    public void scrollToFirstItem() {
        if (sessionRecyclerView == null || sessionAdapter == null) {
            return;
        }
        if (sessionAdapter.getItemCount() > 0) {
            sessionRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int getUnreadCount() {
        return sessionAdapter != null ? sessionAdapter.countTopSessions() : 0;
    }

    @Override
    public void onNetworkError() {
        showEmptyState(true);
    }

    /**
     * Takes effect only if called before initRecyclerView; after that the RecyclerView keeps the
     * adapter it was given.
     */
    public void setAdapter(SessionListAdapter adapter) {
        this.sessionAdapter = adapter;
    }

    /**
     * Skipped once the activity is gone, and run on the UI thread so any thread can call it. With
     * either argument, the network-error text, icon and button label are applied and the button is
     * made visible. After hiding, the panel therefore keeps that text until setRefreshing rewrites
     * it.
     */
    protected void showEmptyState(final boolean isShow) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (emptyView == null) {
                    return;
                }
                emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                sessionRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
                emptyActionView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(netErrorText) && emptyTextView != null) {
                    emptyTextView.setText(netErrorText);
                }
                if (netErrorIcon != 0 && emptyIconView != null) {
                    emptyIconView.setImageResource(netErrorIcon);
                }
                if (!TextUtils.isEmpty(netErrorClickText) && emptyActionView != null) {
                    emptyActionView.setText(netErrorClickText);
                }
            }
        });
    }

    /**
     * Forwarded only when a VirtualScrollHelper has been injected, and dropped after onDestroy
     * clears it.
     */
    @Override
    public void setEmpty(boolean empty) {
        if (virtualScrollHelper != null) {
            virtualScrollHelper.setEmptyState(empty);
        }
    }

    /**
     * The position is not used; the whole list is redrawn after pending layout, on the assumption
     * that the adapter's data already changed.
     */
    @Override
    public void removeAt(int position) {
        sessionRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                sessionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An offline click does nothing, and the panel stays as it is.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.empty_tv_clickable) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // A reload is requested only when the device reports a connection at click time.
            if (NetworkUtils.isNetworkConnected(context)) {
                getPresenter().reloadSessions();
            }
        }
    }

    /**
     * Undoes registerListeners and releases the injected helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkStateReceiver.unregister(this);
        ChatManager.getInstance().removeListener(this);
        virtualScrollHelper = null;
    }

    /**
     * Uses refreshSessions, unlike RefreshEvent and network changes, which call reloadSessions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionReloadEvent event) {
        if (getPresenter() != null) {
            getPresenter().refreshSessions();
        }
    }

    /**
     * Runs only when the comment-send feature is enabled; the two footer flags are always set to
     * opposite values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sessionAdapter != null && CommentSendParams.Companion.isEnabled()) {
            sessionAdapter.setShowNoMore(isHostReady());
            sessionAdapter.setHasMore(!isHostReady());
        }
    }

    /**
     * A private chat session opens its chat; an extras row its inbox: the likes, the comments, or
     * the official account's messages.
     */
    @Override
    public void openSession(DataMessage message) {
        Context context = getContext();
        DataLogin user = message.getUserInfo();
        if (context == null) {
            return;
        }
        // The praise and comment session IDs are checked before message type. Rows of type 54 or
        // 90, or rows without user info, open nothing.
        if (message.getSessionId() == SessionListPresenter.NOTICE_PRAISE) {
            PraiseOrCommentMsgActivity.start(context, PraiseOrCommentMsgActivity.TYPE_PRAISE);
        } else if (message.getSessionId() == SessionListPresenter.NOTICE_COMMENT) {
            PraiseOrCommentMsgActivity.start(context, PraiseOrCommentMsgActivity.TYPE_COMMENT);
        } else if (message.getMessageType() == 80 && user != null) {
            // Type 80 rows open the message list for the row user's ID.
            MessageListActivity.start(context, user.getUid());
        } else if (user != null && message.getMessageType() != 54 && message.getMessageType() != 90) {
            KilaChatListActivity.startChatActivity(context, message.getSessionId(), user.getUid(), user.getNickname());
        }
    }

    /**
     * Created on first use and reused afterwards; each showing rebinds it to the pressed row.
     */
    private MessageMenuPopup messageMenuPopup;

    @Override
    public void showMessageMenu(View anchor, DataMessage item, int position) {
        if (anchor == null || item == null) {
            return;
        }
        if (messageMenuPopup == null) {
            messageMenuPopup = new MessageMenuPopup(getContext(), new MessageMenuPopup.MessageMenuListener() {
                @Override
                public void onSetTop(DataMessage message, int position) {
                    ImAnalytics.getInstance().onEvent(getContext(), "chat_set_top");
                    // While a pin request for this message is still in flight, the tap is only
                    // counted in analytics.
                    if (!message.isRequesting()) {
                        getPresenter().setTop(message);
                    }
                }

                @Override
                public void onDelete(DataMessage message, int position) {
                    ImAnalytics.getInstance().onEvent(getContext(), "chat_delete");
                    // Deletion always goes through the same confirmation dialog as other deletes.
                    showMessageAt(message, position);
                }
            });
        }

        // Stops the list from taking the touch stream while the menu is open. The dismiss
        // listener, set again on every showing, gives the touch stream back.
        sessionRecyclerView.requestDisallowInterceptTouchEvent(true);
        messageMenuPopup.bindMessage(item, position);
        messageMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sessionRecyclerView.requestDisallowInterceptTouchEvent(false);
            }
        });
        messageMenuPopup.showAt(anchor);
    }

    @Override
    public String getStatisticsPage() {
        return "index_news";
    }

    /**
     * Despite the name, this removes the row at the position and then recomputes the placeholder
     * state. In a live room the empty state appears only when no rows remain; elsewhere it appears
     * once one or fewer remain.
     */
    @Override
    public void scrollToPosition(int position) {
        sessionAdapter.removeItemAt(position);
        // 直播间内，会话为空自动展示空页面
        if (inLivingRoom) {
            setRefreshing(sessionAdapter.getItems().isEmpty());
        } else {
            setLoading(sessionAdapter.getItems().size() <= 1);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionUpdateEvent event) {
        // Skips events this instance posted itself, matched by its toString.
        if (TextUtils.equals(event.getSource(), this.toString())) {
            return;
        }
        if (getPresenter() == null || sessionAdapter == null) {
            return;
        }
        getPresenter().handleSessionUpdate(sessionAdapter.getItems(), event.getPosition(), event.getSessionId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().reloadSessions();
    }

    /**
     * Injected from outside through setVirtualScrollHelper and cleared in onDestroy.
     */
    private VirtualScrollHelper virtualScrollHelper;

    public void setVirtualScrollHelper(VirtualScrollHelper helper) {
        this.virtualScrollHelper = helper;
    }

    /**
     * 添加访客空页面
     */
    private void addVisitorEmptyView() {

        Context context = getContext();
        if (context == null) {
            return;
        }
        if (rootLayout == null) {
            return;
        }
        if (visitorEmptyView == null) {
            visitorEmptyView = new VisitorEmptyView(context);
        }
        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }
        rootLayout.addView(visitorEmptyView);
    }

    /**
     * 移除访客空页面
     */
    private void removeVisitorEmptyView() {
        if (visitorEmptyView == null) {
            return;
        }
        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }
    }
}
