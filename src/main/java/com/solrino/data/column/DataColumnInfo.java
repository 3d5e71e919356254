/*
 * Read-only holder of a bought column's data; every field has a getter and none has a setter.
 */
package com.solrino.data.column;

import com.solrino.base.network.BaseData;

/**
 * A column (category) bought by the user: its cover, price and counts.
 */
public class DataColumnInfo implements BaseData {
    private long categoryId;
    private String title;
    private String coverPic;
    private long price;
    private int payCount;
    /**
     * A raw long; its unit and epoch are not fixed here.
     */
    private long buyTime;
    /**
     * Sits beside payCount; nothing here relates the two counts.
     */
    private int expectedShowCount;

    public long getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getPrice() {
        return price;
    }

    public int getPayCount() {
        return payCount;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public int getExpectedShowCount() {
        return expectedShowCount;
    }
}
