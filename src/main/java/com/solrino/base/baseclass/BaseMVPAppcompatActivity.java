package com.solrino.base.baseclass;

import android.os.Bundle;

/**
 * MVP activity base class, responsible for creating the presenter and routing lifecycle hooks.
 *
 * @param <P> concrete {@link Presenter} type
 */
public abstract class BaseMVPAppcompatActivity<P extends Presenter> extends BaseAppcompatActivity {

    public static final String ACTIVITY_DATA_KEY = "keyDataOfActivity";
    protected Bundle activityData;
    protected P presenter;

    protected void beforeCreatePresenter() {

    }

    /**
     * Creates the presenter.
     */
    protected abstract P createPresenter();

    /**
     * Returns the {@link BaseView} instance the presenter should depend on.
     */
    protected abstract BaseView createView();


    /**
     * Returns cached Activity arguments.
     */
    public Bundle getActivityData() {
        return activityData;
    }

    /**
     * Hook for subclasses to initialize content, called after the view is attached to the presenter.
     *
     * @param savedInstanceState the instance state from the lifecycle callback
     */
    protected abstract void initContent(Bundle savedInstanceState);

    /**
     * Final so this order holds: base setup (font, EventBus), beforeCreatePresenter, activityData,
     * presenter creation and view attach, initContent, then initData.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        beforeCreatePresenter();
        if (savedInstanceState != null
                && savedInstanceState.getBundle(ACTIVITY_DATA_KEY) != null) {
            activityData = savedInstanceState.getBundle(ACTIVITY_DATA_KEY);
        }
        // Intent extras replace any bundle restored from saved state when both are present.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityData = getIntent().getExtras();
        }

        // createPresenter must not return null, because the lifecycle methods below call the
        // presenter without a null check.
        presenter = createPresenter();
        getPresenter().attachView(this, createView());
        initContent(savedInstanceState);
        getPresenter().initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onViewDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onViewPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null
                && savedInstanceState.getBundle(ACTIVITY_DATA_KEY) != null) {
            activityData = savedInstanceState.getBundle(ACTIVITY_DATA_KEY);
        }
        // The presenter restores its state before super.onRestoreInstanceState restores the view
        // hierarchy.
        getPresenter().restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onViewResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cached arguments are saved so onCreate and onRestoreInstanceState can recover them when
        // the intent has no extras.
        if (activityData != null) {
            outState.putBundle(ACTIVITY_DATA_KEY, activityData);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onViewStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().onViewStop();
    }

    /**
     * Returns the request page identifier.
     */
    protected String getRequestPage() {
        return "";
    }

    protected final P getPresenter() {
        return presenter;
    }

}
