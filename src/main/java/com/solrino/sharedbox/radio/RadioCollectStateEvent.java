package com.solrino.sharedbox.radio;

/**
 * Posted on the event bus when a radio drama's favorite state has changed on the server.
 */
public class RadioCollectStateEvent {

    private final boolean collected;
    private final long radioDramaId;

    public RadioCollectStateEvent(boolean collected, long radioDramaId) {
        this.collected = collected;
        this.radioDramaId = radioDramaId;
    }

    public boolean isCollected() {
        return collected;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }
}
