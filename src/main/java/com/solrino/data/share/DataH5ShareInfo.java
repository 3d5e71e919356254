/*
 * Carries the title, description, image link and page link that a web page hands over for sharing.
 * All are read-only once filled, and any field left out stays null.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * What a web page asks to share.
 */
public class DataH5ShareInfo implements BaseData {
    private String title;
    private String des;
    private String imgUrl;
    private String webPage;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebPage() {
        return webPage;
    }
}
