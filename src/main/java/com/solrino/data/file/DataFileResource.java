package com.solrino.data.file;

import com.solrino.base.network.BaseData;

/**
 * A downloadable resource (an effect or a skin).
 */
public class DataFileResource implements BaseData {
    private long id;

    public long getId() {
        return id;
    }
}
