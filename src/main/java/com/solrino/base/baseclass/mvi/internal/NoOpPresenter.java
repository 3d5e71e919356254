/*
 * Presenter whose every lifecycle and data method does nothing and ignores its arguments,
 * including null ones, so it can be used wherever a Presenter instance is required but no behavior
 * is wanted.
 */
package com.solrino.base.baseclass.mvi.internal;

import android.content.Context;
import android.os.Bundle;

import org.jetbrains.annotations.Nullable;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;

/**
 * No-op presenter.
 * 空实现。
 */
public final class NoOpPresenter implements Presenter {
    /**
     * Keeps no reference to the context or view, so attaching never ties this presenter to a
     * screen.
     */
    @Override
    public <U extends BaseView> void attachView(@Nullable Context context, @Nullable U view) {
        // no-op
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // no-op
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // no-op
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        // no-op
    }

    @Override
    public void onViewStart() {
        // no-op
    }

    @Override
    public void onViewResume() {
        // no-op
    }

    @Override
    public void onViewPause() {
        // no-op
    }

    @Override
    public void onViewStop() {
        // no-op
    }

    @Override
    public void onViewDestroy() {
        // no-op
    }

}
