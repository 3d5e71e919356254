/*
 * Holds the tip's show flag, type code, title and text with their colors, and its background and
 * button picture addresses. isShow defaults to false, so an unfilled tip reads as hidden. The
 * colors are plain strings that the class never parses.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * The tip that invites a reader to open or renew the membership.
 */
public class DataTooltipResp implements BaseData {
    private boolean isShow;
    private int type;
    private String title;
    private String titleColor;
    private String text;
    private String textColor;
    private String backPicUrl;
    private String buttonPicUrl;

    public boolean isShow() {
        return isShow;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getButtonPicUrl() {
        return buttonPicUrl;
    }
}
