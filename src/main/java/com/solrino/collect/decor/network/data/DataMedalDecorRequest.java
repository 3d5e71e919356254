package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The body of user/medal/select: the medals to wear, each with its slot.
 */
public class DataMedalDecorRequest implements BaseData {
    private List<DataMedalPosAndId> dataList;

    public List<DataMedalPosAndId> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataMedalPosAndId> dataList) {
        this.dataList = dataList;
    }
}
