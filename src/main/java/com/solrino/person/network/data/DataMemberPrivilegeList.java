/*
 * Gathers the membership privilege page: its partitions, the head text, the top privileges, the
 * banners and a privilege number, all exposed through getters only.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import java.util.List;

/**
 * The membership privilege page: partitions, head, top privileges, banners and the privilege count.
 */
public class DataMemberPrivilegeList implements BaseData {
    private List<DataMemberPartitionResp> partitionRespList;
    private DataTopMember topMemberText;
    private List<DataMemberPartitionContentResp> topMemberPrivilege;
    private List<DataAdv> advInfoRespList;
    /**
     * A plain int of its own; nothing here ties it to the size of topMemberPrivilege or of any
     * other list.
     */
    private int memberPrivilegeNumber;

    public List<DataMemberPartitionResp> getPartitionRespList() {
        return partitionRespList;
    }

    public DataTopMember getTopMemberText() {
        return topMemberText;
    }

    public List<DataMemberPartitionContentResp> getTopMemberPrivilege() {
        return topMemberPrivilege;
    }

    public List<DataAdv> getAdvInfoRespList() {
        return advInfoRespList;
    }

    public int getMemberPrivilegeNumber() {
        return memberPrivilegeNumber;
    }
}
