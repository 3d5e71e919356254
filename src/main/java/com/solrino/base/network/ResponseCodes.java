package com.solrino.base.network;

/**
 * Codes of a response header (BaseHeader) that callers treat on their own.
 */
public final class ResponseCodes {

    /** The server failed to handle the request. */
    public static final int SERVER_ERROR = 500;

    private ResponseCodes() {
    }
}
