package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataNobleClassification implements BaseData {
    private String classificationDesc;
    private String classificationGrayPicUrl;
    private String classificationName;
    private String classificationPicUrl;
    private boolean light;

    public String getClassificationDesc() {
        return classificationDesc;
    }

    public void setClassificationDesc(String classificationDesc) {
        this.classificationDesc = classificationDesc;
    }

    public String getClassificationGrayPicUrl() {
        return classificationGrayPicUrl;
    }

    public void setClassificationGrayPicUrl(String classificationGrayPicUrl) {
        this.classificationGrayPicUrl = classificationGrayPicUrl;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getClassificationPicUrl() {
        return classificationPicUrl;
    }

    public void setClassificationPicUrl(String classificationPicUrl) {
        this.classificationPicUrl = classificationPicUrl;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }
}
