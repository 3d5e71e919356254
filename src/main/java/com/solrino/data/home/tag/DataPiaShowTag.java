package com.solrino.data.home.tag;

/**
 * A tag that points at the pia show a video belongs to.
 */
public class DataPiaShowTag extends DataTag {
    private long piaShowId;

    public long getPiaShowId() {
        return piaShowId;
    }

    public void setPiaShowId(long piaShowId) {
        this.piaShowId = piaShowId;
    }
}
