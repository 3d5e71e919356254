/*
 * Base MVP fragment that builds its presenter and content view once in onCreateView, reuses the
 * cached view afterwards, and relays start, resume, pause, stop and destroy to the presenter. The
 * data bundle is saved under a key and restored on recreation. When the host is ready and a layout
 * id is given, a container found in the content view is handed to an activity implementing
 * PlayerHost.
 */
package com.solrino.base.baseclass.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;

import ui.overlay.PlayerHost;

public abstract class BaseMVPFragment<P extends Presenter> extends BaseFragment{
    /**
     * Bundle key for data, written in onSaveInstanceState and read in onCreateView.
     */
    private static final String KEY_DATA = "keyData";
    protected P presenter;
    protected View contentView;
    protected Bundle data;

    /**
     * Never written to saved state, so it is null after recreation unless set again.
     */
    protected Bundle extraData;

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    public void onBackToTop() {
        // Default no-op, subclasses can override if needed
        // 默认无处理，子类可按需覆写
    }

    /**
     * A restored bundle replaces any bundle from setData. The presenter is attached before
     * createContentView and receives initData after it. A cached contentView skips all of this.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(KEY_DATA);
            if (bundle != null) {
                data = bundle;
            }
        }

        if (contentView == null) {
            presenter = createPresenter();
            presenter.attachView(getActivity(), createViewCallback());
            contentView = createContentView(inflater, container, savedInstanceState);
            presenter.initData(savedInstanceState);
            initSkeletonIfNeeded();
        }

        // Runs on every onCreateView, cached view included, but is skipped when getLayoutResId
        // returns 0.
        if (isHostReady() && getLayoutResId() != 0) {
            attachLayoutToActivity();
        }
        return contentView;
    }

    /**
     * 附加到父 Activity 的布局占位处理。
     */
    private void attachLayoutToActivity() {
        if (contentView == null) {
            return;
        }
        // The cast requires the view with that id to be a LinearLayout, otherwise
        // ClassCastException; a missing id yields null, which is passed on as is. Activities that
        // are not a PlayerHost get nothing.
        LinearLayout layoutView = (LinearLayout) contentView.findViewById(getLayoutResId());
        if (getActivity() instanceof PlayerHost) {
            ((PlayerHost) getActivity()).attachContainer(layoutView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached view leaves its old container before it
        // is reused.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    /**
     * Presenter destruction here follows the fragment, not its view; the null check covers a
     * fragment destroyed before onCreateView ever ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check: pause and the other forwarded callbacks come after the first
        // onCreateView, which assigns presenter.
        presenter.onViewPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (data != null) {
            outState.putBundle(KEY_DATA, data);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onViewStart();
    }

    @Override
    public void onStop() {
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
     * 创建内容视图。
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public Bundle getData() {
        return data;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    protected final P getPresenter() {
        return presenter;
    }

    /**
     * The same as getPresenter.
     */
    protected final P getPresenter4() {
        return presenter;
    }
}
