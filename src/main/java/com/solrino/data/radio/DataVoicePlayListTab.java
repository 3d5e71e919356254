/*
 * Wraps a nullable list of DataVoicePlayListTabResp under one data field; getData returns null
 * until setData is called, so check for null before iterating.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DataVoicePlayListTab implements BaseData {
    @Nullable
    private List<DataVoicePlayListTabResp> data;

    @Nullable
    public final List<DataVoicePlayListTabResp> getData() {
        return data;
    }

    public final void setData(@Nullable List<DataVoicePlayListTabResp> data) {
        this.data = data;
    }
}
