/*
 * Base for presenters that build and own one view inside a BaseActivity and display data of type
 * T. Every constructor stores the activity, plus a Bundle in Y or varargs in Z, and then runs the
 * same sequence: onPreInit, createView, registration of a destroy callback, then onViewReady.
 * Those hooks run inside the superclass constructor, so an override can use the constructor
 * arguments but not a subclass's own field initializers, which Java runs only after the super
 * constructor returns. setData feeds T in and triggers onDataChanged, and the track methods report
 * analytics events tagged with the activity's channel.
 */
package com.solrino.common.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.LayoutParamsProvider;
import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

public abstract class BasePresenter<T> implements LayoutParamsProvider {

    /**
     * Set to null by the destroy callback, so check isActivityInvalid before any use that
     * dereferences it, including the track methods.
     */
    protected BaseActivity activity;
    protected View view;
    protected T data;
    protected Bundle Y;
    protected Object[] Z;

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
        init();
    }

    public BasePresenter(BaseActivity activity, Bundle bundle) {
        this.activity = activity;
        Y = bundle;
        init();
    }

    /**
     * A call that passes exactly one Bundle picks the Bundle constructor instead, because Java
     * prefers a non-varargs overload; a call with only the activity picks the first constructor.
     */
    public BasePresenter(BaseActivity activity, Object... objects) {
        this.activity = activity;
        Z = objects;
        init();
    }

    private void init() {
        onPreInit();
        // The view exists before the destroy callback is registered and before onViewReady runs,
        // so onViewReady can rely on it.
        view = createView();
        // After onActivityDestroy, activity, view and data become null. getView then returns null and
        // isActivityInvalid returns true. Y and Z keep their values.
        activity.addDestroyCallback(new BaseActivity.DestroyCallback() {
            @Override
            public void onActivityDestroyed() {
                // The subclass hook runs before the fields are cleared, so it can still reach
                // activity, view and data.
                onActivityDestroy();
                activity = null;
                view = null;
                data = null;
            }
        });
        onViewReady();
    }

    protected abstract View createView();

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Default size wraps content in both directions; subclasses override this to size their
        // view differently.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return view;
    }

    /**
     * view生成并注册销毁回调之后调用
     */
    protected void onViewReady() {

    }

    /**
     * view生成前的初始化
     */
    protected void onPreInit() {

    }

    protected abstract void onActivityDestroy();

    public boolean isActivityInvalid() {
        // A null activity, which is the state after the destroy callback has run, counts as
        // invalid just like a finishing, destroyed or detached one.
        return activity == null || activity.isFinishing() || activity.isDestroyedState() || activity.isDetached();
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onDataChanged() {

    }

    /**
     * @param t 对显示出来有依赖的数据
     */
    public void setData(T t) {
        // Calls after the activity is gone and calls with null are both dropped, so data keeps its
        // previous value and onDataChanged is not called.
        if (isActivityInvalid()) {
            return;
        }
        if (t == null) {
            return;
        }

        this.data = t;

        onDataChanged();
    }

    public void onFocusChanged(boolean isFocus) {

    }

    public void trackEvent(String eventKey, String pageKey, String pageParams) {
        // The event carries the activity, its channel and its token; the other track methods
        // follow the same chain and differ only in what they add or omit.
        Analytics.getInstance().createEvent(activity, eventKey, pageKey)
                .setPageParams(pageParams)
                .setChannel(activity.getChannel())
                .setToken(activity.getToken())
                .report();
    }

    public void trackEventWithExtra(String eventKey, String pageKey, String pageParams, HashMap<String, String> extras)
    {
        // The extras map goes through setExtras, while trackEventWithPayload uses setPayload;
        // otherwise the two chains are identical.
        Analytics.getInstance().createEvent(activity, eventKey, pageKey)
                .setPageParams(pageParams)
                .setExtras(extras)
                .setChannel(activity.getChannel())
                .setToken(activity.getToken())
                .report();
    }

    /**
     * 不上报token
     */
    public void trackEventWithoutTime(String eventKey, String pageKey, String pageParams) {
        Analytics.getInstance().createEvent(activity, eventKey, pageKey)
                .setPageParams(pageParams)
                .setChannel(activity.getChannel())
                .report();
    }

    public void trackEventWithPayload(String eventKey, String pageKey, String pageParams, HashMap<String, String> payload)
    {
        Analytics.getInstance().createEvent(activity, eventKey, pageKey)
                .setPageParams(pageParams)
                .setPayload(payload)
                .setChannel(activity.getChannel())
                .setToken(activity.getToken())
                .report();
    }

}
