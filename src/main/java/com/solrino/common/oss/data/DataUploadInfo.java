package com.solrino.common.oss.data;

import com.solrino.base.network.BaseData;

/**
 * Where and how to upload a file: the bucket and its folder, the storage provider, and the
 * provider's parameters under the names the server sends.
 */
public class DataUploadInfo implements BaseData {
    private String bucketName;
    private String filePath;
    private Integer provider;
    private String region;
    private String ctx;
    private String ctxd;
    private String ctxs;
    private String ctep;
    /** When the credentials stop working, in ms since the epoch; 0 when the server sends none. */
    private long expireTime;

    public String getBucketName() {
        return bucketName;
    }

    public String getFilePath() {
        return filePath;
    }

    public Integer getProvider() {
        return provider;
    }

    public String getRegion() {
        return region;
    }

    public String getCtx() {
        return ctx;
    }

    public String getCtxd() {
        return ctxd;
    }

    public String getCtxs() {
        return ctxs;
    }

    public String getCtep() {
        return ctep;
    }

    /**
     * True once expireTime has passed, and always when the server sent no expireTime, so such
     * credentials are fetched again before each use.
     */
    public boolean isTokenExpired() {
        return System.currentTimeMillis() >= expireTime;
    }
}
