package com.solrino.collect.search.com;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

import java.util.List;

/**
 * The presenter of a {@link CommonListFragment}: it loads the list page by page (pageNo starts
 * at 1) and hands each answer, or a failure, to its page.
 */
public abstract class CommonListPresenter<V extends CommonListUI> extends BaseMvpLifecycle<V> {

    protected int pageNo = 1;

    public V getUI() {
        return getViewModel();
    }

    public Context getContext() {
        return getAttachedContext();
    }

    protected String getString(int resId) {
        return getAttachedString(resId);
    }

    protected boolean isViewAlive() {
        return isViewModelNotEmpty();
    }

    protected boolean isDestroyed() {
        return isViewModelEmpty();
    }

    protected boolean isActivityAlive() {
        Context context = getContext();
        return isViewAlive() && context instanceof Activity && !((Activity) context).isFinishing();
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        pageNo = 1;
        loadData();
    }

    /** Loads the page after the last one loaded. */
    public void loadMore() {
        pageNo++;
        loadData();
    }

    protected abstract void loadData();

    protected void onDataLoaded(List list) {
        if (isViewAlive()) {
            getUI().onLoadData(list);
        }
    }

    protected void onLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        if (isViewAlive()) {
            getUI().onLoadFailed();
        }
    }

    /** The page's retry: loads the first page again. */
    protected void onRetry() {
        refresh();
    }
}
