package com.solrino.data.paradise;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A page of like or comment messages.
 */
public class DataPiaPraiseOrCommentMessageList implements BaseData {
    private List<DataPiaPraiseOrCommentMessage> data;

    public List<DataPiaPraiseOrCommentMessage> getData() {
        return data;
    }
}
