/*
 * Holds a pair of ads shown side by side, left and right.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;

public class DataBiserialAdv implements BaseData {
    public DataAdv leftAdv;     // 左
    public DataAdv rightAdv;    // 右
}
