/*
 * Holds one anchor rank entry: an alert text, rank, score, type, owning uid and a diamond switch.
 * isShowScore decides whether the score is visible to a given viewer.
 */
package com.solrino.data.rank;

import androidx.annotation.NonNull;

import com.solrino.base.network.BaseData;

public class DataLiveAhchorRank implements BaseData {
    private String alert;
    private int rank;
    private boolean diamondSwitcher = false;
    /**
     * Starts at -1, so until setUid runs only a currentUid of -1 matches it.
     */
    private long uid =-1;
    private long score;
    private int type;

    public String getAlert() {
        return this.alert;
    }

    public int getRank() {
        return this.rank;
    }

    public long getScore() {
        return this.score;
    }

    public int getType() {
        return this.type;
    }

    public long getUid() {
        return this.uid;
    }

    public boolean isDiamondSwitcher() {
        return this.diamondSwitcher;
    }

    /**
     * True when the viewer owns the entry or diamondSwitcher is on. With uid 42 and the switch
     * off, currentUid 42 gives true and 7 gives false; with the switch on, both give true.
     */
    public boolean isShowScore(long currentUid) {
        return this.uid == currentUid || this.diamondSwitcher;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setDiamondSwitcher(boolean diamondSwitcher) {
        this.diamondSwitcher = diamondSwitcher;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    @NonNull
    public String toString() {
        return "DataLiveAhchorRank{type=" + this.type + ", rank=" + this.rank + ", diamondSwitcher=" + this.diamondSwitcher + ", uid=" + this.uid + ", score=" + this.score + ", alert='" + this.alert + "'}";
    }
}
