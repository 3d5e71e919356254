/*
 * Image view that turns styled attributes into a shape appearance model and an optional stroke.
 * The constructor reads a circle flag, four corner sizes that fall back to one shared corner size,
 * and a stroke width and color, then calls updateShape once. Each setter afterwards reuses the
 * single stored shapeBuilder, creating it from o_2.a() if it is still null. Each setter then
 * applies shapeBuilder.m() through setShapeAppearanceModel, so a setter passes in only the values
 * it changes.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.a_2;
import com.google.android.material.shape.m_2;
import com.google.android.material.shape.n_2;
import com.google.android.material.shape.o_2;
import com.solrino.base.utils.DensityUtils;

import app.config.AppResources;

class UxinRCImageView extends ShapeableImageView {
    /**
     * The constructor fills these corner fields with pixel sizes from getDimensionPixelSize.
     */
    public int bottomLeftCorner;
    public int bottomRightCorner;
    /**
     * Set from DensityUtils.dip2px applied to half the stroke width; a 4px stroke calls it with
     * 2.0. It is applied on all four sides.
     */
    public int padding;
    public boolean roundAsCircle;
    /**
     * The default color of strokeColorList, or -1 when the stroke_color attribute is absent.
     */
    public int strokeColor;
    public ColorStateList strokeColorList;
    public float strokeWidth;
    public int topLeftCorner;
    public int topRightCorner;
    public int roundCorner;
    /**
     * Shared by updateShape and every setter, so the values each setter passes stay in the builder
     * for later calls.
     */
    private o_2.b_2 shapeBuilder;

    public UxinRCImageView(Context context) {
        this(context, null);
    }

    /**
     * The circle branch passes m_2(0.5f) to p. The other branch passes n_2 to r and each corner
     * field, wrapped in a_2, to L, Q, y and D. The stroke is applied only when strokeWidth is
     * above 0; at 0 the padding and stroke stay unset.
     */
    private void updateShape() {
        o_2.b_2 builder = o_2.a();
        this.shapeBuilder = builder;
        if (this.roundAsCircle) {
            builder.p(new m_2(0.5f));
        } else {
            builder.r(new n_2());
            this.shapeBuilder.L(new a_2(this.topLeftCorner));
            this.shapeBuilder.Q(new a_2(this.topRightCorner));
            this.shapeBuilder.y(new a_2(this.bottomLeftCorner));
            this.shapeBuilder.D(new a_2(this.bottomRightCorner));
        }
        setShapeAppearanceModel(this.shapeBuilder.m());
        float width = this.strokeWidth;
        if (width > 0.0f) {
            // The padding keeps the stroke clear of the image content.
            int strokePadding = DensityUtils.dip2px(getContext(), this.strokeWidth / 2.0f);
            this.padding = strokePadding;
            setPadding(strokePadding, strokePadding, strokePadding, strokePadding);
            setStrokeWidth(width);
            setStrokeColor(this.strokeColorList);
        }
    }

    /**
     * Calls r again, then replaces only this corner through y, leaving the values the builder
     * already holds for the other corners.
     */
    public void setBottomLeftCorner(int bottomLeftCorner) {
        this.bottomLeftCorner = bottomLeftCorner;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = o_2.a();
        }
        this.shapeBuilder.r(new n_2());
        this.shapeBuilder.y(new a_2(this.bottomLeftCorner));
        setShapeAppearanceModel(this.shapeBuilder.m());
    }

    public void setBottomRightCorner(int bottomRightCorner) {
        this.bottomRightCorner = bottomRightCorner;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = o_2.a();
        }
        this.shapeBuilder.r(new n_2());
        this.shapeBuilder.D(new a_2(this.bottomRightCorner));
        setShapeAppearanceModel(this.shapeBuilder.m());
    }

    /**
     * Passes the value only to p. The four corner fields keep their values, and
     * setRoundAsCircle(false) applies those again.
     */
    public void setCornerRadius(int roundCorner) {
        this.roundCorner = roundCorner;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = o_2.a();
        }
        this.shapeBuilder.p(new a_2(this.roundCorner));
        setShapeAppearanceModel(this.shapeBuilder.m());
    }

    /**
     * strokeColorList keeps the attribute value; only the stroke color on the view changes.
     */
    public void setStrokeColorValue(int strokeColor) {
        this.strokeColor = strokeColor;
        setStrokeColor(ColorStateList.valueOf(strokeColor));
    }

    /**
     * A width of 0 or less is stored but leaves the earlier padding and stroke width on the view.
     * The stroke color is not set here.
     */
    public void setStrokeWidthPx(int strokeWidthPx) {
        float width = strokeWidthPx;
        this.strokeWidth = width;
        if (width > 0.0f) {
            int strokePadding = DensityUtils.dip2px(getContext(), this.strokeWidth / 2.0f);
            this.padding = strokePadding;
            setPadding(strokePadding, strokePadding, strokePadding, strokePadding);
            setStrokeWidth(width);
        }
    }

    /**
     * Repeats updateShape's circle and corner branches on the stored builder, without touching the
     * stroke.
     */
    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = o_2.a();
        }
        if (roundAsCircle) {
            this.shapeBuilder.p(new m_2(0.5f));
        } else {
            this.shapeBuilder.r(new n_2());
            this.shapeBuilder.L(new a_2(this.topLeftCorner));
            this.shapeBuilder.Q(new a_2(this.topRightCorner));
            this.shapeBuilder.y(new a_2(this.bottomLeftCorner));
            this.shapeBuilder.D(new a_2(this.bottomRightCorner));
        }
        setShapeAppearanceModel(this.shapeBuilder.m());
    }

    public void setTopLeftCorner(int topLeftCorner) {
        this.topLeftCorner = topLeftCorner;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = o_2.a();
        }
        this.shapeBuilder.r(new n_2());
        this.shapeBuilder.L(new a_2(this.topLeftCorner));
        setShapeAppearanceModel(this.shapeBuilder.m());
    }

    public void setTopRightCorner(int topRightCorner) {
        this.topRightCorner = topRightCorner;
        if (this.shapeBuilder == null) {
            this.shapeBuilder = o_2.a();
        }
        this.shapeBuilder.r(new n_2());
        this.shapeBuilder.Q(new a_2(this.topRightCorner));
        setShapeAppearanceModel(this.shapeBuilder.m());
    }

    public UxinRCImageView(Context context, @Nullable @annotations.Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Each corner falls back to round_corner. For example, round_corner 8px with only
     * round_corner_top_left set to 0 gives a top-left corner of 0 and 8 for the other three.
     * updateShape runs after the TypedArray is recycled, using the copied fields.
     */
    public UxinRCImageView(Context context, @Nullable @annotations.Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.RCAttrs);
        this.roundAsCircle = typedArray.getBoolean(AppResources.Styleable.RCAttrs_round_as_circle, false);
        ColorStateList colorStateList = typedArray.getColorStateList(AppResources.Styleable.RCAttrs_stroke_color);
        this.strokeColorList = colorStateList;
        if (colorStateList != null) {
            this.strokeColor = colorStateList.getDefaultColor();
        } else {
            this.strokeColor = -1;
        }
        this.strokeWidth = typedArray.getDimensionPixelSize(AppResources.Styleable.RCAttrs_stroke_width, 0);
        int corner = typedArray.getDimensionPixelSize(AppResources.Styleable.RCAttrs_round_corner, 0);
        this.roundCorner = corner;
        this.topLeftCorner = typedArray.getDimensionPixelSize(AppResources.Styleable.RCAttrs_round_corner_top_left, corner);
        this.topRightCorner = typedArray.getDimensionPixelSize(AppResources.Styleable.RCAttrs_round_corner_top_right, this.roundCorner);
        this.bottomLeftCorner = typedArray.getDimensionPixelSize(AppResources.Styleable.RCAttrs_round_corner_bottom_left, this.roundCorner);
        this.bottomRightCorner = typedArray.getDimensionPixelSize(AppResources.Styleable.RCAttrs_round_corner_bottom_right, this.roundCorner);
        typedArray.recycle();
        updateShape();
    }
}
