package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The head of the membership page: title, expiry text and the buy button's text.
 */
public class DataTopMember implements BaseData {
    private String title;
    private String desc;
    private String button;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButton() {
        return button;
    }
}
