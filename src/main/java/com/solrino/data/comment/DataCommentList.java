/*
 * One field, data, holds a page of comments; getData returns that list itself, which is null until
 * filled.
 */
package com.solrino.data.comment;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One page of comments.
 */
public class DataCommentList implements BaseData {
    private List<DataComment> data;

    public List<DataComment> getData() {
        return data;
    }
}
