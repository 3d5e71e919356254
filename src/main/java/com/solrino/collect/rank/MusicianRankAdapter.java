/*
 * Binds musician rank entries into list rows and sends live-room jumps and click events from them.
 * The constructor fixes the theme colors and the low-RAM flag. onCreateItemViewHolder builds the
 * shared score icon and applies the colors once per holder, and bindItemClickListeners fills each
 * row from its DataAnchorsRank. Status card clicks pass through
 * LiveJumpOtherRoomUtils.showNoticeOrJump into trackRoomClick, which jumps, asks the container to
 * refresh and sends two events. The setters hold state read at bind or click time, and
 * setRankIconRes must be called before the first holder is created.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rank.FollowController;
import click.ViewClickListener;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.rank.anchor.LiveAnchorRankContainerFragment;
import com.solrino.collect.rank.view.MusicianRankAlbumTop3View;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.live.LiveJumpOtherRoomUtils;
import app.jump.JumpServiceHub;
import logging.Logger;
import page.source.LoginActionHandler;
import res.R;
import skin.support.SkinResourceHelper;
import stats.AnalyticsHelper;
import app.time.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 音乐人排行榜列表适配器
 */
public class MusicianRankAdapter extends BaseListAdapter<DataAnchorsRank> {
    /**
     * Rows at positions 0 to 2 show an icon from topRankIcons; later rows show position + 1 as
     * text.
     */
    private static final int TOP_RANK_COUNT = 3;
    private final Context context;
    /**
     * Besides choosing colors, it turns off avatar decor animation and the drama master mark. It
     * is also sent as the live-scene flag to showNoticeOrJump and as scene in analytics.
     */
    private final boolean isLightTheme;
    /**
     * Read once at construction and passed to every avatar and status card.
     */
    private final boolean isLowRamPhone;
    private boolean isSubTab;
    /**
     * Read at click time by status card clicks and by the holders' follow and login callbacks. The
     * album view gets it at bind time, so a change reaches the album only after a rebind.
     */
    private boolean clickEnabled;
    /**
     * When false, each bind hides the album strip.
     */
    private boolean showAlbum;
    private int rankIconRes;
    private int rankTypeId;
    /**
     * Filled lazily by getRankTypeString.
     */
    private String cachedRankType;
    private int tabId;
    /**
     * Used three ways: avatar clicks call onUserClick, the album view receives it at bind, and row
     * holders forward follow and login actions to it as a LoginActionHandler.
     */
    private FollowController albumListener;
    private LiveAnchorRankContainerFragment.OnRefreshListener containerListener;
    /**
     * Created once from rankIconRes when the first holder is created, then shared by every row's
     * score span.
     */
    private Drawable rankIconDrawable;
    /**
     * 4 dp in pixels, used as the gap around the score icon.
     */
    private int horizontalMargin;
    
    /**
     * Indexed by position, so only positions 0, 1 and 2 may read it; the TOP_RANK_COUNT check
     * keeps the index in range.
     */
    private final int[] topRankIcons = {
        R.drawable.rank_icon_sale_hour_one,
        R.drawable.rank_icon_sale_hour_two,
        R.drawable.rank_icon_sale_hour_three
    };
    
    /**
     * These hold color resource ids, not color values; SkinResourceHelper resolves them.
     */
    private int nameColor;
    private int nameColorSecondary;
    private int fansArrowTint;
    private int diamondsColor;
    private int separatorColor;

