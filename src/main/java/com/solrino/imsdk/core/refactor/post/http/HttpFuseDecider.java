/*
 * Single decision: given a url, return true when the request should be blocked.
 */
package com.solrino.imsdk.core.refactor.post.http;

interface HttpFuseDecider {
    boolean shouldFuse(String url);
}
