/*
 * Groups two playlist counters with a list of DataRadioDrama entries; the counts are separate
 * fields, so nothing here ties them to the list's size.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * 个人主页的歌单列表
 */
public class DataMyMusicList implements BaseData {

    private int menuCount;
    private int favoriteMenuCount;
    private List<DataRadioDrama> musicMenuRespList;

    public int getMenuCount() {
        return menuCount;
    }

    public int getFavoriteMenuCount() {
        return favoriteMenuCount;
    }

    public List<DataRadioDrama> getMusicMenuRespList() {
        return musicMenuRespList;
    }
}
