/*
 * A serializable bean of six independent text fields: one general share text and one per platform.
 * Nothing here picks a platform's text or falls back to the general one; the code that reads the
 * bean decides that. Every field stays null until its setter runs.
 */
package com.solrino.share;

import java.io.Serializable;

/** The share text for each platform, and the general one. */
public class SocialShareDesc implements Serializable {

    /**
     * Setting one field leaves the others untouched, so a caller may fill only the platforms it
     * needs.
     */
    private String desc;
    private String descQQ;
    private String descQZone;
    private String descWB;
    private String descWx;
    private String descWxTime;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescQQ() {
        return descQQ;
    }

    public void setDescQQ(String descQQ) {
        this.descQQ = descQQ;
    }

    public String getDescQZone() {
        return descQZone;
    }

    public void setDescQZone(String descQZone) {
        this.descQZone = descQZone;
    }

    public String getDescWB() {
        return descWB;
    }

    public void setDescWB(String descWB) {
        this.descWB = descWB;
    }

    public String getDescWx() {
        return descWx;
    }

    public void setDescWx(String descWx) {
        this.descWx = descWx;
    }

    public String getDescWxTime() {
        return descWxTime;
    }

    public void setDescWxTime(String descWxTime) {
        this.descWxTime = descWxTime;
    }
}
