/*
 * Keeps one growing list of users across pages and a page counter that moves only on success. Each
 * reply is handed to the view with retry state and a redraw. Which endpoint is called depends only
 * on the list type. Corridor rooms come from a separate timeline request whose errors are ignored.
 * The navigation methods pass the activity's request page and the room source type to the live
 * jump service.
 */
package com.solrino.person.sub.fans;


import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.network.data.DataRoomAssemble;
import com.solrino.person.network.response.ResponseRoomAssembleList;
import com.solrino.response.DataFansList;
import com.solrino.response.ResponseFansList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config2.DeepLinks;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.person.api.ApiServiceHolder;

/**
 * Loads the follow or fans list page by page (types 0 and 2 are follows, 1 and 3 fans), and the
 * living corridor of the follow lists; opens the pages that its rows lead to.
 */
public class MyFansListPresenter extends BaseMvpLifecycle<MyFansListUI> {
    private static final int PAGE_SIZE = 20;

    /**
     * Accumulates all loaded pages; a page-1 reply clears it first, so a refresh replaces rather
     * than appends.
     */
    private final List<DataFansBean> fans = new ArrayList<>();
    /**
     * Last page that loaded; a failed next page leaves it unchanged, so the same page is asked for
     * again.
     */
    private int pageNo = 1;

    public void loadFirstPage(int type, long uid) {
        loadPage(type, uid, 1);
    }

    public void loadNextPage(int type, long uid) {
        loadPage(type, uid, pageNo + 1);
    }

    private void loadPage(int type, long uid, final int page) {
        // The user's own lists (types 0 and 1) are opened without a uid.
        long targetUid = uid > 0 || type > 1 ? uid : ServiceLocator.getInstance().getAccountService().getUid();
        BaseResponseObserver<ResponseFansList> observer = new BaseResponseObserver<ResponseFansList>() {
            @Override
            public void onSuccess(ResponseFansList response) {
                // Replies after the view is detached are dropped, leaving the list and page
                // unchanged.
                if (isViewModelEmpty()) {
                    return;
                }
                DataFansList data = response == null ? null : response.getData();
                List<DataFansBean> list = data == null ? null : data.getListData();
                if (page == 1) {
                    fans.clear();
                }
                if (list != null) {
                    fans.addAll(list);
                }
                pageNo = page;
                // The same list instance is passed each time, holding every page so far.
                getViewModel().onFansListLoaded(fans);
                // More is offered only when a full page came back: 20 rows may have a next page,
                // 13 rows end the list.
                getViewModel().setRetryEnabled(list != null && list.size() >= PAGE_SIZE);
                getViewModel().reloadData();
            }

            @Override
            public void onErrorResult(Throwable e) {
                if (isViewModelEmpty()) {
                    return;
                }
                // On error the list and page stay as they were; only a redraw is asked.
                getViewModel().reloadData();
            }
        };
        // Any type other than 0 and 2, including values outside 0 to 3, reads followers.
        if (type == 0 || type == 2) {
            ApiServiceHolder.getInstance().getFollows(targetUid, page, PAGE_SIZE, MyFansListActivity.requestPage, observer);
        } else {
            ApiServiceHolder.getInstance().getFollowers(targetUid, page, PAGE_SIZE, MyFansListActivity.requestPage, observer);
        }
    }

    public void loadRoomAssembleList(int corridorType, long uid) {
        ApiServiceHolder.getInstance().getLivingAttentionTimeline(MyFansListActivity.requestPage, corridorType, uid,
                new BaseResponseObserver<ResponseRoomAssembleList>() {
                    @Override
                    public void onSuccess(ResponseRoomAssembleList response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // The view may receive null when the reply carries no data; errors below
                        // show nothing.
                        getViewModel().onRoomAssembleLoaded(response == null ? null : response.getData());
                    }

                    @Override
                    public void onErrorResult(Throwable e) {
                    }
                });
    }

    public void openUserPage(long userId) {
        JumpUtils.openUrl(getAttachedContext(), DeepLinks.userInfoUrl(userId));
    }

    /**
     * Does nothing when the entry or its room info is missing; otherwise enters the room by its
     * room id.
     */
    public void enterAssembleRoom(long roomSourceType, long enterType, long userId, DataRoomAssemble assemble) {
        DataLiveRoomInfo room = assemble == null ? null : assemble.getRoomResp();
        if (room == null) {
            return;
        }
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getAttachedContext(),
                MyFansListActivity.requestPage, room.getRoomId(), roomSourceType);
    }

    public void reportAssembleClick() {
        HashMap<String, String> map = new HashMap<>(2);
        // Reports type -1 when no view is attached.
        map.put("type", String.valueOf(getViewModel() == null ? -1 : getViewModel().getType()));
        Analytics.getInstance().newEvent(getAttachedContext(), "consume", "live_corridor_click")
                .withExtra(map).commit();
    }

    public void openMoreRooms(int corridorType, int type, long roomSourceType, long uid) {
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveCategory(getAttachedContext(), corridorType, uid);
    }

    /**
     * info must not be null, since its room id is read directly.
     */
    public void enterLiveRoom(DataLiveRoomInfo info, long userId, long roomSourceType) {
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getAttachedContext(),
                MyFansListActivity.requestPage, info.getRoomId(), roomSourceType);
    }
}
