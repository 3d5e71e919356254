/*
 * Plays a 250 ms scale-and-fade on the transition page of a TransitionSource. startEnterTransition
 * keeps the source in a static field, so a later startExitTransition called without a source
 * shrinks the same page. The exit then clears that field.
 */
package com.solrino.imagepreview.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

/**
 * Grows the transition page of a TransitionSource in when its screen opens, and shrinks it out
 * when the screen closes. Without a page to animate, the listener still gets start and end.
 */
public final class TransitionHelper {

    public static final long DURATION_MS = 250L;
    private static final float SMALL_SCALE = 0.8f;

    private static TransitionSource lastSource;

    private TransitionHelper() {
    }

    public static void startEnterTransition(Activity activity, TransitionSource source, Animator.AnimatorListener listener) {
        lastSource = source;
        // On enter the page grows from 80% to full size while it fades in from transparent.
        animate(pageView(source), SMALL_SCALE, 1f, 0f, 1f, listener);
    }

    /** With a null source, the one that last entered is used. */
    public static void startExitTransition(Activity activity, TransitionSource source, Animator.AnimatorListener listener) {
        TransitionSource from = source != null ? source : lastSource;
        lastSource = null;
        animate(pageView(from), 1f, SMALL_SCALE, 1f, 0f, listener);
    }

    private static View pageView(TransitionSource source) {
        if (source == null) {
            return null;
        }
        // Walks item indexes from 0 and returns the first page whose index equals its own
        // transition index. If getTransitionIndex answers 2, indexes 0 and 1 are skipped and the
        // page at mapIndex(2) is returned. A missing page ends the search with null.
        for (int index = 0; ; index++) {
            View page = source.getPageViewAt(source.mapIndex(index));
            if (page == null) {
                return null;
            }
            if (source.getTransitionIndex(index) == index) {
                return page;
            }
        }
    }

    private static void animate(View view, float fromScale, float toScale, float fromAlpha, float toAlpha,
                                Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        if (view != null) {
            set.playTogether(
                    ObjectAnimator.ofFloat(view, View.SCALE_X, fromScale, toScale),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, fromScale, toScale),
                    ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha));
        } else {
            // A do-nothing value animation of the same length stands in, so the listener's end
            // still comes after the usual delay.
            set.play(ValueAnimator.ofFloat(0f, 1f));
        }
        set.setDuration(DURATION_MS);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
