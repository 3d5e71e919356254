package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataNobleOpenedInfo implements BaseData {
    private String coolEffectInfo;
    private boolean needBroadcast;
    private DataOpenedNoble nobleResp;
    private DataNoble userNobleResp;

    public String getCoolEffectInfo() {
        return coolEffectInfo;
    }

    public void setCoolEffectInfo(String coolEffectInfo) {
        this.coolEffectInfo = coolEffectInfo;
    }

    public boolean isNeedBroadcast() {
        return needBroadcast;
    }

    public void setNeedBroadcast(boolean needBroadcast) {
        this.needBroadcast = needBroadcast;
    }

    public DataOpenedNoble getNobleResp() {
        return nobleResp;
    }

    public void setNobleResp(DataOpenedNoble nobleResp) {
        this.nobleResp = nobleResp;
    }

    public DataNoble getUserNobleResp() {
        return userNobleResp;
    }

    public void setUserNobleResp(DataNoble userNobleResp) {
        this.userNobleResp = userNobleResp;
    }
}
