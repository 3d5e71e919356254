package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataDecorCenterData implements BaseData {
    private long acceptTime;
    private int cardId;
    private String desc;
    private int fansNum;
    private long goodsId;
    private long id;
    private String img;
    private boolean dressed;
    private boolean removing;
    private int itemType;
    private long leftTime;
    private long lottieId;
    private int medalNum;
    private String name;
    private long nobleGoodsResp;
    private String nobleLabel;
    private int tabId;
    private String tabName;

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isDressed() {
        return dressed;
    }

    public void setDressed(boolean dressed) {
        this.dressed = dressed;
    }

    public boolean isRemoving() {
        return removing;
    }

    public void setRemoving(boolean removing) {
        this.removing = removing;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public long getLottieId() {
        return lottieId;
    }

    public void setLottieId(long lottieId) {
        this.lottieId = lottieId;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNobleGoodsResp() {
        return nobleGoodsResp;
    }

    public void setNobleGoodsResp(long nobleGoodsResp) {
        this.nobleGoodsResp = nobleGoodsResp;
    }

    public String getNobleLabel() {
        return nobleLabel;
    }

    public void setNobleLabel(String nobleLabel) {
        this.nobleLabel = nobleLabel;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
