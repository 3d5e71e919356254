/*
 * Shows one user's rooms in a horizontal lane. Each item becomes a live card when its room status
 * is 4, a room status view for any other status, or a trailing "more" cell when its id equals
 * MORE_ID. Cards are 206x116dp, and the "more" cell is a square the height of a card. Tapping a
 * card opens the live room, while the "more" cell opens the user's profile. Each path reports
 * analytics by casting context to SearchView, so the context must be of that type.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.jump.JumpServiceHub;

import searchpage.SearchView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.search.data.DataSearchRoomAssembleResp;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.BizType;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicLiveRoomClickHandler;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import java.util.HashMap;

public class SearchRoomAssembleAdapter extends BaseListAdapter<DataSearchRoomAssembleResp> {
    private final Context context;
    /**
     * Passed to every live-room jump and to the room click handler.
     */
    private String sourcePage;
    /**
     * May be null, in which case the "more" cell ignores taps.
     */
    private DataLogin login;
    /**
     * Both card dimensions are converted to pixels once in the constructor.
     */
    private int cardWidth;
    private int cardHeight;

    public static final int VIEW_TYPE_LIVING_ROOM = 1;
    public static final int VIEW_TYPE_SEARCH_ROOM = 2;
    /**
     * Any view type outside these three constants gets a bare View with no content.
     */
    public static final int VIEW_TYPE_MORE = -111;

    /**
     * Sentinel item id that turns an entry into the "more" cell.
     */
    public static final int MORE_ID = -777;

    public SearchRoomAssembleAdapter(Context context, DataLogin login, String sourcePage) {
        this.context = context;
        this.login = login;
        this.sourcePage = sourcePage;
        cardWidth = DensityUtils.dpToPx(context, 206.0F);
        cardHeight = DensityUtils.dpToPx(context, 116.0F);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position,
            int itemViewType) {
        // Runs the base behaviour first, then fills content by holder or view class. The
        // MoreViewHolder test comes first, and each branch handles exactly one of the three
        // created kinds.
        super.bindItemClickListeners(holder, position, itemViewType);
        DataSearchRoomAssembleResp resp = getItem(position);
        if (holder == null || resp == null) {
            return;
        }
        if (holder instanceof MoreViewHolder) {
            MoreViewHolder holder1 = (MoreViewHolder) holder;
            holder1.titleView.setText(context.getString(
                    AppResources.StringRes.person_search_look_more));
        } else if (holder.itemView instanceof LivingRoomStatusCardView) {
            LivingRoomStatusCardView cardView = (LivingRoomStatusCardView) holder.itemView;
            cardView.updateCard(resp.getRoomResp(), login, resp.getCommunicateResp(),
                    resp.getCommentRespList(), true, DeviceUtils.isLowRamPhone(), holder.itemView, true);
        } else if (holder.itemView instanceof SearchRoomStatusView) {
            SearchRoomStatusView statusView = (SearchRoomStatusView) holder.itemView;
            statusView.setData(resp.getRoomResp());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater,
            @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Live cards are built in code and sized through both setCardSize and the layout params.
        // Both callbacks jump the same way and report module 209 with live_type 4.
        if (viewType == VIEW_TYPE_LIVING_ROOM) {
            LivingRoomStatusCardView mCardView = new LivingRoomStatusCardView(context);
            viewHolder = new BaseViewHolder(mCardView, this);
            mCardView.setOnClickLivingRoomStatusCardViewListener(
                    new LivingRoomStatusCardView.CardClickListener() {
                        @Override
                        public void onLivingCardClick(long contentId, long roomId) {
                            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(context,
                                    sourcePage, roomId, 17012L);
                            reportCardClick(contentId, 209, roomId, 4);
                        }

                        @Override
                        public void onCallingCardClick(long contentId, long roomId) {
                            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(context,
                                    sourcePage, roomId, 17012L);
                            reportCardClick(contentId, 209, roomId, 4);
                        }
                    });
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(cardWidth, cardHeight);
            mCardView.setCardSize(cardWidth, cardHeight);
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else if (viewType == VIEW_TYPE_SEARCH_ROOM) {
            SearchRoomStatusView mRoomStatusView = new SearchRoomStatusView(context);
            mRoomStatusView.setLowRAMPhoneFlag(DeviceUtils.isLowRamPhone());
            viewHolder = new BaseViewHolder(mRoomStatusView, this);
            mRoomStatusView.setOnRoomTypeClickListener(
                    new DynamicLiveRoomClickHandler(sourcePage, 17012L) {
                        @Override
                        public void onRoomClick(View view, DataLiveRoomInfo roomInfo) {
                            super.onRoomClick(view, roomInfo);
                            reportCardClick(roomInfo.getUid(), 209, roomInfo.getRoomId(),
                                    roomInfo.getStatus());
                        }
                    });
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(cardWidth, cardHeight);
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else if (viewType == VIEW_TYPE_MORE) {
            View rootView =
                    inflater.inflate(AppResources.LayoutRes.search_result_lane_item_more_layout,
                            parent, false);
            viewHolder = new MoreViewHolder(rootView, this);
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(cardHeight, cardHeight);
            viewHolder.itemView.setLayoutParams(layoutParams);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login there is no profile to open and no uid to report.
                    if (login == null) {
                        return;
                    }
                    reportMoreClick();
                    JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(context,
                            login.getUid());
                }
            });
        } else {
            // A bare View with no content, used for any unrecognised view type.
            viewHolder = new BaseViewHolder(new View(context));
        }
        return viewHolder;
    }

    /**
     * The order matters. MORE_ID is checked before roomResp, so the "more" item needs no room; a
     * missing item or room falls back to the base type. For example, id -777 gives -111, status 4
     * gives 1, and any other status gives 2.
     */
    @Override
    protected int getContentItemViewType(int position) {
        DataSearchRoomAssembleResp resp = getItem(position);
        if (resp == null) {
            return super.getContentItemViewType(position);
        }
        if (resp.getId() == MORE_ID) {
            return VIEW_TYPE_MORE;
        }
        DataLiveRoomInfo roomResp = resp.getRoomResp();
        if (roomResp == null) {
            return super.getContentItemViewType(position);
        }
        if (roomResp.getStatus() == 4) {
            return VIEW_TYPE_LIVING_ROOM;
        }
        return VIEW_TYPE_SEARCH_ROOM;
    }

    /**
     * Holds the label and icon of the "more" cell. Only the label is set in
     * bindItemClickListeners.
     */
    class MoreViewHolder extends BaseViewHolder {
        TextView titleView;
        ImageView iconView;

        public MoreViewHolder(@NonNull View view, BaseListAdapter adapter) {
            super(view, adapter);
            titleView = (TextView) view.findViewById(AppResources.IdRes.more_tv);
            iconView = (ImageView) view.findViewById(AppResources.IdRes.more_iv);
        }
    }

    /**
     * The report is tagged as a USER card with a ROOM sub-item. It carries the given module type
     * and the room status as live_type.
     */
    private void reportCardClick(long contentId, int moduleType, long subContentId,
            int roomStatus) {
        HashMap<String, String> map = new HashMap<>(6);
        map.put("search_word", ((SearchView) context).getSearchWord());
        map.put("search_type", ((SearchView) context).getSearchType());
        map.put("content_id", String.valueOf(contentId));
        map.put("module_type", String.valueOf(moduleType));
        map.put("biz_type", String.valueOf(BizType.USER.getCode()));
        map.put("sub_content_id", String.valueOf(subContentId));
        map.put("sub_biz_type", String.valueOf(BizType.ROOM.getCode()));
        map.put("live_type", String.valueOf(roomStatus));
        Analytics.getInstance().buildEvent(context, "consume", "best_card_content_click")
                .eventType("1").params(map).report();
    }

    /**
     * Dereferences login, so the caller must check it for null first. biz_type is always the ROOM
     * code here.
     */
    private void reportMoreClick() {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("search_word", ((SearchView) context).getSearchWord());
        map.put("search_type", ((SearchView) context).getSearchType());
        map.put("module_type", String.valueOf(209));
        map.put("biz_type", String.valueOf(BizType.ROOM.getCode()));
        map.put("user", String.valueOf(login.getUid()));
        Analytics.getInstance().buildEvent(context, "consume", "click_more_recommend")
                .eventType("1").params(map).report();
    }
}
