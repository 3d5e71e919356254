package com.solrino.collect.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.dynamic.card.room.RoomTypeView;
import com.solrino.collect.dynamic.flow.DynamicFlowViewHolder;
import com.solrino.collect.dynamic.flow.DynamicSingleListAdapter;
import com.solrino.collect.dynamic.flow.view.FlowItemListener;
import com.solrino.collect.dynamic.flow.view.PostsCardView;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.adv.DataAdv;
import com.solrino.collect.dynamic.ui.DynamicTimelinePresenter;
import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import page.source.PageSource;
import video.PlayerEvents;

/**
 * The list of the auto-play feed pages (BaseAutoPlayFeedFragment): the single-column feed cards,
 * whose video rows play in place and whose live rooms show the room card (RoomTypeView). Rows are
 * found by their layout position in the list, which counts the list's refresh row and this
 * adapter's header row. The header row holds the page's
 * header view and, under it, the page's empty view; a footer item (a text row) may follow the
 * items. Taps go to the page's presenter.
 */
public class FeedAdapter extends DynamicSingleListAdapter {

    private static final int TYPE_FOOTER_ITEM = 100;

    private final PlayerEvents autoPlayCallback;
    private final DynamicTimelinePresenter presenter;
    private RecyclerView recyclerView;
    private LinearLayout headerContainer;
    private View headerView;
    private View emptyView;
    private TimelineItemResp footerItem;
    private long feedId;
    private int screenWidth;
    private boolean autoLoadEnabled;
    private boolean footerEnabled = true;
    private boolean headerEnabled = true;
    private boolean refreshEnabled;
    private boolean cardStyle;
    private int playingPosition = -1;

    public FeedAdapter(Context context, String requestPage, PlayerEvents autoPlayCallback, DynamicTimelinePresenter presenter,
                       PageSource sortType, int tabType, int pageIndex, String statisticsPage, long sourceType) {
        this(context, requestPage, autoPlayCallback, presenter, sortType, tabType, pageIndex, statisticsPage, sourceType,
                new CardActions());
    }

    private FeedAdapter(Context context, String requestPage, PlayerEvents autoPlayCallback, DynamicTimelinePresenter presenter,
                        PageSource sortType, int tabType, int pageIndex, String statisticsPage, long sourceType,
                        CardActions cardActions) {
        super(context, sortType, tabType, sourceType, requestPage, false, pageIndex, cardActions, null);
        cardActions.adapter = this;
        this.autoPlayCallback = autoPlayCallback;
        this.presenter = presenter;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
    }

    /** Whether the "no more" row closes the list once the last page is in. */
    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /** Whether the page's header view is shown in the header row. */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setCardStyle(boolean cardStyle) {
        this.cardStyle = cardStyle;
    }

