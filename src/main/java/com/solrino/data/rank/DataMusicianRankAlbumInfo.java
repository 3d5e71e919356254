package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * An album shown with a musician on the ranking.
 */
public class DataMusicianRankAlbumInfo implements BaseData {
    private long radioDramaId;
    private int bizType;
    private String coverPic;

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
