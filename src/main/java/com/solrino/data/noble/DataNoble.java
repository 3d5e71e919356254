/*
 * Describes one noble rank as read-only values: identity and level, a picture with its icon size,
 * three animation ids, prices and returns for a first opening and for a renewal, and the user's
 * own renewal state. Nothing in the class computes anything, and no method tests openFlag against
 * OPEN_FLAG_FIRST.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

/**
 * A noble rank: its prices and returns, its pictures and effects, and for the user the state of the rank held.
 */
public class DataNoble implements BaseData {
    public static final int OPEN_FLAG_FIRST = 1;

    private long nobleId;
    private String name;
    private int level;
    private String picUrl;
    private int iconWidth;
    private int iconHeight;
    /**
     * The three animation ids are separate: one for the picture, one for the card and one for
     * entering.
     */
    private long picLottieId;
    private long cardLottieId;
    private long enterLottieId;
    /**
     * Prices and returns come in pairs: the first-open values go with a first opening and the
     * renew values with a renewal.
     */
    private long firstOpenPrice;
    private long renewPrice;
    private long firstReturn;
    private long renewReturn;
    /**
     * openFlag is a plain int; only OPEN_FLAG_FIRST (1) has a name, and any other value is
     * returned unchanged.
     */
    private int openFlag;
    private int renewDay;
    private int renewExpireDay;
    private long renewTimeStamp;
    /**
     * Because the boolean field is named isNoble, its getter is isNoble() rather than isIsNoble().
     */
    private boolean isNoble;

    public long getNobleId() {
        return nobleId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public long getPicLottieId() {
        return picLottieId;
    }

    public long getCardLottieId() {
        return cardLottieId;
    }

    public long getEnterLottieId() {
        return enterLottieId;
    }

    public long getFirstOpenPrice() {
        return firstOpenPrice;
    }

    public long getRenewPrice() {
        return renewPrice;
    }

    public long getFirstReturn() {
        return firstReturn;
    }

    public long getRenewReturn() {
        return renewReturn;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public int getRenewDay() {
        return renewDay;
    }

    public int getRenewExpireDay() {
        return renewExpireDay;
    }

    public long getRenewTimeStamp() {
        return renewTimeStamp;
    }

    public boolean isNoble() {
        return isNoble;
    }
}
