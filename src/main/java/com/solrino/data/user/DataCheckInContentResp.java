package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataCheckInContentResp implements BaseData {
    private boolean dayN;
    private String exp;
    private String freeGoodDesc;
    private String grayIconUrl;
    private String iconUrl;
    private String littleGrayImgUrl1;
    private String littleGrayImgUrl2;
    private String littleImgUrl1;
    private String littleImgUrl2;
    private String number1;
    private String number2;

    public boolean isDayN() {
        return dayN;
    }

    public void setDayN(boolean dayN) {
        this.dayN = dayN;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getFreeGoodDesc() {
        return freeGoodDesc;
    }

    public void setFreeGoodDesc(String freeGoodDesc) {
        this.freeGoodDesc = freeGoodDesc;
    }

    public String getGrayIconUrl() {
        return grayIconUrl;
    }

    public void setGrayIconUrl(String grayIconUrl) {
        this.grayIconUrl = grayIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLittleGrayImgUrl1() {
        return littleGrayImgUrl1;
    }

    public void setLittleGrayImgUrl1(String littleGrayImgUrl1) {
        this.littleGrayImgUrl1 = littleGrayImgUrl1;
    }

    public String getLittleGrayImgUrl2() {
        return littleGrayImgUrl2;
    }

    public void setLittleGrayImgUrl2(String littleGrayImgUrl2) {
        this.littleGrayImgUrl2 = littleGrayImgUrl2;
    }

    public String getLittleImgUrl1() {
        return littleImgUrl1;
    }

    public void setLittleImgUrl1(String littleImgUrl1) {
        this.littleImgUrl1 = littleImgUrl1;
    }

    public String getLittleImgUrl2() {
        return littleImgUrl2;
    }

    public void setLittleImgUrl2(String littleImgUrl2) {
        this.littleImgUrl2 = littleImgUrl2;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }
}
