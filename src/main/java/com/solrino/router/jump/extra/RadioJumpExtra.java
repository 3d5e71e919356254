package com.solrino.router.jump.extra;

import java.io.Serializable;
import java.util.Map;

/**
 * What a jump to a radio drama or set carries besides its ids: the content's biz type and, for a
 * play started from a listen list, that list. Built with build() and the chained setters.
 */
public class RadioJumpExtra implements Serializable {

    private int bizType;
    private long listenId;
    private boolean listenList;
    private Map<String, Object> extraParams;

    public static RadioJumpExtra build() {
        return new RadioJumpExtra();
    }

    public int getBizType() {
        return bizType;
    }

    public RadioJumpExtra setBizType(int bizType) {
        this.bizType = bizType;
        return this;
    }

    public long getListenId() {
        return listenId;
    }

    public RadioJumpExtra setListenId(long listenId) {
        this.listenId = listenId;
        return this;
    }

    public boolean isListenList() {
        return listenList;
    }

    public RadioJumpExtra setListenList(boolean listenList) {
        this.listenList = listenList;
        return this;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public RadioJumpExtra setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
        return this;
    }
}
