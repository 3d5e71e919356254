/*
 * Base fragment that supplies the BaseView contract and a ParamsCallbackChain link for subclasses.
 * Lifecycle overrides keep their own attached, destroyed, paused, stopped, hidden and user-visible
 * flags, which the ViewStateProvider queries report. The flags, together with Fragment's own
 * isDetached and isHidden, gate the single loading dialog, while toasts are dropped when no
 * Context is attached. A skeleton screen is built from a config a subclass supplies, and page
 * parameters and the token come from the argument bundle. withDefaults hands ParamsCallbackChain
 * requests up to the parent fragment or, failing that, the host activity.
 */
package com.solrino.base.baseclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonConfig;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solrino.base.baseclass.view.LoadingDialog;

import app.bus.EventBus;
import shared.R;
import logging.Logger2;
import net.melsatia.ParamsCallbackChain;

import com.solrino.base.utils.toast.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

abstract public class BaseFragment extends Fragment implements BaseView, ParamsCallbackChain {

    /**
     * Set by initSkeleton and hidden by hideSkeletonScreen; null until a skeleton has been built.
     */
    protected SkeletonScreen skeletonScreen;

    public boolean shouldInitSkeleton() {
        return true;
    }

    public boolean shouldShowSkeletonFirst() {
        return false;
    }

    /**
     * The back key, as the page that holds the fragment asks it: true when the fragment took it.
     */
    public boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public void showToastWithCode(String message, int errorCode) {
        // Without an attached Context the toast is dropped; otherwise "Failed" with 404 shows
        // "Failed [404]".
        if (getContext() == null) {
            return;
        }
        ToastUtils.show(message + " [" + errorCode + "]");
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void showDefaultLoading() {
        showLoadingDialog(R.string.common_loading);
    }

    /**
     * Set only through setParentFragmentBase; this is separate from Fragment.getParentFragment,
     * which withDefaults uses.
     */
    private BaseFragment parentFragment = null;


    public BaseFragment getParentFragmentBase() {
        return parentFragment;
    }

    @Override
    public void showToastRes(int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show(context.getString(resId));
    }

    @Override
    public void showToastResWithCode(int resId, int errorCode) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show(context.getString(resId) + " [" + errorCode + "]");
    }

    @Override
    public String getTrackingPageName() {
        // Prefixed with "Android_", e.g. HomeFragment reports "Android_HomeFragment".
        return "Android_" + this.getClass().getSimpleName();
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        return null;
    }

    protected final void initSkeleton() {
        try {
            SkeletonConfig config = createSkeletonConfig();
            // A null config or a layoutRes of 0 means no skeleton is built.
            if (config == null) {
                return;
            }
            int layoutId = config.layoutRes;
            if (layoutId == 0) {
                return;
            }
            View targetView = config.view;
            ViewSkeletonScreen.Builder builder = null;
            // config.view is preferred; config.group is used only when view is null, and with
            // neither nothing is shown.
            if (targetView != null) {
                builder = Skeleton.bind(targetView);
            } else {
                android.view.ViewGroup decorView = config.group;
                if (decorView != null) {
                    builder = Skeleton.bind(decorView);
                }
            }
            if (builder == null) {
                return;
            }
            // show() both displays the skeleton and returns the screen kept for
            // hideSkeletonScreen.
            skeletonScreen = builder
                    .load(layoutId)
                    .color(config.color)
                    .shimmer(config.shimmer)
                    .duration(config.duration)
                    .angle(config.angle)
                    .show();
        } catch (Exception e) {
            // Any failure building the skeleton is logged and leaves skeletonScreen unchanged.
            Logger2.error("BaseFragment initSkeleton", e);
        }
    }

    /**
     * When false, showLoadingDialog switches the dialog to its light style before showing it.
     */
    private boolean loadingAnimationEnabled = true;

    public void setLoadingAnimationEnabled(boolean enabled) {
        this.loadingAnimationEnabled = enabled;
    }


    /**
     * Subclasses call this at a point of their choosing; shouldInitSkeleton can veto it.
     */
    protected final void initSkeletonIfNeeded() {
        if (shouldInitSkeleton()) {
            initSkeleton();
        }
    }

    protected SkeletonConfig createSkeletonConfig() {
        return null;
    }

