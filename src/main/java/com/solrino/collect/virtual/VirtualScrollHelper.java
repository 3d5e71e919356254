package com.solrino.collect.virtual;

/**
 * The page around a session list that hears whether the list is empty.
 */
public interface VirtualScrollHelper {
    default void setEmptyState(boolean empty) {
    }
}
