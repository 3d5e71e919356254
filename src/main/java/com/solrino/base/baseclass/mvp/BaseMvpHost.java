/*
 * Base for the object a view attaches to. attachView stores the context and the view cast to U,
 * then builds the M object through createPresenter and hands it this instance through
 * attachPresenter. The lifecycle callbacks are empty defaults for subclasses. The string and toast
 * helpers read the stored context, so they work only between attachView and releaseRefs.
 */
package com.solrino.base.baseclass.mvp;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.PresenterAttachable;
import com.solrino.base.utils.toast.ToastUtils;

public abstract class BaseMvpHost<U extends BaseView, M extends PresenterAttachable> implements Presenter {
    private Context context;
    private U viewModel;
    private M presenter;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewStart() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewPause() {

    }

    @Override
    public void onViewStop() {

    }

    @Override
    public void onViewDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public <T extends BaseView> void attachView(Context context, T view) {
        this.context = context;
        // Unchecked cast: U is erased, so a view of the wrong type fails only where getViewModel's
        // result is used as U.
        this.viewModel = (U)view;
        this.presenter = createPresenter();
        presenter.attachPresenter(this);
    }

    protected final Context getContext() {
        return context;
    }

    protected final U getViewModel() {
        return viewModel;
    }

    protected final M getPresenter() {
        return presenter;
    }

    /**
     * 释放Activity、View的引用，以免内存泄漏
     */
    protected final void releaseRefs() {
        // The presenter field is not cleared, so getPresenter still works after release.
        this.context = null;
        this.viewModel = null;
    }

    protected abstract M createPresenter();

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected void showToast(int resId) {
        ToastUtils.show(getString(resId));
    }

    protected void showToastWithCode(int resId, int errCode) {
        // The code is appended in brackets: text "Failed" with code 404 shows "Failed [404]".
        ToastUtils.show(getString(resId) + " [" + errCode + "]");
    }
}
