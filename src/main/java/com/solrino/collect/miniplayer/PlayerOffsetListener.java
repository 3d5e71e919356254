package com.solrino.collect.miniplayer;

/**
 * Told how far the mini player has slid.
 */
public interface PlayerOffsetListener {
    void onOffsetChanged(float offset);
}
