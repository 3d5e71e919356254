package app.jump;

import android.content.Context;

import share.UriHandler;

/**
 * Extends UriHandler, so implementers must also provide its methods.
 */
public interface PlayerJumpRouter extends UriHandler {
    /**
     * 广播剧跳转
     * @param context
     * @param broadcast_id
     * @param drama_id
     * @param index
     * @param from
     */
    public void jumpToPlayerPage(Context context,int broadcast_id,long drama_id,long index,int from);
    /**
     * 选集跳转
     *
     */
    void jumpToPlayerSeries(Context ctx, long mRadioId,long programId);



}
