/*
 * Swaps the shown image resource with a rotate, fade and shrink-then-grow animation.
 * animateToResource treats the view tag as the last requested id to drop repeats. It drives one
 * reused ValueAnimator whose listener sets rotation, alpha and scale on each frame and swaps the
 * resource partway through. Detaching ends and drops the animator, so the next call builds a new
 * one.
 */
package com.solrino.ui.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import logging.Logger2;

public class PlayImageView extends ImageView {
    private int currentResId = 0;
    private ValueAnimator animator;
    private final RotateScaleListener listener = new RotateScaleListener();

    public PlayImageView(Context context) {
        this(context, null);
    }

    public PlayImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 接口 ， 用于设置默认的资源图片Id
     */
    public void setDefaultDrawableId(int defaultDrawableId){
        // Records the id and the tag without loading the image, so a later setDrawableResource or
        // animation to this id does nothing.
        this.currentResId = defaultDrawableId;
        setTag(defaultDrawableId);
    }

    public void setDrawableResource(int res) {
        if (currentResId == res) {
            return;
        }
        this.setImageResource(res);
        setTag(res);
        this.currentResId = res;
    }

    public void animateToResource(boolean isForward, int res) {
        Object tag = getTag();
        // The tag is set before the check, so a second call with the same id returns at once, even
        // while the first animation runs.
        setTag(res);
        if (tag instanceof Integer && ((Integer) tag) == res) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            listener.setTarget(isForward, res);
        }else {
            // The listener does not read these values; it uses the animated fraction, which
            // reverse plays from 1 down to 0.
            animator = ValueAnimator.ofFloat(1, 0, 1);
            listener.setTarget(isForward, res);
            animator.addUpdateListener(listener);
            animator.setDuration(300);
        }
        if (isForward) {
            animator.start();
        } else {
            animator.reverse();
        }
    }

    public class RotateScaleListener implements ValueAnimator.AnimatorUpdateListener {
        private boolean isForward;
        private int targetRes;

        public void setTarget(boolean isForward, int targetRes) {
            this.isForward = isForward;
            this.targetRes = targetRes;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator va) {
            float progress = va.getAnimatedFraction();//0-1
            // Example: fraction 0.2 gives progress 0.5, so rotation is 22.5, alpha 0.5 and scale
            // 0.6. Fraction 0.7 gives rotation -22.5 with the same alpha and scale.
            if (progress < 0.4f) {
                progress = progress / 0.4f;
                setRotation(45 * progress);
                setAlpha(1 - progress);
                setScaleX(1 - 0.8f * progress);
                setScaleY(1 - 0.8f * progress);

                if (!isForward) {
                    // When reversed, this half runs last, so the new image appears as it grows
                    // back. The id check in setDrawableResource keeps the per-frame call from
                    // reloading it.
                    setDrawableResource(targetRes);
                }
            } else {//0.4-1
                if (isForward) {
                    setDrawableResource(targetRes);
                }
                progress = (progress - 0.4f) / 0.6f;
                setRotation(-45 * (1 - progress));
                setAlpha(progress);
                setScaleX(0.19999999f + progress * 0.8f);
                setScaleY(0.19999999f + progress * 0.8f);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            try {
                animator.end();
            } catch (Exception e) {
                Logger2.log("PlayImageView", e.getMessage());
            }
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }
}
