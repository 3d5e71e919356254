package com.solrino.db.data;

/** A downloaded animation resource: where its files are and when it was last used. */
public class DataLottie {

    private Long id;
    private String jsonPath;
    private long lastUseTime;

    public DataLottie() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }
}
