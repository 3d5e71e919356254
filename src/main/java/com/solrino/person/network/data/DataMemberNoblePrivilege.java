package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The membership goods on sale and the user's opened noble.
 */
public class DataMemberNoblePrivilege implements BaseData {
    private DataUserMemberResp userMemberResp;
    private DataNoblePrivilege nobleResp;

    public DataUserMemberResp getUserMemberResp() {
        return userMemberResp;
    }

    public DataNoblePrivilege getNobleResp() {
        return nobleResp;
    }
}
