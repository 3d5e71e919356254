package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPersonalTabList implements BaseData {
    private int id;
    private boolean choose;
    private String name;
    private String novelV2RespList;
    private String quantity;
    private String serializable;
    private String subList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNovelV2RespList() {
        return novelV2RespList;
    }

    public void setNovelV2RespList(String novelV2RespList) {
        this.novelV2RespList = novelV2RespList;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSerializable() {
        return serializable;
    }

    public void setSerializable(String serializable) {
        this.serializable = serializable;
    }

    public String getSubList() {
        return subList;
    }

    public void setSubList(String subList) {
        this.subList = subList;
    }
}
