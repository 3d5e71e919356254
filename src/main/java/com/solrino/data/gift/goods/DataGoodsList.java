package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataGoodsList implements BaseData {
    private List<Object> common;
    private String exchangeGlodText;
    private String firstChargeBanner;
    private String goodsDesc;
    private String iconUrl;
    private String jumpUrl;
    private List<Object> list;
    private String name;
    private String nobleJumpText;
    private List<Object> personal;
    private int showText;
    private Object tabGift;
    private List<Object> vip;

    public List<Object> getCommon() {
        return common;
    }

    public void setCommon(List<Object> common) {
        this.common = common;
    }

    public String getExchangeGlodText() {
        return exchangeGlodText;
    }

    public void setExchangeGlodText(String exchangeGlodText) {
        this.exchangeGlodText = exchangeGlodText;
    }

    public String getFirstChargeBanner() {
        return firstChargeBanner;
    }

    public void setFirstChargeBanner(String firstChargeBanner) {
        this.firstChargeBanner = firstChargeBanner;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNobleJumpText() {
        return nobleJumpText;
    }

    public void setNobleJumpText(String nobleJumpText) {
        this.nobleJumpText = nobleJumpText;
    }

    public List<Object> getPersonal() {
        return personal;
    }

    public void setPersonal(List<Object> personal) {
        this.personal = personal;
    }

    public int getShowText() {
        return showText;
    }

    public void setShowText(int showText) {
        this.showText = showText;
    }

    public Object getTabGift() {
        return tabGift;
    }

    public void setTabGift(Object tabGift) {
        this.tabGift = tabGift;
    }

    public List<Object> getVip() {
        return vip;
    }

    public void setVip(List<Object> vip) {
        this.vip = vip;
    }
}
