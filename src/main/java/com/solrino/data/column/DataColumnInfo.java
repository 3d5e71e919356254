package com.solrino.data.column;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataColumnInfo implements BaseData {
    private long buyTime;
    private String coverPic;
    private int expectedShowCount;
    private int payCount;
    private long price;
    private String title;

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getExpectedShowCount() {
        return expectedShowCount;
    }

    public void setExpectedShowCount(int expectedShowCount) {
        this.expectedShowCount = expectedShowCount;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
