/*
 * Binds PK ranking rows of DataAnchorsRank entries, using one layout for top rows and another for
 * the rest. The view type is the layout resource id itself: getItemViewType is compared against
 * the layout ids, and onCreateItemViewHolder inflates the view type directly. A full bind fills
 * the name, identity, avatar, rank badge or number, PK star level, reward and live status card.
 * Avatar clicks go to the shared clickListener with the row's position. Updates that carry
 * payloads skip the full bind and only refresh the status time from the entry's communicate data.
 */
package com.solrino.collect.rank.pk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import click.ViewClickListener;
import res.R;

import com.solrino.collect.rank.BaseRankAdapter;
import com.solrino.collect.rank.HomeAnchorRankViewHolder;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;
import java.util.Locale;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public class PKRankAdapter extends BaseRankAdapter<DataAnchorsRank> {

    public PKRankAdapter(Context context, int tabType, boolean isHistory) {
        super(context, tabType, isHistory);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.rank_item_live_pk_rank_normal;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int itemViewType, int realPosition) {
        super.bindItemClickListeners(holder, itemViewType, realPosition);
        HomeAnchorRankViewHolder rankViewHolder = (HomeAnchorRankViewHolder) holder;
        DataAnchorsRank dataAnchorsRank = getItem(realPosition);
        // A null entry leaves the recycled views as they were, with no rebinding.
        if (null != dataAnchorsRank) {
            rankViewHolder.identifyLayout.setUserInfo(dataAnchorsRank.getUserResp());
            setTextOrEmpty(rankViewHolder.nameView, dataAnchorsRank.getNickName());
            rankViewHolder.nameView.setSingleLine(true);

            // topRankIconResIds is indexed directly by realPosition, so top-layout rows must fall
            // within that array.
            if (getItemViewType(realPosition) == topItemLayoutRes) {
                rankViewHolder.headerAvatarView.setLowRAMPhoneFlag(isLowEndDevice);
                rankViewHolder.headerAvatarView.setShowDramaMaster(!showDivider);
                rankViewHolder.headerAvatarView.setDataWithDecorAnim(dataAnchorsRank.getUserResp(), !showDivider);
                // A new listener is created on each bind and captures that bind's realPosition, so
                // a recycled view reports its current row.
                rankViewHolder.headerAvatarView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(rankViewHolder.headerAvatarView, realPosition);
                        }
                    }
                });
                rankViewHolder.top3RankIcon.setImageResource(topRankIconResIds[realPosition]);
            } else if (getItemViewType(realPosition) == itemLayoutRes) {
                rankViewHolder.normalAvatarView.setLowRAMPhoneFlag(isLowEndDevice);
                rankViewHolder.normalAvatarView.setShowDramaMaster(!showDivider);
                rankViewHolder.normalAvatarView.setDataWithDecorAnim(dataAnchorsRank.getUserResp(), !showDivider);
                rankViewHolder.normalAvatarView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(rankViewHolder.normalAvatarView, realPosition);
                        }
                    }
                });
                // Rank numbers are 1-based. For example, realPosition 3 is formatted as 4 through
                // rank_guard_ranking_item_num.
                rankViewHolder.normalRankNumView.setText(String.format(Locale.getDefault(),
                        rankViewHolder.normalRankNumView.getContext().getString(R.string.rank_guard_ranking_item_num),
                        realPosition + 1));
            }
            // Runs after the layout-specific binding. When PK data is present it hides the
            // signature, diamonds and fans views.
            bindPkInfo(rankViewHolder, dataAnchorsRank);
            bindRewardConfig(rankViewHolder, dataAnchorsRank);
            // showDivider is passed both inverted and as-is.
            rankViewHolder.statusCardView.updateCardWithOptions(dataAnchorsRank.getRoomResp(),
                    dataAnchorsRank.getUserResp(),
                    dataAnchorsRank.getCommunicateResp(),
                    dataAnchorsRank.getCommentRespList(),
                    !showDivider,
                    isLowEndDevice,
                    rankViewHolder.itemView,
                    true,
                    showDivider);
            rankViewHolder.statusCardView.setOnClickLivingRoomStatusCardViewListener(statusCardListener);
            rankViewHolder.separatorView.setBackgroundResource(bottomPadding);
        }

    }


    @Override
    protected void bindItemWithPayloads(
            RecyclerView.ViewHolder holder, int viewType, int realPosition, List<Object> payloads) {
        // With no payloads the full bind runs through the base class.
        if (payloads == null || payloads.isEmpty()) {
            super.bindItemWithPayloads(holder, viewType, realPosition, payloads);
        } else {
            for (Object payload : payloads) {
                // Any Integer payload triggers a time refresh. The payload's value is not read.
                if (payload instanceof Integer) {
                    long time = getCommunicateTime(realPosition);
                    bindStatusTime(time, holder);
                }
            }
        }
    }

    /**
     * Returns 0 when the list, the entry or its communicate data is null. realPosition must be
     * within the list.
     */
    private long getCommunicateTime(int realPosition) {
        long time = 0;
        if (null != getDataList() && null != getDataList().get(realPosition)
                && null != getDataList().get(realPosition).getCommunicateResp()) {
            time = getDataList().get(realPosition).getCommunicateResp().getTime();
        }
        return time;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the inflater argument. viewType is a
        // layout id here.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        HomeAnchorRankViewHolder holder = new HomeAnchorRankViewHolder(view, viewType, headerCount, followListener, topItemLayoutRes, itemLayoutRes);
        if (null != holder.normalRankNumView) {
            // Only layouts that contain a rank number view get the itemWidth skin text color.
            skin.support.SkinResourceHelper.setTextColor(holder.normalRankNumView, itemWidth);
        }

        // 0 is a fully transparent ARGB color, which clears any background from the layout.
        view.setBackgroundColor(0);
        skin.support.SkinResourceHelper.setTextColor(holder.rewardView, rewardMarginTop);
        // The status card is re-anchored only when rankType is 1.
        if (rankType == 1) {
            adjustHeaderLayout(viewType, holder);
        }
        // With showDivider set, skin switching is turned off for the name and separator views, so
        // later skin changes leave them as bound.
        if (showDivider) {
            if (holder.nameView instanceof SkinCompatTextView) {
                ((SkinCompatTextView) holder.nameView).setApplySkinEnable(false);
            }
            if (holder.separatorView instanceof SkinCompatView) {
                ((SkinCompatView) holder.separatorView).setApplySkinEnable(false);

            }
        }
        return holder;
    }

    /**
     * Anchors the status card's start edge to the avatar view of the matching layout. The params
     * are edited in place before the holder is returned.
     */
    private void adjustHeaderLayout(int viewType, HomeAnchorRankViewHolder holder) {
        if (viewType == topItemLayoutRes) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.statusCardView.getLayoutParams();
            layoutParams.startToStart = R.id.aiv_user_header_info_rank;
        } else if (viewType == itemLayoutRes) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.statusCardView.getLayoutParams();
            layoutParams.startToStart = R.id.aiv_home_anchor_head;
        }
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public int getTopItemLayoutRes() {
        return R.layout.rank_item_live_pk_rank_top3;
    }

    @Override
    public String getEmptyText() {
        return showHeader ? "10" : "9";
    }

    @Override
    public int[] getTopRankIconResIds() {
        return new int[]{
                R.drawable.rank_icon_sale_hour_one,
                R.drawable.rank_icon_sale_hour_two,
                R.drawable.rank_icon_sale_hour_three};
    }

    /**
     * Without PK data only the star level view is hidden. With PK data it shows the star level and
     * score and hides signature, diamonds and fans.
     */
    protected void bindPkInfo(HomeAnchorRankViewHolder holder, DataAnchorsRank dataAnchorsRank) {
        if (null == dataAnchorsRank.getUserPkResp()) {
            holder.starLevelView.setVisibility(View.GONE);
        } else {
            holder.starLevelView.setUserPkResp(dataAnchorsRank.getUserPkResp(), dataAnchorsRank.getRankScore());
            holder.starLevelView.setVisibility(View.VISIBLE);
            holder.signatureView.setVisibility(View.GONE);
            holder.diamondsView.setVisibility(View.GONE);
            holder.fansLayout.setVisibility(View.GONE);
        }
    }
}
