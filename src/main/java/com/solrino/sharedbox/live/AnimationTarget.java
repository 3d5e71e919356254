package com.solrino.sharedbox.live;

import com.solrino.data.gift.petanim.PetAnimationType;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Where a {@link PetAnimationController} plays a pet animation: it is told when the animation's
 * frames (paths) are ready, when a run ends, and when its resources go.
 */
public interface AnimationTarget {

    void onAnimationStart(List paths, PetAnimationType type);

    void onAnimationEnd(@Nullable PetAnimationType type);

    void onAnimationRelease();
}
