/*
 * Holds the views of one anchor rank row, each looked up once by id in the constructor. The
 * caller's item type decides which avatar and rank-number views are bound. The name color is
 * applied through the skin helper, and identification clicks go to the given LoginActionHandler.
 * The status card gets a fixed size.
 */
package com.solrino.collect.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import page.source.LoginActionHandler;
import res.R;
import skin.support.SkinResourceHelper;

public class HomeAnchorRankViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout parentLayout;
    public TextView nameView;
    public UserIdentificationInfoLayout identifyLayout;
    public TextView signatureView;
    public LinearLayout fansLayout;
    public TextView diamondsView;
    public LinearLayout rankLayout;
    public ImageView goldIcon;
    public ImageView silverIcon;
    public ImageView copperIcon;
    public ShapeableImageView fansArrowView;
    public final LivingRoomStatusCardView statusCardView;
    /**
     * Set only when itemViewType equals screenTypeId; null otherwise.
     */
    public ImageView top3RankIcon;
    public AvatarImageView headerAvatarView;
    /**
     * Set only when itemViewType equals defaultTypeId; null otherwise.
     */
    public AvatarImageView normalAvatarView;
    public TextView normalRankNumView;
    protected ImageView rankIconView;
    TextView rankNumView;
    public StarLevelView starLevelView;
    public ImageView containerBgView;
    public ImageView containerRtView;
    public TextView rewardView;
    public View separatorView;


    /**
     * nameAttrResId goes to SkinResourceHelper.setTextColor, not a raw setTextColor. screenTypeId
     * and defaultTypeId are compared with itemViewType to pick the layout parts.
     */
    public HomeAnchorRankViewHolder(View v, int itemViewType, int nameAttrResId, LoginActionHandler handler, int screenTypeId, int defaultTypeId) {
        super(v);
        parentLayout = v.findViewById(R.id.cl_parent_rank);
        nameView = v.findViewById(R.id.tv_home_anchor_name);
        SkinResourceHelper.setTextColor(nameView, nameAttrResId);
        identifyLayout = v.findViewById(R.id.user_identify);
        signatureView = v.findViewById(R.id.tv_home_anchor_signature);
        fansLayout = v.findViewById(R.id.ll_home_anchor_rank_fans);
        diamondsView = v.findViewById(R.id.tv_home_anchor_diamonds);
        rankLayout = v.findViewById(R.id.ll_rank);
        goldIcon = v.findViewById(R.id.aiv_home_anchor_rank_gold);
        silverIcon = v.findViewById(R.id.aiv_home_anchor_rank_silver);
        copperIcon = v.findViewById(R.id.aiv_home_anchor_rank_copper);
        fansArrowView = v.findViewById(R.id.siv_rank_fans_right_arrow);
        statusCardView = v.findViewById(R.id.lr_status_card);
        // When itemViewType matches neither id, headerAvatarView, top3RankIcon, normalAvatarView
        // and normalRankNumView all stay null, so binding code must check the type first. Example:
        // with screenTypeId 1 and itemViewType 1, only headerAvatarView and top3RankIcon are
        // looked up.
        if (itemViewType == screenTypeId) {
            headerAvatarView = v.findViewById(R.id.aiv_user_header_info_rank);
            top3RankIcon = v.findViewById(R.id.iv_home_anchor_rank_num_top3);
        } else if (itemViewType == defaultTypeId) {
            normalAvatarView = v.findViewById(R.id.aiv_home_anchor_head);
            normalRankNumView = v.findViewById(R.id.tv_anchor_rank_num_normal);
        }
        rankIconView = v.findViewById(R.id.iv_anchor_rank);
        rankNumView = v.findViewById(R.id.tv_anchor_rank);
        starLevelView = v.findViewById(R.id.star_level_view);
        containerBgView = v.findViewById(R.id.iv_container_bg);
        containerRtView = v.findViewById(R.id.iv_container_rt);
        rewardView = v.findViewById(R.id.tv_rank_live_reward);
        // Follow and login actions from the identification badge go straight to the handler passed
        // in.
        identifyLayout.setOnUserIdentificationClickListener(handler);
        rewardView = v.findViewById(R.id.tv_rank_live_reward);
        separatorView = v.findViewById(R.id.live_anchor_rank_seperator);
        // Sets the card to 206 by 116 dp, converted to pixels for this device's density.
        statusCardView.setCardSize(DensityUtils.dpToPx(v.getContext(), 206.0F), DensityUtils.dpToPx(v.getContext(), 116.0F));
    }
}
