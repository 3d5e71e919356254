package com.solrino.collect.search.data;

import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.live.network.entity.data.DataLogin;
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

    /** The user of a user result. */
    private DataLogin userResp;
    /** The short drama of a playlet result. */
    private DataMultimediaPlayLetBean multimediaResp;

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public void setMultimediaResp(DataMultimediaPlayLetBean multimediaResp) {
        this.multimediaResp = multimediaResp;
    }

    /** The IP goods item of an IP result. */
    private DataSearchIpItem ipsResp;

    public DataSearchIpItem getIpsResp() {
        return ipsResp;
    }

    public void setIpsResp(DataSearchIpItem ipsResp) {
        this.ipsResp = ipsResp;
    }
}
