package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.DataPrivilegeInfo;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataLevelInfo implements BaseData {
    private long exp;
    private String extraExp;
    private int level;
    private List<DataPrivilegeInfo> levelPrivilegeList;
    private String nextExp;
    private String thisExp;

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public String getExtraExp() {
        return extraExp;
    }

    public void setExtraExp(String extraExp) {
        this.extraExp = extraExp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<DataPrivilegeInfo> getLevelPrivilegeList() {
        return levelPrivilegeList;
    }

    public void setLevelPrivilegeList(List<DataPrivilegeInfo> levelPrivilegeList) {
        this.levelPrivilegeList = levelPrivilegeList;
    }

    public String getNextExp() {
        return nextExp;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }

    public String getThisExp() {
        return thisExp;
    }

    public void setThisExp(String thisExp) {
        this.thisExp = thisExp;
    }
}
