/*
 * Base MVP dialog fragment: onCreateView builds the presenter, attaches it to the activity and the
 * subclass's view callback, asks the subclass for the content view, then calls the presenter's
 * initData and optionally binds a skeleton placeholder. Start, resume, pause, stop and view
 * destruction are forwarded to the presenter, and data is kept across recreation under a
 * saved-state key. onActivityCreated shapes the dialog window from overridable hooks for gravity,
 * size, margin, animation and dim. It also acts as a BaseView with toast and loading-dialog
 * helpers, and as a ParamsCallbackChain that defers to its parent fragment or activity.
 */
package com.solrino.base.baseclass.mvp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.melsatia.ParamsCallbackChain;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonConfig;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import app.bus.EventBus;
import library.R;
import log.Logger2;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMVPDialogFragment<P extends Presenter> extends AvoidLeakDialogFragment implements BaseView, ParamsCallbackChain {
    /**
     * Bundle key under which data is written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String KEY_DATA = "keyData";
    /**
     * Built once and reused across view recreations; onCreateView only builds a presenter while
     * this is null, and onDestroyView detaches it from its old parent so it can be re-added.
     */
    protected View contentView;
    protected P presenter;
    protected LoadingDialog loadingDialog;
    /**
     * data survives recreation through KEY_DATA; extraData is never saved, so after the fragment
     * is restored it stays null unless setExtraData is called again.
     */
    protected Bundle data;
    protected Bundle extraData;
    protected SkeletonScreen skeletonScreen;

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    @Override
    public void showDefaultLoading() {
        // Goes through showLoadingDialog, so the same guards and one-dialog-at-a-time rule apply.
        showLoadingDialog(R.string.common_loading);
    }

    @Override
    public void showToastRes(int resId) {
        // getString needs an attached fragment and throws otherwise, so the toast is skipped while
        // not added.
        if (isAdded()) {
            showToast(getString(resId));
        }
    }

    @Override
    public void showToastResWithCode(int resId, int appCode) {
        if (isAdded()) {
            // For example, a string resource reading Failed with appCode 500 shows Failed [500].
            showToast(getString(resId) + " [" + appCode + "]");
        }
    }

    @Override
    public void showToastWithCode(String info, int appCode) {
        // 默认空实现
    }

    @Override
    public String getTrackingPageName() {
        // A subclass named PayDialog yields Android_PayDialog; an anonymous subclass has an empty
        // simple name, giving just Android_.
        return "Android_" + getClass().getSimpleName();
    }

    @Override
    public String getStatisticsPage() {
        return null;
    }

    @Override
    public boolean isHiddenState() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public void showToast(String info) {
        ToastUtils.show(info);
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return null;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void onAddParams(Map<String, String> params) {
    }

    @Override
    public void onAddExtras(Map<String, String> extras) {
    }

    @Override
    public void onAddHeaders(Map<String, String> headers) {
    }

    /**
     * The parent fragment is checked before the activity; the result is null when neither
     * implements ParamsCallbackChain, so callers need to handle a missing chain.
     */
    @Override
    public ParamsCallbackChain withDefaults() {
        if (getParentFragment() instanceof ParamsCallbackChain) {
            return (ParamsCallbackChain) getParentFragment();
        } else if (getActivity() instanceof ParamsCallbackChain) {
            return (ParamsCallbackChain) getActivity();
        } else {
            return null;
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return false;
    }

    /**
     * Passed to Window.setLayout in onActivityCreated, and only applied when shouldSetWindowLayout
     * returns true.
     */
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    protected int getAnimStyle() {
        return R.style.LibraryAnimFade;
    }

    protected boolean isMarginAdjusted() {
        return false;
    }

    /**
     * When true, onCreateView registers this fragment with EventBus and onDestroyView unregisters
     * it; the value has to stay the same between those two calls for the registrations to stay
     * paired.
     */
    protected boolean shouldRegisterEventBus() {
        return false;
    }

    protected boolean shouldSetWindowLayout() {
        return true;
    }

    protected boolean shouldSetWindowAnimations() {
        return true;
    }


    public boolean shouldShowSkeleton() {
        return true;
    }

    /**
     * 骨架屏配置入口，子类可覆盖以自定义显示/占位布局。
     */
    protected SkeletonConfig createSkeletonConfig() {
        // Default null makes initSkeleton return without binding anything, even though
        // shouldShowSkeleton defaults to true.
        return null;
    }

    @Override
    public boolean isDestroyedState() {
        return false;
    }

    /**
     * Set together with the animation style, so it only takes effect when
     * shouldSetWindowAnimations is true; 0 means no dimming behind the dialog.
     */
    protected float getDimAmount() {
        return 0.0F;
    }

    @Override
    public void showLoadingDialog(int id) {
        // Dialog should be closed before creating a new(maybe same) to guarantee no more than one dialog exist.
        dismissLoading();
        // isHidden and a null activity are checked here but not in dismissLoading, so a hidden
        // fragment can still close an existing dialog, just not open a new one.
        if (isDetached() || isDestroyedState() || isHidden() || getActivity() == null) {
            return;
        }
        loadingDialog = new LoadingDialog(getActivity());
        // Failures from resolving the string or showing the dialog are caught and dropped;
        // loadingDialog keeps the new instance either way.
        try {
            loadingDialog.showLoadingText(getActivity().getResources().getString(id));
        } catch (Exception e) {}
    }

    @Override
    public void dismissLoading() {

        if (isDetached() || isDestroyedState()) {
            return;
        }
        // Only a dialog that is currently showing is dismissed and cleared; a created but not
        // showing dialog stays referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            // Cleared even when dismiss threw, so the next showLoadingDialog starts from an empty
            // slot.
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        // The window exists only once the dialog has been created; without it there is nothing to
        // configure.
        if (dialog == null || dialog.getWindow() == null) return;
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            if (shouldSetWindowLayout()) {
                dialogWindow.setGravity(getGravity());
                dialogWindow.setLayout(getWindowWidth(), getWindowHeight());
                // With margin adjustment on, lp.x becomes 10dp converted to pixels through
                // DensityUtils, a horizontal offset applied relative to the window gravity.
                if (isMarginAdjusted()) {
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    if (lp != null) {
                        lp.x = DensityUtils.dpToPx(getContext(), 10.0F);
                        dialogWindow.setAttributes(lp);
                    }
                }
            }
            if (shouldSetWindowAnimations()) {
                dialogWindow.setWindowAnimations(getAnimStyle());
                dialogWindow.setDimAmount(getDimAmount());
            }
        }
    }

    /**
     * Data restored from saved state replaces any bundle passed to setData. When contentView is
     * cached, the presenter and view are not rebuilt, and the same presenter instance is reused.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(KEY_DATA);
            if (bundle != null) {
                data = bundle;
            }
        }
        // The presenter is attached before createContentView so subclass view setup can already
        // use getPresenter, and initData runs only after the views exist; the skeleton is then
        // bound to those views.
        if (contentView == null) {
            presenter = createPresenter();
            presenter.attachView(getActivity(), createViewCallback());
            contentView = createContentView(inflater, container, savedInstanceState);
            presenter.initData(savedInstanceState);
            initSkeletonIfNeeded();
        }
        // Runs on every onCreateView, a cached view included, and is paired with the unregister in
        // onDestroyView.
        if (shouldRegisterEventBus()) {
            EventBus.register(this);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached view must leave its old container before
        // a later onCreateView returns it for a new one, or adding it would throw.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        if (shouldRegisterEventBus()) {
            EventBus.unregister(this);
        }
        // Called on every view teardown, while a cached contentView means the next onCreateView
        // keeps this same presenter and keeps sending it lifecycle calls.
        presenter.onViewDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check: the first onCreateView always assigns presenter, and pause, resume, start
        // and stop arrive after it.
        presenter.onViewPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Presenter state goes into the same bundle after data; the getPresenter null check covers
        // saving before onCreateView has run.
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

    protected final P getPresenter() {
        return presenter;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    /**
     * 隐藏骨架屏。
     */
    @Override
    public void hideSkeletonScreen() {
        // skeletonScreen is not cleared after hiding, so a repeated call hides it again; any
        // exception is logged, not rethrown.
        try {
            if (this.skeletonScreen != null) {
                this.skeletonScreen.hide();
            }
        } catch (Exception e) {
            Logger2.logException("BaseMVPDialogFragment hideSkeleton", e);
        }
    }

    /**
     * 根据配置初始化骨架屏。
     */
    protected final void initSkeleton() {
        // Returns silently when there is no config, when layoutId is 0, or when neither config.view
        // nor config.group is set. config.view takes precedence over config.group. Exceptions are logged.
        try {
            SkeletonConfig config = createSkeletonConfig();
            if (config == null) {
                return;
            }
            int layoutId = config.layoutRes;
            if (layoutId == 0) {
                return;
            }
            ViewSkeletonScreen.Builder builder = null;
            if (config.view != null) {
                builder = Skeleton.bind(config.view);
            } else if (config.group != null) {
                builder = Skeleton.bind(config.group);
            }
            if (builder == null) {
                return;
            }
            // Overwrites any earlier skeletonScreen reference, so hideSkeletonScreen only reaches
            // the most recently shown one.
            this.skeletonScreen = builder
                    .load(layoutId)
                    .show();
        } catch (Exception e) {
            Logger2.logException("BaseMVPDialogFragment initSkeleton", e);
        }
    }

    /**
     * 按需初始化骨架屏。
     */
    protected final void initSkeletonIfNeeded() {
        // Called from onCreateView only while the view is first built, so the skeleton is shown at
        // most once per contentView.
        if (shouldShowSkeleton()) {
            this.initSkeleton();
        }
    }
}
