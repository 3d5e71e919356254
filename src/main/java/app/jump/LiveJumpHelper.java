/*
 * Final static helper whose jumpToLiveRoom takes a LiveJumpRouter, Context, rid, parentObjId,
 * GiftSendState and autoShare flag.
 */
package app.jump;

import android.content.Context;

import liveroom.GiftSendState;

public final class LiveJumpHelper {

    public static void jumpToLiveRoom(
            LiveJumpRouter builderWithoutStats,
            Context context,
            String rid,
            long parentObjId,
            GiftSendState giftSendState,
            boolean autoShare) {
    }
}
