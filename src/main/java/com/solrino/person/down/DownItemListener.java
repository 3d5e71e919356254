package com.solrino.person.down;

/**
 * Told when a download or history row is tapped in selection mode: the row's id and its
 * DownOptBean, so the selection can be toggled.
 */
public interface DownItemListener {
    void onItemToggled(long groupId, Object object);
}
