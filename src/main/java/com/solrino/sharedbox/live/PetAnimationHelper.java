package com.solrino.sharedbox.live;

import com.solrino.data.gift.petanim.PetAnimationType;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import log.Logger2;

/**
 * Keeps the frames of the pet animation that each {@link AnimationTarget} plays, from the start
 * that the {@link PetAnimationController} reports until the target releases them.
 */
public final class PetAnimationHelper {

    private static final String TAG = "PetAnimationHelper";

    private static final Map<AnimationTarget, List> PLAYING = new WeakHashMap<>();

    private PetAnimationHelper() {
    }

    public static synchronized void start(AnimationTarget target, List paths, PetAnimationType type) {
        Logger2.log(TAG, "start " + type + " frames: " + (paths == null ? 0 : paths.size()));
        PLAYING.put(target, paths);
    }

    public static synchronized void release(AnimationTarget target) {
        PLAYING.remove(target);
    }
}
