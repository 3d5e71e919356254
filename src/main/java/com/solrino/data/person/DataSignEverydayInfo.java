package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataSignEverydayInfo implements BaseData {
    private List<Object> advInfoList;
    private String checkInContents;
    private String checkInSubTitle;
    private String checkInSubtitleImg;
    private String checkInSubtitleJumpUrl;
    private boolean alreadyCheckIn;
    private boolean canSupplement;
    private boolean showFoxGiftStyle;
    private String receivedIconUrl;
    private String today;
    private String todayReceivedIconUrl;

    public List<Object> getAdvInfoList() {
        return advInfoList;
    }

    public void setAdvInfoList(List<Object> advInfoList) {
        this.advInfoList = advInfoList;
    }

    public String getCheckInContents() {
        return checkInContents;
    }

    public void setCheckInContents(String checkInContents) {
        this.checkInContents = checkInContents;
    }

    public String getCheckInSubTitle() {
        return checkInSubTitle;
    }

    public void setCheckInSubTitle(String checkInSubTitle) {
        this.checkInSubTitle = checkInSubTitle;
    }

    public String getCheckInSubtitleImg() {
        return checkInSubtitleImg;
    }

    public void setCheckInSubtitleImg(String checkInSubtitleImg) {
        this.checkInSubtitleImg = checkInSubtitleImg;
    }

    public String getCheckInSubtitleJumpUrl() {
        return checkInSubtitleJumpUrl;
    }

    public void setCheckInSubtitleJumpUrl(String checkInSubtitleJumpUrl) {
        this.checkInSubtitleJumpUrl = checkInSubtitleJumpUrl;
    }

    public boolean isAlreadyCheckIn() {
        return alreadyCheckIn;
    }

    public void setAlreadyCheckIn(boolean alreadyCheckIn) {
        this.alreadyCheckIn = alreadyCheckIn;
    }

    public boolean isCanSupplement() {
        return canSupplement;
    }

    public void setCanSupplement(boolean canSupplement) {
        this.canSupplement = canSupplement;
    }

    public boolean isShowFoxGiftStyle() {
        return showFoxGiftStyle;
    }

    public void setShowFoxGiftStyle(boolean showFoxGiftStyle) {
        this.showFoxGiftStyle = showFoxGiftStyle;
    }

    public String getReceivedIconUrl() {
        return receivedIconUrl;
    }

    public void setReceivedIconUrl(String receivedIconUrl) {
        this.receivedIconUrl = receivedIconUrl;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getTodayReceivedIconUrl() {
        return todayReceivedIconUrl;
    }

    public void setTodayReceivedIconUrl(String todayReceivedIconUrl) {
        this.todayReceivedIconUrl = todayReceivedIconUrl;
    }
}
