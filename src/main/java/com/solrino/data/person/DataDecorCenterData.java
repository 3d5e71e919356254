/*
 * Describes one decoration item that Gson reads from JSON: ids, tab, type, texts, picture and
 * animation, time left, counts, and a linked noble rank with its label. The worn state is an int
 * code kept in dressedStatus and read from the JSON key "isDressed". isDressed() and isRemoving()
 * compare that code with DRESSED and REMOVING, and setIsDressed() writes it, so a local change
 * shows up in both checks at once. leftTime and medalNum also have setters for local updates.
 */
package com.solrino.data.person;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNoble;

/**
 * A decoration of the decor center (frame, medal, card, suit ...): what it is, whether it is worn, and the noble rank it needs.
 */
public class DataDecorCenterData implements BaseData {
    /**
     * The default 0, or any code other than these two, makes both isDressed() and isRemoving()
     * false.
     */
    public static final int DRESSED = 1;
    public static final int REMOVING = 2;

    private long id;
    private long goodsId;
    private long cardId;
    private int tabId;
    private String tabName;
    private int itemType;
    private String name;
    private String desc;
    private String img;
    private long lottieId;
    /**
     * leftTime is text rather than a number, so it is returned as given.
     */
    private String leftTime;
    private long acceptTime;
    private int medalNum;
    private int fansNum;
    private String nobleLabel;
    private DataNoble nobleGoodsResp;
    /**
     * The JSON key stays "isDressed" while the field is named dressedStatus; if this annotation
     * value no longer matches the key, the worn state is not read.
     */
    @SerializedName("isDressed")
    private int dressedStatus;
    /** Whether the detail offers a renewal button (a suit that can be bought again). */
    private boolean isShowRenewalButton;

    public boolean isShowRenewalButton() {
        return isShowRenewalButton;
    }

    public long getId() {
        return id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getCardId() {
        return cardId;
    }

    public int getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public long getLottieId() {
        return lottieId;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getNobleLabel() {
        return nobleLabel;
    }

    public DataNoble getNobleGoodsResp() {
        return nobleGoodsResp;
    }

    public boolean isDressed() {
        return dressedStatus == DRESSED;
    }

    public boolean isRemoving() {
        return dressedStatus == REMOVING;
    }

    /**
     * Takes the raw code, not a boolean. Example: setIsDressed(2) makes isRemoving() true and
     * isDressed() false.
     */
    public void setIsDressed(int isDressed) {
        this.dressedStatus = isDressed;
    }
}
