package com.solrino.data.area;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataAreaContainer implements BaseData {
    private List<DataAreaCode> areaCodeRespList;
    private String letter;

    public List<DataAreaCode> getAreaCodeRespList() {
        return areaCodeRespList;
    }

    public void setAreaCodeRespList(List<DataAreaCode> areaCodeRespList) {
        this.areaCodeRespList = areaCodeRespList;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
