package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * One drama ranking: the unit shown beside each score and the ranked dramas.
 */
public class DataDramaRankList implements BaseData {
    private String unitName;
    private List<DataRadioDrama> radioDramaRespList;

    public String getUnitName() {
        return unitName;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }
}
