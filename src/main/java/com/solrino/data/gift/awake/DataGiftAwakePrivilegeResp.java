package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * A privilege that comes with an awoken gift.
 */
public class DataGiftAwakePrivilegeResp implements BaseData {
    private String privilegeIcon;
    private String privilegeDesc;

    public String getPrivilegeIcon() {
        return privilegeIcon;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }
}
