package com.solrino.db.data;

/** A log record waiting for upload. */
public class DataLogcenterDB {

    private Long id;

    public DataLogcenterDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
