/*
 * Supplies fallback values for LiveRoomController state. Each OrDefault method forwards to its
 * plainly named counterpart, and each of those returns a constant without reading the controller:
 * zero seats, no pet controller, and false for muted, gift enabled, followed and anchor.
 */
package com.solrino.sharedbox.live;

import org.jetbrains.annotations.Nullable;

public final class LiveRoomStateHelper {

    public static int getSeatCountOrDefault(LiveRoomController controller) {
        return getSeatCount(controller);
    }
    public static PetAnimationController getPetControllerOrDefault(LiveRoomController controller) {
        return getPetController(controller);
    }
    public static boolean isMutedOrDefault(LiveRoomController controller) {
        return isMuted(controller);
    }
    public static boolean isGiftEnabledOrDefault(LiveRoomController controller) {
        return isGiftEnabled(controller);
    }
    public static boolean isFollowedOrDefault(LiveRoomController controller) { return isFollowed(controller); }
    public static boolean isAnchorOrDefault(LiveRoomController controller) { return isAnchor(controller); }

    /**
     * The controller argument is never read, so passing null causes no error here or in the
     * methods below.
     */
    public static int getSeatCount(LiveRoomController controller) {
        return 0;
    }

    @Nullable
    public static PetAnimationController getPetController(LiveRoomController controller) {
        return null;
    }

    public static boolean isMuted(LiveRoomController controller) {
        return false;
    }

    public static boolean isGiftEnabled(LiveRoomController controller) {
        return false;
    }
    public static boolean isFollowed(LiveRoomController controller) {
        return false;
    }

    public static boolean isAnchor(LiveRoomController controller) {
        return false;
    }
}
