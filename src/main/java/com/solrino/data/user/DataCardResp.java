/*
 * Holds the interaction card a user has on: the goods and pack ids it came from, a background
 * picture, a link scheme, an icon with its size and background, a number and a color. All fields
 * are read-only after filling. Ids and number read 0, and text fields null, when left out.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The interaction card a user has put on: its background and the goods it comes from.
 */
public class DataCardResp implements BaseData {
    private long goodsId;
    private long packId;
    private String bgPic;
    private String scheme;
    private String icon;
    /**
     * Icon width and height are plain ints with no unit given here; both read 0 when absent.
     */
    private int iconWidth;
    private int iconHeight;
    private long number;
    private String color;
    private String iconBgPic;

    public long getGoodsId() {
        return goodsId;
    }

    public long getPackId() {
        return packId;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getScheme() {
        return scheme;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public long getNumber() {
        return number;
    }

    public String getColor() {
        return color;
    }

    public String getIconBgPic() {
        return iconBgPic;
    }
}
