package com.solrino.db.data;

/** An analytics record waiting for upload. */
public class DataAnalyticsDB {

    private Long id;

    public DataAnalyticsDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
