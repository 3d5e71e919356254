package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A staff role of a drama master; selectStatus says whether the user holds it.
 */
public class DataMasterStaff implements BaseData {
    public static final int UNSELECTED = 0;
    public static final int SELECTED = 1;

    private int id;
    private String name;
    private int selectStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public boolean isChecked() {
        return selectStatus == SELECTED;
    }
}
