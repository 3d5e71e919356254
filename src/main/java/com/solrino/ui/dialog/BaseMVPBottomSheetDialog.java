/*
 * A base class for bottom-sheet dialog fragments built in a presenter/view style. onCreateDialog
 * sets default heights, builds the dialog and keeps its window. onCreateView then creates the
 * presenter, attaches it and builds the content once, reusing rootView on later calls. The
 * lifecycle callbacks forward to the presenter. onStart applies the peek height and window layout
 * that subclasses shape through the overridable getters.
 */
package com.solrino.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonConfig;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import app.shared.AppContextHolder;
import app.bus.EventBus;
import logging.Logger2;
import res.AppR;

import java.util.HashMap;

/**
 * Subclasses supply the presenter, the view it talks to and the content view. They may override
 * the window width, gravity, dim, offset, skeleton and EventBus hooks.
 */
public abstract class BaseMVPBottomSheetDialog<P extends Presenter> extends FullSheetDialogFragment implements BaseView {

    /**
     * The bundle key under which dataBundle survives a save and restore.
     */
    private static final String KEY_DATA = "keyData";
    private static final float DEFAULT_WIDTH_RATIO = 0.8F;
    private static final float DEFAULT_HEIGHT_RATIO = 0.8F;
    /**
     * Kept across recreation through onSaveInstanceState and onCreateView.
     */
    protected Bundle dataBundle;

    protected LoadingDialog loadingDialog;

    private Window window;

    protected Bundle extraBundle;
    protected View rootView;
    /**
     * Created in onCreateView. The lifecycle methods call it without a null check, so they assume
     * onCreateView has already run.
     */
    protected P presenter;

