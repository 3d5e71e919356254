package com.solrino.person.authinfo.data;

import com.solrino.base.network.BaseData;

/**
 * The account's sign-in details: the bound phone, the kind of third-party account (source) and its nickname.
 */
public class DataAuthInfo implements BaseData {
    private Integer source;
    private String cellphone;
    private String thirdNickname;

    public Integer getSource() {
        return source;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getThirdNickname() {
        return thirdNickname;
    }
}
