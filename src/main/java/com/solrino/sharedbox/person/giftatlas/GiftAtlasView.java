/*
 * Contract for a gift atlas screen: load and empty-state queries, scrolling, tab selection and tab
 * binding. GiftAtlasDelegatesKt supplies static fallbacks for all but getTabTitle and bindTab.
 */
package com.solrino.sharedbox.person.giftatlas;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.gift.wall.DataPrinoLiaTab;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GiftAtlasView {
    boolean isLoadingMore();
    @Nullable
    RecyclerView.OnScrollListener getScrollListener();
    boolean isEmptyState();
    void refreshTabs();
    void setScrollOffset(float offset);
    void setCurrentTab(@Nullable Long start, long offset);
    void setSelectedTabId(long tabId);
    @NotNull
    String getTabTitle();
    void bindTab(long selectedTabId, @NotNull DataPrinoLiaTab tab);
}
