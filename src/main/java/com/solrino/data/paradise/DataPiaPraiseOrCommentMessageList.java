package com.solrino.data.paradise;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataPiaPraiseOrCommentMessageList implements BaseData {
    private List<DataPiaPraiseOrCommentMessage> data;

    public List<DataPiaPraiseOrCommentMessage> getData() {
        return data;
    }

    public void setData(List<DataPiaPraiseOrCommentMessage> data) {
        this.data = data;
    }
}
