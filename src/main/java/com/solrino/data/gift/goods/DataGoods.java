/*
 * Describes one goods item with many read-only fields and a single mutable flag,
 * isRechargeChecked, which setRechargeChecked changes. It nests one DataFirstChargeIndex and a
 * list of DataComboInfo. DataGoodsList gathers these objects into a flat list and into its tab
 * lists.
 */
package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.recharge.DataFirstChargeIndex;

import java.util.List;

/**
 * A goods to buy (a recharge, a membership, a gift): its prices and texts, and its state on the page.
 */
public class DataGoods implements BaseData {
    private long id;
    private int typeId;
    private String name;
    private String pic;
    /**
     * price is a long, while priceStr, googlePrice and linePrice are separate Strings. Nothing
     * here keeps them in step, so changing one does not update the others.
     */
    private long price;
    private String priceStr;
    private String googlePrice;
    private String linePrice;
    /**
     * golds and memberExtraAddGlods are separate ints with no sum kept here; any total is left to
     * callers.
     */
    private int golds;
    private String remark;
    private String goodsDesc;
    private String chargeDes;
    private String discountDesc;
    private String buyMemberType;
    private String extraAddGlodText;
    private int memberExtraAddGlods;
    private String jumpUrl;
    /**
     * Each boolean reads false when unset, because that is the Java default for the field.
     */
    private boolean isCanSend;
    private boolean isCombinationGoods;
    private boolean isHideWxPay;
    private boolean isLine;
    private boolean isRenewal;
    private boolean isShowCheck;
    /**
     * This is the only field with a setter, so the check state can be toggled after the object is
     * made while everything else stays as given.
     */
    private boolean isRechargeChecked;
    private DataFirstChargeIndex firstChargeIndex;
    /**
     * This list may be null or empty, and each DataComboInfo carries only a number.
     */
    private List<DataComboInfo> comboInfoList;

    public long getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getGooglePrice() {
        return googlePrice;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public int getGolds() {
        return golds;
    }

    public String getRemark() {
        return remark;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getChargeDes() {
        return chargeDes;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public String getBuyMemberType() {
        return buyMemberType;
    }

    public String getExtraAddGlodText() {
        return extraAddGlodText;
    }

    public int getMemberExtraAddGlods() {
        return memberExtraAddGlods;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isCanSend() {
        return isCanSend;
    }

    public boolean isCombinationGoods() {
        return isCombinationGoods;
    }

    public boolean isHideWxPay() {
        return isHideWxPay;
    }

    public boolean isLine() {
        return isLine;
    }

    public boolean isRenewal() {
        return isRenewal;
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    public boolean isRechargeChecked() {
        return isRechargeChecked;
    }

    public void setRechargeChecked(boolean isRechargeChecked) {
        this.isRechargeChecked = isRechargeChecked;
    }

    public DataFirstChargeIndex getFirstChargeIndex() {
        return firstChargeIndex;
    }

    public List<DataComboInfo> getComboInfoList() {
        return comboInfoList;
    }
}
