/*
 * Gives access to a LiveRoomController, returning null when none is available.
 */
package com.solrino.sharedbox.live;

import org.jetbrains.annotations.Nullable;

public interface LiveRoomControllerProvider {
    @Nullable
    LiveRoomController getLiveRoomController();
}
