/*
 * Animates a fraction over 300 ms and clips drawing to a centred band that is that fraction of the
 * width, so the paper appears to unroll from its middle. open always starts from fully rolled up,
 * while close starts from the current fraction. Only close calls the CloseFinishCallback when it
 * ends.
 */
package com.solrino.person.prinolia.view.reel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The paper of the reel: it unrolls from its middle to its full width on open and rolls up again
 * on close, after which the CloseFinishCallback hides the reel.
 */
public class ReelLayout extends FrameLayout {
    private static final long DURATION_MS = 300;

    private final Rect clip = new Rect();
    /**
     * Starts at 1 and no clip is set before the first animation frame, so the paper shows in full
     * until then.
     */
    private float openFraction = 1f;
    private ValueAnimator animator;
    private CloseFinishCallback closeFinishCallback;

    public ReelLayout(Context context) {
        this(context, null);
    }

    public ReelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCloseFinishCallback(CloseFinishCallback callback) {
        this.closeFinishCallback = callback;
    }

    public void open() {
        animateTo(1f, null);
    }

    public void close() {
        animateTo(0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (closeFinishCallback != null) {
                    closeFinishCallback.hideReel();
                }
            }
        });
    }

    private void animateTo(float target, Animator.AnimatorListener listener) {
        if (animator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd. Without
            // this, a close cut short by a new open would still call hideReel.
            animator.removeAllListeners();
            animator.cancel();
        }
        // For example, closing from 0.6 animates from 0.6 to 0, while opening restarts from 0 even
        // if the paper is half open.
        animator = ValueAnimator.ofFloat(target == 1f ? 0f : openFraction, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> setOpenFraction((float) animation.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void setOpenFraction(float fraction) {
        openFraction = fraction;
        int visible = (int) (getWidth() * fraction);
        // For example, with width 400 and fraction 0.5, visible is 200 and the clip runs from x
        // 100 to x 300 at full height.
        clip.set((getWidth() - visible) / 2, 0, (getWidth() + visible) / 2, getHeight());
        setClipBounds(clip);
    }

    public interface CloseFinishCallback {
        void hideReel();
    }
}
