/*
 * Supplies the item at a given position, which may be null.
 */
package com.solrino.sharedbox.dynamic;

import org.jetbrains.annotations.Nullable;
public interface ItemProvider {
    @Nullable
    Object getItem(int position);
}
