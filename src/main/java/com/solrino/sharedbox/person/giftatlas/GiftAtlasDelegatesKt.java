/*
 * Static fallbacks for seven of GiftAtlasView's methods, in two layers: each Default method
 * forwards its arguments unchanged to the matching Impl method, which supplies the result. Each
 * Impl returns a constant or does nothing, so through these defaults a view is never loading more,
 * never empty and has no scroll listener, and tab, offset and refresh calls are ignored.
 */
package com.solrino.sharedbox.person.giftatlas;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class GiftAtlasDelegatesKt {
    public static boolean isLoadingMoreImpl(GiftAtlasView giftAtlasView) {
        return false;
    }

    /**
     * Returns null, so a caller must check before attaching it to a RecyclerView.
     */
    @Nullable
    public static RecyclerView.OnScrollListener getScrollListenerImpl(GiftAtlasView giftAtlasView) {
        return null;
    }

    public static boolean isEmptyStateImpl(GiftAtlasView giftAtlasView) {
        return false;
    }

    public static void refreshTabsImpl(GiftAtlasView giftAtlasView) {
    }

    public static void setScrollOffsetImpl(GiftAtlasView giftAtlasView, float offset) {
    }

    public static void setCurrentTabImpl(GiftAtlasView giftAtlasView, @Nullable Long start, long offset) {
    }

    public static void setSelectedTabIdImpl(GiftAtlasView giftAtlasView, long tabId) {
    }

    public static boolean isLoadingMoreDefault(GiftAtlasView giftAtlasView) {
        return GiftAtlasDelegatesKt.isLoadingMoreImpl(giftAtlasView);
    }

    /**
     * Not annotated nullable, yet passes on the Impl's null.
     */
    public static RecyclerView.OnScrollListener getScrollListenerDefault(GiftAtlasView giftAtlasView) {
        return GiftAtlasDelegatesKt.getScrollListenerImpl(giftAtlasView);
    }

    public static boolean isEmptyStateDefault(GiftAtlasView giftAtlasView) {
        return GiftAtlasDelegatesKt.isEmptyStateImpl(giftAtlasView);
    }

    public static void refreshTabsDefault(GiftAtlasView giftAtlasView) {
        GiftAtlasDelegatesKt.refreshTabsImpl(giftAtlasView);
    }

    public static void setScrollOffsetDefault(GiftAtlasView giftAtlasView, float offset) {
        GiftAtlasDelegatesKt.setScrollOffsetImpl(giftAtlasView, offset);
    }

    /**
     * start may be null here too; the Impl parameter accepts it.
     */
    public static void setCurrentTabDefault(GiftAtlasView giftAtlasView, Long start, long offset) {
        GiftAtlasDelegatesKt.setCurrentTabImpl(giftAtlasView, start, offset);
    }

    public static void setSelectedTabIdDefault(GiftAtlasView giftAtlasView, long tabId) {
        GiftAtlasDelegatesKt.setSelectedTabIdImpl(giftAtlasView, tabId);
    }
}
