package com.solrino.collect.search.other;

/**
 * Posted on the app's event bus by the combined result page: The result tabs went back to their plain colours.
 */
public class SearchTabEvent {
}
