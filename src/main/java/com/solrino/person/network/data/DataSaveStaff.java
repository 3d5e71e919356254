package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The body of a save request for the drama staff the user shows: their ids in order.
 */
public class DataSaveStaff implements BaseData {
    private List<Integer> staffList;

    public DataSaveStaff() {
    }

    public DataSaveStaff(List<Integer> staffList) {
        this.staffList = staffList;
    }

    public List<Integer> getStaffList() {
        return staffList;
    }
}