    /** More pages may follow: the "no more" row stays away while this is on. */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        setHasMore(loadMoreEnabled);
    }

    @Override
    protected boolean hasFooter() {
        return footerEnabled && super.hasFooter();
    }

    @Override
    public void addHeaderView(View header) {
        if (!headerEnabled) {
            return;
        }
        headerView = header;
        ensureHeaderContainer(header.getContext()).addView(header, 0);
    }

    /** The page's empty view; it sits under the header and is shown while the list is empty. */
    public void addFooterView(View footer) {
        if (emptyView != null) {
            headerContainer.removeView(emptyView);
        }
        emptyView = footer;
        ensureHeaderContainer(footer.getContext()).addView(footer);
    }

    private LinearLayout ensureHeaderContainer(Context viewContext) {
        if (headerContainer == null) {
            headerContainer = new LinearLayout(viewContext);
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            setHeaderView(headerContainer, LinearLayout.VERTICAL);
        }
        return headerContainer;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getHeaderItem() {
        return headerView;
    }

    public int getHeaderViewCount() {
        return getHeaderCount();
    }

    /** 1 while the "no more" row closes the list. */
    public int getFooterCount() {
        int count = getItemCount();
        return count > 0 && isFooterPosition(count - 1) ? 1 : 0;
    }

    /**
     * Shows the page's list: the presenter hands over all items loaded so far each time. A footer
     * item added before goes.
     */
    public void appendItems(List<TimelineItemResp> items) {
        footerItem = null;
        setDataList(new ArrayList<>(items));
    }

    /** The text row after the items (e.g. why no more can be shown); one at a time. */
    public void addFooterItem(TimelineItemResp item) {
        if (footerItem != null) {
            dataList.remove(footerItem);
        }
        footerItem = item;
        dataList.add(item);
        notifyDataSetChanged();
    }

    /** The presenter has deleted the item: its row goes. */
    public void applyItemDetail(TimelineItemResp item) {
        removeItem(item);
    }

    @Override
    protected int getContentItemViewType(int position) {
        TimelineItemResp item = getItem(position);
        if (item != null && item == footerItem) {
            return TYPE_FOOTER_ITEM;
        }
        return super.getContentItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        if (type == TYPE_FOOTER_ITEM) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(android.view.Gravity.CENTER);
            int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(textView);
        }
        if (type == TYPE_ROOM) {
            // Live rooms (the live works tab) take the feed card with the room card in it.
            RecyclerView.ViewHolder holder = super.onCreateItemViewHolder(inflater, parent, TYPE_TEXT);
            if (holder != null && holder.itemView instanceof PostsCardView) {
                ((PostsCardView) holder.itemView).setDifferentTypeView(new RoomTypeView(parent.getContext()),
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            return holder;
        }
        RecyclerView.ViewHolder holder = super.onCreateItemViewHolder(inflater, parent, type);
        // Video rows play in place: their cover view is the playing view.
        if (type == TYPE_VIDEO && holder instanceof DynamicFlowViewHolder && holder.itemView instanceof PostsCardView) {
            SimpleCoverVideoView videoView = new SimpleCoverVideoView(parent.getContext());
            videoView.setVideoPlayerCallBack(autoPlayCallback);
            int width = screenWidth > 0 ? screenWidth : parent.getResources().getDisplayMetrics().widthPixels;
            ((PostsCardView) holder.itemView).setDifferentTypeView(videoView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 9 / 16));
        }
        return holder;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemType) {
        TimelineItemResp item = getItem(position);
        if (holder.itemView instanceof TextView && item != null && item == footerItem) {
            ((TextView) holder.itemView).setText(item.getFooterLimitDesc());
            return;
        }
        super.bindItemClickListeners(holder, position, itemType);
        if (holder.itemView instanceof PostsCardView) {
            View typeView = ((PostsCardView) holder.itemView).getDifferentTypeView();
            if (typeView instanceof SimpleCoverVideoView && holder instanceof DynamicFlowViewHolder) {
                ((SimpleCoverVideoView) typeView).setVideoData(item == null ? null : item.getVideoResp());
                typeView.setOnClickListener(v -> ((DynamicFlowViewHolder) holder).onVideoClick(0, v, item));
            } else if (typeView instanceof RoomTypeView && item != null) {
                ((RoomTypeView) typeView).setData(item);
            }
        }
        // The last item is on screen: the next page is asked for.
        if (autoLoadEnabled && presenter != null && position == getHeaderCount() + dataList.size() - 1) {
            presenter.refresh();
        }
    }

    /** The playing view of the row at this layout position, or null. */
    public YocaBaseVideoController getController(int layoutPosition) {
        if (recyclerView == null || layoutPosition < 0) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(layoutPosition);
        if (holder != null && holder.itemView instanceof PostsCardView) {
            View typeView = ((PostsCardView) holder.itemView).getDifferentTypeView();
            if (typeView instanceof YocaBaseVideoController) {
                return (YocaBaseVideoController) typeView;
            }
        }
        return null;
    }

    public boolean isItemPlaying(int layoutPosition) {
        YocaBaseVideoController controller = getController(layoutPosition);
        return controller != null && controller.isPlaying();
    }

    /** Plays the video of the row at this layout position; false when that row has none. */
    public boolean startAutoPlayAt(int layoutPosition) {
        YocaBaseVideoController controller = getController(layoutPosition);
        if (controller instanceof SimpleCoverVideoView && ((SimpleCoverVideoView) controller).getVideoContent() != null
                && ((SimpleCoverVideoView) controller).getVideoContent().getUrl() != null) {
            ((SimpleCoverVideoView) controller).play();
            return true;
        }
        return false;
    }

    /** The row at newPosition plays now; the one at oldPosition stops if it still plays. */
    public void notifyAutoPlayChanged(int newPosition, int oldPosition) {
        if (oldPosition != newPosition) {
            YocaBaseVideoController old = getController(oldPosition);
            if (old != null && old.isPlaying()) {
                old.pause();
            }
        }
        playingPosition = newPosition;
    }

    /** The list shows no rows to play: whatever played stops. */
    public void refreshPlayState() {
        PlayerManager.getInstance().stop(true);
        playingPosition = -1;
    }

    /** Back on the page: the row that played plays on (or, with false, pauses). */
    public void resumeAutoPlay(boolean resume) {
        YocaBaseVideoController controller = getController(playingPosition);
        if (!(controller instanceof SimpleCoverVideoView)) {
            return;
        }
        if (resume && !controller.isPlaying()) {
            ((SimpleCoverVideoView) controller).play();
        } else if (!resume && controller.isPlaying()) {
            controller.pause();
        }
    }

    private int layoutPosition(View view) {
        if (recyclerView == null || view == null) {
            return RecyclerView.NO_POSITION;
        }
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
        return holder == null ? RecyclerView.NO_POSITION : holder.getLayoutPosition();
    }

    /**
     * The cards' taps, handed to the presenter with the row's layout position: opening an item
     * (content, card, video, image, live) is onItemPause, sharing is onItemPlay, the more button is
     * onItemAction and comments are onItemComment.
     */
    private static class CardActions implements FlowItemListener {
        private FeedAdapter adapter;

        private void open(View view, TimelineItemResp data) {
            if (adapter.presenter != null) {
                adapter.presenter.onItemPause(view, adapter.layoutPosition(view), data, null);
            }
        }

        @Override
        public void onItemCardClick(@Nullable View view, @Nullable TimelineItemResp data, int s) {
            open(view, data);
        }

        @Override
        public void onLivingClick(@Nullable View view, int s, @Nullable TimelineItemResp data) {
            open(view, data);
        }

        @Override
        public void onVideoClick(int s, @Nullable View viewForJump, @Nullable TimelineItemResp data) {
            open(viewForJump, data);
        }

        @Override
        public void onContentClick(@Nullable View view, @Nullable TimelineItemResp data) {
            open(view, data);
        }

        @Override
        public void onShareClick(@Nullable View view, int s, @Nullable TimelineItemResp data) {
            if (adapter.presenter != null) {
                adapter.presenter.onItemPlay(view, adapter.layoutPosition(view), data);
            }
        }

        @Override
        public void onMoreClick(@Nullable View view, int s, @Nullable TimelineItemResp data) {
            if (adapter.presenter != null) {
                adapter.presenter.onItemAction(view, adapter.layoutPosition(view), data);
            }
        }

        @Override
        public void onCommentClick(@Nullable View view, int s, @Nullable TimelineItemResp data) {
            if (adapter.presenter != null) {
                adapter.presenter.onItemComment(view, adapter.layoutPosition(view), data);
            }
        }

        @Override
        public void onAvatarClick(@Nullable View view, int s, @Nullable TimelineItemResp data, long groupId, long userResp) {
        }

        @Override
        public void onActiveClick(@Nullable View view, int s, @Nullable DataAdv info) {
        }

        @Override
        public void onGroupTitleClick(@Nullable Integer groupRelationType, @Nullable TimelineItemResp data, int s) {
        }

        @Override
        public void onImageClick(int s, @Nullable TimelineItemResp data) {
            if (adapter.presenter != null) {
                adapter.presenter.onItemPause(null, s, data, null);
            }
        }

        @Override
        public void onDetailClick(@Nullable View view, @Nullable TimelineItemResp data) {
            open(view, data);
        }

        @Override
        public void onLikeClick(@Nullable View view, int s, @Nullable TimelineItemResp data) {
        }
    }
}
