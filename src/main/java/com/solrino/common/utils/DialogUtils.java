package com.solrino.common.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of dialogs and their views.
 */
public class DialogUtils {

    /**
     * Moves view horizontally from fromX to toX over duration ms.
     */
    public static void startViewAnimation(View view, float fromX, float toX, long duration,
                                          Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
