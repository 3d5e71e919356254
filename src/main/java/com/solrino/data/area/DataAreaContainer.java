/*
 * Pairs one index letter with the DataAreaCode entries under it, and offers getters but no
 * setters.
 */
package com.solrino.data.area;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The area codes under one letter.
 */
public class DataAreaContainer implements BaseData {
    private String letter;
    private List<DataAreaCode> areaCodeRespList;

    public String getLetter() {
        return letter;
    }

    public List<DataAreaCode> getAreaCodeRespList() {
        return areaCodeRespList;
    }
}
