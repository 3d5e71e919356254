package com.solrino.collect.search.other;

/**
 * Posted on the app's event bus by the combined result page: A search word was handled without showing results (its answer opened a page of its own).
 */
public class SearchKeywordEvent {
}
