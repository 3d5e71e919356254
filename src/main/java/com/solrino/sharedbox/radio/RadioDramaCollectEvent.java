package com.solrino.sharedbox.radio;

/**
 * Posted on the event bus when a radio drama is favorited or unfavorited, for the lists that show
 * it. The pages name the drama's id as radioId or setId; both reach the one field.
 */
public class RadioDramaCollectEvent {

    private final int isFavorite;
    private final long radioId;
    private final int collectCount;

    public RadioDramaCollectEvent(int isFavorite, long radioId, int collectCount) {
        this.isFavorite = isFavorite;
        this.radioId = radioId;
        this.collectCount = collectCount;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public boolean isCollected() {
        return isFavorite == 1;
    }

    public long getRadioId() {
        return radioId;
    }

    public long getSetId() {
        return radioId;
    }

    public int getCollectCount() {
        return collectCount;
    }
}
