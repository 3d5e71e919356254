/*
 * Holds one recommended list of the search page: a title, the contentType code and three typed
 * lists of books, dramas and rooms. Nothing here ties contentType to one of the lists. All three
 * are returned as held, and any of them may be null.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * A recommended list of the search page: books, dramas or rooms, as contentType says.
 */
public class DataSearchRecommend implements BaseData {
    private int contentType;
    private String title;
    private List<DataNovelDetailWithUserInfo> novelRespList;
    private List<DataRadioDrama> radioDramaRespList;
    private List<DataLiveRoomInfo> roomRespList;

    /**
     * Raw code, 0 when the data leaves it out; this class defines no constants for it.
     */
    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public List<DataNovelDetailWithUserInfo> getNovelRespList() {
        return novelRespList;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public List<DataLiveRoomInfo> getRoomRespList() {
        return roomRespList;
    }
}
