package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

/**
 * A line of the youth-mode explanation, with its icon.
 */
public class DataAldaTecCopywriting implements BaseData {
    private String copyWriting;
    private String picUrl;

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
