/*
 * Describes one entry that is still being cached: numeric ids and status codes, a string type and
 * status, and the live room the entry belongs to. Fields are set and read only through the plain
 * accessors below, and nothing validates them or ties one field to another.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 我的缓存-正在缓存
 */
public final class DataDownloadingItem implements BaseData {
    /**
     * 缓存id
     * 缓存类型
     * 缓存状态
     * 缓存状态
     */
    private int  dbId;
    @Nullable
    private String dbType;
    @Nullable
    private String resStatus;
    /**
     * dbStatus and resStatus both carry the cache-state label above but differ in type, one int
     * and one string; unset ints and contentId read as 0, not null.
     */
    private int  dbStatus;
    private long contentId;
    @Nullable
    private DataLiveRoomInfo roomInfo;

    public final long getContentId() {
        return contentId;
    }

    public final int getDbId() {
        return dbId;
    }

    public final int getDbStatus() {
        return dbStatus;
    }

    @Nullable
    public final String getDbType() {
        return dbType;
    }

    @Nullable
    public final String getResStatus() {
        return resStatus;
    }

    /**
     * Returns null when no room has been attached.
     */
    @Nullable
    public final DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public final void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public final void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public final void setDbStatus(int dbStatus) {
        this.dbStatus = dbStatus;
    }

    public final void setDbType(@Nullable String dbType) {
        this.dbType = dbType;
    }

    public final void setResStatus(@Nullable String resStatus) {
        this.resStatus = resStatus;
    }

    public final void setRoomInfo(@Nullable DataLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
