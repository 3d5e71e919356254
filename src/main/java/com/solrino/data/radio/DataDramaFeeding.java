/*
 * Holds one drama's entry on a feeding rank: the rank id and position, the diamond total, the
 * drama itself and a list of users.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A drama's place on the feeding rank and its top feeders.
 */
public class DataDramaFeeding implements BaseData {
    private long rankId;
    private int rank;
    /**
     * A long, so totals above the int range fit without overflow.
     */
    private long totalDiamond;
    private DataRadioDrama radioDramaResp;
    private List<DataLogin> userResps;

    public long getRankId() {
        return rankId;
    }

    public int getRank() {
        return rank;
    }

    public long getTotalDiamond() {
        return totalDiamond;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public List<DataLogin> getUserResps() {
        return userResps;
    }
}
