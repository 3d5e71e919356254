package com.solrino.data.video;

import com.solrino.data.home.tag.DataTag;

/**
 * A tag that points at the music material a video uses.
 */
public class DataVideoMusicTag extends DataTag {
    private long materialId;

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }
}
