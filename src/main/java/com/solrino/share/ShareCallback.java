/*
 * Receives the outcome of a share as a non-null UShareResult.
 */
package com.solrino.share;

public interface ShareCallback {

    public void onResult(@org.jetbrains.annotations.NotNull UShareResult result);
}
