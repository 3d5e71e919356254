/*
 * Round avatar built from two stacked children: a pill-shaped image that fills the frame and a
 * full-size overlay with a circle background drawn above it. The picture is set either from a URL
 * through ImageLoader2 or from a drawable resource.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppResources;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;

import skin.support.SkinResourceHelper;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatView;
import skin.support.widget.SkinShapeableImageView;

public class ShadowAvatarView extends SkinCompatFrameLayout {

    /**
     * Assigned in initLayers; both setData methods do nothing while it is null.
     */
    private SkinShapeableImageView avatarImage;

    public ShadowAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public ShadowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayers(context);
    }

    /**
     * Child order matters: the image is added first and the overlay second, so the overlay is
     * drawn over the picture.
     */
    public void initLayers(Context context) {
        // 图片
        avatarImage = new SkinShapeableImageView(context);
        SkinResourceHelper.applySkin(context, avatarImage);
        avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // PILL rounds each corner by half the shorter side, which gives a circle for the square
        // 18dp avatars the header uses.
        avatarImage.setShapeAppearanceModel(
                ShapeAppearanceModel.builder()
                        .setAllCornerSizes(ShapeAppearanceModel.PILL)
                        .build()
        );
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(avatarImage, params);
        // The overlay has no image, only its circle background, and covers the whole frame.
        SkinCompatView shadowImage = new SkinCompatView(context);
        SkinResourceHelper.applySkin(context, shadowImage);
        shadowImage.setBackgroundResource(AppResources.DrawableRes.rank_bg_circle_black3);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(shadowImage, params2);
    }

    public void setData(ImageOptions imageOptions, String avatar) {
        if (avatarImage == null)
            return;
        // The options decide radius and placeholder; the header passes radius 18 with its avatar
        // placeholder.
        ImageLoader2.getInstance().display(avatarImage, avatar, imageOptions);
    }

    public void setData(int resId) {
        if (avatarImage == null)
            return;
        // Used for the empty placeholder, which shows a drawable instead of a loaded picture.
        avatarImage.setImageResource(resId);
    }
}
