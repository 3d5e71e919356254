package com.solrino.im.core;

/**
 * The chat module as the host app sets it up: its configuration (the defaults until init).
 */
public class ImCore {

    private static final ImCore INSTANCE = new ImCore();

    private ImCoreConfig config = new ImCoreConfig();

    public static ImCore getInstance() {
        return INSTANCE;
    }

    public void init(ImCoreConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public ImCoreConfig getConfig() {
        return config;
    }
}
