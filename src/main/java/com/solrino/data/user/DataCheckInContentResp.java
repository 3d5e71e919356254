/*
 * Describes one day of the check-in calendar: the day number, the experience it gives, a normal
 * and a gray icon, a free-gift text, and two small gifts. The fields ending in 1 and in 2 form two
 * parallel sets of count, image and gray image. All are read-only after filling.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * One day of the check-in calendar: its reward, icons and the free gifts.
 */
public class DataCheckInContentResp implements BaseData {
    /**
     * dayN reads 0 when the data leaves it out, and nothing here checks its range.
     */
    private int dayN;
    private int exp;
    private String iconUrl;
    private String grayIconUrl;
    private String freeGoodDesc;
    private int number1;
    private int number2;
    private String littleImgUrl1;
    private String littleImgUrl2;
    private String littleGrayImgUrl1;
    private String littleGrayImgUrl2;

    public int getDayN() {
        return dayN;
    }

    public int getExp() {
        return exp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGrayIconUrl() {
        return grayIconUrl;
    }

    public String getFreeGoodDesc() {
        return freeGoodDesc;
    }

    public int getNumber1() {
        return number1;
    }

    public int getNumber2() {
        return number2;
    }

    public String getLittleImgUrl1() {
        return littleImgUrl1;
    }

    public String getLittleImgUrl2() {
        return littleImgUrl2;
    }

    public String getLittleGrayImgUrl1() {
        return littleGrayImgUrl1;
    }

    public String getLittleGrayImgUrl2() {
        return littleGrayImgUrl2;
    }
}
