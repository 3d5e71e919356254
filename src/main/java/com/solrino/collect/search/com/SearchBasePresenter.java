package com.solrino.collect.search.com;

/**
 * A search result list's presenter: a load is a search for the page's word
 * ({@link #loadSearchResults}); {@link #reload} searches again from the first page.
 */
public abstract class SearchBasePresenter<V extends CommonListUI> extends CommonListPresenter<V> {

    protected abstract void loadSearchResults();

    @Override
    protected void loadData() {
        loadSearchResults();
    }

    public void reload() {
        refresh();
    }
}
