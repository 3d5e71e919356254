package com.solrino.collect.rank.gift;

/**
 * A parent page that can forbid the rank list's actions (entering a room, sending a gift) while it
 * is in a state that does not allow them.
 */
public interface RankActionGuard {
    boolean isActionAllowed();
}
