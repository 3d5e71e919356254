package com.solrino.collect.search.data;

import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;

/**
 * One item of a search result block: a timeline item (book, user, room, post, ...) as the search
 * answers it.
 */
public class DataSearchResp extends TimelineItemResp {
    /** The goods of a goods result (publish search). */
    private DataGoodsProductResp goodsResp;
    /** The place of a place result (publish search). */
    private DataPOISimpleResp poiResp;

    public DataGoodsProductResp getGoodsResp() {
        return goodsResp;
    }

    public void setGoodsResp(DataGoodsProductResp goodsResp) {
        this.goodsResp = goodsResp;
    }

    public DataPOISimpleResp getPoiResp() {
        return poiResp;
    }

    public void setPoiResp(DataPOISimpleResp poiResp) {
        this.poiResp = poiResp;
    }
}
