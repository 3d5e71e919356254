/*
 * Carries the membership window's content: one drama partition, a list of privilege entries, a
 * content-rights block and a show flag. Only the drama partition and the privilege list have
 * setters, so those two can be replaced after the object exists, while the rights block and the
 * flag are read-only here.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The membership offer: the drama partition, the privileges and the content rights; show says whether it shows.
 */
public class DataRadioAndPrivilegeList implements BaseData {
    private DataMemberPartitionResp dramaPartitionResp;
    private List<DataMemberPartitionContentResp> memberPrivilege;
    private DataMemberContentRightResp memberContentCopyrightResp;
    /**
     * A boolean that is never filled in reads as false, so the window is treated as hidden unless
     * the data sets it.
     */
    private boolean show;

    public DataMemberPartitionResp getDramaPartitionResp() {
        return dramaPartitionResp;
    }

    public void setDramaPartitionResp(DataMemberPartitionResp dramaPartitionResp) {
        this.dramaPartitionResp = dramaPartitionResp;
    }

    public List<DataMemberPartitionContentResp> getMemberPrivilege() {
        return memberPrivilege;
    }

    public void setMemberPrivilege(List<DataMemberPartitionContentResp> memberPrivilege) {
        this.memberPrivilege = memberPrivilege;
    }

    public DataMemberContentRightResp getMemberContentCopyrightResp() {
        return memberContentCopyrightResp;
    }

    public boolean isShow() {
        return show;
    }
}
