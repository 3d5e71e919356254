/*
 * Holds one membership-page partition as plain fields with getters: an id, a type, a title, a
 * button link, a coupon number, separate lists of dramas, books, shop goods and partition
 * contents, and one coupon partition. The drama list is the only field with a setter, so it is the
 * only value a caller can replace after the object exists.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.data.read.Book;
import java.util.ArrayList;

/**
 * One partition of the membership page: its dramas, novels, goods, privileges or coupons.
 */
public class DataMemberPartitionResp implements BaseData {
    /**
     * No field has an initializer, so any value that was never filled in reads as 0 for the
     * numbers and null for the strings, lists and coupon partition.
     */
    private long id;
    private int type;
    private String title;
    private String buttonUrl;
    private int qiGuMiCoupon;
    private ArrayList<DataRadioDrama> radioDramaRespList;
    private ArrayList<Book> novelV2RespList;
    private ArrayList<DataRadioDramaSurround> shopGoodsRespList;
    private ArrayList<DataMemberPartitionContentResp> partitionContentRespList;
    private DataCouponPartitionResp couponPartitionResp;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public int getQiGuMiCoupon() {
        return qiGuMiCoupon;
    }

    public ArrayList<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getRadioDramaRespList; null is stored as is.
     */
    public void setRadioDramaRespList(ArrayList<DataRadioDrama> radioDramaRespList) {
        this.radioDramaRespList = radioDramaRespList;
    }

    public ArrayList<Book> getNovelV2RespList() {
        return novelV2RespList;
    }

    public ArrayList<DataRadioDramaSurround> getShopGoodsRespList() {
        return shopGoodsRespList;
    }

    public ArrayList<DataMemberPartitionContentResp> getPartitionContentRespList() {
        return partitionContentRespList;
    }

    public DataCouponPartitionResp getCouponPartitionResp() {
        return couponPartitionResp;
    }
}
