package com.solrino.base.baseclass.mvp;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;

/**
 * A presenter base under the lifecycle names that its presenters use: init when the page has
 * attached its view, onDestroy when the page goes, and the page's context, strings and toasts.
 */
public abstract class BasePresenter2<V extends BaseView> extends BaseMvpLifecycle<V> {

    @Override
    public void initData(Bundle savedInstanceState) {
        init(savedInstanceState);
    }

    @Override
    public void onViewDestroy() {
        onDestroy();
    }

    public void init(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    protected Context getContext() {
        return getAttachedContext();
    }

    protected String getString(int resId) {
        return getAttachedString(resId);
    }

    protected void showToast(int resId) {
        showToastRes(resId);
    }
}
