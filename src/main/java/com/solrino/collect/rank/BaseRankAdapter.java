/*
 * Base adapter for rank lists, with subclasses supplying the layouts and top-rank icons. The
 * constructor stores the context, mode and header flag, then builds shared image options and a
 * pill corner shape. It also reads the two layout ids and the icon ids from the abstract getters.
 * Positions below topItemCount get the top layout and every later position gets the regular one.
 * The setters only store values for subclasses to read. bindRewardConfig shows or hides a holder's
 * reward text, foreground image and background image from the reward config of a DataAnchorsRank.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.time.TimeFormatter;
import rank.FollowController;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

public abstract class BaseRankAdapter<T> extends BaseListAdapter<T> {

    /**
     * Passed as both the opening and the closing marker to DensityUtils.getHighlightSpan when
     * colouring the reward description.
     */
    protected static final String HIGHLIGHT_MARK = "^^";

    /**
     * Set per adapter when it is constructed, and returned by getContentItemViewType of that adapter.
     */
    protected int topItemLayoutRes;
    /**
     * View type and layout for every position from topItemCount onward; filled from
     * getItemLayoutRes during construction.
     */
    protected int itemLayoutRes;

    protected Context context;

    /**
     * 图片加载配置
     */
    protected ImageOptions coverOptions;
    protected ImageOptions avatarOptions;

    /**
     * 图片形状
     */
    protected ShapeAppearanceModel cornerShapeModel;

    /**
     * With the default of 3, positions 0, 1 and 2 get topItemLayoutRes and position 3 gets
     * itemLayoutRes.
     */
    protected int topItemCount = 3;

    protected int rewardMarginTop;

    protected int headerCount;
    protected int columnCount;
    protected int topPadding = 0;
    protected int bottomPadding = 0;
    protected boolean isLowEndDevice;

    protected int[] topRankIconResIds;

    protected boolean showDivider;

    protected int mode;
    protected int rankType;

    protected boolean showHeader;

    protected int itemWidth;
    protected int itemWidthSpacing;

    /**
     * Checked in bindRewardConfig; when false the background picture stays hidden even if the
     * config has a URL.
     */
    protected boolean showBackgroundPic = true;

    protected Drawable placeholder = null;

    /**
     * initDefaults runs last so that context is set before DensityUtils reads the screen width
     * from it.
     */
    public BaseRankAdapter(Context context, int mode, boolean showHeader) {
        this.context = context;
        this.mode = mode;
        this.showHeader = showHeader;
        initDefaults();
    }

    /**
     * The abstract getters called here run while the superclass constructor is still executing, so
     * their results must not depend on instance fields of the subclass.
     */
    private void initDefaults() {
        // For a 1080 px wide screen, coverOptions resizes to 1080 x 830, because 1080 / 1.3 =
        // 830.77 is truncated by the int cast.
        int screenWidth = DensityUtils.getScreenWidth(context);
        itemWidthSpacing = DensityUtils.dip2px(context, 4.0F);
        coverOptions = ImageOptions.create()
                .resize(screenWidth, (int) (screenWidth / 1.3));
        isLowEndDevice = DeviceUtils.isLowEndDevice();
        avatarOptions = ImageOptions.create()
                .placeholder(AppResources.drawable.pic_me_avatar)
                .radius(24);
        cornerShapeModel = ShapeAppearanceModel
                .builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build();

        // Cached once, so a subclass that returns different values later will not change rows that
        // have already been set up.
        topRankIconResIds = getTopRankIconResIds();
        topItemLayoutRes = getTopItemLayoutRes();
        itemLayoutRes = getItemLayoutRes();
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setFollowListener(FollowController followListener) {
        this.followListener = followListener;
    }

    public FollowController followListener;

    public void setFragmentListener(BaseRankFragment.VisibilityListener fragmentListener) {
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    protected int getNoMoreBackgroundColor() {
        return AppResources.color.transparent;
    }

    public LivingRoomStatusCardView.CardClickListener statusCardListener;

    public void setStatusCardListener(LivingRoomStatusCardView.CardClickListener statusCardListener) {
        this.statusCardListener = statusCardListener;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setEmptyViewRes(@androidx.annotation.LayoutRes int emptyViewRes) {
    }

    public abstract String getEmptyText();

    public void setRewardMarginTop(int rewardMarginTop) {
        this.rewardMarginTop = rewardMarginTop;
    }

    /**
     * A null reward config hides all three views and returns early. Otherwise the text, the
     * foreground image and the background image are each shown or hidden on their own, so recycled
     * holders never keep stale visibility.
     */
    protected void bindRewardConfig(HomeAnchorRankViewHolder holder, DataAnchorsRank dataAnchorsRank) {
        if (dataAnchorsRank.getRewardConfigResp() == null) {
            holder.rewardView.setVisibility(View.GONE);
            holder.containerBgView.setVisibility(View.GONE);
            holder.containerRtView.setVisibility(View.GONE);
            return;
        }

        // An empty or null description hides the text view; otherwise the text between
        // HIGHLIGHT_MARK pairs is coloured with the rules colour.
        if (TextUtils.isEmpty(dataAnchorsRank.getRewardConfigResp().getRewardDesc())) {
            holder.rewardView.setVisibility(View.GONE);
        } else {
            holder.rewardView.setVisibility(View.VISIBLE);
            SpannableString spannableString = DensityUtils.getHighlightSpan(
                    dataAnchorsRank.getRewardConfigResp().getRewardDesc(),
                    HIGHLIGHT_MARK,
                    HIGHLIGHT_MARK,
                    ContextCompat.getColor(context, AppResources.color.color_fragment_anchor_check_rules)
            );
            holder.rewardView.setText(spannableString);
        }

        // The foreground image loads at a fixed 120 x 120 size, separate from coverOptions.
        if (!TextUtils.isEmpty(dataAnchorsRank.getRewardConfigResp().getForegroundPicUrl())) {
            holder.containerRtView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance()
                    .display(
                            holder.containerRtView,
                            dataAnchorsRank.getRewardConfigResp().getForegroundPicUrl(),
                            ImageOptions.create().size(120, 120)
                    );
        } else {
            holder.containerRtView.setVisibility(View.GONE);
        }

        String picUrl = dataAnchorsRank.getRewardConfigResp().getBackgroundPicUrl();
        // The background needs both the showBackgroundPic flag and a non-empty URL. It uses
        // coverOptions, so it is sized to the screen width.
        if (showBackgroundPic && !TextUtils.isEmpty(picUrl)) {
            holder.containerBgView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().display(holder.containerBgView, picUrl, coverOptions);
        } else {
            holder.containerBgView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean shouldAnimateFooter() {
        return false;
    }

    public void setShowBackgroundPic(boolean showBackgroundPic) {
        this.showBackgroundPic = showBackgroundPic;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * Holders of any other type are ignored. liveStatus goes to TimeFormatter with an empty
     * separator string, and the result fills the calling card's time text.
     */
    protected void bindStatusTime(long liveStatus, RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof HomeAnchorRankViewHolder)) {
            return;
        }

        ((HomeAnchorRankViewHolder) viewHolder).statusCardView
                .getCallingStatusCardView().callTimeText
                .setText(TimeFormatter.formatElapsedWithSeparator(liveStatus, ""));
    }

    public abstract int[] getTopRankIconResIds();

    public abstract int getItemLayoutRes();

    public abstract int getTopItemLayoutRes();

    /**
     * The value returned is a layout resource id itself rather than a small index, so each layout
     * id acts as its own view type.
     */
    @Override
    protected int getContentItemViewType(int position) {
        if (position < topItemCount) {
            return topItemLayoutRes;
        }

        return itemLayoutRes;
    }
}
