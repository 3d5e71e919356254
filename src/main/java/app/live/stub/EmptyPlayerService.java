/*
 * Player service that plays nothing and keeps no state. The start, bind, attach, stop and release
 * calls return at once without effect. Both intent factories return null, and getState and
 * getDuration both report -1. No field exists, so a PlayerListener or PlayerCallback passed in is
 * never stored or invoked.
 */
package app.live.stub;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import app.player.PlayerCallback;
import app.player.PlayerListener;
import app.player.PlayerServiceSpec;

public final class EmptyPlayerService implements PlayerServiceSpec {

    @Override
    public void startPlayer(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable Object data, int type, @org.jetbrains.annotations.Nullable String source, int from) {

    }

    @Override
    public void bindPlayer(@org.jetbrains.annotations.Nullable String key, int type, int from, @org.jetbrains.annotations.Nullable PlayerCallback playerCallback) {

    }

    @Override
    public void setPlayerListener(@org.jetbrains.annotations.Nullable PlayerListener listener) {

    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Intent createPlayerIntent(@org.jetbrains.annotations.Nullable Context context) {
        // No intent is built, so a caller must check for null before starting an activity with it.
        return null;
    }

    @Override
    public void attachView(@org.jetbrains.annotations.Nullable String videoJson, @org.jetbrains.annotations.Nullable ViewGroup idViewGroup) {

    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Intent createBackIntent(@org.jetbrains.annotations.Nullable Context context) {
        return null;
    }

    @Override
    public int getState() {
        // -1 comes back whatever calls came before, since no player exists to change state.
        return -1;
    }

    @Override
    public void stopPlayer() {

    }

    @Override
    public void release() {

    }

    @Override
    public int getDuration() {
        return -1;
    }
}
