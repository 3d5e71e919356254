/*
 * Holds a merchandise item's name, head picture, price and scheme. The price is a double, so it
 * keeps fractions but cannot hold every decimal amount exactly.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * A piece of merchandise around a drama.
 */
public class DataRadioDramaSurround implements BaseData {
    private String name;
    private String headPic;
    private double price;
    private String scheme;

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public double getPrice() {
        return price;
    }

    public String getScheme() {
        return scheme;
    }
}
