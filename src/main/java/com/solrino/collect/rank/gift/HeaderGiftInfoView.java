/*
 * Header card above the gift leaderboard that shows the gift's icon, name and price, then either a
 * row of up to three previous-rank avatars followed by a more icon or an empty placeholder.
 * setData fills it from a DataGiftRank and only ever makes the view visible. setLightStyle
 * switches colours and background, and should run before setData because the placeholder and more
 * icon read lightStyle when they are created. A tap on the avatar row reaches the listener's
 * onMoreClick only when previous-rank data exists.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Group;

import app.config.AppResources;
import app.time.QuantityStrings;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.rank.data.DataGiftRank;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.utils.DensityUtils;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatImageView;

public class HeaderGiftInfoView extends SkinCompatConstraintLayout {

    private static final int MAX_PREVIEW_COUNT = 3;
    private ImageView giftIcon;
    private TextView giftNameView;
    private TextView giftValueView;
    private LinearLayout moreGiveLayout;
    private Group giftGroup;
    private TextView giftStarView;
    private View dividerLine;
    /**
     * Built lazily by getGiftImageConfig and reused for every avatar.
     */
    private ImageOptions giftImageConfig;
    private GiftRankItemClickListener itemClickListener;
    /**
     * Last data passed to setData; the click handler reads it to decide whether more is available.
     */
    private DataGiftRank rankData;
    private Context context;
    /**
     * Read only when the placeholder or more icon is created, so views added before setLightStyle
     * keep their dark resources.
     */
    private boolean lightStyle;

    private static final int TOP_MARGIN_DP = 5;

    public HeaderGiftInfoView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderGiftInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderGiftInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view first so initViews can find its children.
        inflate(context, AppResources.LayoutRes.rank_head_layout, this);
        initViews(context);
    }

    private void initViews(Context context) {
        giftIcon = findViewById(AppResources.IdRes.iv_gift_icon);
        giftNameView = findViewById(AppResources.IdRes.tv_gift_name);
        giftValueView = findViewById(AppResources.IdRes.tv_gift_value);
        moreGiveLayout = findViewById(AppResources.IdRes.more_give_layout);
        giftGroup = findViewById(AppResources.IdRes.group);
        giftStarView = findViewById(AppResources.IdRes.tv_gift_star);
        dividerLine = findViewById(AppResources.IdRes.line);
        // Dark background by default; setLightStyle replaces it.
        setBackgroundResource(AppResources.DrawableRes.rank_rect_14f7f7f7_c9);
        this.context = context;
        moreGiveLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any setData call are ignored.
                if (rankData == null) {
                    return;
                }
                if (rankData.getPreviousRankResp() != null
                        && rankData.getPreviousRankResp().size() > 0
                        && itemClickListener != null) {
                    itemClickListener.onMoreClick();
                }
            }
        });
    }

    /**
     * With the listener cleared, later taps on the avatar row do nothing.
     */
    public void clearItemClickListener() {
        itemClickListener = null;
    }

    /**
     * top3Size matters only when there is no previous-rank data: 1 hides the group and empties the
     * row, and any other value shows the empty placeholder. For example, no previous data with
     * top3Size 3 shows the star text and placeholder.
     */
    public void setData(DataGiftRank giftRank, int top3Size) {
        // Null input leaves the current content and visibility unchanged.
        if (giftRank == null) {
            return;
        }
        this.rankData = giftRank;
        // show can only turn the view visible, so a view made visible earlier stays visible even
        // when nothing is filled now.
        boolean show = false;
        if (giftRank.getGoodsResp() != null) {
            show = true;
            ImageLoader2.getInstance().display(giftIcon, giftRank.getGoodsResp().getPic(),
                    ImageOptions.builder().setSize(72, 72).setPlaceholder(AppResources.DrawableRes.rank_li_icon_regift_n));
            giftNameView.setText(giftRank.getGoodsResp().getName());
            // The price serves both as the plural quantity and, grouped by NumberFormatUtils, as
            // the format argument.
            String glodText = QuantityStrings.quantityString(context,
                    AppResources.PluralRes.rank_gold_coin,
                    giftRank.getGoodsResp().getPrice(),
                    NumberFormatUtils.formatGroupedDouble(giftRank.getGoodsResp().getPrice()));
            giftValueView.setText(glodText);
        }
        if (giftRank.getPreviousRankResp() != null && giftRank.getPreviousRankResp().size() > 0) {
            show = true;
            giftGroup.setVisibility(VISIBLE);
            giftStarView.setText(giftRank.getTop3Text());
            // Clearing first keeps repeated setData calls from stacking avatars.
            moreGiveLayout.removeAllViews();
            // Fresh params are built on each call: the avatars follow the star text, as the
            // placeholder of the other branch does.
            Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
            params.topToTop = giftStarView.getId();
            params.startToEnd = giftStarView.getId();
            params.topMargin = DensityUtils.dpToPx(TOP_MARGIN_DP);
            moreGiveLayout.setLayoutParams(params);
            int size = giftRank.getPreviousRankResp().size();
            // At most three avatars are added: with five previous entries only indices 0 to 2 are
            // used, and entries without user data add nothing.
            for (int i = 0; i < Math.min(size, 3); i++) {
                addAvatar(giftRank.getPreviousRankResp().get(i));
            }
            // The more icon is appended even when no avatar was added.
            addMoreIcon();
        } else if (top3Size == 1) {
            giftGroup.setVisibility(GONE);
            moreGiveLayout.removeAllViews();
        } else {
            // Every top3Size other than 1, including 0, lands here.
            show = true;
            giftGroup.setVisibility(VISIBLE);
            giftStarView.setText(giftRank.getTop3Text());
            moreGiveLayout.removeAllViews();
            addEmptyPlaceholder();
            Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
            params.topToTop = giftStarView.getId();
            params.startToEnd = giftStarView.getId();
            params.topMargin = DensityUtils.dpToPx(TOP_MARGIN_DP);
            moreGiveLayout.setLayoutParams(params);
        }
        if (show) {
            setVisibility(VISIBLE);
        }
    }

    public void setGiftRankItemClickListener(GiftRankItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Text colours are passed to SkinResourceHelper as resource ids rather than as resolved colour
     * values.
     */
    public void setLightStyle() {
        lightStyle = true;
        int ID_COLOR_TEXT = AppResources.Color2.color_text;
        SkinResourceHelper.setTextColor(giftNameView, ID_COLOR_TEXT);
        SkinResourceHelper.setTextColor(giftStarView, ID_COLOR_TEXT);
        SkinResourceHelper.setTextColor(giftValueView, AppResources.Color2.color_text_2nd);
        dividerLine.setBackgroundResource(AppResources.Color2.color_skin_e9e8e8);
        int ID_RECT_SKIN_F7F7F7_C9 = AppResources.DrawableRes.rect_skin_f7f7f7_c9;
        setBackgroundResource(ID_RECT_SKIN_F7F7F7_C9);
    }

    private void addEmptyPlaceholder() {
        // The placeholder avatar is 18dp with a 6dp end margin, the same as a real avatar, and is
        // followed by a 12sp text.
        ShadowAvatarView shadowAvatar = new ShadowAvatarView(context);
        SkinResourceHelper.applySkin(context, shadowAvatar);
        if (lightStyle) {
            shadowAvatar.setData(AppResources.DrawableRes.rank_skin_rank_header_avator_empty_light);
        } else {
            shadowAvatar.setData(AppResources.DrawableRes.rank_header_avator_empty_dark);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
        params.setMarginEnd(DensityUtils.dpToPx(6));
        moreGiveLayout.addView(shadowAvatar, params);

        TextView emptyTextView = new TextView(context);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        emptyTextView.setText(AppResources.StringRes.base_gift_big_card_name_empty);
        if (lightStyle) {
            SkinResourceHelper.setTextColor(emptyTextView, AppResources.Color2.color_text_2nd);
        } else {
            // The dark branch resolves the colour once with ResourceUtils2; the light branch
            // passes the resource id to SkinResourceHelper.
            emptyTextView.setTextColor(ResourceUtils2.getColor(AppResources.Color2.color_9EFFFFFF));
        }
        moreGiveLayout.addView(emptyTextView, textParams);

    }

    private void addAvatar(DataAnchorsRank previous) {
        // An entry with no user data adds nothing, so the row can hold fewer than three avatars.
        if (previous == null || previous.getUserResp() == null) {
            return;
        }
        ShadowAvatarView shadowAvatar = new ShadowAvatarView(context);
        SkinResourceHelper.applySkin(context, shadowAvatar);
        shadowAvatar.setData(getGiftImageConfig(), previous.getUserResp().getHeadPortraitUrl());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
        params.setMarginEnd(DensityUtils.dpToPx(6));
        moreGiveLayout.addView(shadowAvatar, params);
    }

    private ImageOptions getGiftImageConfig() {
        // Created on first use with radius 18 and the avatar placeholder, then reused.
        if (giftImageConfig == null) {
            giftImageConfig = ImageOptions.builder().setRadius(18)
                    .setPlaceholder(AppResources.DrawableRes.pic_me_avatar);
        }
        return giftImageConfig;
    }

    private void addMoreIcon() {
        // 创建 SkinCompatImageView
        SkinCompatImageView moreIconImageView = new SkinCompatImageView(context);
        SkinResourceHelper.applySkin(context, moreIconImageView);
        // The icon drawable follows lightStyle as it stands at creation time.
        if (lightStyle) {
            moreIconImageView.setImageResource(AppResources.DrawableRes.rank_skin_rank_more_icon_black);
        } else {
            moreIconImageView.setImageResource(AppResources.DrawableRes.rank_more_icon_white);
        }

        // 创建布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));

        // 将 "更多" 图标添加到父布局中
        moreGiveLayout.addView(moreIconImageView, params);
    }
}
