package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The account's bound phone and password state, and the token got when a password is set.
 */
public class DataPassword implements BaseData {
    private String cellphone;
    private String source;
    private String token;
    private long uid;
    private boolean isHasBind;
    private boolean isHasPassword;

    public String getCellphone() {
        return cellphone;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public boolean isHasBind() {
        return isHasBind;
    }

    public boolean isHasPassword() {
        return isHasPassword;
    }
}
