/*
 * Holds extra user details, here only an invitation code URL string.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;

public class DataUserExtInfo implements BaseData {

    private String invitationCodeUrl;

    public String getInvitationCodeUrl() {
        return invitationCodeUrl;
    }

    public void setInvitationCodeUrl(String invitationCodeUrl) {
    }
}
