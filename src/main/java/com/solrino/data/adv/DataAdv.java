/*
 * Holds one banner: ids, normal and large picture urls, pixel width and height, a plain and an
 * encoded link, and a link type. Every field has only a getter except isReportShow, which also has
 * a setter.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

/**
 * A banner or ad slot: its picture, link and how the link opens.
 */
public class DataAdv implements BaseData {
    /**
     * One value of linkType. Nothing in this class reads it.
     */
    public static final int LINK_TYPE_PURE_DISPLAY = 6;

    private long id;
    private int advId;
    private String picUrl;
    private String largePic;
    /**
     * The size is stored as given and is not computed from the picture.
     */
    private int width;
    private int height;
    private String link;
    private String encodelink;
    private int linkType;
    /**
     * The only field with a setter, so callers can change it after the object is filled.
     */
    private boolean isReportShow;

    public long getId() {
        return id;
    }

    public int getAdvId() {
        return advId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLargePic() {
        return largePic;
    }

    public String getLink() {
        return link;
    }

    public String getEncodelink() {
        return encodelink;
    }

    public int getLinkType() {
        return linkType;
    }

    public boolean isReportShow() {
        return isReportShow;
    }

    public void setReportShow(boolean isReportShow) {
        this.isReportShow = isReportShow;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
