/*
 * Reports a failed rank request with its code and message.
 */
package com.solrino.collect.rank;

public interface RankRequestCallback {
    void onRankRequestFailed(int code, String msg);
}
