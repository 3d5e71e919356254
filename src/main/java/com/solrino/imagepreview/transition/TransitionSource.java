package com.solrino.imagepreview.transition;

import android.view.View;

/** A paged screen whose current page can grow in from, and shrink back to, where it was opened. */
public interface TransitionSource {

    /** The page index that an item index shows on. */
    int mapIndex(int index);

    /** The index of the page that takes part in the transition, or -1 for none. */
    int getTransitionIndex(int index);

    /** The view of a page, or null when there is none at that index. */
    View getPageViewAt(int index);
}
