package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

import java.util.List;

/**
 * One page of a member list: dramas, or novels when bizType is the novel type.
 */
public class DataRadioAndNovelList implements BaseData {
    private int bizType;
    private List<DataRadioDrama> radioDramaRespList;
    private List<DataNovelDetailWithUserInfo> novelV2RespList;

    public int getBizType() {
        return bizType;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public List<DataNovelDetailWithUserInfo> getNovelV2RespList() {
        return novelV2RespList;
    }
}
