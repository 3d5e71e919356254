/*
 * Binds guard ranking rows for a RecyclerView list with a footer. The first three positions use
 * the rank layout with a grade icon, and the rest use the normal layout with a printed rank
 * number. The view type values are layout resource ids, so onCreateItemViewHolder inflates them
 * directly. Each holder is themed once at creation by themeMode. Per-row data is bound in
 * bindItemClickListeners, which also wires avatar and identification clicks to the
 * OnGuardClickListener set through setListener.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.List;
import java.util.Locale;

import app.config.AppResources;
import app.jump.JumpServiceHub;
import page.source.LoginActionHandler;
import skin.support.SkinResourceHelper;

public class GuardRankingAdapter2 extends BaseListAdapter<DataGuardRanking> {

    /**
     * View types double as the layout ids inflated for them.
     */
    private static final int ITEM_TYPE_NORMAL = AppResources.LayoutRes.rank_item_guard_intimacy_normal;
    private static final int ITEM_TYPE_RANK = AppResources.LayoutRes.rank_item_guard_intimacy_rank;
    /**
     * Indexed by position on rank rows only. Its length must cover every position that
     * getContentItemViewType maps to ITEM_TYPE_RANK.
     */
    private final int[] gradeIcons = new int[]{AppResources.DrawableRes.rank_icon_guard_grade_1, AppResources.DrawableRes.rank_icon_guard_grade_2,
            AppResources.DrawableRes.rank_icon_guard_grade_3};

    private Context context;
    /**
     * Taken from the constructor's source argument. A value of 0 selects skin colours and enables
     * the drama-master avatar badge; any other value uses fixed colours and a transparent no-more
     * background.
     */
    private int themeMode;
    private long roomId;

    private OnGuardClickListener listener;

    public GuardRankingAdapter2(Context context, int source, long roomId) {
        this.context = context;
        this.themeMode = source;
        this.roomId = roomId;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // Positions 0, 1 and 2 are rank rows; this bound is what keeps gradeIcons[position] in
        // range.
        if (position < 3) {
            return ITEM_TYPE_RANK;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder viewHolder, int position, int realPosition, List<Object> payloads) {
        // Only forwards to the base class; nothing extra is bound for payload updates.
        super.bindItemWithPayloads(viewHolder, position, realPosition, payloads);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int position, int realPosition) {
        super.bindItemClickListeners(viewHolder, position, realPosition);
        if (viewHolder instanceof GuardRankViewHolder) {
            GuardRankViewHolder holder = (GuardRankViewHolder) viewHolder;
            DataGuardRanking ranking = getItem(position);
            if (ranking != null) {
                // There are three visibility cases. A stealthed other user shows only
                // userIdentifyView and hides the group badge and days. The current user, while
                // stealthed, shows hostIdentifyView with the badge and days. A non-stealthed row
                // shows neither identify view.
                if (ranking.isStealthState() && !ranking.isCurrentUser()) {
                    holder.userIdentifyView.setVisibility(View.VISIBLE);
                    holder.userIdentifyView.bindData(ranking.getUserResp(), true);
                    holder.hostIdentifyView.setVisibility(View.GONE);
                    holder.guardGroupView.setVisibility(View.INVISIBLE);
                    holder.daysView.setVisibility(View.INVISIBLE);
                } else if (ranking.isStealthState() && ranking.isCurrentUser()) {
                    holder.userIdentifyView.setVisibility(View.GONE);
                    holder.hostIdentifyView.setVisibility(View.VISIBLE);
                    holder.hostIdentifyView.bindData(ranking.getUserResp(), true);
                    holder.guardGroupView.setVisibility(View.VISIBLE);
                    holder.daysView.setVisibility(View.VISIBLE);
                } else {
                    holder.userIdentifyView.setVisibility(View.GONE);
                    holder.hostIdentifyView.setVisibility(View.GONE);
                    holder.guardGroupView.setVisibility(View.VISIBLE);
                    holder.daysView.setVisibility(View.VISIBLE);
                }
                setTextOrEmpty(holder.nameView, ranking.getNickname());
                holder.nameView.setSingleLine(true);
                // Cleared first so a recycled holder never keeps the previous row's intimacy when
                // this row has no fan-group level info.
                holder.amountView.setText("");
                if (ranking.getUserResp() != null) {
                    DataFansGroupLevelInfoResp fansGroupLevelInfoResp = ranking.getUserResp().getFansGroupLevelInfoResp();
                    if (fansGroupLevelInfoResp != null) {
                        holder.amountView.setText(NumberFormatUtils.formatGroupedLong(fansGroupLevelInfoResp.getIntimacy()));
                        // Badge data is set only when both the level info and the honor info are
                        // present.
                        if (ranking.getUserResp().getUserHonorResp() != null) {
                            UserHonorResp userHonorResp = ranking.getUserResp().getUserHonorResp();
                            holder.guardGroupView.setStyle(3);
                            holder.guardGroupView.setData(fansGroupLevelInfoResp.getLevel(), userHonorResp.getItemName(), false, fansGroupLevelInfoResp.isGrayMedalStatus(), fansGroupLevelInfoResp.isWeeklyDone(), fansGroupLevelInfoResp.isFanLoveUpgrade());
                        }
                    }
                    // Normal rows have only headAvatar and rankNumView, and rank rows have only
                    // rankHeadAvatar and rankNumIcon, so the branch taken must match the holder's
                    // layout.
                    if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
                        holder.headAvatar.setShowKLogo(!ranking.isStealthState());
                        holder.headAvatar.setShowDramaMaster(themeMode == 0 && !ranking.isStealthState());
                        holder.headAvatar.setShowDramaMusic(!ranking.isStealthState());
                        holder.headAvatar.setDataWithDecorAnim(ranking.getUserResp(), themeMode == 0);

                        // Stealthed rows get a transparent inner avatar border.
                        if (ranking.isStealthState()) {
                            holder.headAvatar.setInnerBorderColor(context.getResources().getColor(AppResources.Color2.transparent));
                        }

                        if (themeMode == 0) {
                            SkinResourceHelper.setTextColor(holder.rankNumView, AppResources.Color2.color_text);
                        } else {
                            holder.rankNumView.setTextColor(Color.WHITE);
                        }
                        // The printed rank is 1-based: position 3 prints 4 through the
                        // rank_guard_ranking_item_num format.
                        holder.rankNumView.setText(String.format(Locale.getDefault(), holder.rankNumView.getContext().getString(AppResources.StringRes.rank_guard_ranking_item_num), position + 1));
                        holder.headAvatar.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                            @Override
                            public void onClickPart() {
                                if (listener != null) {
                                    listener.onPartClick();
                                }
                            }
                        });
                    } else if (getItemViewType(realPosition) == ITEM_TYPE_RANK) {
                        holder.rankHeadAvatar.setShowKLogo(!ranking.isStealthState());
                        holder.rankHeadAvatar.setShowDramaMaster(themeMode == 0 && !ranking.isStealthState());
                        holder.rankHeadAvatar.setShowDramaMusic(!ranking.isStealthState());
                        holder.rankHeadAvatar.setDataWithDecorAnim(ranking.getUserResp(), themeMode == 0);

                        if (ranking.isStealthState()) {
                            holder.rankHeadAvatar.setInnerBorderColor(context.getResources().getColor(AppResources.Color2.transparent));
                        }

                        // Position is 0 to 2 here, which picks grade icon 1 to 3.
                        holder.rankNumIcon.setImageResource(gradeIcons[position]);
                        holder.rankHeadAvatar.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                            @Override
                            public void onClickPart() {
                                if (listener != null && ranking != null) {
                                    listener.onPartClick();
                                }
                            }
                        });
                    }
                }

                // Follow callbacks are forwarded as user clicks and unfollow callbacks as identify
                // clicks. A successful login goes through the person jump service's login-account
                // jump.
                holder.userIdentifyView.setOnUserIdentificationClickListener(new LoginActionHandler() {
                    @Override
                    public void onFollowed(long userToId) {
                        if (listener != null) {
                            listener.onUserClick(userToId);
                        }

                    }

                    @Override
                    public void onUnfollowed(long userId) {
                        if (listener != null) {
                            listener.onIdentifyClick(userId);
                        }
                    }

                    @Override
                    public void onLoginCancel() {
                    }

                    @Override
                    public void onLoginSuccess(Context context, DataLogin dataLogin) {
                        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginAccount(context, dataLogin);
                    }
                });

                // The join time is set as the raw string from the item.
                holder.daysView.setText(ranking.getJoinTime());
            }
        }
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        // A non-zero themeMode uses a transparent footer; theme 0 keeps the base colour.
        if (themeMode != 0) {
            return AppResources.Color2.transparent;
        } else {
            return super.getNoMoreBackgroundColor();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new GuardRankingAdapter2.GuardRankViewHolder(view, viewType, themeMode);
    }

    /**
     * Looks up the views common to both layouts, applies the theme colours once, then looks up the
     * layout-specific views. The views belonging to the other layout stay null.
     */
    private static class GuardRankViewHolder extends RecyclerView.ViewHolder {
        TextView rankNumView;
        AvatarImageView headAvatar;
        AvatarImageView rankHeadAvatar;
        TextView nameView;
        UserIdentificationInfoLayout userIdentifyView;
        UserIdentificationInfoLayout hostIdentifyView;
        TextView amountView;
        View dividerView;
        GuardGroupView guardGroupView;
        TextView daysView;
        ImageView rankNumIcon;

        GuardRankViewHolder(View itemView, int viewType, int source) {
            super(itemView);
            nameView = itemView.findViewById(AppResources.IdRes.tv_guard_name);
            userIdentifyView = itemView.findViewById(AppResources.IdRes.user_identify);
            hostIdentifyView = itemView.findViewById(AppResources.IdRes.user_identify_host);
            amountView = itemView.findViewById(AppResources.IdRes.tv_guard_amount);
            dividerView = itemView.findViewById(AppResources.IdRes.div_guard_ranking);
            guardGroupView = itemView.findViewById(AppResources.IdRes.guard_group_view);
            daysView = itemView.findViewById(AppResources.IdRes.tv_guard_days);

            // A non-zero source gives fixed name, days and divider colours on a selector
            // background; 0 uses the skin's background and text colours.
            if (source != 0) {
                SkinResourceHelper.setBackgroundColor(itemView, AppResources.DrawableRes.rank_item_guard_ranking_selector);
                SkinResourceHelper.setTextColor(nameView, AppResources.Color2.color_white);
                SkinResourceHelper.setTextColor(daysView, AppResources.Color2.color_B3FFFFFF);
                dividerView.setBackgroundResource(AppResources.Color2.color_26E9E8E8);
            } else {
                SkinResourceHelper.setBackgroundColor(itemView, AppResources.Color2.color_background);
                SkinResourceHelper.setTextColor(nameView, AppResources.Color2.color_text);
                SkinResourceHelper.setTextColor(daysView, AppResources.Color2.color_text_2nd);
                dividerView.setBackgroundResource(AppResources.Color2.color_skin_e9e8e8);
            }

            if (viewType == ITEM_TYPE_NORMAL) {
                headAvatar = itemView.findViewById(AppResources.IdRes.aiv_guard_head);
                rankNumView = itemView.findViewById(AppResources.IdRes.tv_guard_rank_num);
            } else if (viewType == ITEM_TYPE_RANK) {
                rankHeadAvatar = itemView.findViewById(AppResources.IdRes.aiv_guard_user_head_info);
                rankNumIcon = itemView.findViewById(AppResources.IdRes.iv_guard_rank_num);
            }
        }
    }

    /**
     * Every bound click callback reads this field when it fires; while it is null, clicks do
     * nothing.
     */
    public void setListener(OnGuardClickListener templateClickListener) {
        this.listener = templateClickListener;
    }

    /**
     * onPartClick comes from either avatar's part click, onUserClick from a follow event, and
     * onIdentifyClick from an unfollow event.
     */
    public interface OnGuardClickListener {
        void onPartClick();

        void onUserClick(long uid);

        void onIdentifyClick(long uid);
    }
}
