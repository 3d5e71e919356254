package com.solrino.collect.yocamediaplayer.model;

/**
 * The media a player opens: its address (a URL or a file path).
 */
public class MediaModel {

    private final String url;

    public MediaModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
