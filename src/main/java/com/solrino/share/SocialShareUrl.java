/*
 * A serializable bean of six independent link fields: one general share link and one per platform.
 * Nothing here chooses between them or falls back to the general link; the reader decides. Each
 * field is null until set.
 */
package com.solrino.share;

import java.io.Serializable;

/** The link to share for each platform, and the general one. */
public class SocialShareUrl implements Serializable {

    /**
     * Each setter replaces only its own field, so an unset platform link reads back as null.
     */
    private String url;
    private String urlQQ;
    private String urlQZone;
    private String urlWB;
    private String urlWx;
    private String urlWxTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlQQ() {
        return urlQQ;
    }

    public void setUrlQQ(String urlQQ) {
        this.urlQQ = urlQQ;
    }

    public String getUrlQZone() {
        return urlQZone;
    }

    public void setUrlQZone(String urlQZone) {
        this.urlQZone = urlQZone;
    }

    public String getUrlWB() {
        return urlWB;
    }

    public void setUrlWB(String urlWB) {
        this.urlWB = urlWB;
    }

    public String getUrlWx() {
        return urlWx;
    }

    public void setUrlWx(String urlWx) {
        this.urlWx = urlWx;
    }

    public String getUrlWxTime() {
        return urlWxTime;
    }

    public void setUrlWxTime(String urlWxTime) {
        this.urlWxTime = urlWxTime;
    }
}
