package com.solrino.share;

/**
 * Single hook through which providers report a UShareResult.
 */
public interface ShareCallback {

    public void onResult(@oj.d_2 UShareResult result);
}
