/*
 * Runs the alpha, scale, rotation and translation animations of a gift card's wake, and keeps each
 * started animator in running until it ends. Every helper goes through fade or start. fade tweens
 * alpha over 300 ms, makes the view visible first when fading in, and sets it to GONE when a
 * fade-out ends. start records the animator, removes it when it ends, and starts it. A null view
 * given to fade, or a null light, icon or text, skips that animation, and its end listener is
 * never called.
 */
package com.solrino.collect.prinolia.wake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations of a gift big card's wake: the switch between the card and its wake card (fades of
 * buttons, content, label and backgrounds), the light and mask of a wake, and the success view.
 * It knows which animations still run, so a card can refuse new data while they do.
 */
public class GiftWakeAnimHelper {

    private static final long DURATION = 300L;
    /**
     * The light and icon animations take 800 ms in all; the light splits this into two halves of
     * 400 ms.
     */
    private static final long LIGHT_DURATION = 800L;

    /**
     * Holds the animators started through start that have not yet ended; an AnimatorSet counts as
     * one entry, not as its children.
     */
    private final List<Animator> running = new ArrayList<>();

    public boolean isAnimating() {
        return !running.isEmpty();
    }

    public void fadeIn(View view) {
        fade(view, 1f, 0L, null);
    }

    public void fadeOut(View view) {
        fade(view, 0f, 0L, null);
    }

    public void showButtons(View left, View right) {
        fadeIn(left);
        fadeIn(right);
    }

    public void hideButtons(View left, View right) {
        fadeOut(left);
        fadeOut(right);
    }

    public void showContent(View... views) {
        for (View view : views) {
            fadeIn(view);
        }
    }

    public void hideContent(View... views) {
        for (View view : views) {
            fadeOut(view);
        }
    }

    public void showLabel(View label) {
        fadeIn(label);
    }

    public void hideLabel(View label) {
        fadeOut(label);
    }

    public void showTipsBubble(View bubble) {
        fadeIn(bubble);
    }

    /**
     * Cross-fades from the plain background to the awakened one; the card is redrawn when done.
     */
    public void showAwakeBackground(View background, View awakeBackground, final View card) {
        fadeOut(background);
        // The redraw hangs on the fade-in only, so it follows the awake background reaching full
        // alpha, or being cancelled.
        fade(awakeBackground, 1f, 0L, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (card != null) {
                    card.invalidate();
                }
            }
        });
    }

    public void hideAwakeBackground(View awakeBackground, View background) {
        fadeOut(awakeBackground);
        fadeIn(background);
    }

    /**
     * The light grows and fades over the card. wakeEnd is told when the light is at its brightest
     * (the awakened frame may then be swapped in), lightEnd when the light is gone.
     */
    public void playLightAnimation(View light, Animator.AnimatorListener wakeEnd, Animator.AnimatorListener lightEnd) {
        if (light == null) {
            return;
        }
        light.setVisibility(View.VISIBLE);
        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(ObjectAnimator.ofFloat(light, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(light, View.SCALE_X, 0.6f, 1.2f),
                ObjectAnimator.ofFloat(light, View.SCALE_Y, 0.6f, 1.2f));
        // With 800 ms, the grow ends at 400 ms, when wakeEnd hears onAnimationEnd, and the fade
        // ends at 800 ms, when lightEnd does.
        grow.setDuration(LIGHT_DURATION / 2);
        if (wakeEnd != null) {
            grow.addListener(wakeEnd);
        }
        ObjectAnimator fade = ObjectAnimator.ofFloat(light, View.ALPHA, 1f, 0f);
        fade.setDuration(LIGHT_DURATION / 2);
        if (lightEnd != null) {
            fade.addListener(lightEnd);
        }
        AnimatorSet set = new AnimatorSet();
        // The whole sequence is one running entry, so isAnimating stays true until the light has
        // faded; the light is then left VISIBLE at alpha 0.
        set.playSequentially(grow, fade);
        start(set);
    }

    public void playMaskAnimation(View mask) {
        fade(mask, 0f, 0L, null);
    }

    public void hideSuccessView(View successView, Animator.AnimatorListener end) {
        fade(successView, 0f, 0L, end);
    }

    public void playIconAnim(View icon, View iconLight, View particle, Animator.AnimatorListener end) {
        if (icon == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(icon, View.SCALE_X, 0f, 1f));
        builder.with(ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0f, 1f));
        if (iconLight != null) {
            builder.with(ObjectAnimator.ofFloat(iconLight, View.ROTATION, 0f, 360f));
        }
        if (particle != null) {
            builder.with(ObjectAnimator.ofFloat(particle, View.ALPHA, 0f, 1f, 0f));
        }
        // AnimatorSet.setDuration applies to every child, so the scale, rotation and particle
        // pulse all run 800 ms, and the particle peaks at 400 ms.
        set.setDuration(LIGHT_DURATION);
        if (end != null) {
            set.addListener(end);
        }
        start(set);
    }

    public void playTextAnim(View text) {
        if (text == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(text, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(text, View.TRANSLATION_Y, text.getHeight() / 2f, 0f));
        set.setDuration(DURATION);
        start(set);
    }

    public void playButtonAnim(View button, long delayMs) {
        fade(button, 1f, delayMs, null);
    }

    /** Stops every animation still running; their end listeners are told. */
    public void release() {
        // Iterates over a copy because cancel ends each animator, and its end listener removes it
        // from running during the loop.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
    }

    private void fade(final View view, final float to, long delayMs, Animator.AnimatorListener end) {
        if (view == null) {
            return;
        }
        // Only fade-ins are made visible first; a fade to 0 leaves visibility to the end listener.
        if (to > 0f) {
            view.setVisibility(View.VISIBLE);
        }
        // If alpha already equals the target, the tween starts from the other end: fadeIn on a
        // view at alpha 1 runs from 0 to 1, and fadeOut at alpha 0 runs from 1 to 0. Otherwise it
        // starts from the current alpha, for example 0.4 to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha() == to ? 1f - to : view.getAlpha(), to);
        animator.setDuration(DURATION);
        animator.setStartDelay(delayMs);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancel also ends the animator, so a fade-out stopped by release still leaves the
                // view GONE.
                if (to == 0f) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        if (end != null) {
            animator.addListener(end);
        }
        start(animator);
    }

    private void start(final Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
            }
        });
        running.add(animator);
        animator.start();
    }
}
