package com.solrino.data.noble;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataNoble implements BaseData {
    private long cardLottieId;
    private long enterLottieId;
    private long firstOpenPrice;
    private long firstReturn;
    private int iconHeight;
    private int iconWidth;
    private boolean noble;
    private int level;
    private String name;
    private long nobleId;
    private List<DataNoble> nobleRespList;
    private int openFlag;
    private long picLottieId;
    private String picUrl;
    private String renewDay;
    private String renewExpireDay;
    private long renewPrice;
    private String renewReturn;
    private long renewTimeStamp;
    private DataLogin userResp;

    public long getCardLottieId() {
        return cardLottieId;
    }

    public void setCardLottieId(long cardLottieId) {
        this.cardLottieId = cardLottieId;
    }

    public long getEnterLottieId() {
        return enterLottieId;
    }

    public void setEnterLottieId(long enterLottieId) {
        this.enterLottieId = enterLottieId;
    }

    public long getFirstOpenPrice() {
        return firstOpenPrice;
    }

    public void setFirstOpenPrice(long firstOpenPrice) {
        this.firstOpenPrice = firstOpenPrice;
    }

    public long getFirstReturn() {
        return firstReturn;
    }

    public void setFirstReturn(long firstReturn) {
        this.firstReturn = firstReturn;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public boolean isNoble() {
        return noble;
    }

    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNobleId() {
        return nobleId;
    }

    public void setNobleId(long nobleId) {
        this.nobleId = nobleId;
    }

    public List<DataNoble> getNobleRespList() {
        return nobleRespList;
    }

    public void setNobleRespList(List<DataNoble> nobleRespList) {
        this.nobleRespList = nobleRespList;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public long getPicLottieId() {
        return picLottieId;
    }

    public void setPicLottieId(long picLottieId) {
        this.picLottieId = picLottieId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRenewDay() {
        return renewDay;
    }

    public void setRenewDay(String renewDay) {
        this.renewDay = renewDay;
    }

    public String getRenewExpireDay() {
        return renewExpireDay;
    }

    public void setRenewExpireDay(String renewExpireDay) {
        this.renewExpireDay = renewExpireDay;
    }

    public long getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(long renewPrice) {
        this.renewPrice = renewPrice;
    }

    public String getRenewReturn() {
        return renewReturn;
    }

    public void setRenewReturn(String renewReturn) {
        this.renewReturn = renewReturn;
    }

    public long getRenewTimeStamp() {
        return renewTimeStamp;
    }

    public void setRenewTimeStamp(long renewTimeStamp) {
        this.renewTimeStamp = renewTimeStamp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }
}
