package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

/**
 * An item of youth mode (type 105 a drama to play from its link), with its cover size.
 */
public class DataTeenagerMode implements BaseData {
    public static final int TYPE_RADIO = 105;

    private int type;
    private String title;
    private String background;
    private int width;
    private int height;
    private String link;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBackground() {
        return background;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLink() {
        return link;
    }
}
