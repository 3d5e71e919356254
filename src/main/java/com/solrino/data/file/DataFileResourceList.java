/*
 * Wraps a single list of DataFileResource, which stays null until something assigns it.
 */
package com.solrino.data.file;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A list of downloadable resources.
 */
public class DataFileResourceList implements BaseData {
    private List<DataFileResource> data;

    public List<DataFileResource> getData() {
        return data;
    }
}
