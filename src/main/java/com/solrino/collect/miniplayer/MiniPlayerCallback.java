package com.solrino.collect.miniplayer;

/**
 * Told when the current mini player closes and when the main tab lays it out again.
 */
public interface MiniPlayerCallback {
    void onPlayerClosed();

    void onMainTabRefresh();
}
