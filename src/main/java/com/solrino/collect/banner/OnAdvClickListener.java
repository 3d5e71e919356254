/*
 * Callback interface that receives the DataAdv of a clicked advert.
 */
package com.solrino.collect.banner;

import com.solrino.data.adv.DataAdv;

public interface OnAdvClickListener {
    /**
     * @param advData 广告数据
     */
    void onAdvClick(DataAdv advData);
}
