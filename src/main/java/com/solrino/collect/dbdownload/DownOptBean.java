/*
 * The two constructors fill two separate sets of fields, and the fields each one leaves out keep
 * their Java defaults (0 or null); data is set afterwards through setData.
 */
package com.solrino.collect.dbdownload;

/**
 * 下载/历史条目的操作对象：删除、暂停、续传时用它带上记录的 id、内容 id 和类型。
 */
public class DownOptBean {

    /** 下载记录的状态（download 表的 status 列） */
    private int status;
    /** 内容 id（房间 id、剧集 id） */
    private long contentId;
    /** 下载记录的 _id */
    private int id;
    /** 下载类型（extra_data_4 列） */
    private String type;
    /** 历史条目的业务类型 */
    private int itemType;
    /** 历史条目的原始数据 */
    private Object data;

    /**
     * For a download record; itemType stays 0.
     */
    public DownOptBean(int status, long contentId, int id, String type) {
        this.status = status;
        this.contentId = contentId;
        this.id = id;
        this.type = type;
    }

    /**
     * For a history item; status and id stay 0, and type stays null.
     */
    public DownOptBean(long contentId, int itemType) {
        this.contentId = contentId;
        this.itemType = itemType;
    }

    public int getStatus() {
        return status;
    }

    public long getContentId() {
        return contentId;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
