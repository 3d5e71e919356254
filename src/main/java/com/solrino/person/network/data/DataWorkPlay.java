/*
 * Pairs one radio drama with the list of its episodes, with getters only.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * radio/drama/set/work/perform/list 的数据：广播剧及用户参演的单集
 */
public class DataWorkPlay implements BaseData {
    private DataRadioDrama radioDramaResponse;
    /**
     * Holds only the episodes the user performs in, not every episode of the drama.
     */
    private List<DataRadioDramaSet> radioDramaSetList;

    public DataRadioDrama getRadioDramaResponse() {
        return radioDramaResponse;
    }

    public List<DataRadioDramaSet> getRadioDramaSetList() {
        return radioDramaSetList;
    }
}
