/*
 * Pairs a display name with a numeric id for one mute-range choice; both fields have setters, so a
 * choice can be filled in after it is created.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * One choice in the mute-range list.
 */
public class DataShutupOptionsBean implements BaseData {
    private String slienceTypeName;
    private int slienceTypeId;

    public String getSlienceTypeName() {
        return slienceTypeName;
    }

    public void setSlienceTypeName(String slienceTypeName) {
        this.slienceTypeName = slienceTypeName;
    }

    public int getSlienceTypeId() {
        return slienceTypeId;
    }

    public void setSlienceTypeId(int slienceTypeId) {
        this.slienceTypeId = slienceTypeId;
    }
}
