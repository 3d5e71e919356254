package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;

/**
 * The best-matching radio drama block of a search.
 */
public class DataSearchBestRadioDramaResp implements BaseData {
    /** The radio drama that best matches the word. */
    private DataRadioDrama radioDramaResp;

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }
}
