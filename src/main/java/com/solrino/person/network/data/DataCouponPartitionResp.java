/*
 * Holds the coupon area values in read-only fields; each has one getter, and nothing in the class
 * changes them.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The coupon partition of the membership page: count, button, scheme and banner image.
 */
public class DataCouponPartitionResp implements BaseData {
    private int couponNum;
    private String button;
    private String qiGuMiScheme;
    private String imgUrl;
    /**
     * Width and height are plain ints, so when they are unset they read as 0 and never null.
     */
    private int width;
    private int height;

    public int getCouponNum() {
        return couponNum;
    }

    public String getButton() {
        return button;
    }

    public String getQiGuMiScheme() {
        return qiGuMiScheme;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
