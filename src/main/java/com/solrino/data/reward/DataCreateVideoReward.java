package com.solrino.data.reward;

import com.solrino.base.network.BaseData;

/**
 * The result of rewarding a video's author, with the diamonds given.
 */
public class DataCreateVideoReward implements BaseData {
    private int videoTipDiamond;

    public void setVideoTipDiamond(int videoTipDiamond) {
        this.videoTipDiamond = videoTipDiamond;
    }
}
