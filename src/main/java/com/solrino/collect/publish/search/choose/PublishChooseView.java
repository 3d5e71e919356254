/*
 * View contract for showing loading state and reporting how many items are selected.
 */
package com.solrino.collect.publish.search.choose;

public interface PublishChooseView {

    void showLoading();

    void hideLoading();

    int getSelectedCount();
}