    // skeleton
    protected SkeletonScreen skeletonScreen;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window was captured in onCreateDialog, which runs before this. The default dim of 0
        // turns off background dimming.
        if (window != null) {
            window.setDimAmount(getDimAmount());
        }
    }

    /**
     * 创建ContentView
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public Bundle getDataBundle() {
        return dataBundle;
    }

    /**
     * Does nothing before onCreateDialog has set the window. It is called from onStart, after the
     * dialog exists.
     */
    protected void updateWindowLayout() {
        if (null == window) {
            return;
        }

        // The height always fills the screen; only the width and gravity come from the overridable
        // getters.
        window.setLayout(getWindowWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(getGravity());

        // The offset shifts the window horizontally by 10dp.
        if (isOffsetWindow()) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.x = DensityUtils.dp2px(getContext(), 10);
                window.setAttributes(params);
            }
        }
    }

    /**
     * Runs only for a positive peek height and when the bottom sheet view can be found in the
     * window.
     */
    protected void applyPeekHeight() {
        if (getPeekHeight() > 0) {
            if (window != null) {
                BottomSheetBehavior behavior = getBottomSheetBehavior();
                if (behavior != null) {
                    behavior.setPeekHeight(getPeekHeight());
                }
            }
        }
    }

    /**
     * 是否需要横向偏移一下window
     *
     * @return
     */
    protected boolean isOffsetWindow() {
        return false;
    }

    /**
     * Every early return leaves skeletonScreen null, so hideSkeletonScreen then does nothing.
     */
    protected final void initSkeleton() {
        try {
            SkeletonConfig config = getSkeletonConfig();
            if (config == null) {
                return;
            }
            // A layoutRes of 0 means no skeleton layout, so nothing is bound.
            if (config.layoutRes == 0) {
                //没有设置骨架图
                return;
            }
            ViewSkeletonScreen.Builder builder = null;
            // The single view takes priority over the group when both are set.
            if (config.view != null) {
                builder = Skeleton.bind(config.view);
            } else if (config.group != null) {
                builder = Skeleton.bind(config.group);
            }
            if (builder == null) {
                return;
            }
            skeletonScreen = builder.load(config.layoutRes).show();
        } catch (Exception e) {
            Logger2.error("BaseMVPBottomSheetDialog initSkeleton", e);
        }
    }

    protected SkeletonConfig getSkeletonConfig() {
        return null;
    }

    /**
     * 是否需要管理骨架
     *
     * @return
     */
    public boolean isSkeletonAutoInit() {
        return true;
    }

    /**
     * 创建presenter
     *
     * @return
     */
    protected abstract P createPresenter();

    /**
     * 创建交互view
     *
     * @return
     */
    protected abstract BaseView createMvpView();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The default height is 80% of the screen width: on a 1080px-wide screen it is 864px. It
        // is used for both the peek height and the dialog height.
        int defaultHeight = (int) (DensityUtils.getScreenWidth(AppContextHolder.getInstance().appContext) * DEFAULT_HEIGHT_RATIO);
        setPeekHeight(defaultHeight);//默认展开高度
        setDialogHeight(defaultHeight); //默认的dialog高度

        Dialog dialog;
        // Without a context the parent's dialog is used, so the transparent style is skipped.
        if (getContext() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new BottomSheetDialog(getContext(), AppR.StyleRes.TransparentBottomSheetStyle);
        }
        // Kept for onActivityCreated, updateWindowLayout and applyPeekHeight, which all skip their
        // work while it is null.
        window = dialog.getWindow();

        // Registration here pairs with the unregister in onDestroyView, and both test the same
        // flag.
        if (isEventBusEnabled()) {
            EventBus.register(this);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A saved bundle replaces dataBundle only when it exists, so a bundle set through
        // setDataBundle is otherwise kept.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(KEY_DATA);
            if (bundle != null) {
                dataBundle = bundle;
            }
        }
        // The view and presenter are built only once. A later onCreateView returns the same
        // rootView, which onDestroyView has detached from its old parent.
        if (rootView == null) {
            // The presenter is created and attached before the content view, so createContentView
            // can use getPresenter().
            presenter = createPresenter();
            getPresenter().attachView(getActivity(), createMvpView());
            rootView = createContentView(inflater, container, savedInstanceState);
            // initData runs after the content view exists, so the presenter can fill it.
            presenter.initData(savedInstanceState);
            initSkeletonIfNeeded();
        }
        return rootView;
    }

    /**
     * 获取presenter
     *
     * @return
     */
    protected final P getPresenter() {
        return presenter;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isVisibleToUser() {
        return false;
    }

    /**
     * The previous loading dialog is dismissed first, so at most one is tracked at a time.
     */
    @Override
    public void showLoadingDialog(int resourceID) {
        // Failures while showing the dialog are ignored. The guard below depends on isDetached,
        // isHidden and the activity, because isDestroyedState here always returns false.
        dismissLoading();
        if (!isDetached() && !isDestroyedState() && !isHidden() && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            try {
                loadingDialog.showLoadingText(getActivity().getResources().getString(resourceID));
            } catch (Exception e){

            }
        }
    }

    @Override
    public void showDefaultLoading() {
        showLoadingDialog(AppR.StringRes.common_loading);
    }

    @Override
    public void dismissLoading() {
        if (!isDetached() && !isDestroyedState() && loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e){

            }
            // The reference is cleared only after a dismiss, so a loading dialog that is not
            // showing stays referenced.
            loadingDialog = null;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToastRes(int resId) {
        if (isAdded()) {
            showToast(getString(resId));
        }
    }

    @Override
    public void showToastWithCode(String msg, int code) {
    }

    /**
     * Adds the code in brackets after the message: "Failed" with code 500 becomes "Failed [500]".
     * Nothing is shown once the fragment is no longer added.
     */
    @Override
    public void showToastResWithCode(int resId, int code) {
        if (isAdded()) {
            showToast(getString(resId) + " [" + code + "]");
        }
    }

    @Override
    public boolean isDestroyedState() {
        return false;
    }

    @Override
    public boolean isHiddenState() {
        return false;
    }

    @Override
    public String getStatisticsPage() {
        return null;
    }

    /**
     * Gives "Android_" followed by the runtime subclass's simple name.
     */
    @Override
    public String getTrackingPageName() {
        return "Android_" + this.getClass().getSimpleName();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept rootView lets the next onCreateView return it without it still
        // belonging to the old container.
        if (null != rootView) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        if (isEventBusEnabled()) {
            EventBus.unregister(this);
        }

        // The presenter is kept after this, so a later onCreateView that reuses rootView still has
        // it.
        getPresenter().onViewDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onViewPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onViewResume();
    }

    /**
     * The data bundle and presenter state are written before super saves the rest.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(dataBundle != null) {
            outState.putBundle(KEY_DATA, dataBundle);
        }

        // Unlike the other lifecycle methods, this one checks for a missing presenter.
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * super.onStart runs first, so the dialog is already showing and its bottom sheet view can be
     * found before the peek height and layout are applied.
     */
    @Override
    public void onStart() {
        super.onStart();
        applyPeekHeight();
        updateWindowLayout();
        getPresenter().onViewStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onViewStop();
    }

    public void setDataBundle(Bundle dataBundle) {
        this.dataBundle = dataBundle;
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    @Override
    public void hideSkeletonScreen() {
        try {
            if (skeletonScreen!=null){
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            Logger2.error("BaseMVPBottomSheetDialog hideSkeleton", e);
        }
    }

    /**
     * 默认宽度
     *
     * @return width-宽度 {@link android.view.ViewGroup.LayoutParams#MATCH_PARENT}
     */
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 色值透明度
     *
     * @return
     */
    protected float getDimAmount() {
        // Returns 0 by default, so the window behind the sheet is not dimmed.
        return 0f;
    }

    /**
     * 对齐方式
     *
     * @return {@link Gravity}
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Called from onCreateView after the content view exists, so skeleton configs can point at
     * views inside it.
     */
    protected final void initSkeletonIfNeeded() {
        if (isSkeletonAutoInit()) {
            initSkeleton();
        }
    }
}
