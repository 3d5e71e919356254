/*
 * Declares a listener for user clicks and item clicks, passing a uid and a nickname.
 */
package com.solrino.collect.rank.guard;

public interface GuardRankListener {
    void onUserClick(long uid);

    void onItemClick(long uid, String nickname);
}
