/*
 * Shows recommended live rooms as cards in a two-column grid and handles taps on them. The
 * constructor works out card cover size from screen width and registers the adapter as its own
 * child-click listener. Binding sizes the cover and fills it through LiveRoomViews helpers. A tap
 * on the host nickname opens that user's profile. A tap on the card opens the room with the stored
 * source and reports an analytics event carrying the room id.
 */
package com.solrino.collect.search.middle;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources.IdRes;
import app.config.AppResources.LayoutRes;
import app.config2.DeepLinks;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.LiveRoomViews;
import com.solrino.sharedbox.live.RoomStatusIconsLayout;

import java.util.HashMap;

import app.jump.JumpServiceHub;

public class LiveRoomRecommendAdapter extends BaseListAdapter<DataLiveRoomInfo> implements
        OnItemChildClickListener {

    private int itemWidth;
    private int itemHeight;
    /**
     * Width-to-height ratio of the cover, so each cover is wider than it is tall.
     */
    private final float ratio = 1.82f;
    private Context context;
    private String source;

    public LiveRoomRecommendAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
        // 34dp is taken from the screen width, then the rest is split between two columns. For
        // example, on a 1080px screen at density 3, 34dp is 102px, so width = (1080-102)/2 = 489px
        // and height = (int)(489/1.82) = 268px.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 34)) / 2;
        itemHeight = (int) (itemWidth / ratio);
        // Child taps on this adapter's items come back to onItemChildClick below.
        setChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        // Without a context nothing can be opened, so taps are dropped.
        if(context == null) {
            return;
        }
        DataLiveRoomInfo itemData = getItem(position);
        if(itemData == null) {
            return;
        }
        int viewId = view.getId();
        // Only the two view ids set up in onCreateItemViewHolder are told apart here; a tap on any
        // other view does nothing.
        if(viewId == IdRes.tv_host_nick) {
            DataLogin userInfo = itemData.getUserInfo();
            if (userInfo != null) {
                JumpUtils.openUrl(context, DeepLinks.userInfoNotSlidableUrl(userInfo.getUid()));
            }
        } else if(viewId == IdRes.ll_search_room_item) {
            // The room is opened with the source given to the constructor and the fixed value
            // 17012L, as passed here.
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(context, source, itemData.getRoomId(), 17012L);
            // Analytics parameters: the room id under living_room, reported as a click event on
            // the search page.
            HashMap<String, String> map = new HashMap<>(2);
            map.put("living_room", String.valueOf(itemData.getRoomId()));
            AnalyticsHelper.reportEvent("consume",
                    "click_search_recommend_live",
                    "1",
                    map,
                    "search",
                    AnalyticsHelper.getSourcePageId(context));
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataLiveRoomInfo itemData = getItem(position);
        if(itemData == null) {
            return;
        }
        // The cast relies on onCreateItemViewHolder always returning a BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // 封面图
        View coverLayout = viewHolder.findView(IdRes.recommend_cover_layout);
        // The cover is resized on every bind to the width and height computed in the constructor.
        coverLayout.getLayoutParams().width = itemWidth;
        coverLayout.getLayoutParams().height = itemHeight;

        RoomStatusIconsLayout roomIconLayout = (RoomStatusIconsLayout) viewHolder.findView(IdRes.layout_search_room_status);
        LiveRoomViews.showCoverIcons(itemData.getIconUrlList(), roomIconLayout);

        ImageView coverView = (ImageView) viewHolder.findView(IdRes.iv_search_room_cover);
        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context or binding throws ClassCastException.
        LiveRoomViews.loadCoverImage((Activity) context, itemData, coverView, itemWidth, itemHeight);

        TextView priceView = (TextView) viewHolder.findView(IdRes.tv_search_room_is_pay);
        LiveRoomViews.showGoldPrice(context, itemData, priceView);

        TextView viewNumberView = (TextView) viewHolder.findView(IdRes.tv_view_number);
        ImageView iv_room_status = (ImageView) viewHolder.findView(IdRes.iv_room_status);
        LiveRoomViews.showViewerCount(itemData, viewNumberView, iv_room_status);

        TextView titleView = (TextView) viewHolder.findView(IdRes.tv_search_room_title);
        LiveRoomViews.showTitleIfPresent(itemData, titleView);

        TextView nickView = (TextView) viewHolder.findView(IdRes.tv_host_nick);
        LiveRoomViews.showNickname(itemData.getUserInfo(), nickView);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(itemView, this);
        // These are the two ids that onItemChildClick tells apart.
        baseViewHolder.setOnClickListeners(IdRes.ll_search_room_item,
                IdRes.tv_host_nick);
        return baseViewHolder;
    }

    @Override
    protected int getContentItemViewType(int position) {
        return LayoutRes.item_search_recommend_room;
    }
}
