/*
 * Shows the main cast of a drama as fixed-width cards in a RecyclerView, with avatar, name,
 * popularity and level. The first three adapter positions get gold, silver and copper styling, and
 * every other row uses a neutral grey style. Card width is worked out once in the constructor. The
 * card background colour and corner radius can be changed through updateStyle and are applied on
 * the next bind.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import shared.R;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.radio.DataDramaRoleResp;

/**
 * RadioRoleAdapter
 * 主角团
 */
public class RadioRoleAdapter extends BaseRecyclerAdapter<DataDramaRoleResp> {

    /**
     * Indexed 0 to 2 by adapter position, for the first, second and third place.
     */
    private static final int[] rankIcons = {
            R.drawable.icon_rank_top_one,
            R.drawable.icon_rank_top_two,
            R.drawable.icon_rank_top_three
    };

    private final Context context;
    /**
     * Fixed at construction; later screen-width changes, such as rotation, do not resize cards.
     */
    private final int itemWidth;

    /**
     * Stored in pixels and passed straight to GradientDrawable, so updateStyle must also receive
     * pixels.
     */
    private float cornerRadius;

    private int backgroundColor;

    public RadioRoleAdapter(Context context, int backgroundColor) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        if (DeviceUtils.isPad(context)) {
            itemWidth = DensityUtils.dp2px(context, 107f);
        } else {
            // Fits three cards across a phone screen after 12dp side padding and three 10dp gaps.
            // For example, at 3x density on a 1080px screen: (1080 − 72 − 90) / 3 = 306px.
            itemWidth = (DensityUtils.getScreenWidth(context) -
                    (DensityUtils.dp2px(context, 12f) * 2) - (DensityUtils.dp2px(context, 10f) * 3)) / 3;
        }
        cornerRadius = DensityUtils.dp2px(context, 5f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RoleViewHolder roleViewHolder = (RoleViewHolder) holder;
        DataDramaRoleResp data = getItem(position);
        // A null item returns before any view is touched, so a recycled holder keeps what it
        // showed before.
        if (data == null) {
            return;
        }

        // The cast works only while parent_role is the root of the inflated item, because only the
        // root gets RecyclerView layout params.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) (roleViewHolder.parentLayout.getLayoutParams());
        layoutParams.width = itemWidth;
        roleViewHolder.parentLayout.setLayoutParams(layoutParams);

        // A new GradientDrawable is built on every bind, so the current backgroundColor and
        // cornerRadius always apply.
        applyRoundBackground(roleViewHolder.backgroundView, backgroundColor, cornerRadius);

        //头像
        ImageLoader2.getInstance().display(roleViewHolder.headImage, data.getHeadUrl(),
                ImageOptions.builder().placeholder(R.drawable.icon_default_header_square).size(40, 40));


        // Defaults for position 3 and beyond: no crown, no head border, white level text and a
        // grey level background.
        int rankIconRes = 0;
        int headBorderRes = 0;
        int headBorderColor = R.color.white;
        int levelBackground = R.drawable.radio_rect_solid_989a98_c100;

        // Styling follows the adapter position, not any rank in the data, so the list must already
        // be sorted best first.
        switch (position) {
            case 0:
                //第一名
                rankIconRes = rankIcons[0];
                headBorderRes = R.drawable.radio_rect_f1ce5f_line_2_corner_4;
                headBorderColor = R.color.color_F1CE5F;
                levelBackground = R.drawable.radio_rect_stroke_golden_role_c5;
                break;
            case 1:
                //第二名
                rankIconRes = rankIcons[1];
                headBorderRes = R.drawable.radio_rect_bdbbbb_line_2_corner_4;
                headBorderColor = R.color.color_BBB9B9;
                levelBackground = R.drawable.radio_rect_stroke_silver_role_c5;
                break;
            case 2:
                //第三名
                rankIconRes = rankIcons[2];
                headBorderRes = R.drawable.radio_rect_d4c2a1_line_2_corner_4;
                headBorderColor = R.color.color_D0BE9E;
                levelBackground = R.drawable.radio_rect_stroke_copper_role_c5;
                break;
        }

        //头像外边框
        if (headBorderRes > 0) {
            roleViewHolder.borderView.setBackground(ResourceUtils2.getDrawable(headBorderRes));
        } else {
            // The border must be cleared, or a recycled holder would keep a top-three border.
            roleViewHolder.borderView.setBackground(null);
        }

        //前3名icon
        if (rankIconRes > 0) {
            roleViewHolder.crownImage.setVisibility(View.VISIBLE);
            roleViewHolder.crownImage.setImageResource(rankIconRes);
        } else {
            // INVISIBLE rather than GONE keeps the crown's space, so layouts line up across rows.
            roleViewHolder.crownImage.setVisibility(View.INVISIBLE);
        }

        //昵称
        roleViewHolder.nicknameText.setText(data.getName());

        //人气值
        roleViewHolder.popularityText.setText(NumberFormatUtils.formatCountLocaleNoBigTier(data.getPopularityValue()));

        //等级
        String no = String.format(context.getString(R.string.radio_feed_rank_top_no), data.getLevel());
        roleViewHolder.levelText.setText(no);
        // headBorderColor holds a colour resource id, resolved here, so ranks 1 to 3 colour the
        // level text to match their border.
        roleViewHolder.levelText.setTextColor(ResourceUtils2.getColor(headBorderColor));
        roleViewHolder.levelText.setBackgroundResource(levelBackground);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RoleViewHolder viewHolder = new RoleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_role_view, parent, false));
        return viewHolder;
    }

    /**
     * Does nothing when targetView is null.
     */
    public void applyRoundBackground(View targetView, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (targetView != null) {
            targetView.setBackground(drawable);
        }
    }

    /**
     * Does not notify the adapter; rows already on screen keep the old style until they are
     * rebound.
     */
    public void updateStyle(int backgroundColor, float cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    static class RoleViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        View borderView;
        ImageView crownImage;
        View backgroundView;
        TextView nicknameText;
        TextView popularityText;
        ConstraintLayout parentLayout;
        TextView levelText;

        public RoleViewHolder(@NonNull View itemView) {
            super(itemView);

            headImage = itemView.findViewById(R.id.iv_head_role);
            borderView = itemView.findViewById(R.id.view_head_border_role);
            crownImage = itemView.findViewById(R.id.iv_ranking_crown_role);
            backgroundView = itemView.findViewById(R.id.view_bg_role);
            nicknameText = itemView.findViewById(R.id.tv_nickname_role);
            popularityText = itemView.findViewById(R.id.tv_popularity_role);
            parentLayout = itemView.findViewById(R.id.parent_role);
            levelText = itemView.findViewById(R.id.tv_level);
        }

    }

}
