package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * The noble centre's tabs: the user and the nobles on offer.
 */
public class DataNobleTabs implements BaseData {
    private DataLogin userResp;
    private List<DataNoble> nobleRespList;

    public DataLogin getUserResp() {
        return userResp;
    }

    public List<DataNoble> getNobleRespList() {
        return nobleRespList;
    }
}
