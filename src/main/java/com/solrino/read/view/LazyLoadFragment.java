/*
 * A fragment base that defers loadData until its view exists and it is visible to the user. The
 * load runs once per created view, unless setForceLoad asks for it again. Visibility arrives
 * through both setUserVisibleHint and onHiddenChanged. Each path ends in lazyLoadIfReady, as does
 * onActivityCreated, so whichever condition is met last triggers the load.
 */
package com.solrino.read.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;

public abstract class LazyLoadFragment<P extends Presenter> extends BaseMVPFragment<P> {
    private boolean needLoad = true;
    protected boolean viewCreated;
    /**
     * Starts false, so nothing loads until a visibility callback reports the fragment as visible.
     */
    private boolean userVisible4;
    private boolean forceLoad = false;

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Reset on every view creation, so a recreated view loads its data again.
        needLoad = true;
        View contentView = inflateContent(inflater, container, savedInstanceState);
        // Set only after inflateContent returns, so a lazyLoadIfReady call made from inside
        // inflateContent does not load.
        viewCreated = true;
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadIfReady();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Empty bundles are skipped, so parseArguments only sees bundles with at least one entry.
        if (arguments != null && arguments.size() > 0) {
            parseArguments(arguments);
        }
    }

    public void parseArguments(Bundle data) {

    }

    public boolean getNeedLoad() {
        return needLoad;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that visibility changes after the view is gone cannot trigger a load.
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUserVisible();
        } else {
            setUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setUserVisible();
        } else {
            setUserInvisible();
        }
    }

    protected abstract View inflateContent(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState);

    protected void setUserInvisible() {
        userVisible4 = false;
    }

    protected void setUserVisible() {
        userVisible4 = true;
        lazyLoadIfReady();
    }

    // 视图已创建且用户可见时，首次或被强制时才加载数据
    protected void lazyLoadIfReady() {
        if (getViewCreated()
            && getUserVisible()
            && (forceLoad || getNeedLoad())
        ) {
            // Both flags are cleared before loadData runs, so a reentrant call from loadData does
            // not load a second time.
            forceLoad = false;
            needLoad = false;
            loadData();
        }
    }

    protected abstract void loadData();

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public boolean getViewCreated() {
        return viewCreated;
    }

    /**
     * 用户界面可见
     *
     * @return 用户界面可见
     */
    public boolean getUserVisible() {
        return userVisible4;
    }
}
