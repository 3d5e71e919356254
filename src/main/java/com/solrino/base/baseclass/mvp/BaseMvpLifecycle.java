/*
 * Base for an object that a view attaches to, without a second collaborator. attachView stores the
 * context and the view cast to U, and every lifecycle callback is an empty default. isLazyLoad
 * returns true unless overridden. The two view checks treat a missing view and one reporting
 * isDestroyedState as the same case, so subclasses can skip UI work once the screen is gone.
 */
package com.solrino.base.baseclass.mvp;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.utils.toast.ToastUtils;

public abstract class BaseMvpLifecycle<U extends BaseView> implements Presenter {
    private Context context;
    private U viewModel;

    public boolean isLazyLoad() {
        return true;
    }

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
        this.viewModel = (U)view;
    }

    protected final Context getAttachedContext() {
        return context;
    }

    protected final U getViewModel() {
        return viewModel;
    }

    protected boolean isViewModelEmpty() {
        // Exact negation of isViewModelNotEmpty; true both before attachView and after
        // releaseRefs.
        return getViewModel() == null || getViewModel().isDestroyedState();
    }

    protected boolean isViewModelNotEmpty() {
        return getViewModel() != null && !getViewModel().isDestroyedState();
    }

    /**
     * 释放Activity、View的引用，以免内存泄漏
     */
    protected final void releaseRefs() {
        // After this, getAttachedString and both toast helpers need attachView to run again, since
        // context is null.
        this.context = null;
        this.viewModel = null;
    }

    protected String getAttachedString(int resId) {
        return context.getString(resId);
    }

    protected void showToastRes(int resId) {
        ToastUtils.show(getAttachedString(resId));
    }

    protected void showToastWithCode(int resId, int errCode) {
        // Appends the code in brackets, so text "Failed" with code 404 shows "Failed [404]".
        ToastUtils.show(getAttachedString(resId) + " [" + errCode + "]");
    }
}