    public void setParentFragmentBase(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Starts at 0, so the first throttled toast always shows; the window is shared by every resId
     * on this instance.
     */
    private long lastToastTime = 0;

    // Shows the toast at most once every 5 seconds
    public void showToastThrottled(int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Strictly greater than 5000 ms: shown at t, a call at t+5000 is dropped and one at t+5001
        // is shown.
        if (System.currentTimeMillis() - lastToastTime > 5000) {
            ToastUtils.show(context.getString(resId));
            lastToastTime = System.currentTimeMillis();
        }
    }

    protected boolean shouldRegisterEventBus() {
        return false;
    }

    @Override
    public ParamsCallbackChain withDefaults() {
        // The parent fragment is tried first, then the activity; if neither implements the chain,
        // the answer is null.
        if (getParentFragment() instanceof ParamsCallbackChain) {
            return ((ParamsCallbackChain) getParentFragment());
        } else if (getActivity() instanceof ParamsCallbackChain) {
            return ((ParamsCallbackChain) getActivity());
        }
        return null;
    }

    @Override
    public void dismissLoading() {
        // Uses Fragment's own isDetached, not the detached flag kept by onAttach/onDetach, plus
        // the destroyed flag; nothing is done unless a dialog is showing.
        if (this.isDetached() || this.isDestroyedState() || ((null == loadingDialog) || (!loadingDialog.isShowing()))) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private LoadingDialog loadingDialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cleared here and set in onDetach; read back through isDetachedFlag.
        detached = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldRegisterEventBus()) {
            // Registers before destroyed is cleared; onDestroy unregisters under the same
            // condition, so shouldRegisterEventBus must give the same answer both times.
            EventBus.register(this);
        }
        destroyed = false;
        Logger2.info(getClass().getSimpleName() + " onCreate");
    }

    @Override
    public void onDestroy() {
        // Closes the dialog directly instead of through dismissLoading, so Fragment's detached
        // check does not skip it, and clears the reference even when it was not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // Set before super.onDestroy so isDestroyedState reads true during the platform's
        // teardown.
        destroyed = true;
        super.onDestroy();
        Logger2.info(getClass().getSimpleName() + " onDestory");
        if (shouldRegisterEventBus()) {
            EventBus.unregister(this);
        }
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    @Override
    public void hideSkeletonScreen() {
        try {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            Logger2.error("BaseFragment hideSkeleton", e);
        }
    }

    /**
     * The ParamsCallbackChain hooks for headers, params and extras are no-ops here for subclasses
     * to fill.
     */
    @Override
    public void onAddHeaders(Map<String, String> headers) {

    }

    private boolean stopped;

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void onAddParams(Map<String, String> params) {

    }

    private boolean paused;

    @Override
    public boolean isPaused() {
        return paused;
    }

    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Recorded for isHiddenState; showLoadingDialog checks Fragment's own isHidden instead.
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Set before super.onPause, while onResume clears it only after super.onResume.
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Argument keys. SOURCE_DATA_KEY holds the HashMap returned by getPageParams; SOURCE_PAGE_KEY
     * holds the string returned by getToken.
     */
    public static final String SOURCE_DATA_KEY = "key_source_data";
    protected static final String SOURCE_PAGE_KEY = "key_source_page";

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        // Set before super.onStop so isStopped already reads true during stop work.
        stopped = true;
        super.onStop();
    }

    private boolean userVisibleFlag = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The only writer of userVisibleFlag, so isVisibleToUser stays false until a true hint
        // arrives.
        userVisibleFlag = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showToast(String tips) {
        if (getContext() == null) {
            return;
        }
        ToastUtils.show(tips);
    }

    @Override
    public String getToken() {
        // No arguments gives ""; arguments without SOURCE_PAGE_KEY give null from
        // Bundle.getString.
        return getArguments() != null ? getArguments().getString(SOURCE_PAGE_KEY) : ("");
    }

    @Override
    public void onAddExtras(Map<String, String> extras) {

    }

    @Override
    public void showLoadingDialog(int tipResId) {
        dismissLoading();
        // A dialog is created only when not detached, not destroyed, not hidden and a host
        // activity exists; the activity, not the fragment context, owns the dialog.
        if (!this.isDetached() && !this.isDestroyedState() && !this.isHidden() && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            if (!loadingAnimationEnabled) {
                loadingDialog.setLightStyle();
            }
            try {
                // isLoadingCancelable decides whether the user can cancel; exceptions while
                // showing are swallowed and the dialog stays referenced.
                loadingDialog.showLoading(getContext().getResources().getString(tipResId), isLoadingCancelable());
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public HashMap<String, String> getPageParams() {
        Bundle _Bundle = getArguments();
        if (null != _Bundle) {
            Serializable obj = _Bundle.getSerializable(SOURCE_DATA_KEY);
            // Only a HashMap under SOURCE_DATA_KEY is returned; an absent key or any other type
            // gives null.
            if (obj instanceof HashMap) {
                return (HashMap<String, String>) obj;
            }
        }
        return null;
    }

    private boolean detached;

    /**
     * Follows onAttach/onDetach, unlike Fragment's isDetached, which the loading checks use.
     */
    public boolean isDetachedFlag() {
        return detached;
    }

    protected boolean isLoadingCancelable() {
        return false;
    }

    private boolean destroyed;

    @Override
    public boolean isDestroyedState() {
        return destroyed;
    }

    protected boolean isHostReady() {
        FragmentActivity activity = getActivity();
        // True only when the host is a BaseActivity whose hasLoadingView returns true; any other
        // host gives false.
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).hasLoadingView();
        }
        return false;
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleFlag;
    }

    @Override
    public boolean isHiddenState() {
        return hidden;
    }

    @Override
    public String getStatisticsPage() {
        return null;
    }

    /**
     * Whether this page took its host's back key (ReaderCommentActivity asks before it closes); by
     * default it does not.
     */
    public boolean handleKeyDown() {
        return false;
    }
}
