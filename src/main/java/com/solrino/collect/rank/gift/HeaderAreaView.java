/*
 * Header for the rank list. It inflates its own layout, shows gift info with the rank date and
 * subtitle from a DataGiftRank, and toggles an empty-state group. The type from setType is passed
 * to the gift info view on each setData, so it should be set before data arrives.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.rank.data.DataGiftRank;

import app.config.AppResources;

public class HeaderAreaView extends ConstraintLayout {

    private View emptyGroup;
    private HeaderGiftInfoView giftInfoView;
    private TextView rankDateView;
    private TextView subTitleView;
    private int type;

    public HeaderAreaView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderAreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAreaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view itself, so the layout's children become direct children here.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.rank_header_rank, this, true);
        emptyGroup = findViewById(AppResources.IdRes.empty_group);

        TextView emptyTv = findViewById(AppResources.IdRes.empty_tv);
        // The empty text is fixed at construction and is not changed by setData.
        emptyTv.setText(AppResources.StringRes.gift_rank_empty_content);

        giftInfoView = findViewById(AppResources.IdRes.gift_info_view);
        subTitleView = findViewById(AppResources.IdRes.tv_sub_title);
        rankDateView = findViewById(AppResources.IdRes.tv_rank_date);
    }

    /**
     * Called from the fragment's onDestroyView to drop the click listener of the gift info view.
     */
    public void releaseGiftInfo() {
        if (giftInfoView != null) {
            giftInfoView.clearItemClickListener();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEmptyVisible(boolean visible) {
        // Used both for loading and for an empty list, so the same group serves both states.
        emptyGroup.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setData(DataGiftRank data) {
        // Null data leaves the previous content on screen.
        if (data == null) {
            return;
        }
        giftInfoView.setData(data, this.type);
        rankDateView.setText(data.getRankDate());
        subTitleView.setText(data.getSubTitle());
    }

    public void setGiftRankItemClickListener(GiftRankItemClickListener clickListener) {
        if (giftInfoView != null) {
            giftInfoView.setGiftRankItemClickListener(clickListener);
        }
    }

    /**
     * Applies skin-backed text colours to the date and subtitle, along with the gift info view's
     * own light style.
     */
    public void setLightStyle() {
        giftInfoView.setLightStyle();
        skin.support.SkinResourceHelper.setTextColor(rankDateView, AppResources.Color2.color_skin_9927292B);
        skin.support.SkinResourceHelper.setTextColor(subTitleView, AppResources.Color2.color_text);
    }
}
