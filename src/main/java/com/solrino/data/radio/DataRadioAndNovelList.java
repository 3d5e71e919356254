package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.read.Book;

import java.util.List;

/**
 * One page of a member list: dramas, or novels when bizType is the novel type.
 */
public class DataRadioAndNovelList implements BaseData {
    private int bizType;
    private List<DataRadioDrama> radioDramaRespList;
    private List<Book> novelV2RespList;

    public int getBizType() {
        return bizType;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public List<Book> getNovelV2RespList() {
        return novelV2RespList;
    }
}
