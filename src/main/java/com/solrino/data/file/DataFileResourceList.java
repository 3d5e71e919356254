package com.solrino.data.file;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataFileResourceList implements BaseData {
    private List<DataFileResource> data;

    public List<DataFileResource> getData() {
        return data;
    }

    public void setData(List<DataFileResource> data) {
        this.data = data;
    }
}
