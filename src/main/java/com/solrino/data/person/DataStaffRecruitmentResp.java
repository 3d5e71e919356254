/*
 * Holds the staff recruitment prompt's left and right texts, its text color, its icon, arrow and
 * background image addresses and a scheme address. Nothing in the class assigns these fields, so
 * each getter returns null until outside code fills them.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * The staff recruitment prompt on a user's home page.
 */
public class DataStaffRecruitmentResp implements BaseData {
    private String leftTxt;
    private String rightTxt;
    /**
     * Kept as a plain string; the class never parses or checks the color.
     */
    private String txtColor;
    private String iconImgUrl;
    private String arrowImgUrl;
    private String backgroundImgUrl;
    private String schemeUrl;

    public String getLeftTxt() {
        return leftTxt;
    }

    public String getRightTxt() {
        return rightTxt;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public String getArrowImgUrl() {
        return arrowImgUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }
}
