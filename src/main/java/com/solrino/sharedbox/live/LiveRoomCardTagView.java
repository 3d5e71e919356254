/*
 * Builds a single row of tags for a live room card. setTagData clears the row and adds, left to
 * right: a left tag (an icon when the tag info has an icon URL, otherwise a text tag), a weighted
 * spacer that takes all leftover width, and then either the inflated corner view or a right icon.
 * Each child view is created once, kept in a field and re-added on later calls, so the row must be
 * emptied before anything is added again. Both icons are scaled to the fixed tag height.
 */
package com.solrino.sharedbox.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import res.R;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomTagInfo;
import com.solrino.data.live.DataLiveRoomTags;

public class LiveRoomCardTagView extends LinearLayout {
    /**
     * Height in pixels shared by both icons and the spacer: 18dp converted for the device density.
     */
    private int tagHeight;
    private Context context;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private Space spacer;


    public LiveRoomCardTagView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomCardTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomCardTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.tagHeight = DensityUtils.dp2px(context, 18);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置左侧标签, icon优先
     */
    public void setLeftTag(DataLiveRoomTagInfo dataLiveRoomTagInfo) {
        if (dataLiveRoomTagInfo == null) {
            return;
        }
        // Icon first: the name is shown as text only when there is no icon URL, and an empty name
        // then adds nothing.
        if (TextUtils.isEmpty(dataLiveRoomTagInfo.getIconUrl())) {
            addTextTag(dataLiveRoomTagInfo.getName());
        } else {
            addLeftIcon(dataLiveRoomTagInfo);
        }
    }

    private void addLeftIcon(DataLiveRoomTagInfo dataLiveRoomTagInfo) {
        if (context == null) {
            return;
        }
        int width = dataLiveRoomTagInfo.getWidth();
        int height = dataLiveRoomTagInfo.getHeight();

        // A zero dimension leaves the aspect ratio unknown, so the icon is skipped rather than
        // divided by zero.
        if (width == 0 || height == 0) {
            return;
        }
        // Keeps the icon's aspect ratio at tagHeight: a 54 by 18 icon at a tagHeight of 54 px
        // becomes 3 × 54 = 162 px wide. The float cast avoids integer division, which would make a
        // 20 by 18 icon 1 × tagHeight wide.
        int realWidth = (int) (((float) width / height) * tagHeight);
        if (leftIconView == null) {
            leftIconView = new ImageView(context);
        }
        LayoutParams params = (LayoutParams) leftIconView.getLayoutParams();
        // Margins are set only when the params are first created; on reuse, only the width changes
        // to fit the new icon.
        if (params == null) {
            int margin = DensityUtils.dp2px(context, 3);
            params = new LayoutParams(realWidth, tagHeight);
            params.topMargin = margin;
            params.leftMargin = margin;
        } else {
            params.width = realWidth;
        }

        leftIconView.setLayoutParams(params);
        ImageLoader2.getInstance().displayImage(leftIconView, dataLiveRoomTagInfo.getIconUrl(), ImageOptions.builder().size(realWidth, tagHeight));
        // Adding a view that already has a parent throws IllegalStateException, so this relies on
        // the row having been cleared, as setTagData does first.
        addView(leftIconView);
    }

    private View cornerView;

    private void addCornerView() {
        if (context == null) {
            return;
        }
        if (cornerView == null) {
            // Inflated without a parent, so its root layout attributes are dropped and addView
            // gives it this layout's default params.
            cornerView = LayoutInflater.from(context).inflate(R.layout.recommend_view_top_right_corner, null);
        }
        addView(cornerView);
    }

    private TextView textTag;

    public void addTextTag(String tag) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Styling, padding, background alpha and the 4dp top and left margins are applied only
        // when the view is first built; later calls just replace the text.
        if (textTag == null) {
            textTag = new TextView(context);
            textTag.setGravity(Gravity.CENTER);
            textTag.setMaxLines(1);
            textTag.setEllipsize(TextUtils.TruncateAt.END);
            textTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textTag.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
            textTag.setBackgroundResource(R.drawable.rect_ffffff_c3);
            int paddingTopAndBottom = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_1);
            int paddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_2);
            int paddingLeftAndRight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_5);
            textTag.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingBottom);
            // Reads the text tag's own background. Alpha 211 of 255 is applied only when it is a
            // GradientDrawable.
            Drawable background = textTag.getBackground();
            if (background instanceof GradientDrawable) {
                background.setAlpha(211);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = params.leftMargin = DensityUtils.dp2px(context, 4);
            textTag.setLayoutParams(params);
        }
        textTag.setText(tag);
        // As with the icons, the caller must remove textTag from this row before calling again.
        addView(textTag);
    }

    /**
     * 设置右侧标签， 标签无优先级
     */
    public void setRightIcon(DataLiveRoomTagInfo dataLiveRoomTagInfo) {
        if (context == null || dataLiveRoomTagInfo == null) {
            return;
        }
        // Unlike the left tag, there is no text fallback: without an icon URL, nothing is added on
        // the right.
        if (TextUtils.isEmpty(dataLiveRoomTagInfo.getIconUrl())) {
            return;
        }
        int width = dataLiveRoomTagInfo.getWidth();
        int height = dataLiveRoomTagInfo.getHeight();

        if (width == 0 || height == 0) {
            return;
        }
        int realWidth = (int) (((float) width / height) * tagHeight);
        if (rightIconView == null) {
            rightIconView = new ImageView(context);
        }
        LayoutParams params = (LayoutParams) rightIconView.getLayoutParams();
        if (params == null) {
            int top = DensityUtils.dp2px(context, 3);
            int rightMargin = DensityUtils.dp2px(context, 5);
            params = new LayoutParams(realWidth, tagHeight);
            params.topMargin = top;
            params.rightMargin = rightMargin;
        } else {
            params.width = realWidth;
        }
        rightIconView.setLayoutParams(params);
        ImageLoader2.getInstance().displayImage(rightIconView, dataLiveRoomTagInfo.getIconUrl(), ImageOptions.builder().size(realWidth, tagHeight));
        addView(rightIconView);
    }

    /**
     * 添加间隔View， 撑开左右两侧View
     */
    public void addSpacer() {
        if (context == null) {
            return;
        }
        if (spacer == null) {
            spacer = new Space(context);
            // Zero width with weight 1 lets the spacer absorb the row's leftover width, pushing
            // whatever follows to the right edge.
            spacer.setLayoutParams(new LayoutParams(0, tagHeight, 1));
        }
        addView(spacer);
    }

    public void setTagData(DataLiveRoomTags tagsResp) {
        setTagData(tagsResp, false);
    }

    /**
     * 设置标签数据
     *
     * @param cornerViewOnly false： 右侧显示右侧标签， true：右侧显示角标View
     */
    public void setTagData(DataLiveRoomTags tagsResp, boolean cornerViewOnly) {
        // Removing every child first is what allows the cached views to be added again.
        removeAllViews();
        if (tagsResp == null) {
            // With no tag data the row stays empty, unless the corner view is wanted; it is still
            // pushed to the right edge.
            if (cornerViewOnly) {
                addSpacer();
                addCornerView();
            }
            return;
        }
        DataLiveRoomTagInfo leftTag = tagsResp.getLeftIconResp();
        DataLiveRoomTagInfo rightTag = tagsResp.getRightIconResp();
        setLeftTag(leftTag);
        addSpacer();
        if (cornerViewOnly) {
            addCornerView();
        } else {
            setRightIcon(rightTag);
        }
    }
}
