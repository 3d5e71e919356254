/*
 * Describes a voice actor: nickname, head picture, role, organization, a jump address with its
 * flag, the actor's account as DataLogin, and a nested list of more DataCVInfo entries. Because
 * the list holds entries of the same type, one entry can contain others.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A voice actor of a drama: the role played and the actor's account.
 */
public class DataCVInfo implements BaseData {
    private String cvNickname;
    private String cvHeadUrl;
    private String role;
    private String organization;
    private String jumpUrl;
    /**
     * Stored apart from jumpUrl; the class does not tie the two together, so the flag and the
     * address are read independently.
     */
    private boolean isJump;
    private DataLogin cvResp;
    private List<DataCVInfo> cvRespList;

    public String getCvNickname() {
        return cvNickname;
    }

    public String getCvHeadUrl() {
        return cvHeadUrl;
    }

    public String getRole() {
        return role;
    }

    public String getOrganization() {
        return organization;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isJump() {
        return isJump;
    }

    public DataLogin getCvResp() {
        return cvResp;
    }

    public List<DataCVInfo> getCvRespList() {
        return cvRespList;
    }
}
