/*
 * Wraps one int count, which reads 0 until the field is set.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;

/**
 * 退还的红豆数
 */
public class DataNum implements BaseData {

    private int nums;

    public int getNums() {
        return nums;
    }
}
