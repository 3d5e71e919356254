/*
 * Holds what the check-in dialog shows: today's index, whether today is already checked in and
 * whether a missed day can be made up, a style flag, the list of day entries, subtitle text with
 * its image and link, icons for received days and for today, and a list of ads. All values are
 * read-only, and nothing here picks a day from the list or checks today against the list's size.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.user.DataCheckInContentResp;

import java.util.List;

/**
 * The daily check-in dialog: today's place in the calendar, its days, texts and the ad shown.
 */
public class DataSignEverydayInfo implements BaseData {
    /**
     * today is a plain int; this class does not decide whether it counts from zero or from one.
     */
    private int today;
    private boolean isAlreadyCheckIn;
    private boolean isCanSupplement;
    private boolean isShowFoxGiftStyle;
    private List<DataCheckInContentResp> checkInContents;
    private String checkInSubTitle;
    private String checkInSubtitleImg;
    private String checkInSubtitleJumpUrl;
    /**
     * There are two icons: receivedIconUrl for days already received and todayReceivedIconUrl for
     * today.
     */
    private String receivedIconUrl;
    private String todayReceivedIconUrl;
    private List<DataAdv> advInfoList;

    public int getToday() {
        return today;
    }

    public boolean isAlreadyCheckIn() {
        return isAlreadyCheckIn;
    }

    public boolean isCanSupplement() {
        return isCanSupplement;
    }

    public boolean isShowFoxGiftStyle() {
        return isShowFoxGiftStyle;
    }

    public List<DataCheckInContentResp> getCheckInContents() {
        return checkInContents;
    }

    public String getCheckInSubTitle() {
        return checkInSubTitle;
    }

    public String getCheckInSubtitleImg() {
        return checkInSubtitleImg;
    }

    public String getCheckInSubtitleJumpUrl() {
        return checkInSubtitleJumpUrl;
    }

    public String getReceivedIconUrl() {
        return receivedIconUrl;
    }

    public String getTodayReceivedIconUrl() {
        return todayReceivedIconUrl;
    }

    public List<DataAdv> getAdvInfoList() {
        return advInfoList;
    }
}
