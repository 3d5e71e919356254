/*
 * Binds a guard ranking list into a RecyclerView, optionally preceded by an intro header row. When
 * headerId is positive, position 0 is the header, positions 1 to 3 use the top-three layout and
 * later positions use the normal layout, and getItem and getDataCount shift by one to make room
 * for it; otherwise positions 0 to 2 are the top three. Layout resource ids double as view types,
 * so onCreateItemViewHolder inflates the type itself and picks a holder from it. mode switches
 * between two color schemes, and rankType, stored by setIntroData, picks the top-three icon set
 * and the header text, so setIntroData has to run before those rows are bound.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import page.source.LoginActionHandler;
import app.time.QuantityStrings;
import app.config.AppResources;
import app.jump.JumpServiceHub;

import java.util.List;
import java.util.Locale;

public class GuardRankingAdapter extends BaseListAdapter<DataGuardRanking> {

    private GuardRankingListener listener;
    /**
     * View types are layout resource ids, which lets onCreateItemViewHolder inflate the type
     * unchanged; the three values must stay distinct, since each type is told apart from the
     * others only by comparing these ids.
     */
    private static final int TYPE_NORMAL = AppResources.LayoutRes.rank_item_guard_rank_normal;
    private static final int TYPE_TOP3 = AppResources.LayoutRes.rank_item_guard_rank_top3;
    private static int TYPE_HEADER = AppResources.LayoutRes.rank_header_fragment_guard_ranking_total_diamonds;

    private ForegroundColorSpan highlightSpan;

    /**
     * Scratch array refilled on every top-three bind with the three icons for the current
     * rankType, indexed by rank minus one.
     */
    private int[] iconResIds = new int[3];
    /**
     * Zero selects the default skin colors and turns on the avatar current-user flag; any other
     * value selects the alternate colors and a transparent no-more footer.
     */
    private int mode;
    /**
     * A positive value adds the intro header at position 0 and shifts every ranking index by one.
     */
    private long headerId;

    private Context context;
    /**
     * Total shown in the header text; at zero or below, the header falls back to the zero-text
     * strings instead of the plural form.
     */
    private long amount;
    private int rankType;

    private class IntroViewHolder extends RecyclerView.ViewHolder {

        TextView introText;

        IntroViewHolder(View itemView) {
            super(itemView);
            introText = itemView.findViewById(AppResources.IdRes.tv_guard_ranking_introduce);
        }
    }

    private static class RankItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView amountView;
        View divider;
        AvatarImageView headAvatar;
        TextView rankNumView;
        AvatarImageView userHeadInfoAvatar;
        ImageView rankIcon;

        /**
         * Only the views for the given type are looked up. Normal rows fill headAvatar and
         * rankNumView, top-three rows fill userHeadInfoAvatar and rankIcon, and the other pair
         * stays null, so binding must read the pair that matches the row type.
         */
        RankItemViewHolder(View itemView, int viewType, int mode) {
            super(itemView);
            nameView = itemView.findViewById(AppResources.IdRes.tv_guard_name);
            identifyLayout = itemView.findViewById(AppResources.IdRes.user_identify);
            amountView = itemView.findViewById(AppResources.IdRes.tv_guard_amount);
            divider = itemView.findViewById(AppResources.IdRes.div_guard_ranking);

            // Colors are applied once when the holder is created; mode never changes after
            // construction, so recycled holders keep the right scheme.
            if (mode != 0) {
                skin.support.SkinResourceHelper.setBackgroundColor(itemView, AppResources.DrawableRes.rank_item_guard_ranking_selector);
                skin.support.SkinResourceHelper.setTextColor(nameView, AppResources.Color2.color_white);
                divider.setBackgroundResource(AppResources.Color2.color_26E9E8E8);
            } else {
                skin.support.SkinResourceHelper.setBackgroundColor(itemView, AppResources.Color2.color_background);
                skin.support.SkinResourceHelper.setTextColor(nameView, AppResources.Color2.color_text);
                divider.setBackgroundResource(AppResources.Color2.color_skin_e9e8e8);
            }

            if (viewType == GuardRankingAdapter.getNormalType()) {
                headAvatar = itemView.findViewById(AppResources.IdRes.aiv_guard_head);
                rankNumView = itemView.findViewById(AppResources.IdRes.tv_guard_rank_num);

            } else if (viewType == GuardRankingAdapter.getTop3Type()) {
                userHeadInfoAvatar = itemView.findViewById(AppResources.IdRes.aiv_guard_user_head_info);
                rankIcon = itemView.findViewById(AppResources.IdRes.iv_guard_rank_num);
            }
        }
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        return mode != 0 ? AppResources.Color2.transparent : super.getNoMoreBackgroundColor();
    }

    @Override
    protected boolean hasFooter() {
        // With a header, getDataCount already counts it, so a count above one means at least one
        // ranking row exists. For example, headerId 5 with an empty list gives a count of 1 and no
        // footer. Without a header, the footer is always shown.
        return headerId <= 0 || getDataCount() > 1;
    }

    static int getNormalType() {
        return TYPE_NORMAL;
    }

    static int getTop3Type() {
        return TYPE_TOP3;
    }

    public GuardRankingAdapter(Context context, int mode, long activityId) {
        this.context = context;
        this.mode = mode;
        // A positive activityId becomes headerId and turns on the header row.
        this.headerId = activityId;
        highlightSpan = new ForegroundColorSpan(context.getResources().getColor(AppResources.Color2.color_FF8383));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id and is inflated directly; attachToRoot is false so the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            holder = new IntroViewHolder(view);
        } else {
            holder = new RankItemViewHolder(view,viewType, mode);
        }
        return holder;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, final int position, final int adapterPos) {
        // Binds both row content and click handlers. Ranking rows go through getItem, which
        // applies the header offset, while the header row is filled at the end from the amount and
        // rankType last stored by setIntroData.
        super.bindItemClickListeners(holder, position, adapterPos);
        if (holder instanceof RankItemViewHolder) {
            final RankItemViewHolder rankHolder = (RankItemViewHolder) holder;
            final DataGuardRanking ranking = getItem(position);
            if (ranking != null) {
                // Stealth rows give the identity view stealth data, passing whether to hide it as
                // true unless the row is the current user's; the avatar below then hides its
                // badges and clears its inner border.
                if (ranking.isStealthState()) {
                    rankHolder.identifyLayout.setStealthUserData(ranking.getUserResp(),
                            !ranking.isCurrentUser());
                } else {
                    rankHolder.identifyLayout.setUserData(ranking.getUserResp());
                }

                setTextOrEmpty(rankHolder.nameView, ranking.getNickname());
                rankHolder.nameView.setSingleLine(true);

                rankHolder.amountView.setText(NumberFormatUtils.formatGroupedLong(ranking.getAmount()));
                if (getItemViewType(position) == TYPE_NORMAL) {
                    DataLogin dataLogin = ranking.getUserResp();
                    if (null != dataLogin) {
                        rankHolder.headAvatar.setShowKLogo(!ranking.isStealthState());
                        // The avatar current-user flag comes from mode, not from the ranking's own
                        // isCurrentUser.
                        boolean isCurrentUser = mode == 0;
                        rankHolder.headAvatar.setShowDramaMaster(isCurrentUser && !ranking.isStealthState());
                        rankHolder.headAvatar.setShowDramaMusic(!ranking.isStealthState());
                        rankHolder.headAvatar.setDataWithDecorAnim(dataLogin, isCurrentUser);
                        if (ranking.isStealthState()) {
                            rankHolder.headAvatar.setInnerBorderColor(context.getResources().getColor(AppResources.Color2.transparent));
                        }
                    }
                    if (mode == 0) {
                        skin.support.SkinResourceHelper.setTextColor(rankHolder.rankNumView,
                                AppResources.Color2.color_text);
                    } else {
                        rankHolder.rankNumView.setTextColor(ContextCompat.getColor(context,
                                AppResources.Color2.color_FFFFFF));
                    }
                    // Both branches print a 1-based rank. With a header, position 4 is the fourth
                    // ranking entry and prints 4; without one, position 3 prints 3 + 1 = 4.
                    if (headerId > 0) {
                        rankHolder.rankNumView.setText(
                                String.format(Locale.getDefault(),
                                        rankHolder.rankNumView.getContext().getString(
                                                AppResources.StringRes.rank_guard_ranking_item_num), position));
                    } else {
                        rankHolder.rankNumView.setText(
                                String.format(Locale.getDefault(),
                                        rankHolder.rankNumView.getContext().getString(
                                                AppResources.StringRes.rank_guard_ranking_item_num), position + 1));
                    }
                    // This handler is installed whether or not the row has user data, whereas the
                    // top-three handler also checks getUserResp before calling the listener.
                    rankHolder.headAvatar.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                        @Override
                        public void onClickPart() {
                            if (listener != null) {
                                listener.onAvatarClick();
                            }
                        }
                    });
                } else if (getItemViewType(adapterPos) == TYPE_TOP3) {
                    rankHolder.userHeadInfoAvatar.setShowKLogo(!ranking.isStealthState());
                    DataLogin dataLogin = ranking.getUserResp();
                    boolean isCurrentUser = mode == 0;
                    rankHolder.userHeadInfoAvatar.setShowDramaMaster(isCurrentUser && !ranking.isStealthState());
                    rankHolder.userHeadInfoAvatar.setShowDramaMusic(!ranking.isStealthState());
                    rankHolder.userHeadInfoAvatar.setDataWithDecorAnim(dataLogin, isCurrentUser);

                    // rank type 0: hour icons, 2: week icons, otherwise day icons
                    if (rankType == 0) {
                        iconResIds[0] = AppResources.DrawableRes.rank_icon_sale_hour_one;
                        iconResIds[1] = AppResources.DrawableRes.rank_icon_sale_hour_two;
                        iconResIds[2] = AppResources.DrawableRes.rank_icon_sale_hour_three;
                    } else if (rankType == 2) {
                        iconResIds[0] = AppResources.DrawableRes.rank_icon_sale_week_one;
                        iconResIds[1] = AppResources.DrawableRes.rank_icon_sale_week_two;
                        iconResIds[2] = AppResources.DrawableRes.rank_icon_sale_week_three;
                    } else {
                        iconResIds[0] = AppResources.DrawableRes.rank_icon_sale_day_one;
                        iconResIds[1] = AppResources.DrawableRes.rank_icon_sale_day_two;
                        iconResIds[2] = AppResources.DrawableRes.rank_icon_sale_day_three;
                    }
                    // Maps the row to an icon index from 0 to 2. With a header, positions 1 to 3
                    // give indexes 0 to 2; without one, positions 0 to 2 are used directly.
                    if (headerId > 0) {
                        rankHolder.rankIcon.setImageResource(iconResIds[position - 1]);
                    } else {
                        rankHolder.rankIcon.setImageResource(iconResIds[position]);
                    }
                    if (ranking.isStealthState()) {
                        rankHolder.userHeadInfoAvatar.setInnerBorderColor(context.getResources().getColor(AppResources.Color2.transparent));
                    }

                    rankHolder.userHeadInfoAvatar.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                        @Override
                        public void onClickPart() {
                            if (listener != null && ranking.getUserResp() != null) {
                                listener.onAvatarClick();
                            }
                        }
                    });
                }

                // A login result opens the account page for the returned login, while follow and
                // unfollow events are forwarded as onUserClick and onIdentifyClick with the user
                // id.
                rankHolder.identifyLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {
                    @Override
                    public void onLoginSuccess(Context c, DataLogin login) {
                        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginAccount(c, login);
                    }

                    @Override
                    public void onFollowed(long userId) {
                        if (listener != null) {
                            listener.onUserClick(userId);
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
                });

            }
        }


        // The header row has no ranking item and is filled only from amount and rankType.
        if (holder instanceof IntroViewHolder) {
            IntroViewHolder viewHolder = (IntroViewHolder) holder;
            // A positive amount is passed both as the plural quantity and, formatted with
            // grouping, as the text argument; rankType 0, 2 and any other value pick different
            // plural resources.
            if (amount > 0) {
                String hightStr = NumberFormatUtils.formatGroupedLong(amount);
                String text = "";
                if (rankType == 0) {
                    text = QuantityStrings.quantityStringLong(context, AppResources.PluralRes.guard_ranking_fragment_single, amount, hightStr);
                } else if (rankType == 2) {
                    text = QuantityStrings.quantityStringLong(context, AppResources.PluralRes.guard_ranking_fragment_total, amount, hightStr);
                } else {
                    text = QuantityStrings.quantityStringLong(context, AppResources.PluralRes.guard_ranking_fragment_weekly, amount, hightStr);
                }

                viewHolder.introText.setText(text);
            } else {
                if (rankType == 0) {
                    viewHolder.introText.setText(context.getString(AppResources.StringRes.guard_ranking_fragment_single_zero));
                } else if (rankType == 2) {
                    viewHolder.introText.setText(context.getString(AppResources.StringRes.guard_ranking_fragment_total_zero));
                } else {
                    viewHolder.introText.setText(context.getString(AppResources.StringRes.guard_ranking_fragment_weekly_zero));
                }
            }
        }
    }

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, int position, int adapterPos, List<Object> payloads) {
        super.bindItemWithPayloads(holder, position, adapterPos, payloads);
    }

    @Override
    public DataGuardRanking getItem(int position) {
        if (headerId > 0) {
            // Turns an adapter position into a list index by dropping the header slot; with a
            // header, position 0 would give index -1, so this must not be called for the header
            // row.
            return dataList.get(position - 1);
        } else {
            return dataList.get(position);
        }
    }

    @Override
    protected int getDataCount() {
        // Counts the header row as one extra data item so the base adapter lays out a position for
        // it.
        return headerId > 0 ? dataList.size() + 1 : dataList.size();
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With a header: 0 is the header, 1 to 3 are the top three and 4 onward are normal.
        // Without one: 0 to 2 are the top three and 3 onward are normal.
        if (headerId > 0) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position < 4) {
                return TYPE_TOP3;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            if (position < 3) {
                return TYPE_TOP3;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    public void setListener(GuardRankingListener listener) {
        this.listener = listener;
    }

    public void setIntroData(long amount, int rankType) {
        // Only stores the values; rows already on screen keep their old text and icons until they
        // are rebound.
        this.amount = amount;
        this.rankType = rankType;
    }

    /**
     * Callbacks raised from row clicks; the uid arguments come from the identity view's follow and
     * unfollow events.
     */
    public interface GuardRankingListener {
        void onUserClick(long uid);

        void onAvatarClick();

        void onIdentifyClick(long uid);
    }
}
