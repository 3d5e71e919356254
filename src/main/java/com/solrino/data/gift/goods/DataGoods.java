package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataGoods implements BaseData {
    private String buyMemberType;
    private String chargeDes;
    private List<Object> comboInfoList;
    private String discountDesc;
    private String extraAddGlodText;
    private String firstChargeIndex;
    private int golds;
    private String goodsDesc;
    private String googlePrice;
    private long id;
    private boolean canSend;
    private boolean combinationGoods;
    private boolean hideWxPay;
    private boolean line;
    private boolean rechargeChecked;
    private boolean renewal;
    private boolean showCheck;
    private String jumpUrl;
    private String linePrice;
    private int memberExtraAddGlods;
    private String name;
    private long price;
    private String priceStr;
    private String remark;
    private Object tabGift;
    private int typeId;

    public String getBuyMemberType() {
        return buyMemberType;
    }

    public void setBuyMemberType(String buyMemberType) {
        this.buyMemberType = buyMemberType;
    }

    public String getChargeDes() {
        return chargeDes;
    }

    public void setChargeDes(String chargeDes) {
        this.chargeDes = chargeDes;
    }

    public List<Object> getComboInfoList() {
        return comboInfoList;
    }

    public void setComboInfoList(List<Object> comboInfoList) {
        this.comboInfoList = comboInfoList;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getExtraAddGlodText() {
        return extraAddGlodText;
    }

    public void setExtraAddGlodText(String extraAddGlodText) {
        this.extraAddGlodText = extraAddGlodText;
    }

    public String getFirstChargeIndex() {
        return firstChargeIndex;
    }

    public void setFirstChargeIndex(String firstChargeIndex) {
        this.firstChargeIndex = firstChargeIndex;
    }

    public int getGolds() {
        return golds;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGooglePrice() {
        return googlePrice;
    }

    public void setGooglePrice(String googlePrice) {
        this.googlePrice = googlePrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public boolean isCombinationGoods() {
        return combinationGoods;
    }

    public void setCombinationGoods(boolean combinationGoods) {
        this.combinationGoods = combinationGoods;
    }

    public boolean isHideWxPay() {
        return hideWxPay;
    }

    public void setHideWxPay(boolean hideWxPay) {
        this.hideWxPay = hideWxPay;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isRechargeChecked() {
        return rechargeChecked;
    }

    public void setRechargeChecked(boolean rechargeChecked) {
        this.rechargeChecked = rechargeChecked;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public int getMemberExtraAddGlods() {
        return memberExtraAddGlods;
    }

    public void setMemberExtraAddGlods(int memberExtraAddGlods) {
        this.memberExtraAddGlods = memberExtraAddGlods;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getTabGift() {
        return tabGift;
    }

    public void setTabGift(Object tabGift) {
        this.tabGift = tabGift;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
