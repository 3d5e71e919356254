/*
 * Single callback for a tap on a corridor room; the assemble may be null.
 */
package com.solrino.person.sub.fans;

import com.solrino.person.network.data.DataRoomAssemble;

import org.jetbrains.annotations.Nullable;

public interface OnRoomAssembleClickListener {
    void onRoomAssembleClick(long userId, @Nullable DataRoomAssemble assemble);
}
