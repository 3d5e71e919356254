package com.solrino.collect.miniplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a mini player. The app creates none of its own; MiniPlayerManager holds those that
 * a player module hands it.
 */
public abstract class MiniPlayerView extends FrameLayout implements BaseMiniPlayer {

    /** Told when a closing player has finished. */
    public interface PlayerFinishListener {
        void onFinish();
    }

    public MiniPlayerView(Context context) {
        super(context);
    }
}
