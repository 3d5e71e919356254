/*
 * Holds read-only values for a home-page background: a full picture and a folded one, the goods
 * and pack it comes from, an icon with its own background picture and size, a number kept as a
 * string, and a scheme. No method derives anything.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * The background a user has put on the home page, and the decoration pack it comes from.
 */
public class DataBackgroundPicResp implements BaseData {
    private String bgPic;
    /**
     * bgFoldPic is a second picture next to bgPic; this class does not decide which one is shown.
     */
    private String bgFoldPic;
    private long goodsId;
    private long packId;
    private String packName;
    private String icon;
    private String iconBgPic;
    private int iconWidth;
    private int iconHeight;
    /**
     * number is a String, so it is returned as given, with no numeric formatting here.
     */
    private String number;
    private String scheme;

    public String getBgPic() {
        return bgPic;
    }

    public String getBgFoldPic() {
        return bgFoldPic;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBgPic() {
        return iconBgPic;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public String getNumber() {
        return number;
    }

    public String getScheme() {
        return scheme;
    }
}
