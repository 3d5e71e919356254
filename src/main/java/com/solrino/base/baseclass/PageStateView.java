package com.solrino.base.baseclass;

/**
 * Page state view interface that extends the base {@link BaseView}.
 */
public interface PageStateView extends BaseView {

    /** Shows the empty state. */
    void showEmptyState();

    /**
     * Enables or disables pull-to-refresh.
     *
     * @param enabled true to enable, false to disable
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * Shows or hides the loading state.
     *
     * @param visible true to show, false to hide
     */
    void setLoadingVisible(boolean visible);

    /**
     * Enables or disables the retry trigger.
     *
     * @param enabled true to enable, false to disable
     */
    void setRetryEnabled(boolean enabled);

    /** Reloads the data. */
    void reloadData();
}
