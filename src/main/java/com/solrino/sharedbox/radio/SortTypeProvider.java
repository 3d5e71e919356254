package com.solrino.sharedbox.radio;

/**
 * Tells a works list item the sort type that its list is shown in.
 */
public interface SortTypeProvider {
    int getSortType();
}
