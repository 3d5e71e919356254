package com.solrino.data.search;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataSearchRecommend implements BaseData {
    private int contentType;
    private String novelRespList;
    private String radioDramaRespList;
    private String roomRespList;
    private String title;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getNovelRespList() {
        return novelRespList;
    }

    public void setNovelRespList(String novelRespList) {
        this.novelRespList = novelRespList;
    }

    public String getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public void setRadioDramaRespList(String radioDramaRespList) {
        this.radioDramaRespList = radioDramaRespList;
    }

    public String getRoomRespList() {
        return roomRespList;
    }

    public void setRoomRespList(String roomRespList) {
        this.roomRespList = roomRespList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
