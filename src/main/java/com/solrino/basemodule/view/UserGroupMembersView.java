/*
 * Shows up to three member avatars in ranked slots plus an arrow image, all inflated from one
 * layout into this row. setGroupList picks which slots are visible from the list size and binds
 * entries in list order through bindAvatar. resetRank, setSexBorder and setEnterBackImag restyle
 * the same slot and arrow fields found at construction. A slot with no member shows a placeholder
 * image.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.config.AppResources;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import logging.Logger2;

import java.util.List;

/**
 * 分组成员展示头像
 *
 */

public class UserGroupMembersView extends LinearLayout {

    public static final String TAG = "UserGroupMembersView";
    /**
     * Holds the value returned by inflate with attachToRoot true, which is this view itself.
     */
    private View rootView;
    private AvatarImageView rank1View;
    private AvatarImageView rank2View;
    private AvatarImageView rank3View;
    private ImageView arrowView;
    private Context context;

    public UserGroupMembersView(Context context) {
        this(context, null);
    }

    public UserGroupMembersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserGroupMembersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void initViews(Context context) {
        // Because the layout is attached to this view, the lookups below search the children just
        // added.
        rootView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_user_group_members, this, true);
        rank1View = rootView.findViewById(AppResources.IdRes.aiv_rank_one);
        rank2View = rootView.findViewById(AppResources.IdRes.aiv_rank_two);
        rank3View = rootView.findViewById(AppResources.IdRes.aiv_rank_three);
        arrowView = rootView.findViewById(AppResources.IdRes.iv_arrow);
    }

    /**
     * 展示榜单头像
     *
     * @param logins 用户列表
     */
    public void setGroupList(List<DataLogin> logins) {
        if (null != logins && logins.size() > 0) {
            int size = logins.size();
            // Example: a list of two shows slots one and two with entries 0 and 1 and hides slot
            // three; only sizes 1 to 3 are bound.
            switch (size) {
                case 3:
                    rank1View.setVisibility(VISIBLE);
                    rank2View.setVisibility(VISIBLE);
                    rank3View.setVisibility(VISIBLE);
                    bindAvatar(rank1View, logins.get(0));
                    bindAvatar(rank2View, logins.get(1));
                    bindAvatar(rank3View, logins.get(2));
                    break;
                case 2:
                    rank1View.setVisibility(VISIBLE);
                    rank2View.setVisibility(VISIBLE);
                    // A hidden slot keeps whatever image it had; it is shown again only by a later
                    // call that makes it visible.
                    rank3View.setVisibility(GONE);
                    bindAvatar(rank1View, logins.get(0));
                    bindAvatar(rank2View, logins.get(1));
                    break;
                case 1:
                    rank1View.setVisibility(VISIBLE);
                    rank2View.setVisibility(GONE);
                    rank3View.setVisibility(GONE);
                    bindAvatar(rank1View, logins.get(0));
                    break;
                // A list longer than three is only logged, for example "show rank top3 size:4",
                // and the method returns with every slot left as it was.
                default:
                    Logger2.log(TAG, "show rank top3 size:" + logins.size());
                    return;
            }
        } else {
            // 默认展示样式
            rank1View.setVisibility(VISIBLE);
            rank2View.setVisibility(VISIBLE);
            rank3View.setVisibility(VISIBLE);
            rank1View.setImageResource(AppResources.DrawableRes.kl_icon_me_sofa_unmanned);
            rank2View.setImageResource(AppResources.DrawableRes.kl_icon_me_sofa_unmanned);
            rank3View.setImageResource(AppResources.DrawableRes.kl_icon_me_sofa_unmanned);
        }
    }

    private void bindAvatar(AvatarImageView avatarImageView, DataLogin dataLogin) {
        if (dataLogin != null) {
            // The logo flag is the inverse of the stealth state, so a member in stealth state
            // shows no logo.
            avatarImageView.setShowKLogo(!dataLogin.isStealthState());
            avatarImageView.setData(dataLogin);
        } else {
            // A null entry inside the list falls back to the same placeholder used when the list
            // is null or empty.
            avatarImageView.setImageResource(AppResources.DrawableRes.kl_icon_me_sofa_unmanned);
        }
    }

    /**
     * Leaves only the first slot visible with the placeholder, unlike a null or empty list, which
     * shows all three placeholders.
     */
    public void resetRank() {
        rank1View.setVisibility(VISIBLE);
        rank1View.setImageResource(AppResources.DrawableRes.kl_icon_me_sofa_unmanned);
        rank2View.setVisibility(GONE);
        rank3View.setVisibility(GONE);
    }

    /**
     * 设置性别边框
     *
     */
    public void setSexBorder() {
        // Each slot gets its own border colour and the same width: 2 passed through
        // DensityUtils.dip2px for this context.
        rank1View.setBorderColor(context.getResources().getColor(AppResources.Color2.color_F1CE5F));
        rank1View.setBorderWidth(DensityUtils.dip2px(context,2));
        rank2View.setBorderColor(context.getResources().getColor(AppResources.Color2.color_BDBBBB));
        rank2View.setBorderWidth(DensityUtils.dip2px(context,2));
        rank3View.setBorderColor(context.getResources().getColor(AppResources.Color2.color_D4C2A1));
        rank3View.setBorderWidth(DensityUtils.dip2px(context,2));
    }

    /**
     * 设置入口背景
     */
    public void setEnterBackImag(int resId, LayoutParams params) {
        // Both the background resource and the layout params are replaced on the arrow, not on
        // this row.
        arrowView.setBackgroundResource(resId);
        arrowView.setLayoutParams(params);
    }
}
