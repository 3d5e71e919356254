package com.solrino.collect.login.area;

/**
 * 区号选择监听接口
 */
public interface OnAreaCodeSelectListener {
    /**
     * 区号选择
     * @param countryCode 区号
     */
    void onAreaCodeSelected(int countryCode);
}
