/*
 * Declares the playback operations the video module offers: starting a player, binding one by key
 * with a callback, setting a listener, building intents, attaching a view from a JSON string, and
 * reading state and duration.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * 视频模块对外提供的播放服务。
 */
public interface PlayerServiceSpec {
    void startPlayer(Context context, Object data, int type, String source, int from);

    void bindPlayer(String key, int type, int from, PlayerCallback playerCallback);

    void setPlayerListener(PlayerListener listener);

    Intent createPlayerIntent(Context context);

    void attachView(String videoJson, ViewGroup idViewGroup);

    Intent createBackIntent(Context context);

    int getState();

    void stopPlayer();

    void release();

    int getDuration();
}
