/*
 * Defines how a pet animation is bound to a target at a level, played, stopped, or shown in a
 * container, with a settable pet level and a readable current animation type.
 */
package com.solrino.sharedbox.live;

import android.view.ViewGroup;

import com.solrino.data.gift.petanim.PetAnimationType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PetAnimationController {
    void bindAnimation(int level, @NotNull AnimationTarget target);

    void playAnimation(@NotNull PetAnimationType type);

    void stopAnimation(@Nullable PetAnimationType type);

    void showAnimation(@NotNull PetAnimationType type, @NotNull ViewGroup container);

    void setPetLevel(int petLevel);

    @Nullable
    PetAnimationType getAnimationType();
}
