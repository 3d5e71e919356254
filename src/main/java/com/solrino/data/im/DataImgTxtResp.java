/*
 * Holds a picture-and-text post on top of DynamicModel: its status, lottery state and id, its
 * pictures and the drama it is bound to. The picture list and the bound drama have setters, so
 * both can be replaced on a loaded post.
 */
package com.solrino.data.im;

import com.solrino.data.publish.ImgInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

/**
 * A picture-and-text post: its pictures, tags, owner and the drama it is bound to.
 */
public class DataImgTxtResp extends DynamicModel {
    /**
     * Callers compare getStatus with this value, since no method here turns it into a flag.
     */
    public static final int STATUS_DELETED = -1;

    private int status;
    private int lotteryStatus;
    private long lotteryId;
    private List<ImgInfo> imgList;
    private DataRadioDrama bindDramaResp;

    public int getStatus() {
        return status;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public List<ImgInfo> getImgList() {
        return imgList;
    }

    public DataRadioDrama getBindDramaResp() {
        return bindDramaResp;
    }

    public void setImgList(List<ImgInfo> imgList) {
        this.imgList = imgList;
    }

    public void setBindDramaResp(DataRadioDrama bindDramaResp) {
        this.bindDramaResp = bindDramaResp;
    }
}
