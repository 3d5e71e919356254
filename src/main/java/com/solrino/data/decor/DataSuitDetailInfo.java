package com.solrino.data.decor;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataSuitDetailInfo implements BaseData {
    private List<Long> bindDramaDanmakuList;
    private List<DataBindPropResp> bindPropList;
    private String bottomColor;
    private List<Object> buyRecordResp;
    private int displayStatus;
    private String endTime;
    private List<Object> fansNumResp;
    private List<DataSuitEffectInfo> goodsPackEffectRespList;
    private long id;
    private boolean hasBuy;
    private boolean showFansNum;
    private String name;
    private long originPrice;
    private String previewIcon;
    private long price;
    private long saleTime;
    private String startTime;
    private int status;
    private boolean stock;
    private int validityPeriod;

    public List<Long> getBindDramaDanmakuList() {
        return bindDramaDanmakuList;
    }

    public void setBindDramaDanmakuList(List<Long> bindDramaDanmakuList) {
        this.bindDramaDanmakuList = bindDramaDanmakuList;
    }

    public List<DataBindPropResp> getBindPropList() {
        return bindPropList;
    }

    public void setBindPropList(List<DataBindPropResp> bindPropList) {
        this.bindPropList = bindPropList;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    public List<Object> getBuyRecordResp() {
        return buyRecordResp;
    }

    public void setBuyRecordResp(List<Object> buyRecordResp) {
        this.buyRecordResp = buyRecordResp;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Object> getFansNumResp() {
        return fansNumResp;
    }

    public void setFansNumResp(List<Object> fansNumResp) {
        this.fansNumResp = fansNumResp;
    }

    public List<DataSuitEffectInfo> getGoodsPackEffectRespList() {
        return goodsPackEffectRespList;
    }

    public void setGoodsPackEffectRespList(List<DataSuitEffectInfo> goodsPackEffectRespList) {
        this.goodsPackEffectRespList = goodsPackEffectRespList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    public boolean isShowFansNum() {
        return showFansNum;
    }

    public void setShowFansNum(boolean showFansNum) {
        this.showFansNum = showFansNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public String getPreviewIcon() {
        return previewIcon;
    }

    public void setPreviewIcon(String previewIcon) {
        this.previewIcon = previewIcon;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isStock() {
        return stock;
    }

    public void setStock(boolean stock) {
        this.stock = stock;
    }

    public int getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(int validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
