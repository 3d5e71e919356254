/*
 * Plain data holder that pairs a list of material details with one topic detail. Fields are read
 * and written only through the accessors, and nothing is checked, so either may be null.
 */
package com.solrino.data.pia;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.DataMaterialDetail;
import com.solrino.data.video.DataTopicDetail;

import java.util.List;

/**
 * name：主题详情
 */


public class DataSelectPia implements BaseData {

    /**
     * The setter stores the given list reference and the getter returns that same reference.
     */
    private List<DataMaterialDetail> materialCombinationRespList;

    private DataTopicDetail themeResp;// 专区数据


    public List<DataMaterialDetail> getMaterialCombinationRespList() {
        return materialCombinationRespList;
    }

    public DataTopicDetail getThemeResp() {
        return themeResp;
    }

    public void setMaterialCombinationRespList(
            List<DataMaterialDetail> materialCombinationRespList) {
        this.materialCombinationRespList = materialCombinationRespList;
    }

    public void setThemeResp(DataTopicDetail themeResp) {
        this.themeResp = themeResp;
    }

}
