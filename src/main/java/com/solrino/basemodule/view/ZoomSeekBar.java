/*
 * Wraps SeekBar so that a different progress and thumb drawable is shown while the user drags,
 * giving a thicker track during the drag. The bar registers itself as the SeekBar listener, keeps
 * the caller's listener separately, and forwards every event to it after restyling. Styling comes
 * from an optional SeekBarSkin. With a skin, setSkin builds layered drawables from the skin
 * colours at the normal and tracking heights; without one, fixed drawable resources are used.
 */
package com.solrino.basemodule.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.SeekBar;

import app.config.R;
import com.solrino.sharedbox.utils.DensityUtils;
import seekbar.skin.SeekBarSkin;

/**
 * 通过ClipDrawable实现的拖动时高度发生变化的拖动条
 */
@SuppressLint({"UseCompatLoadingForDrawables", "AppCompatCustomView"})
public class ZoomSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    // Holds the caller's listener. The overridden setter stores it here because the SeekBar's own
    // listener slot is taken by this view.
    private OnSeekBarChangeListener changeListener;
    private boolean tracking; // 是否在拖动
    private SeekBarSkin skin; // 换肤
    private Drawable trackingDrawable; // 拖动时高度drawable
    private Drawable normalDrawable; // 默认drawable

    private int trackingHeight; // 拖动时的高度，默认为4dp
    private int normalHeight; // 默认高度，默认为2dp

    public ZoomSeekBar(Context context) {
        super(context);
        init();
    }

    public ZoomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The superclass setter is called directly because the overridden one only stores into
        // changeListener. Using it would leave SeekBar with no listener, and no events would
        // arrive.
        super.setOnSeekBarChangeListener(this);
        // 设置默认高度
        normalHeight = DensityUtils.dpToPx(2);
        trackingHeight = DensityUtils.dpToPx(4);
    }

    /**
     * 设置进度条样式
     */
    private void applyProgressStyle() {
        // Nothing calls this at construction, so the bar keeps its XML or theme drawables until
        // the first drag or a setSkin call. Skin drawables are used only when both the skin and
        // the matching built drawable are non-null.
        if (tracking) {
            if (skin != null && trackingDrawable != null) {
                // 拖动
                setProgressDrawable(trackingDrawable);
                setThumb(skin.getTrackingThumb());
            } else {
                setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_radio_play_stream_s));
                setThumb(getResources().getDrawable(R.drawable.radio_player_page_thumb_s));
            }
        } else {
            if (skin != null && normalDrawable != null) {
                // 正常状态
                setProgressDrawable(normalDrawable);
                setThumb(skin.getNormalThumb());
            } else {
                setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_radio_stream_play_n));
                setThumb(getResources().getDrawable(R.drawable.radio_player_page_thumb_n));
            }
        }
    }

    public SeekBarSkin getSkin() {
        return skin;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (changeListener != null) {
            changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag must change before applyProgressStyle reads it. The restyle happens before the
        // caller is notified.
        tracking = true;
        applyProgressStyle();
        if (changeListener != null) {
            changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        applyProgressStyle();
        if (changeListener != null) {
            changeListener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.changeListener = listener;
    }

    public void setSkin(SeekBarSkin skin) {
        // An incoming skin with the same id as the current one changes nothing, and two nulls in a
        // row are also a no-op. Clearing the skin falls back to the resource drawables; the old
        // built drawables stay in their fields but are unused while skin is null.
        if (this.skin != null && skin != null && this.skin.getId() == skin.getId()) {
            return;
        }
        if (this.skin == null && skin == null) {
            return;
        }
        this.skin = skin;
        if (skin == null) {
            applyProgressStyle();
            return;
        }
        // 高度4dp的可以根据提供的颜色值生成高度为4dp的drawable
        trackingDrawable = buildProgressDrawable(skin.getBaseColor(), skin.getProgressColor(), trackingHeight);
        // 高度2dp的可以根据提供的颜色值生成高度为2dp的drawable
        normalDrawable = buildProgressDrawable(skin.getBaseColor(), skin.getProgressColor(), normalHeight);
        applyProgressStyle();
    }

    // Stacks three rounded rectangles: a background, a secondary-progress layer in the base
    // colour, and a progress layer in the progress colour. The last two are wrapped in
    // ClipDrawables anchored at the start edge, so the drawable level SeekBar sets decides how
    // much of each shows. The colour strings are parsed with the given fallback values.
    private Drawable buildProgressDrawable(String baseColorValue, String progressColorValue, final int drawableHeight) {
        int baseColor = com.solrino.base.utils.DensityUtils.parseColorOrDefault(baseColorValue, Color.parseColor("#26ffffff"));
        int progressColor = com.solrino.base.utils.DensityUtils.parseColorOrDefault(progressColorValue, Color.parseColor("#cdffffff"));

        // A 100dp radius is far larger than half of a 2dp or 4dp height, so GradientDrawable
        // clamps it and the ends draw as full round caps.
        int radius = DensityUtils.dpToPx(100);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(baseColor);
        backgroundDrawable.setCornerRadius(radius);

        GradientDrawable secondaryProgressDrawable = new GradientDrawable();
        secondaryProgressDrawable.setColor(baseColor);
        secondaryProgressDrawable.setCornerRadius(radius);

        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setColor(progressColor);
        progressDrawable.setCornerRadius(radius);

        Drawable[] layers = new Drawable[]{
                backgroundDrawable,
                new ClipDrawable(secondaryProgressDrawable, Gravity.START, ClipDrawable.HORIZONTAL),
                new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
        };

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        if (layerDrawable.getNumberOfLayers() < 3) {
            return null;
        }

        // These standard ids let SeekBar find the background, secondary-progress and progress
        // layers and drive the clip levels.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // A fixed layer height with vertical centring keeps the track at the chosen thickness
        // inside a taller view, instead of letting it stretch to fill the bounds.
        layerDrawable.setLayerHeight(0, drawableHeight);
        layerDrawable.setLayerHeight(1, drawableHeight);
        layerDrawable.setLayerHeight(2, drawableHeight);

        layerDrawable.setLayerGravity(0, Gravity.CENTER_VERTICAL);
        layerDrawable.setLayerGravity(1, Gravity.CENTER_VERTICAL);
        layerDrawable.setLayerGravity(2, Gravity.CENTER_VERTICAL);

        return layerDrawable;
    }
}
