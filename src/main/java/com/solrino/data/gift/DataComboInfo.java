package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * A combo of a gift: how many are sent at once.
 */
public class DataComboInfo implements BaseData {
    private int number;

    public int getNumber() {
        return number;
    }
}
