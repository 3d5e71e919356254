/*
 * Holds one suggestion shown while a search is typed. bizType marks the kind, and the nested
 * fields hold the drama, book, user, room, tag, playlet, goods or place content. The three
 * is-methods compare bizType with the goods code 200, the place code 201 and the SMALL_VIDEO code
 * of BizType, so a reader can branch on kind without comparing codes itself. Every field is
 * read-only after filling.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.rank.DataRankCall;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataGoodsProductResp;

import java.util.List;

/**
 * A suggestion while typing a search: a word, or a drama, book, user, group, playlet, goods or place.
 */
public class DataSearchCorrelationResp implements BaseData {
    /**
     * The goods and place codes are kept here as local constants, while the playlet code comes
     * from BizType.
     */
    public static final int BIZ_TYPE_GOODS = 200;
    public static final int BIZ_TYPE_POI = 201;

    /**
     * When the data leaves it out, bizType reads 0, which matches neither 200 nor 201.
     */
    private int bizType;
    private String wordBar;
    private DataRadioDrama radioDramaResp;
    private Book novelV2Resp;
    private DataLogin userResp;
    private DataLiveRoomInfo roomResp;
    private DataRankCall communicateResp;
    private List<DataComment> commentRespList;
    private DataTag tagResp;
    private DataMultimediaPlayLetBean multimediaResp;
    private DataGoodsProductResp goodsResp;
    private DataPOISimpleResp poiResp;

    public int getBizType() {
        return bizType;
    }

    public String getWordBar() {
        return wordBar;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public Book getNovelV2Resp() {
        return novelV2Resp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataRankCall getCommunicateResp() {
        return communicateResp;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public DataTag getTagResp() {
        return tagResp;
    }

    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public DataGoodsProductResp getGoodsResp() {
        return goodsResp;
    }

    public DataPOISimpleResp getPoiResp() {
        return poiResp;
    }

    /**
     * Asks BizType for the SMALL_VIDEO code on each call instead of holding it. A suggestion can
     * answer true to more than one is-method only if that code equals 200 or 201.
     */
    public boolean isPlayLetType() {
        return bizType == BizType.SMALL_VIDEO.getCode();
    }

    /**
     * Exact match on 200. For example, bizType 200 gives true here and false from isPOI, which
     * needs 201.
     */
    public boolean isGoodsType() {
        return bizType == BIZ_TYPE_GOODS;
    }

    public boolean isPOI() {
        return bizType == BIZ_TYPE_POI;
    }
}
