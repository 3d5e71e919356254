/*
 * Holds the object passed to attachPresenter, cast to P, and returns it from getView; the result
 * is null until attachPresenter runs.
 */
package com.solrino.base.baseclass.mvp;

import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.PresenterAttachable;

public abstract class BasePresenter<P extends Presenter> implements PresenterAttachable {
    private P presenter;

    @Override
    public <T extends Presenter> void attachPresenter(T presenter) {
        this.presenter = (P) presenter;
    }

    public P getView() {
        return presenter;
    }
}
