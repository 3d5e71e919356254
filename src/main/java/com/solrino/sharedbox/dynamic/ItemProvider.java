package com.solrino.sharedbox.dynamic;

import oj.e_2;

/**
 * The item comes back as a plain Object, so callers check its type before use.
 */
public interface ItemProvider {
    @e_2
    Object getItem(int position);
}
