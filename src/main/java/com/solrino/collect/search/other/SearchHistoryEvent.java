package com.solrino.collect.search.other;

/**
 * Posted on the app's event bus by the combined result page: The search history changed: a search was made, so its word joined the history.
 */
public class SearchHistoryEvent {
}
