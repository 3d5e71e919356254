/*
 * Binds anchor ranking entries into RecyclerView rows, using two row layouts whose resource ids
 * double as view types: a top layout with a medal icon and a normal layout with a numbered rank.
 * Holder creation applies skin colors, lazily builds the drawable shared by every row's score text
 * and optionally re-anchors views to the avatar. A full bind fills the name, signature, score,
 * watcher portraits, avatar click forwarding and live-status card. A partial bind whose payload
 * list holds an Integer only refreshes the status time, taken from the row's communicate response.
 */
package com.solrino.collect.rank.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import listener.ViewClickListener;
import app.config.AppResources;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.rank.BaseRankAdapter;
import com.solrino.collect.rank.HomeAnchorRankViewHolder;
import com.solrino.collect.strategy.capability.StrategyTask;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataAnchorsRankWatcher;

import java.util.List;
import java.util.Locale;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public class AnchorRankAdapter extends BaseRankAdapter<DataAnchorsRank> {

    public AnchorRankAdapter(Context context, int mode, boolean showDivider) {
        super(context, mode, showDivider);
    }

    /**
     * Gives 0 when the list, the item or its communicate response is null, so a row without a
     * response passes 0 to bindStatusTime instead of throwing.
     */
    private long getCommunicateTime(int position) {
        if (getDataList() == null || getDataList().get(position) == null
                || getDataList().get(position).getCommunicateResp() == null) {
            return 0;
        }

        return getDataList().get(position).getCommunicateResp().getTime();
    }

    /**
     * Points the fans layout and the status card at the avatar view of the layout being built.
     * Layouts other than these two are left as inflated. It is only called for rankType 1.
     */
    private void applyHeaderStyle(int itemLayout, HomeAnchorRankViewHolder holder) {
        if (itemLayout == topItemLayoutRes) {
            ((ConstraintLayout.LayoutParams) holder.fansLayout.getLayoutParams()).leftToLeft = AppResources.IdRes.aiv_user_header_info_rank;
            ((ConstraintLayout.LayoutParams) holder.statusCardView.getLayoutParams()).startToStart = AppResources.IdRes.aiv_user_header_info_rank;
        } else if (itemLayout == itemLayoutRes) {
            ((ConstraintLayout.LayoutParams) holder.fansLayout.getLayoutParams()).leftToLeft = AppResources.IdRes.aiv_home_anchor_head;
            ((ConstraintLayout.LayoutParams) holder.statusCardView.getLayoutParams()).startToStart = AppResources.IdRes.aiv_home_anchor_head;
        }
    }

    /**
     * Every slot first gets the sofa placeholder, so a null or empty list leaves all three as the
     * placeholder. The first three portraits, or fewer if the list is shorter, are then loaded into
     * the slots in order.
     */
    protected void loadWatcherAvatars(
            List<DataAnchorsRankWatcher> list,
            ImageView avatar1,
            ImageView avatar2,
            ImageView avatar3) {
        // Resetting all three slots before loading stops a recycled row from keeping portraits of
        // a previous, longer watcher list.
        int empty = AppResources.DrawableRes.rank_icon_list_null_small_sofa;
        avatar1.setImageResource(empty);
        avatar2.setImageResource(empty);
        avatar3.setImageResource(empty);
        if (list == null) {
            return;
        }

        // Capping at three picks how many slots load: five watchers give case 3 (first three
        // only), an empty list gives 0 and falls to default, keeping all placeholders.
        switch (Math.min(list.size(), 3)) {
            case 1:
                ImageLoader2.getInstance()
                        .displayImage(
                                avatar1,
                                list.get(0).getRankWatcherPortraitUrl(),
                                avatarOptions);
                break;
            case 2:
                ImageLoader2.getInstance()
                        .displayImage(
                                avatar1,
                                list.get(0).getRankWatcherPortraitUrl(),
                                avatarOptions);
                ImageLoader2.getInstance()
                        .displayImage(
                                avatar2,
                                list.get(1).getRankWatcherPortraitUrl(),
                                avatarOptions);
                break;
            case 3:
                ImageLoader2.getInstance()
                        .displayImage(
                                avatar1,
                                list.get(0).getRankWatcherPortraitUrl(),
                                avatarOptions);
                ImageLoader2.getInstance()
                        .displayImage(
                                avatar2,
                                list.get(1).getRankWatcherPortraitUrl(),
                                avatarOptions);
                ImageLoader2.getInstance()
                        .displayImage(
                                avatar3,
                                list.get(2).getRankWatcherPortraitUrl(),
                                avatarOptions);
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name this binds all of a row's content after the superclass call; a null item
     * stops after that call and leaves the views as they were.
     */
    @Override
    protected void bindItemClickListeners(
            RecyclerView.ViewHolder viewHolder, int itemViewType, final int position) {
        super.bindItemClickListeners(viewHolder, itemViewType, position);

        final HomeAnchorRankViewHolder holder = (HomeAnchorRankViewHolder) viewHolder;
        final DataAnchorsRank data = getItem(position);
        if (data == null) {
            return;
        }
        holder.identifyLayout.bindUser(data.getUserResp());
        setTextOrEmpty(holder.nameView, data.getNickName());
        // Signature preference is VIP info, then introduction; with both empty the view becomes
        // INVISIBLE, so it keeps its space and holds a fallback string.
        if (!TextUtils.isEmpty(data.getVipInfo())) {
            holder.signatureView.setVisibility(View.VISIBLE);
            holder.signatureView.setText(data.getVipInfo());
        } else if (!TextUtils.isEmpty(data.getIntroduction())) {
            holder.signatureView.setVisibility(View.VISIBLE);
            holder.signatureView.setText(data.getIntroduction());
        } else {
            holder.signatureView.setVisibility(View.INVISIBLE);
            holder.signatureView.setText(AppResources.StringRes.rank_no_introduction);
        }

        // Score text is the shared placeholder drawable as an inline image, a space, then the
        // grouped score; the drawable only exists once a holder has been created.
        SpanUtils.with(holder.diamondsView)
                .appendImage(placeholder, 2)
                .appendSpace(itemWidthSpacing)
                .append(NumberFormatUtils.formatGroupedLong(data.getRankScore()))
                .create();

        holder.diamondsView.setTextColor(topPadding);

        holder.nameView.setSingleLine(true);

        // Watcher portraits go to the gold, silver and copper icons in list order.
        loadWatcherAvatars(
                data.getRankWatcherInfoList(), holder.goldIcon, holder.silverIcon, holder.copperIcon);

        holder.fansLayout.setOnClickListener(new ItemClickListener(this, data));
        // View types here are layout resource ids, so the branch is chosen by which layout the row
        // uses.
        if (getItemViewType(position) == topItemLayoutRes) {
            holder.headerAvatarView.setLowRAMPhoneFlag(isLowEndDevice);
            holder.headerAvatarView.setShowDramaMaster(!showDivider);
            holder.headerAvatarView.setDataWithDecorAnim(data.getUserResp(), !showDivider);
            // The listener captures this holder and the final position, and forwards the avatar
            // view and that position only while clickListener is set.
            holder.headerAvatarView.setOnClickListener(
                    new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (clickListener != null) {
                                clickListener.onItemClick(holder.headerAvatarView, position);
                            }
                        }
                    });
            // Indexed by position, so the top layout must only be used for positions 0 to 2: the
            // icon array has three entries and a higher index throws
            // ArrayIndexOutOfBoundsException.
            holder.top3RankIcon.setImageResource(topRankIconResIds[position]);
        } else if (getItemViewType(position) == itemLayoutRes) {
            holder.normalAvatarView.setLowRAMPhoneFlag(isLowEndDevice);
            holder.normalAvatarView.setShowDramaMaster(!showDivider);
            holder.normalAvatarView.setDataWithDecorAnim(data.getUserResp(), !showDivider);
            holder.normalAvatarView.setOnClickListener(
                    new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (clickListener != null) {
                                clickListener.onItemClick(holder.normalAvatarView, position);
                            }
                        }
                    });
            // Rank number is position plus one, so position 3 shows 4 through the format resource
            // in the default locale.
            holder.normalRankNumView.setText(
                    String.format(
                            Locale.getDefault(),
                            holder.normalRankNumView.getContext()
                                    .getString(AppResources.StringRes.rank_guard_ranking_item_num),
                            position + 1));
        }

        bindRewardConfig(holder, data);

        // Both !showDivider and showDivider are passed, so the card gets the flag and its inverse
        // as separate options.
        holder.statusCardView.updateCardWithOptions(
                data.getRoomResp(),
                data.getUserResp(),
                data.getCommunicateResp(),
                data.getCommentRespList(),
                !showDivider,
                isLowEndDevice,
                holder.itemView,
                true,
                showDivider);
        holder.statusCardView.setOnClickLivingRoomStatusCardViewListener(statusCardListener);

        holder.separatorView.setBackgroundResource(bottomPadding);
    }

    /**
     * Holds the adapter and the row's item so the nested task can reach the follow listener and
     * the host id.
     */
    class ItemClickListener implements View.OnClickListener {
        final AnchorRankAdapter adapter;
        final DataAnchorsRank item;

        ItemClickListener(AnchorRankAdapter adapter, DataAnchorsRank item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * When allowed and followListener is set, the host id is parsed into both entries of a
         * two-element array; a non-numeric id makes Long.parseLong throw NumberFormatException.
         */
        class HostPairFollowTask extends StrategyTask {
            final ItemClickListener listener;

            HostPairFollowTask(ItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onAllow() {
                if (listener.adapter.followListener != null) {
                    listener.adapter.followListener.onShowGuardRank(new long[]{Long.parseLong(listener.item.getHostId()), Long.parseLong(listener.item.getHostId())}, 0, true);
                }
            }
        }
    }

    /**
     * A null or empty payload list falls back to the full bind. Otherwise only Integer payloads
     * act, each refreshing the status time, so two Integers refresh it twice; other payload types
     * are ignored.
     */
    @Override
    protected void bindItemWithPayloads(
            RecyclerView.ViewHolder holder, int itemViewType, int position, List<Object> stamp) {
        if (stamp == null || stamp.isEmpty()) {
            super.bindItemWithPayloads(holder, itemViewType, position, stamp);
            return;
        }

        for (Object o : stamp) {
            if (o instanceof Integer) {
                bindStatusTime(getCommunicateTime(position), holder);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int itemLayoutRes) {
        // Inflates with the adapter's own context rather than the inflater argument, without
        // attaching to the parent, as RecyclerView requires.
        View itemView =
                LayoutInflater.from(context)
                        .inflate(itemLayoutRes, parent, false);
        // The parameter itemLayoutRes shadows the field of the same name, so both the inflated
        // layout and the last constructor argument are this view type.
        final HomeAnchorRankViewHolder holder = new HomeAnchorRankViewHolder(itemView, itemLayoutRes, headerCount, followListener, topItemLayoutRes, itemLayoutRes);
        if (null != holder.normalRankNumView) {
            skin.support.SkinResourceHelper.setTextColor(holder.normalRankNumView, itemWidth);
        }
        // The drawable is built once and shared by every holder. Its bounds are set to its minimum
        // size because an inline image drawable with no bounds has nothing to draw.
        if (null == placeholder) {
            placeholder = ContextCompat.getDrawable(context, columnCount);
            if (null != placeholder) {
                placeholder.setBounds(
                        0, 0, placeholder.getMinimumWidth(), placeholder.getMinimumHeight());
            }
        }
        // Color 0 is fully transparent, clearing any background the layout set.
        itemView.setBackgroundColor(0);

        skin.support.SkinResourceHelper.setTextColor(holder.rewardView, rewardMarginTop);
        // Without the divider the arrow view gets a skin-aware background and the shared corner
        // shape. With it, skinning is turned off on the name and separator so later skin changes
        // leave their colors alone.
        if (!showDivider) {
            skin.support.SkinResourceHelper.setBackgroundColor(
                    holder.fansArrowView,
                    AppResources.ColorRes.color_skin_e9e8e8);
            holder.fansArrowView.setShapeAppearanceModel(cornerShapeModel);
        } else {
            if (holder.nameView instanceof SkinCompatTextView) {
                ((SkinCompatTextView) holder.nameView).setApplySkinEnable(false);
            }
            if (holder.separatorView instanceof SkinCompatView) {
                ((SkinCompatView) holder.separatorView).setApplySkinEnable(false);
            }
        }
        // Only rankType 1 moves the fans layout and status card to follow the avatar.
        if (rankType == 1) {
            applyHeaderStyle(itemLayoutRes, holder);
        }
        return holder;
    }

    @Override
    public int getItemLayoutRes() {
        // This id is also the view type that selects the numbered-row branch when binding.
        return AppResources.LayoutRes.rank_item_live_anchor_rank_normal;
    }

    @Override
    public String getEmptyText() {
        return showBackgroundPic ? "4" : "0";
    }

    @Override
    public int[] getTopRankIconResIds() {
        int[] iconResIds;
        // Mode 1 picks hour icons, mode 2 day icons, any other value week icons; each array has
        // three entries, one per top position.
        if (mode == 1) {
            iconResIds =
                    new int[]{
                            AppResources.DrawableRes.rank_icon_sale_hour_one,
                            AppResources.DrawableRes.rank_icon_sale_hour_two,
                            AppResources.DrawableRes.rank_icon_sale_hour_three
                    };
        } else if (mode == 2) {
            iconResIds =
                    new int[]{
                            AppResources.DrawableRes.rank_icon_sale_day_one,
                            AppResources.DrawableRes.rank_icon_sale_day_two,
                            AppResources.DrawableRes.rank_icon_sale_day_three
                    };
        } else {
            iconResIds =
                    new int[]{
                            AppResources.DrawableRes.rank_icon_sale_week_one,
                            AppResources.DrawableRes.rank_icon_sale_week_two,
                            AppResources.DrawableRes.rank_icon_sale_week_three
                    };
        }
        return iconResIds;
    }

    @Override
    public int getTopItemLayoutRes() {
        // This id is also the view type that selects the medal-row branch when binding.
        return AppResources.LayoutRes.rank_item_live_anchor_rank_top3;
    }
}
