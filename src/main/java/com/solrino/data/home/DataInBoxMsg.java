/*
 * Summarises the user's inbox as an update count together with the most recent contact's user
 * record.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataInBoxMsg implements BaseData {

    /**
     * 更新
     */
    private int number;
    /**
     * 最近联系人
     */
    private DataLogin latestUserInfo;

    public DataLogin getLatestUserInfo() {
        return latestUserInfo;
    }

    /**
     * Plain int with no lower bound enforced; 0 is the default when unset.
     */
    public int getNumber() {
        return number;
    }

    public void setLatestUserInfo(DataLogin latestUserInfo) {
        this.latestUserInfo = latestUserInfo;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
