package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;

/**
 * The banners of one ad slot.
 */
public class DataAdvs implements BaseData {
    public ArrayList<DataAdv> list;
}
