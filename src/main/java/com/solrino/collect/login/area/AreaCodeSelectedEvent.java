/*
 * Carries the area code the user picked; it is fixed at construction and only read afterwards.
 */
package com.solrino.collect.login.area;

/**
 * 选择国家/地区区号后发出的事件
 */
public class AreaCodeSelectedEvent {

    private final int areaCode;

    public AreaCodeSelectedEvent(int areaCode) {
        this.areaCode = areaCode;
    }

    public int getAreaCode() {
        return areaCode;
    }
}
