package com.solrino.base.baseclass.mvp;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;

public abstract class BaseMVPActivity<P extends Presenter> extends BaseActivity {


    public static final String KEY_DATA_OF_ACTIVITY = "keyDataOfActivity";
    protected P presenter;
    protected Bundle activityData;

    /**
     * Hook called before the presenter is created.
     * 在创建 Presenter 之前调用的钩子。
     */
    protected void initBeforeCreate() {

    }

    /**
     * Hook called after the presenter has loaded its data.
     */
    protected void initAfterCreate() {

    }

    /**
     * Get page activity data bundle.
     * 获取页面的 Activity 数据 Bundle。
     */
    public Bundle getActivityData() {
        return activityData;
    }

    /**
     * Final, so subclasses extend through initBeforeCreate, initContentView and initAfterCreate. The
     * presenter exists and is attached before initContentView, and initData runs after the view is set
     * up.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeCreate();
        // Saved state is read first and Intent extras second. When both exist, activityData ends
        // up as the Intent extras.
        if (savedInstanceState != null && savedInstanceState.getBundle(KEY_DATA_OF_ACTIVITY) != null) {
            activityData = savedInstanceState.getBundle(KEY_DATA_OF_ACTIVITY);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityData = getIntent().getExtras();
        }
        // createPresenter must not return null, because the lifecycle overrides below call
        // presenter without a check.
        presenter = createPresenter();
        presenter.attachView(this, createViewCallback());
        initContentView(savedInstanceState);
        presenter.initData(savedInstanceState);
        initAfterCreate();
        initSkeletonIfNeeded();
    }

    /**
     * Get request page name
     * 获取请求页面名
     *
     * @return page name
     */
    protected String getRequestPage() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onViewPause();
    }

    /**
     * The presenter restores its state before super restores view state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBundle(KEY_DATA_OF_ACTIVITY) != null) {
            activityData = savedInstanceState.getBundle(KEY_DATA_OF_ACTIVITY);
        }
        presenter.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewResume();
    }

    /**
     * Saves activityData under KEY_DATA_OF_ACTIVITY so that onCreate and onRestoreInstanceState
     * can recover it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (activityData != null) {
            outState.putBundle(KEY_DATA_OF_ACTIVITY, activityData);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onViewStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
        presenter.onViewStop();
    }

    /**
     * 创建 Presenter 实例。
     */
    protected abstract P createPresenter();

    /**
     * 创建视图回调实现。
     */
    protected abstract BaseView createViewCallback();

    /**
     * 初始化视图，供子类扩展。
     */
    protected abstract void initContentView(Bundle savedInstanceState);


    protected final P getPresenter() {
        return presenter;
    }
}
