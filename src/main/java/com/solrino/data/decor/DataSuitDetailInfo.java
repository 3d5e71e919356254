/*
 * Holds one mall suit as plain fields read only through getters, with no setters, so an instance
 * carries only what it was built with. Four lists tie it to DataSuitFunInfo,
 * DataSuitBuyRecordInfo, DataSuitEffectInfo and DataBindPropResp, each also a BaseData. No getter
 * checks or converts anything, so list and string fields come back null and number fields zero
 * when unset.
 */
package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A suit of the mall: price, sale period, stock, effects, bound props, and the fans and buyers shown with it.
 */
public class DataSuitDetailInfo implements BaseData {
    private long id;
    private String name;
    private String previewIcon;
    /**
     * Both prices are raw longs; nothing here relates them to each other or fixes their unit.
     */
    private long price;
    private long originPrice;
    private long stock;
    private int status;
    private int displayStatus;
    /**
     * The three time fields are plain Strings, never parsed here, so any format check or ordering
     * is left to callers.
     */
    private String saleTime;
    private String startTime;
    private String endTime;
    /**
     * validityPeriod is a bare int whose unit is not fixed in this class.
     */
    private int validityPeriod;
    private boolean isHasBuy;
    private boolean isShowFansNum;
    private String bottomColor;
    private List<DataSuitFunInfo> fansNumResp;
    private List<DataSuitBuyRecordInfo> buyRecordResp;
    private List<DataSuitEffectInfo> goodsPackEffectRespList;
    private List<DataBindPropResp> bindPropList;
    /**
     * Unlike the other lists, this one holds bare Long ids rather than objects.
     */
    private List<Long> bindDramaDanmakuList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreviewIcon() {
        return previewIcon;
    }

    public long getPrice() {
        return price;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public long getStock() {
        return stock;
    }

    public int getStatus() {
        return status;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getValidityPeriod() {
        return validityPeriod;
    }

    public boolean isHasBuy() {
        return isHasBuy;
    }

    public boolean isShowFansNum() {
        return isShowFansNum;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public List<DataSuitFunInfo> getFansNumResp() {
        return fansNumResp;
    }

    public List<DataSuitBuyRecordInfo> getBuyRecordResp() {
        return buyRecordResp;
    }

    public List<DataSuitEffectInfo> getGoodsPackEffectRespList() {
        return goodsPackEffectRespList;
    }

    public List<DataBindPropResp> getBindPropList() {
        return bindPropList;
    }

    public List<Long> getBindDramaDanmakuList() {
        return bindDramaDanmakuList;
    }
}
