/*
 * Groups a user's works found by search under one title: lists of novels, radio dramas, room
 * assemblies and multimedia short dramas, plus an isMore flag. Each list is a separate reference
 * that stays null until set, so any subset of them may be present.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;

import java.util.List;

public class DataSearchUserWorkResp implements BaseData {
    private List<Book> novelV2Resps;
    private List<DataRadioDrama> dramaResps;
    private List<DataSearchRoomAssembleResp> roomResps;
    private List<DataMultimediaPlayLetBean> multimediaResps;
    private String title;
    /**
     * Exposed as the bean property "more" through isMore()/setMore(). Nothing here ties it to the
     * size of any list.
     */
    private boolean isMore;

    public List<DataRadioDrama> getDramaResps() {
        return dramaResps;
    }

    public List<DataMultimediaPlayLetBean> getMultimediaResps() {
        return multimediaResps;
    }

    public List<Book> getNovelV2Resps() {
        return novelV2Resps;
    }

    public List<DataSearchRoomAssembleResp> getRoomResps() {
        return roomResps;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Setters keep the passed list itself rather than a copy, so later changes to that list show
     * through the getters.
     */
    public void setDramaResps(List<DataRadioDrama> dramaResps) {
        this.dramaResps = dramaResps;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setMultimediaResps(List<DataMultimediaPlayLetBean> multimediaResps) {
        this.multimediaResps = multimediaResps;
    }

    public void setNovelV2Resps(List<Book> novelV2Resps) {
        this.novelV2Resps = novelV2Resps;
    }

    public void setRoomResps(List<DataSearchRoomAssembleResp> roomResps) {
        this.roomResps = roomResps;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