    public MusicianRankAdapter(Context context, boolean isLightTheme, int rankTypeId, int tabId, boolean isSubTab) {
        this.context = context;
        this.isLightTheme = isLightTheme;
        this.isSubTab = isSubTab;
        this.rankTypeId = rankTypeId;
        this.tabId = tabId;
        
        // Light theme takes the first id of each pair, e.g. white names; otherwise the normal text
        // colors are used.
        this.nameColor = isLightTheme ? R.color.color_FFFFFF : R.color.color_text;
        this.nameColorSecondary = isLightTheme ? R.color.color_FFFFFF : R.color.color_text;
        this.fansArrowTint = isLightTheme ? R.color.color_33_EBEBEB : R.color.color_skin_e9e8e8;
        this.diamondsColor = isLightTheme ? R.color.color_FFFFFF : R.color.color_text_2nd;
        this.separatorColor = isLightTheme ? R.color.color_26E9E8E8 : R.color.color_skin_e9e8e8;
        
        this.isLowRamPhone = DeviceUtils.isLowRamDevice();
        this.horizontalMargin = DensityUtils.dpToPx(context, 4.0F);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, 
                                                              @NonNull ViewGroup parent, int viewType) {
        // The drawable is built only once, so a later setRankIconRes does not change it. Its
        // bounds are set to the minimum size because a drawable needs bounds before it can be
        // drawn in a text span.
        if (rankIconDrawable == null) {
            rankIconDrawable = context.getDrawable(rankIconRes);
            rankIconDrawable.setBounds(0, 0, rankIconDrawable.getMinimumWidth(), rankIconDrawable.getMinimumHeight());
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.rank__item_musician_rank, parent, false);
        // The holder gets this adapter so its identification callbacks can read albumListener and
        // clickEnabled later.
        MusicianRankViewHolder viewHolder = new MusicianRankViewHolder(itemView, viewType, this);
        
        // Colors are applied once when the holder is created, not on each bind.
        SkinResourceHelper.setTextColor(viewHolder.normalRankNumView, nameColor);
        SkinResourceHelper.setTextColor(viewHolder.nameView, nameColorSecondary);

        SkinResourceHelper.setBackgroundColor(viewHolder.albumView.getSivMoreAlbumRightArrow(), fansArrowTint);
        
        SkinResourceHelper.setTextColor(viewHolder.diamondsView, diamondsColor);

        SkinResourceHelper.setBackgroundColor(viewHolder.separatorView, separatorColor);
        
        return viewHolder;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        // Super runs first, then this method fills the row.
        super.bindItemClickListeners(holder, viewType, position);

        MusicianRankViewHolder viewHolder = (MusicianRankViewHolder) holder;
        // A null item leaves the holder as it was after its last bind.
        DataAnchorsRank data = getItem(position);

        if (data != null) {
            if (position < TOP_RANK_COUNT) {
                // Example: position 1 shows topRankIcons[1] and hides the number text.
                viewHolder.top3RankIcon.setVisibility(View.VISIBLE);
                viewHolder.top3RankIcon.setImageResource(topRankIcons[position]);
                viewHolder.normalRankNumView.setVisibility(View.GONE);
            } else {
                viewHolder.normalRankNumView.setVisibility(View.VISIBLE);
                // Example: position 7 fills the format with 8, using the device's default locale.
                String formattedText = String.format(Locale.getDefault(),
                        viewHolder.normalRankNumView.getContext().getString(R.string.rank_guard_ranking_item_num), position + 1);
                viewHolder.normalRankNumView.setText(formattedText);
                viewHolder.top3RankIcon.setVisibility(View.GONE);
            }

            viewHolder.identifyLayout.setUserData(data.getUserResp());

            setTextOrEmpty(viewHolder.nameView, data.getNickName());

            // The score is formatted with grouping, then drawn as the shared icon followed by the
            // text, with horizontalMargin around the icon.
            String rankScoreText = NumberFormatUtils.formatGroupedLong(data.getRankScore());
            SpanUtils.with(viewHolder.diamondsView).
                    appendImage(rankIconDrawable, 2).setHorizontalMargin(horizontalMargin).append(rankScoreText).create();
            viewHolder.nameView.setSingleLine(true);

            viewHolder.headerAvatarView.setLowRAMPhoneFlag(isLowRamPhone);
            viewHolder.headerAvatarView.setShowDramaMaster(!isLightTheme);
            viewHolder.headerAvatarView.setDataWithDecorAnim(data.getUserResp(), !isLightTheme);

            viewHolder.headerAvatarView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a host id the click is only logged. Otherwise the parsed id and the
                    // nickname go to albumListener, if one is set.
                    if (TextUtils.isEmpty(data.getHostId())) {
                        Logger.warn(LOG_TAG, "click userHead exception because of empty hostId!");
                        return;
                    }
                    if (albumListener != null) {
                        albumListener.onUserClick(
                                Long.parseLong(data.getHostId()),
                                data.getNickName()
                        );
                    }
                }
            });
            
            // clickEnabled and albumListener are passed in with their values at bind time.
            viewHolder.albumView.setData(data.getHostId(),
                    data.getRadioDramaInfoList(), clickEnabled, albumListener);
            
            if (!showAlbum) {
                viewHolder.albumView.setVisibility(View.GONE);
            }

            bindStatusCard(viewHolder, data);
        }
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int viewType, int position, List<Object> payloads) {
        // Any Integer payload updates only the call time on the calling card. A null or empty
        // payload list falls back to a full bind through super.
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    if (holder instanceof MusicianRankViewHolder) {
                        MusicianRankViewHolder typeHolder = (MusicianRankViewHolder) holder;
                        // If the item has no communicate response this returns at once, skipping
                        // any remaining payloads.
                        if (getDataList().get(position).getCommunicateResp() == null) {
                            return;
                        }
                        long communicateTime = getDataList().get(position).getCommunicateResp().getTime();
                        // Formats the elapsed call time with an empty separator.
                        String communicateText = TimeFormatter.formatElapsedWithSeparator(communicateTime, "");
                        typeHolder.statusCardView.getCallingStatusCardView().callTimeText.setText(communicateText);
                    }
                }
            }
        } else {
            super.bindItemWithPayloads(holder, viewType, position, payloads);
        }
    }

    /**
     * Rebinds the card from room, user, call and comment data, then replaces its click listener on
     * every bind.
     */
    private void bindStatusCard(MusicianRankViewHolder viewHolder, DataAnchorsRank data) {
        LivingRoomStatusCardView statusCard = viewHolder.statusCardView;
        statusCard.updateCardWithOptions(
            data.getRoomResp(),
            data.getUserResp(),
            data.getCommunicateResp(),
            data.getCommentRespList(),
            !isLightTheme,
            isLowRamPhone,
            viewHolder.itemView,
            true,
            isLightTheme
        );
        viewHolder.statusCardView.setOnClickLivingRoomStatusCardViewListener(new LivingRoomStatusCardView.CardClickListener() {
            @Override
            public void onLivingCardClick(long anchorId, long roomId) {
                // clickEnabled is read when the card is tapped, so changing it needs no rebind.
                if (clickEnabled) {
                    enterLiveRoom(anchorId, roomId, true);
                }
            }

            @Override
            public void onCallingCardClick(long anchorId, long roomId) {
                if (clickEnabled) {
                    enterLiveRoom(anchorId, roomId, false);
                }
            }
        });
    }

    private static final String LOG_TAG = "d";

    /**
     * Holds the adapter only through a WeakReference, so the holder by itself does not keep the
     * adapter reachable.
     */
    private static class MusicianRankViewHolder extends RecyclerView.ViewHolder {
        WeakReference<MusicianRankAdapter> parentRef;

        // 基础视图
        ConstraintLayout rootLayout;
        TextView nameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView diamondsView;
        ImageView top3RankIcon;
        AvatarImageView headerAvatarView;
        TextView normalRankNumView;
        
        // 封装的视图组件
        private final View separatorView;
        private final MusicianRankAlbumTop3View albumView;
        private final LivingRoomStatusCardView statusCardView;

        public MusicianRankViewHolder(View itemView, int viewType, MusicianRankAdapter parent) {
            super(itemView);
            parentRef = new WeakReference<>(parent);
            
            // 初始化基础视图
            rootLayout = itemView.findViewById(R.id.cl_parent_rank);
            nameView = itemView.findViewById(R.id.tv_home_anchor_name);
            identifyLayout = itemView.findViewById(R.id.user_identify);
            diamondsView = itemView.findViewById(R.id.tv_home_anchor_diamonds);
            headerAvatarView = itemView.findViewById(R.id.aiv_user_header_info_rank);
            top3RankIcon = itemView.findViewById(R.id.iv_home_anchor_rank_num_top3);
            normalRankNumView = itemView.findViewById(R.id.tv_anchor_rank_num_normal);
            
            // 初始化封装的视图组件
            separatorView = itemView.findViewById(R.id.live_anchor_rank_separator);
            albumView = itemView.findViewById(R.id.rank_album_top3);
            statusCardView = itemView.findViewById(R.id.lr_status_card);
            
            // 初始化其他组件
            statusCardView.setCardSize(
                DensityUtils.dpToPx(itemView.getContext(), 206.0F),
                DensityUtils.dpToPx(itemView.getContext(), 116.0F)
            );
            
            // Follow and login are forwarded only when clickEnabled is set and a handler exists.
            // Unfollow needs only a handler, and login cancel is ignored.
            identifyLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {
                @Override
                public void onFollowed(long dataID) {
                    if (parentRef != null) {
                        LoginActionHandler handler = parentRef.get().albumListener;
                        if (parentRef.get().clickEnabled && handler != null) {
                            handler.onFollowed(dataID);
                        }
                    }
                }

                @Override
                public void onUnfollowed(long dataID) {
                    if (parentRef != null) {
                        LoginActionHandler handler = parentRef.get().albumListener;
                        if (handler != null) {
                            handler.onUnfollowed(dataID);
                        }
                    }
                }

                @Override
                public void onLoginSuccess(Context context, DataLogin info) {
                    if (parentRef != null) {
                        LoginActionHandler handler = parentRef.get().albumListener;
                        if (parentRef.get().clickEnabled && handler != null) {
                            handler.onLoginSuccess(context, info);
                        }
                    }
                }

                @Override
                public void onLoginCancel() {
                }
            });
        }

        /**
         * Replaces the adapter reference that the callbacks read.
         */
        public void setParent(MusicianRankAdapter parent) {
            this.parentRef = new WeakReference<>(parent);
        }
    }

    /**
     * Every list gets a footer; it is not animated, and the no-more footer background is
     * transparent.
     */
    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        return R.color.transparent;
    }

    /**
     * Example: rankTypeId 103 gives "5" on a sub tab and "2" otherwise, and 104 gives "6" or "3".
     * Any other id caches nothing, so the field's current value is returned and the check runs
     * again on the next call.
     */
    public String getRankTypeString() {
        if (TextUtils.isEmpty(cachedRankType)) {
            if (rankTypeId == 103) {
                cachedRankType = isSubTab? "5": "2";
            } else if (rankTypeId == 104) {
                cachedRankType = isSubTab? "6": "3";
            }
        }
        return cachedRankType;
    }

    /**
     * Jumps to the room before refreshing the container and sending the analytics events.
     */
    private void trackRoomClick(long anchorId, long roomId) {
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(context, "Android_HomeAnchorRankFragment", roomId, 15001L);
        if (containerListener != null) {
            containerListener.onRefresh();
        }

        // Uses the same keys as the fragment's live_work_click event, but tabId comes from the
        // constructor, rankType from getRankTypeString and scene from isLightTheme.
        HashMap<String, String> dataEvent = new HashMap<>(10);
        dataEvent.put("living_room", String.valueOf(roomId));
        dataEvent.put("user", String.valueOf(anchorId));
        dataEvent.put("source_type", "0");
        dataEvent.put("source_subtype", String.valueOf(15001L));
        dataEvent.put("tabId", String.valueOf(tabId));
        dataEvent.put("rankType", getRankTypeString());
        dataEvent.put("scene", isLightTheme ? "1" : "0");
        // The page name is the simple name of the runtime class.
        Analytics.getInstance().event(context, "consume", "live_work_click")
                .page(getClass().getSimpleName())
                .type("1")
                .params(dataEvent)
                .send();

        // A second event carries only the room id.
        HashMap<String, String> evenMap = new HashMap<>(2);
        evenMap.put("Um_Key_roomID", String.valueOf(roomId));
        AnalyticsHelper.onEvent(context, "Um_Event_live_work_click", evenMap);
    }

    private void enterLiveRoom(long anchorId, long roomId, boolean isLiving) {
        // Passes false as the empty-view flag and isLightTheme as the live-scene flag.
        // trackRoomClick uses the callback's actualRoomId.
        LiveJumpOtherRoomUtils.INSTANCE.showNoticeOrJump(anchorId, roomId, false, isLightTheme, (uid, actualRoomId, userCardIn) -> {
            MusicianRankAdapter.this.trackRoomClick(uid, actualRoomId);
        });
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setRankIconRes(int rankIconRes) {
        this.rankIconRes = rankIconRes;
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setAlbumVisible(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    /**
     * Its onRefresh runs after each room jump from this adapter.
     */
    public void setContainerListener(LiveAnchorRankContainerFragment.OnRefreshListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setAlbumListener(FollowController albumListener) {
        this.albumListener = albumListener;
    }
}
