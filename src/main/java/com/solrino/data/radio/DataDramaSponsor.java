package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The sponsors of a drama and the gift text shown with them.
 */
public class DataDramaSponsor implements BaseData {
    private String giftText;
    private DataRadioDrama radioDramaResp;
    private List<DataLogin> userResps;

    public String getGiftText() {
        return giftText;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public List<DataLogin> getUserResps() {
        return userResps;
    }
}
