package app.live.stub;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import app.player.PlayerCallback;
import app.player.PlayerListener;
import app.player.PlayerServiceSpec;

public final class EmptyPlayerService implements PlayerServiceSpec {

    @Override
    public void startPlayer(@oj.e_2 Context context, @oj.e_2 Object data, int type, @oj.e_2 String source, int from) {

    }

    /**
     * playerCallback is never called.
     */
    @Override
    public void bindPlayer(@oj.e_2 String key, int type, int from, @oj.e_2 PlayerCallback playerCallback) {

    }

    @Override
    public void setPlayerListener(@oj.e_2 PlayerListener listener) {

    }

    @oj.e_2
    @Override
    public Intent createPlayerIntent(@oj.e_2 Context context) {
        return null;
    }

    @Override
    public void attachView(@oj.e_2 String videoJson, @oj.e_2 ViewGroup idViewGroup) {

    }

    @oj.e_2
    @Override
    public Intent createBackIntent(@oj.e_2 Context context) {
        return null;
    }

    /**
     * Always -1, which is negative, so it differs from any zero or positive value.
     */
    @Override
    public int getState() {
        return -1;
    }

    @Override
    public void stopPlayer() {

    }

    @Override
    public void releasePlayer() {

    }

    /**
     * The duration is also -1, not 0, so check for a negative value before using it as a length.
     */
    @Override
    public int getDuration() {
        return -1;
    }
}
