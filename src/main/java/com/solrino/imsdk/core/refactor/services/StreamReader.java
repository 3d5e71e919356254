package com.solrino.imsdk.core.refactor.services;

import java.io.InputStream;

/**
 * Read message stream interface. Use for specifying different ways of reading stream information.
 */
public interface StreamReader {

    /**
     * Open the message stream
     */
    InputStream openStream();

    /**
     * read message stream
     */
    int read(byte[] buffer, long size);

    /**
     * close message stream
     */
    void close();

}
