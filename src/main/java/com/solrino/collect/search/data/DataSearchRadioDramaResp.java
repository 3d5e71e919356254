package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * The radio drama block of a search.
 */
public class DataSearchRadioDramaResp implements BaseData {
    /** The radio dramas of the module. */
    private List<DataRadioDrama> radioDramaRespList;

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }
}
