/*
 * Holds nine picture URLs as Strings read through getters. DataPrinoLiaCard uses it,
 * DataPrinoLiaBigCard uses it for both frame and rotateBgPic, and DataGoodsAwakeResp uses it.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * The frame pictures of a card at each size, and its side pictures.
 */
public class DataPrinoLiaFrame implements BaseData {
    /**
     * Frames come in three sizes plus title and moral frames, and pictures come in medium, max,
     * left and right. Any of them may be null, and nothing here falls back from one size to
     * another.
     */
    private String maxFrameUrl;
    private String mediumFrameUrl;
    private String minFrameUrl;
    private String titleFrameUrl;
    private String moralFrameUrl;
    private String mediumPicUrl;
    private String maxPicUrl;
    private String leftPicUrl;
    private String rightPicUrl;

    public String getMaxFrameUrl() {
        return maxFrameUrl;
    }

    public String getMediumFrameUrl() {
        return mediumFrameUrl;
    }

    public String getMinFrameUrl() {
        return minFrameUrl;
    }

    public String getTitleFrameUrl() {
        return titleFrameUrl;
    }

    public String getMoralFrameUrl() {
        return moralFrameUrl;
    }

    public String getMediumPicUrl() {
        return mediumPicUrl;
    }

    public String getMaxPicUrl() {
        return maxPicUrl;
    }

    public String getLeftPicUrl() {
        return leftPicUrl;
    }

    public String getRightPicUrl() {
        return rightPicUrl;
    }
}
