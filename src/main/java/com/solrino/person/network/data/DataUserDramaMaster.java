package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.DataMasterStaff;
import java.util.List;

/**
 * The drama staff the user may show, the hint text and how many may be chosen.
 */
public class DataUserDramaMaster implements BaseData {
    private List<DataMasterStaff> dramaMasterStaffRespList;
    private String copyWriting;
    private int limitNum;

    public List<DataMasterStaff> getDramaMasterStaffRespList() {
        return dramaMasterStaffRespList;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public int getLimitNum() {
        return limitNum;
    }
}
