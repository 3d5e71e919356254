package com.solrino.collect.yocamediaplayer.cache;

import java.io.File;

/**
 * Where a player may keep the downloaded part of a media file.
 */
public class MediaCache {

    private final File cacheDir;

    public MediaCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
