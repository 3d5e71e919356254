/*
 * Holds the sizes of one guard view style in pixels, ready for layout code to read through the
 * getters. Each subclass passes its own preset to the protected constructor. The constructor turns
 * every length from dp to pixels once, with DensityUtils and the Context it is given. The two text
 * sizes are kept as the raw numbers given. All fields are final, so a style never changes after it
 * is built.
 */
package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

import com.solrino.base.utils.DensityUtils;

/**
 * 守护团 view 的一种样式：图标、等级文字、名字底框的尺寸（像素，文字大小为 sp/dp 数值）
 */
public class GuardStyleConfig {

    private final boolean simpleStyle;
    private final int iconSize;
    /**
     * A raw sp number, not converted; whoever applies it must set it in sp units, not pixels.
     */
    private final int levelTextSize;
    private final int outerLeftMargin;
    private final int outerHeight;
    private final int innerMargin;
    private final int nameLeftMargin;
    private final int nameRightMargin;
    /**
     * A raw dp number, not converted, unlike the lengths around it.
     */
    private final int nameTextSize;
    private final int outerCornerRadius;
    private final int innerCornerRadius;
    private final int innerStrokeWidth;

    /**
     * 尺寸均为 dp；levelTextSize 为 sp，nameTextSize 为 dp
     */
    protected GuardStyleConfig(Context context, boolean simpleStyle, float iconSize, int levelTextSize,
                               float outerLeftMargin, float outerHeight, float innerMargin,
                               float nameLeftMargin, float nameRightMargin, int nameTextSize,
                               float outerCornerRadius, float innerCornerRadius, float innerStrokeWidth) {
        this.simpleStyle = simpleStyle;
        // Pixel values are fixed here from the density of the Context passed in. A style built
        // from one Context keeps those pixel values wherever it is used later.
        this.iconSize = DensityUtils.dpToPx(context, iconSize);
        this.levelTextSize = levelTextSize;
        this.outerLeftMargin = DensityUtils.dpToPx(context, outerLeftMargin);
        this.outerHeight = DensityUtils.dpToPx(context, outerHeight);
        this.innerMargin = DensityUtils.dpToPx(context, innerMargin);
        this.nameLeftMargin = DensityUtils.dpToPx(context, nameLeftMargin);
        this.nameRightMargin = DensityUtils.dpToPx(context, nameRightMargin);
        this.nameTextSize = nameTextSize;
        this.outerCornerRadius = DensityUtils.dpToPx(context, outerCornerRadius);
        this.innerCornerRadius = DensityUtils.dpToPx(context, innerCornerRadius);
        this.innerStrokeWidth = DensityUtils.dpToPx(context, innerStrokeWidth);
    }

    /**
     * 简洁样式只显示图标和等级，不显示名字和底框
     */
    public boolean isSimpleStyle() {
        return simpleStyle;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getLevelTextSize() {
        return levelTextSize;
    }

    public int getOuterLeftMargin() {
        return outerLeftMargin;
    }

    public int getOuterHeight() {
        return outerHeight;
    }

    public int getInnerMargin() {
        return innerMargin;
    }

    public int getNameLeftMargin() {
        return nameLeftMargin;
    }

    public int getNameRightMargin() {
        return nameRightMargin;
    }

    public int getNameTextSize() {
        return nameTextSize;
    }

    public int getOuterCornerRadius() {
        return outerCornerRadius;
    }

    public int getInnerCornerRadius() {
        return innerCornerRadius;
    }

    public int getInnerStrokeWidth() {
        return innerStrokeWidth;
    }
}
