package com.solrino.data.common;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;

/**
 * The newer client the server offers: what is new, where to get it and whether it must be installed.
 */
public class DataClientUpdate implements BaseData {
    public static final int FORCE_UPDATE_NONE = 0;
    public static final int FORCE_UPDATE_FORCED = 1;

    private String title;
    @SerializedName(value = "description", alternate = {"content"})
    private String description;
    private String downloadUrl;
    private String md5;
    private int forceUpdate;
    private boolean isHide;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public boolean isHide() {
        return isHide;
    }
}
