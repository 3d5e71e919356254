/*
 * Shows one of four follow or fans lists, chosen by the integer type in the launch bundle, with an
 * optional horizontal corridor of rooms shown above the user rows. onViewReady reads the bundle
 * and sets the title, page name, room source type and corridor type from it. It then attaches
 * exposure tracking and calls onRefresh, which asks the presenter for the first page of users and
 * for the corridor. The presenter answers through onFansListLoaded and onRoomAssembleLoaded, which
 * hand the data to the adapter and update the empty view. onResume reports a page-show event each
 * time and reloads the corridor once the first refresh has finished. Taps from the adapter are
 * forwarded to the presenter with this screen's roomSourceType, corridorType, type and uid.
 */
package com.solrino.person.sub.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssemble;
import com.solrino.person.network.data.DataRoomAssembleList;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import java.util.HashMap;
import java.util.List;

import net.melsatia.RequestInfoProvider;
import page.RefreshEvent;
import roomfilter.RoomAssembleFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follow / fans list of the current user or of another user.
 * type: 0 my follows, 1 my fans, 2 other user's follows, 3 other user's fans.
 */
@Route(path = "/person/fans_list")
public class MyFansListActivity extends BaseListMVPActivity<MyFansListPresenter, MyFansListAdapter>
        implements MyFansListUI {
    /**
     * Static, so onViewReady overwrites it for every instance; it holds the value set by the most
     * recently initialized list.
     */
    public static String requestPage = "Android_MyFansListActivity";
    /**
     * Bundle keys written by launch and read back by parseIntent; the two must stay in step.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_UID = "intent_uid";
    private ExposureTracker exposureTracker;
    private int type = 0;
    private long uid = 0L;
    /**
     * Room source type passed to the presenter whenever a room is entered or more rooms are
     * opened: 18002 for the current user's lists (types 0 and 1), 18018 for another user's (types
     * 2 and 3). An unknown type keeps this default.
     */
    private long roomSourceType = 18002L;
    /**
     * Stays 0 for the fans lists (types 1 and 3); onViewReady sets 1 for type 0 and 6 for type 2.
     */
    private int corridorType = 0;
    /**
     * Cleared by onRefreshDone. Until then, onResume skips the corridor reload so the first resume
     * does not repeat the load started in onViewReady.
     */
    private boolean firstLoad = true;

    /**
     * The type and uid travel in a Bundle. When the caller implements RequestInfoProvider, its
     * channel is also sent as the source page, so the next screen can tell where it was opened
     * from.
     */
    public static void launch(Context context, int type, long uid) {
        Intent intent = new Intent(context, MyFansListActivity.class);
        Bundle bundle = new Bundle();
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_UID, uid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // Reloads the living corridor when coming back, unless a refresh is running or nothing was loaded yet
    private void refreshCorridor() {
        SwipeToLoadLayout layout = this.swipeToLoadLayout;
        // Precedence makes this (layout != null && layout.isRefreshing()) || firstLoad. It returns
        // while a refresh is running, and before the first refresh completes even if the layout is
        // null.
        if (layout != null && layout.isRefreshing() || firstLoad) {
            return;
        }
        // Only the follow lists reload the corridor on resume, although onRefresh requests it for
        // every type (with corridorType 0 for the fans lists).
        if (type == 0 || type == 2) {
            getPresenter().loadRoomAssembleList(corridorType, uid);
        }
    }

    /**
     * Run after each load callback so the empty or loading state follows the adapter's current
     * content. It does nothing before the adapter exists.
     */
    private void updateEmptyView() {
        MyFansListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        setLoadingVisible(adapter.isDataEmpty());
    }

    /**
     * With no bundle, type and uid stay 0, which gives the current user's follow list. A missing
     * uid key also reads as 0.
     */
    private void parseIntent() {
        if (getDataBundle() != null) {
            type = getDataBundle().getInt(KEY_TYPE, 0);
            uid = getDataBundle().getLong(KEY_UID);
        }
    }

    /**
     * Runs on every resume, so returning from another screen reports the page again. Event keys
     * match getChannel, and types outside 0–3 report nothing.
     */
    private void reportPageShow() {
        if (type == 0) {
            AnalyticsHelper.reportPageEvent("default", "myfollow_list", "7", null, getChannel(), getToken());
        } else if (type == 1) {
            AnalyticsHelper.reportPageEvent("default", "myfans_list", "7", null, getChannel(), getToken());
        } else if (type == 3) {
            reportOtherUserPageShow("hisfans_list");
        } else if (type == 2) {
            reportOtherUserPageShow("hisfollow_list");
        }
    }

    /**
     * The lists of another user add that user's id under "user" so the event names whose list was
     * viewed.
     */
    private void reportOtherUserPageShow(String eventKey) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("user", String.valueOf(uid));
        AnalyticsHelper.reportPageEvent("default", eventKey, "7", map, getChannel(), getToken());
    }

    /**
     * Watches the outer list. Whenever the visible range contains the corridor item, it asks the
     * adapter to refresh the corridor's own exposure tracker, so rooms are reported only while the
     * corridor row is on screen.
     */
    private void initExposure() {
        (exposureTracker = new ExposureTracker()).setOnExposureListener(new ExposureTracker.OnExposureListener() {
            @Override
            public void onExposure(int start, int end) {
                MyFansListAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                List<Object> list = adapter.getDataList();
                if (list == null) {
                    return;
                }
                int size = list.size();
                // The range is clamped to the list size. For example, start 0, end 7 with 5 items
                // checks indices 0 to 4, and a corridor at index 0 triggers one refresh.
                for (; start <= end && size > start; start++) {
                    if (list.get(start) instanceof DataRoomAssembleList) {
                        adapter.checkCorridorExposure();
                    }
                }
            }
        });
        exposureTracker.attach(recyclerView);
    }

    /**
     * The tracker is created in initExposure; the null check covers any call made before it.
     */
    private void resetExposure() {
        ExposureTracker tracker = exposureTracker;
        if (tracker != null) {
            tracker.reset();
        }
    }

    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected void onViewReady() {
        // Allows up to 10 recycled views of view type 0, twice the RecyclerView default of 5.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // Must run before the empty text and the per-type branches below, which all read type.
        parseIntent();
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(getEmptyTextResId());
        // Each type sets the title, the static page name, the room source type and the corridor
        // type. Only types 0 and 2 set a nonzero corridor type: 1 and 6.
        if (type == 0) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_follow_title));
            requestPage = "Android_MyFollowerListActivity";
            roomSourceType = 18002L;
            corridorType = 1;
        } else if (type == 1) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_fans_title));
            requestPage = "Android_MyFansListActivity";
            roomSourceType = 18002L;
        } else if (type == 3) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_other_fans_title));
            requestPage = "Android_OtherFansListActivity";
            roomSourceType = 18018L;
        } else if (type == 2) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_other_follow_title));
            requestPage = "Android_OtherFollowerListActivity";
            roomSourceType = 18018L;
            corridorType = 6;
        }
        // Attached before onRefresh so the tracker already exists when the first data arrives.
        initExposure();
        setRefreshEnabled(isEnableRefresh());
        swipeToLoadLayout.setLoadMoreEnabled(isEnableLoadMore());
        // First load of both the user page and the corridor.
        onRefresh();
    }

    @Override
    public void onFansListLoaded(List<DataFansBean> list) {
        MyFansListAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setFansList(list);
        }
        updateEmptyView();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    protected int getEmptyTextResId() {
        // Types outside 0–3 give 0, which is not a string resource.
        return type == 0 ? R.string.empty_view_text_following
                : type == 1 ? R.string.empty_view_text_follower
                : type == 3 ? R.string.empty_view_text_he_follower
                : type == 2 ? R.string.empty_view_text_he_following : 0;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected PageStateView createPageInfo() {
        // The activity itself is the page-state view, through MyFansListUI extending
        // PageStateView.
        return this;
    }

    @Override
    protected void onRefreshDone() {
        // Cleared after the first refresh completes; from then on onResume may reload the
        // corridor.
        if (firstLoad) {
            firstLoad = false;
        }
    }

    /**
     * Read once in onViewReady to switch load-more on the swipe layout; false here, so onLoadMore
     * is reached only if this returns true.
     */
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void finish() {
        // The caller always gets RESULT_OK, even on back press.
        setResult(RESULT_OK, new Intent(this, MyFansListActivity.class));
        super.finish();
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        // Follow lists (types 0 and 2) use the follow skeleton layout. Fans lists and any other
        // type use the circle-with-three-lines layout.
        int layoutId = type != 0 && type != 2 ? R.layout.skeleton_layout_circle_horizontal_line_three_icon
                : R.layout.person_skeleton_layout_follow;
        return new SkeletonConfig.Builder().bind(swipeToLoadLayout).load(layoutId).build();
    }

    @Override
    public void onRefresh() {
        // The two requests are independent and may answer in either order. This works because
        // setFansList keeps an existing corridor at index 0, and setRoomAssembleList replaces only
        // index 0.
        getPresenter().loadFirstPage(type, uid);
        getPresenter().loadRoomAssembleList(corridorType, uid);
    }

    protected boolean isEnableRefresh() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // Any DynamicEvent triggers a full pull-to-refresh (showEmptyState starts it).
        showEmptyState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageShow();
        // Runs after the page report; see refreshCorridor for when it is skipped.
        refreshCorridor();
    }

    @Override
    public void onLoadMore() {
        // Next page for the same type and uid given at launch.
        getPresenter().loadNextPage(type, uid);
    }

    @Override
    public boolean isSkeletonEnabled() {
        return true;
    }

    @Override
    protected MyFansListAdapter createAdapter() {
        MyFansListAdapter adapter = new MyFansListAdapter(this);
        // Set before the adapter is returned, because corridor view holders copy this listener
        // when they are created.
        adapter.setOnItemClickListener(new MyFansListAdapter.OnItemClickListener() {
            @Override
            public void onUserClick(int position, long userId) {
                if (getPresenter() != null) {
                    getPresenter().openUserPage(userId);
                }
            }

            @Override
            public void onRoomAssembleClick(long userId, @Nullable DataRoomAssemble assemble) {
                MyFansListPresenter presenter = getPresenter();
                if (presenter != null) {
                    // The room source type depends on the list type, so a room entered from
                    // another user's list is reported as 18018.
                    presenter.enterAssembleRoom(roomSourceType, 1L, userId, assemble);
                    presenter.reportAssembleClick();
                }
            }

            @Override
            public void onMoreClick() {
                if (getPresenter() != null) {
                    // Passes both the corridor type and list type so the presenter can open the
                    // matching full room list.
                    getPresenter().openMoreRooms(corridorType, type, roomSourceType, uid);
                }
            }

            @Override
            public void onLivingClick(DataLiveRoomInfo info, long userId) {
                // status 4: the room is live
                if (info != null && info.getStatus() == 4 && getPresenter() != null) {
                    getPresenter().enterLiveRoom(info, userId, roomSourceType);
                }
            }
        });
        return adapter;
    }

    @Override
    protected MyFansListPresenter createPresenter() {
        return new MyFansListPresenter();
    }

    @Override
    public void onRoomAssembleLoaded(DataRoomAssembleList list) {
        MyFansListAdapter adapter = getAdapter();
        if (adapter != null) {
            // Only a non-empty list is filtered. A null or empty list goes straight to the
            // adapter, which then drops the corridor row.
            if (list != null && list.getRoomAssembleList() != null && !list.getRoomAssembleList().isEmpty()) {
                list.setRoomAssembleList(RoomAssembleFilter.filter(list.getRoomAssembleList()));
            }
            adapter.setRoomAssembleList(list);
        }
        updateEmptyView();
        // Called after every corridor update so the outer tracker restarts against the new
        // content.
        resetExposure();
    }

    @Override
    public String getChannel() {
        // Same keys as reportPageShow. The adapter reads this through RequestInfoProvider for its
        // follow-click events.
        if (type == 0) {
            return "myfollow_list";
        }
        if (type == 1) {
            return "myfans_list";
        }
        if (type == 3) {
            return "hisfans_list";
        }
        if (type == 2) {
            return "hisfollow_list";
        }
        // Types outside 0–3 fall back to the base channel.
        return super.getChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // A RefreshEvent carries a target hash code; only the instance whose hashCode matches
        // refreshes, and other open instances ignore it.
        if (event.isTarget(hashCode())) {
            onRefresh();
        }
    }
}
