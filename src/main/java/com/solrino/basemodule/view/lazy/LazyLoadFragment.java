/*
 * A fragment base that holds back loadData until its view exists and it is visible to the user. By
 * default loadData runs once per created view. Visibility comes from setUserVisibleHint,
 * onHiddenChanged or subclass calls to markVisible and markInvisible. tryLoadData, called from
 * markVisible and onActivityCreated, checks all three conditions. setForceLoad allows one more
 * load even after the pending one has been used.
 */
package com.solrino.basemodule.view.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;

public abstract class LazyLoadFragment<P extends Presenter> extends BaseMVPFragment<P> {
    private boolean pendingLoad = true;
    private boolean userVisible2;
    protected boolean viewCreated;
    private boolean forceLoad = false;

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view gets a fresh pending load, so data is loaded again for it.
        pendingLoad = true;
        View contentView = onCreateContentView(inflater, container, savedInstanceState);
        viewCreated = true;
        return contentView;
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onArguments(Bundle arguments) {
        // override for initialize values from arguments
    }

    public boolean isPendingLoad() {
        return pendingLoad;
    }

    public boolean isUserVisible() {
        return userVisible2;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    protected void tryLoadData() {
        // Loads only when the view exists, the fragment is visible, and the load is either forced
        // or still pending. Both flags are cleared before loadData, so a tryLoadData call made
        // during loadData does not run it again.
        if (isViewCreated() && isUserVisible() && (forceLoad || isPendingLoad())) {
            forceLoad = false;
            pendingLoad = false;
            loadData();
        }
    }

    protected void markInvisible() {
        userVisible2 = false;
    }

    protected void markVisible() {
        userVisible2 = true;
        tryLoadData();
    }

    protected abstract void loadData();

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    /**
     * Sets the flag without attempting a load, unlike markVisible.
     */
    public void setUserVisible(boolean userVisible) {
        this.userVisible2 = userVisible;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // onArguments is skipped when the argument bundle is missing or empty.
        if (args != null && args.size() > 0) {
            onArguments(args);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps tryLoadData from loading while there is no view; the next createContentView sets
        // pendingLoad again.
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            markVisible();
        } else {
            markInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            markVisible();
        } else {
            markInvisible();
        }
    }
}
