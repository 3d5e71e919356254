/*
 * A plain mutable holder for the account. LoginInfoManager stores it as Gson JSON and reads it
 * back, so the field names are the keys of the saved copy. A renamed field comes back at its
 * default from an older save.
 */
package com.solrino.collect.login.account;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * 已登录账号：用户信息、登录令牌与余额，由 LoginInfoManager 保存
 */
public class AccountBean {

    /**
     * LoginInfoManager treats a null userBean as signed out.
     */
    private DataLogin userBean;
    private String token;
    private long diamond;
    private long gold;
    private int nobleStatus;
    private long nobleGold;

    public DataLogin getUserBean() {
        return userBean;
    }

    public void setUserBean(DataLogin userBean) {
        this.userBean = userBean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public void setNobleStatus(int nobleStatus) {
        this.nobleStatus = nobleStatus;
    }

    public long getNobleGold() {
        return nobleGold;
    }

    public void setNobleGold(long nobleGold) {
        this.nobleGold = nobleGold;
    }
}
