/*
 * Wraps one page of search output: a list of DataSearchResultResp blocks plus a
 * DataSearchDistribution, each a plain reference that stays null until set.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataSearchResultList implements BaseData {
    private List<DataSearchResultResp> searchStructureNewRespList;
    private DataSearchDistribution distributionResp;

    public DataSearchDistribution getDistributionResp() {
        return distributionResp;
    }

    /**
     * The field is named searchStructureNewRespList, but the accessors call it
     * searchStructureRespList. Accessor-based and field-based JSON mapping therefore use different
     * keys.
     */
    public List<DataSearchResultResp> getSearchStructureRespList() {
        return searchStructureNewRespList;
    }

    public void setDistributionResp(DataSearchDistribution distributionResp) {
        this.distributionResp = distributionResp;
    }

    public void setSearchStructureRespList(List<DataSearchResultResp> searchStructureNewRespList) {
        this.searchStructureNewRespList = searchStructureNewRespList;
    }
}
