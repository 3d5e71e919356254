/*
 * Holds the texts and two pictures of one privilege class, a colour picture and a grey one, plus
 * isLight, which marks whether the class is lit. Nothing in the class chooses between the two
 * pictures.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

/**
 * A privilege class of the noble ranks, or a colour named by classificationDesc.
 */
public class DataNobleClassification implements BaseData {
    private String classificationName;
    private String classificationDesc;
    private String classificationPicUrl;
    private String classificationGrayPicUrl;
    private boolean isLight;

    public String getClassificationName() {
        return classificationName;
    }

    public String getClassificationDesc() {
        return classificationDesc;
    }

    public String getClassificationPicUrl() {
        return classificationPicUrl;
    }

    public String getClassificationGrayPicUrl() {
        return classificationGrayPicUrl;
    }

    public boolean isLight() {
        return isLight;
    }
}
