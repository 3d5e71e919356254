/*
 * Holds a user's level, the experience figures around it and the privileges list. Every field is a
 * read-only getter filled from outside, and no progress is computed here, so any progress value
 * must be worked out by the caller from exp, thisExp and nextExp.
 */
package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.DataPrivilegeInfo;

import java.util.List;

/**
 * A user's level and experience, with the privileges of the levels.
 */
public class DataLevelInfo implements BaseData {
    private int level;
    private int exp;
    private int thisExp;
    private int nextExp;
    private int extraExp;
    private List<DataPrivilegeInfo> levelPrivilegeList;

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getThisExp() {
        return thisExp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public int getExtraExp() {
        return extraExp;
    }

    public List<DataPrivilegeInfo> getLevelPrivilegeList() {
        return levelPrivilegeList;
    }
}
