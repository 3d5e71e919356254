/*
 * Carries a single certifyId string, which is null until the field is set.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;

/**
 * 实人认证的认证 id
 */
public class DataGetRPVerifyToken implements BaseData {

    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
