package live.video;

import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import page.source.PageSource;

/**
 * Video feed view interfaces.
 */
public interface VideoFeedView extends BaseView {
    /**
     * set loading status.
     *
     * @param loading loading status
     */
    void setLoading(boolean loading);

    /**
     * 显示空态
     *
     * @param pullable 启用/禁用下拉刷新
     */
    void setEmptyState(boolean pullable);

    /**
     * Is video data feed refreshing.
     *
     * @return refresh status
     */
    boolean isRefreshing();

    /**
     * Is there a next page of data.
     *
     * @return true if has next page
     */
    boolean hasNextPage();

    /**
     * update current play list.
     */
    void updateItemList(List<TimelineItemResp> itemList);

    /**
     * Show the loaded data.
     */
    void updateItem(int position, TimelineItemResp itemList, boolean removeProgress);

    /**
     * Update the progress of the currently playing dynamics.
     */
    void updatePlayProgress(int videoId, long duration, int length, boolean autoPlayNext);

    /**
     * Incremental online user update.
     */
    void updateOnlineUsers(DataOnlineUserListResp onlineUserListResp);

    /**
     * refresh finished.
     */
    void onRefreshComplete();

    /**
     * Back to the top of the list.
     */
    void onBackToTop();

    /**
     * Show or hide the play button.
     */
    void setAutoPlay(boolean canPlay);

    /**
     * Obtain request paging.
     *
     * @return current page
     */
    int getPageIndex();

    /**
     * Obtain the type of request dynamics to be required.
     *
     * @return request type
     */
    int getTabType();

    /**
     * Get request page.
     *
     * @return request page
     */
    String getRequestPage();

    /**
     * Get the currently configured sorting method.
     *
     * @return sort type
     */
    PageSource getSortType();

    /**
     * The current video is playing.
     *
     * @return playing status
     */
    boolean isVideoPlaying();

    /**
     * Get the current position.
     *
     * @return current position
     */
    int getCurrentPosition();

    /**
     * Get the currently controlled video controller.
     */
    YocaBaseVideoController getVideoController(int position);

    /**
     * show live room.
     */
    void showLiveRoom(long feedId, DataLiveRoomInfo dataLiveRoomInfo);

    /**
     * show item detail page.
     */
    void showItemDetail(TimelineItemResp dataHomeVideo);

    /**
     * show item menu.
     */
    void showItemMenu(TimelineItemResp dataHomeVideo, int position);

    /**
     * update the topic in the item.
     */
    void onItemLabelChanged(TimelineItemResp dataHomeVideo, String label);

    /**
     * update the like status of the item.
     */
    void onItemLiked(TimelineItemResp dataHomeVideo, int position);

    /**
     * Counterpart of setEmptyState. Like that method, it returns nothing to show whether an empty
     * view was showing.
     */
    void hideEmptyView();

    /**
     * 获取header view.
     */
    View getHeaderView();

    /**
     * 获取footer view.
     */
    View getFooterView();

    /**
     * Whether following.
     */
    boolean isFollowing();

    /**
     * Get the currently displayed list size.
     */
    int getItemCount();

    /**
     * Refresh local ID tag.
     */
    void showUserTag(long userId, String hint);

    /**
     * clear video data list.
     */
    void clearItems();

    /**
     * Part of the view contract, so every implementation must provide it, even one with nothing to
     * free.
     */
    void release();
}
