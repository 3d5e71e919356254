/*
 * Bundles one user's works by kind: novels, radio dramas, records, short videos and a live room
 * card. Each kind is an independent nested object that may be null, set and read through plain
 * accessors.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelWorks;
import com.solrino.data.radio.DataRadioDramaWorks;
import com.solrino.data.video.DataVideoWorks;

/**
 * 每种作品
 */
public class DataUserWorkResp implements BaseData {

    /**
     * Novel works summary, stored as given.
     */
    private DataNovelWorks novelWorks;
    /**
     * Radio drama works summary, kept separate from novelWorks.
     */
    private DataRadioDramaWorks radioDramaWorks;
    /**
     * 音钩
     */
    private DataRecordWorks recordWorks;
    /**
     * 短视频
     */
    private DataVideoWorks videoWorks;
    /**
     * 房间卡片数据
     */
    private DataLiveRoomInfo roomWork;

    public DataNovelWorks getNovelWorks() {
        return novelWorks;
    }

    public DataRadioDramaWorks getRadioDramaWorks() {
        return radioDramaWorks;
    }

    public DataRecordWorks getRecordWorks() {
        return recordWorks;
    }

    public DataLiveRoomInfo getRoomWork() {
        return roomWork;
    }

    public DataVideoWorks getVideoWorks() {
        return videoWorks;
    }

    public void setNovelWorks(DataNovelWorks novelWorks) {
        this.novelWorks = novelWorks;
    }

    public void setRadioDramaWorks(DataRadioDramaWorks radioDramaWorks) {
        this.radioDramaWorks = radioDramaWorks;
    }

    public void setRecordWorks(DataRecordWorks recordWorks) {
        this.recordWorks = recordWorks;
    }

    public void setRoomWork(DataLiveRoomInfo roomWork) {
        this.roomWork = roomWork;
    }

    public void setVideoWorks(DataVideoWorks videoWorks) {
        this.videoWorks = videoWorks;
    }

    /**
     * Prints novel, radio drama, record and video works but not roomWork, so room data never
     * appears in this text.
     */
    @Override
    public String toString() {
        return "DataUserWorkResp{" +
                "novelWorks=" + novelWorks +
                ", radioDramaWorks=" + radioDramaWorks +
                ", recordWorks=" + recordWorks +
                ", videoWorks=" + videoWorks +
                '}';
    }
}
