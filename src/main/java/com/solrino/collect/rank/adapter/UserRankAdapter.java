/*
 * Lists ranked users as rows showing a rank number, nickname, avatar, identity badges and three
 * diamond counts, followed by a footer that does not animate. The rank number is the list position
 * plus one, and the first three rows get their own color and a larger size. Each bind installs a
 * new identification click handler whose callbacks open pages using the adapter's stored Context.
 * It also installs a row click listener that forwards the position to the base adapter's
 * clickListener. setShowMore toggles a view in each row, but it affects only rows bound after the
 * call, since it triggers no refresh.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataUserRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import page.source.LoginActionHandler;
import app.config2.DeepLinks;
import app.jump.JumpServiceHub;
import app.config.AppResources;
import ui.ViewClickListener;

public class UserRankAdapter extends BaseListAdapter<DataLogin> {


    /**
     * Must not exceed topColors' length of 3, because binding indexes topColors with any position
     * below this count.
     */
    private static final int TOP_RANK_COUNT = 3;
    private Context context;
    private final int normalTextColor;
    private final int[] topColors;

    private boolean showMore;

    public UserRankAdapter(Context context) {
        this.context = context;
        // Both normalTextColor and topColors hold color resource ids, not resolved colors; they
        // are handed to SkinResourceHelper.setTextColor as ids.
        this.normalTextColor = AppResources.ColorRes.color_989A9B;
        topColors = new int[]{AppResources.ColorRes.radio_color_F0B53F, AppResources.ColorRes.radio_color_A4A4A4, AppResources.ColorRes.radio_color_C3B292};
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflates with the context stored in the constructor rather than the inflater passed in.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes.rank_item_feeding_rank_list, parent, false), this);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position,
                                          int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataLogin dataLogin = getItem(position);
        // A null item returns before anything in the row is set.
        if (dataLogin == null) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            TextView tvRank = (TextView) baseHolder.findView(AppResources.IdRes.tv_rank);

            // Position 0 gets topColors[0], size 24 and text "1"; position 3 gets the normal
            // color, size 18 and text "4".
            if (position < TOP_RANK_COUNT) {
                skin.support.SkinResourceHelper.setTextColor(tvRank, topColors[position]);
                tvRank.setTextSize(24f);
            } else {
                skin.support.SkinResourceHelper.setTextColor(tvRank, normalTextColor);
                tvRank.setTextSize(18f);
            }

            tvRank.setText(String.valueOf(position + 1));
            ((TextView) baseHolder.findView(AppResources.IdRes.tv_name)).setText(dataLogin.getNickname());
            ((AvatarImageView) baseHolder.findView(AppResources.IdRes.aiv_rank_head)).setData(dataLogin);
            UserIdentificationInfoLayout identificationInfoLayout = (UserIdentificationInfoLayout) baseHolder.findView(AppResources.IdRes.user_identify);
            identificationInfoLayout.bindUser(dataLogin);
            // A new handler is attached on every bind. onLoginSuccess uses its own dataLogin
            // parameter, which shadows the bound item, to build the medal list link.
            identificationInfoLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {
                @Override
                public void onLoginSuccess(Context context, DataLogin dataLogin) {
                    JumpUtils.openUrl(getAdapterContext(UserRankAdapter.this), DeepLinks.userMedalListUrl(dataLogin.getId(), dataLogin.getNickname()));
                }

                @Override
                public void onLoginCancel() {
                    //不需要处理

                }

                @Override
                public void onFollowed(long id) {
                    // Uses the id supplied by the callback, with false and -1 passed as given.
                    JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveTimer(getAdapterContext(UserRankAdapter.this), id, false, -1);
                }

                @Override
                public void onUnfollowed(long id) {
                    JumpUtils.openUrl(getAdapterContext(UserRankAdapter.this), DeepLinks.userLevelCenterUrl(id));
                }
            });

            DataUserRank userRankResp = dataLogin.getUserRankResp();
            // Without rank data, the three count views are left untouched by this bind.
            if (userRankResp != null) {
                baseHolder.setTextOrHide(AppResources.IdRes.tv_count,
                        NumberFormatUtils.formatCountHundredThousandAware(userRankResp.getTotalDiamond()));
                baseHolder.setTextOrHide(AppResources.IdRes.tv_role_count,
                        NumberFormatUtils.formatCountHundredThousandAware(userRankResp.getRoleDiamond()));
                baseHolder.setTextOrHide(AppResources.IdRes.tv_work_count,
                        NumberFormatUtils.formatCountHundredThousandAware(userRankResp.getWorkDiamond()));
            }

            if (showMore) {
                baseHolder.showView(AppResources.IdRes.view_more_count);
            } else {
                baseHolder.hideView(AppResources.IdRes.view_more_count);
            }
            // The position is captured at bind time, so the click reports the index the row had
            // when it was last bound.
            baseHolder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }

    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    public void setShowMore(boolean show) {
        showMore = show;
    }

    /**
     * Used from listener callbacks, where onLoginSuccess's own context parameter would otherwise
     * shadow the field.
     */
    private static Context getAdapterContext(UserRankAdapter adapter) {
        return adapter.context;
    }
}
