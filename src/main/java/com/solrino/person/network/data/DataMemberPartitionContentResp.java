package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * One privilege of a membership partition: name and image with its size.
 */
public class DataMemberPartitionContentResp implements BaseData {
    private String name;
    private String imgUrl;
    private int width;
    private int height;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
