package com.solrino.data.reward;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataCreateVideoReward implements BaseData {
    private int videoTipDiamond;

    public int getVideoTipDiamond() {
        return videoTipDiamond;
    }

    public void setVideoTipDiamond(int videoTipDiamond) {
        this.videoTipDiamond = videoTipDiamond;
    }
}
