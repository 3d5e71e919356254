/*
 * Base screen for the app's activities that ties locale, theme, density, edge-to-edge layout,
 * loading dialogs, skeleton placeholders and page analytics into the activity lifecycle.
 * attachBaseContext wraps the context with the configured language; onCreate then applies the font
 * style and edge settings before the superclass runs, and rescales screen density on phones that
 * need it. onResume and onPause report page start and end, and onDestroy tears down the edge
 * helper and dialog, marks the page destroyed and runs the registered destroy callbacks. Density
 * values are static, so all instances share them, and many hooks return defaults that subclasses
 * override.
 */
package com.solrino.base.baseclass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ethanhua.skeleton.SkeletonConfig;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.edge.EdgeConfig;
import com.solrino.base.edge.EdgeHelper;
import com.solrino.base.utils.LocaleContextUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;

import net.melsatia.ParamsCallbackChain;
import net.melsatia.RequestInfoProvider;

import app.bus.EventBus;
import app.shared.AppConfig;
import app.shared.BaseApp;
import core.R;
import logging.Logger2;
import observer.EdgeUpdateListener;
import ui.overlay.PlayerHost;
import ui.overlay.PlayerHostListener;
import app.ui.FragmentProvider;
import helper.HelperHolder;
import helper.HelperInterface;
import helper.SkinSupportable;
import stats.AnalyticsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity
        implements BaseView, RequestInfoProvider, PlayerHost
        , EdgeUpdateListener
        , ParamsCallbackChain
        , SkinSupportable {
    /**
     * Intent extra holding the launching page's channel, written by putSourcePage and read back by
     * getToken.
     */
    public static final String SOURCE_PAGE_KEY = "key_source_page";
    /**
     * getPageParams returns this extra only when it holds a HashMap.
     */
    public static final String SOURCE_DATA_KEY = "key_source_data";


    /**
     * Static: set by the most recently created activity in onCreate, and read by onResume and
     * reapplyScreenDensity of every instance.
     */
    private static boolean adaptDensity;
    /**
     * Zero means density has not been adapted yet; the first applyScreenDensity call captures the
     * system values here before overwriting them.
     */
    private static float baseDensity;
    private static float baseScaledDensity;
    private static float adaptedDensity;
    private static float originalDensity;

    public interface DestroyCallback {
        void onActivityDestroyed();
    }


    /**
     * Rescales the density fields of both the application's and the activity's DisplayMetrics in
     * place, so later dp-to-pixel conversions follow a 375dp-wide design.
     */
    public static void applyScreenDensity(Activity activity, Context application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Captures the system density and font density only once, because later calls see metrics
        // this method has already overwritten.
        if (baseDensity == 0) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Tracks font-size changes so the font-to-display ratio used below follows the
                    // user's setting.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Scale density so that the shorter screen side is 375dp wide.
        int screenWidth = appDisplayMetrics.widthPixels > appDisplayMetrics.heightPixels ?
                appDisplayMetrics.heightPixels : appDisplayMetrics.widthPixels;
        // For example a 1080 by 2340 pixel screen uses its shorter side 1080, giving 1080 / 375 =
        // 2.88.
        float densityNew = 1.0f * screenWidth / 375;

        float scaledDensityNew;
        String deviceBrand = DeviceUtils.getBrand().toUpperCase(Locale.ROOT);
        if (!TextUtils.isEmpty(deviceBrand) && isScaleDensityBrand(activity, deviceBrand)) {
            // Keeps the user's font scale ratio; with system density 3.0 and font density 3.3 the
            // ratio is 1.1, giving 2.88 * 1.1 = 3.168, or about 3.01 for brands listed in
            // scale_density_brands.
            scaledDensityNew = 0.95f * densityNew * (baseScaledDensity / baseDensity);
        } else {
            scaledDensityNew = densityNew * (baseScaledDensity / baseDensity);
        }
        // With density 2.88 this is (int) 460.8 = 460.
        int densityDpiNew = (int) (160 * densityNew);

        // Records the density as it stands just before this call overwrites it.
        originalDensity = appDisplayMetrics.density;
        // This is the same object as appDisplayMetrics, so the writes below change the
        // application's metrics directly.
        DisplayMetrics targetDisplayMetrics = appDisplayMetrics;
        targetDisplayMetrics.density = densityNew;
        targetDisplayMetrics.scaledDensity = scaledDensityNew;
        targetDisplayMetrics.densityDpi = densityDpiNew;

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = densityNew;
        activityDisplayMetrics.scaledDensity = scaledDensityNew;
        activityDisplayMetrics.densityDpi = densityDpiNew;

        adaptedDensity = densityNew;
    }

    /**
     * Reapplies only when adaptation is on and the activity's density no longer matches the last
     * adapted value, such as after the system reset its metrics.
     */
    public static void reapplyScreenDensity(Activity activity, Context application) {
        if (adaptDensity && activity.getResources().getDisplayMetrics().density != getAdaptedDensity()) {
            applyScreenDensity(activity, application);
        }
    }


    /**
     * Set false in onCreate and true in onDestroy; loading dialogs are neither shown nor dismissed
     * once it is true.
     */
    protected boolean destroyed = false;

    private LoadingDialog loadingDialog = null;

    protected SkeletonScreen skeletonScreen;


    public boolean shouldHandleTouch(long lastLockTime, long now) {
        return true;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with no parent and passing the view on routes it through setContentView(View),
        // which adds the system bar padding.
        if (edgeActive && immersiveEnabled) {
            setContentView(getLayoutInflater().inflate(layoutResId, null));
        } else {
            super.setContentView(layoutResId);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isEdgeSwipeEnabled() {
        return true;
    }

    public boolean allowEdgeSwipe() {
        return true;
    }

    public boolean isImmersiveEnabled() {
        return true;
    }

    public boolean isEdgeSupported() {
        return true;
    }

    public boolean isDarkModeLocked() {
        return false;
    }


    public boolean isLightModeLocked() {
        return false;
    }

    /**
     * Wraps the locale-adjusted context with an empty AppCompat theme.
     */
    private class SkinAwareContextWrapper extends ContextThemeWrapper {

        private final Configuration baseConfiguration;

        public SkinAwareContextWrapper(Context base, Configuration baseConfiguration) {
            super(base, R.style.Theme_AppCompat_Empty);
            this.baseConfiguration = baseConfiguration;
        }

        @Override
        public void applyOverrideConfiguration(Configuration overrideConfiguration) {
            if (overrideConfiguration != null) {
                // Overwrites every field of the requested override with the configuration captured
                // in attachBaseContext, so the override keeps the chosen language.
                overrideConfiguration.setTo(baseConfiguration);
            }
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    protected void onFinishCleanup() {
    }

    /**
     * The skin callback: pages re-apply their skin-dependent colours in refreshTheme and
     * onSkinChanged.
     */
    @Override
    public void applySkin() {
        // Theme values are refreshed before onSkinChanged runs, so that hook sees the new colours.
        refreshTheme();
        onSkinChanged();
    }

    public void refreshTheme() {
    }

    public void onSkinChanged() {
    }

    /**
     * Lets the next page know which page opened it: the launcher's getChannel value is stored and
     * later returned by the new page's getToken.
     */
    protected static void putSourcePage(Context context, Intent intent) {
        if (context instanceof RequestInfoProvider && intent != null) {
            intent.putExtra(SOURCE_PAGE_KEY, ((RequestInfoProvider) context).getChannel());
        }
    }

    /**
     * Applies the style resource returned by getOverrideVersionCode on top of the current theme
     * without forcing, so attributes the theme already sets are kept; failures are only logged.
     */
    private void applyCustomFont() {
        Integer versionCode = BaseApp.getInstance().getOverrideVersionCode();
        if (versionCode != null) {
            Resources.Theme theme = getTheme();
            try {
                if (theme != null) {
                    theme.applyStyle(versionCode, false);
                } else {
                    Logger2.error("replace font error: theme is null");
                }
            } catch (Exception e) {
                Logger2.error("replace font error: " + e);
            }
        }
    }

    /**
     * Density adaptation applies only when the app config asks for it and the device is neither a
     * tablet nor a large screen.
     */
    protected boolean isCustomDensityNeeded() {
        return AppConfig.isNeedResizeDensity()
                && !DeviceUtils.isPad(this)
                && !ScreenUtils.isLargeScreen(this);
    }

    public static float getOriginalDensity() {
        return originalDensity;
    }

    public static float getAdaptedDensity() {
        return adaptedDensity;
    }

    /**
     * The brand is compared exactly against the resource list; the caller upper-cases it with the
     * root locale first, so list entries must be upper case to match.
     */
    private static boolean isScaleDensityBrand(Context context, String deviceBrand) {
        if (TextUtils.isEmpty(deviceBrand)) {
            return false;
        }

        String[] scaleDensityBrands = context.getResources().getStringArray(R.array.scale_density_brands);
        for (String tmpBrand : scaleDensityBrands) {
            if (deviceBrand.equals(tmpBrand)) {
                return true;
            }
        }
        return false;
    }

    protected final void initSkeletonIfNeeded() {
        if (isSkeletonEnabled()) {
            initSkeleton();
        }
    }

    protected SkeletonConfig createSkeletonConfig() {
        return null;
    }

    /**
     * Builds a skeleton only when a config is supplied, its layout id is non-zero and it names a
     * target view; a single view wins over a view group, and any failure is logged, not thrown.
     */
    protected final void initSkeleton() {
        try {
            SkeletonConfig skeletonConfig = createSkeletonConfig();
            if (skeletonConfig != null) {
                int resId = skeletonConfig.layoutRes;
                if (resId == 0) {
                    return;
                }
                ViewSkeletonScreen.Builder builder = null;
                View v = skeletonConfig.view;

                if (null != v) {
                    builder = Skeleton.bind(v);
                } else {
                    ViewGroup vp = skeletonConfig.group;
                    if (null != vp) {
                        builder = Skeleton.bind(vp);
                    }
                }

                if (null == builder) {
                    return;
                }

                skeletonScreen = builder.load(resId)
                        .color(skeletonConfig.color)
                        .shimmer(skeletonConfig.shimmer)
                        .duration(skeletonConfig.duration)
                        .angle(skeletonConfig.angle)
                        .show();
            }
        } catch (Exception e) {
            Logger2.error("BaseActivity initSkeleton", e);
        }
    }


    private boolean paused;
    private boolean stopped;

    /**
     * Callbacks run in insertion order during onDestroy and are never removed from the list.
     */
    private ArrayList<DestroyCallback> destroyCallbacks = new ArrayList<>();
    protected PlayerHostListener pageHelper;

    /**
     * Both edge flags are fixed by initEdge from isEdgeSupported and isImmersiveEnabled before
     * super.onCreate.
     */
    protected boolean edgeActive = false;

    protected boolean immersiveEnabled = false;

    protected EdgeConfig edgeParams = new EdgeConfig();

    public EdgeHelper edgeManager;



    @Override
    public void showLoadingDialog(int messageResId) {
        // Closes any current dialog first so at most one dialog is tracked at a time.
        dismissLoading();
        if (!isFinishing() && !isMarkedDestroyed()) {
            loadingDialog = new LoadingDialog(this);
            // An exception from the string lookup or from showing is ignored, and the dialog stays
            // referenced so a later dismissLoading can still close it.
            try {
                loadingDialog.showLoadingText(getResources().getString(messageResId));
            } catch (Exception e) {
            }
        }
    }

    public boolean isMarkedDestroyed() {
        return destroyed;
    }

    @Override
    public void dismissLoading() {
        // After the page is marked destroyed this does nothing, so onDestroy calls it before
        // setting the flag.
        if (!isMarkedDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
                loadingDialog = null;
            }
        }
    }

    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    protected boolean hasLoadingView() {
        // isLocked returns false here, so a subclass must override it before a loading container
        // can be attached.
        if (isLocked() && pageHelper != null && pageHelper.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void attachContainer(LinearLayout view) {
        if (pageHelper == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (!hasLoadingView()) {
            return;
        }
        pageHelper.addContainerToLayout(view);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the configured app language to the incoming context before the skin wrapper
        // captures its configuration.
        Context context = LocaleContextUtils.setAppLocale(newBase, AppConfig.local().getLanguage());
        final Configuration baseConfiguration = context.getResources().getConfiguration();
        super.attachBaseContext(new SkinAwareContextWrapper(context, baseConfiguration));
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleNightMode(newConfig);
    }

    private HelperInterface getThemeHelper() {
        return HelperHolder.getHelper();
    }

    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        // When a theme helper is registered it supplies the AppCompat delegate; otherwise the
        // standard one is used.
        HelperInterface helper = getThemeHelper();
        if (helper != null) {
            return helper.createDelegate(this, this);
        }
        return super.getDelegate();

    }

    private void handleNightMode(Configuration configuration) {
        HelperInterface helper = getThemeHelper();
        if (helper == null) return;
        if (!helper.isEnabled()) return;
        // Masks uiMode down to its night bits; an undefined night mode matches neither case and
        // changes nothing.
        switch (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                if (isLightModeLocked()) return;
                helper.setLightMode();
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (isDarkModeLocked()) return;
                helper.setDarkMode();
                // Only the switch to dark mode tells the helper which page is showing.
                helper.notifyPageChanged(this, getTrackingPageName());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Font style and edge-to-edge setup run before super.onCreate so they are in place before
        // the window and any views are built.
        applyCustomFont();
        initEdge();
        super.onCreate(savedInstanceState);
        // initEdge creates the helper only when edge support is on, so it can be null here.
        if (edgeManager != null)
            edgeManager.attachToActivity(this);
        Logger2.info(getClass().getSimpleName() + " onCreate");
        // Decided per creation, but stored statically, so the latest created activity's choice
        // governs density handling for all instances.
        adaptDensity = isCustomDensityNeeded();
        if (adaptDensity) {
            applyScreenDensity(this, getApplication());
        }
        destroyed = false;

        // Registration and the matching unregister in onDestroy both depend on this hook, so its
        // result must stay the same for the page's whole life.
        if (isTrackingEnabled()) {
            EventBus.register(this);
        }
    }

    protected boolean isTrackingEnabled() {
        return false;
    }

    /**
     * True for the main page that hosts the home tabs.
     */
    public boolean isMainTab() {
        return false;
    }

    private void initEdge() {
        // configureEdge lets a subclass fill edgeParams before the first updateEdgeState applies
        // them.
        edgeActive = isEdgeSupported();
        immersiveEnabled = isImmersiveEnabled();
        if (edgeActive) {
            configureEdge(edgeParams);
            updateEdgeState();
            if (edgeManager == null)
                edgeManager = new EdgeHelper();
        }
    }

    @Override
    public void onEdgeUpdated() {
        applyEdgeSetting();
    }

    public void applyEdgeSetting() {
        if (isEdgeSupported()) {
            // Nothing changes when the subclass forbids swipes or no theme helper is registered;
            // otherwise the helper's right-edge setting is copied into edgeParams and reapplied.
            if (!allowEdgeSwipe()) return;
            HelperInterface helper = getThemeHelper();
            if (helper == null) return;
            boolean right = helper.isEdgeRightEnabled();
            setEdgeRightEnabled(right);
        }
    }

    @Override
    public void setContentView(View view) {
        if (view == null) {
            super.setContentView(view);
        } else {
            // edgeManager is non-null whenever edgeActive is true, because initEdge creates it in
            // that case.
            if (edgeActive && immersiveEnabled) {
                edgeManager.applyNavigationBarPadding(view);
                edgeManager.applyStatusBarPadding(view);
            }
            super.setContentView(view);
        }
    }

    public boolean isFullscreen() {
        return false;
    }

    public void configureEdge(EdgeConfig params) {
    }

    public void updateEdgeState() {
        if (edgeActive) {
            edgeParams.refresh();
            // Refreshes the config and reapplies the status and navigation bar styles on each
            // call, so every setter below takes effect at once.
            EdgeToEdge.enable(this, edgeParams.statusBarStyle, edgeParams.navigationBarStyle);
        }
    }

    public void setEdgeLeftEnabled(boolean enabled) {
        edgeParams.setLeftEnabled(enabled);
        updateEdgeState();
    }

    public void setEdgeRightEnabled(boolean enabled) {
        edgeParams.setRightEnabled(enabled);
        updateEdgeState();
    }

    @Override
    public void release() {
        // The value is used as a view id; 0, the default here, means there is no container and
        // nothing happens.
        int i = getOrientation();
        if (i == 0) return;
        attachContainer((LinearLayout) findViewById(i));
    }

    public Boolean isEdgeActive() {
        return this.edgeActive;
    }

    @Override
    public boolean isDetached() {
        return isDestroyedState();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public String getChannel() {
        BaseFragment fragment = getFragment();
        // Prefers the current fragment's statistics page and falls back to the activity's own,
        // which is null unless overridden.
        if (fragment instanceof BaseFragment) {
            return fragment.getStatisticsPage();
        }

        return getStatisticsPage();
    }

    /**
     * With a FragmentProvider it looks at most two levels deep, returning the nested fragment when
     * there is one; otherwise it scans the fragment manager from the end and returns the last
     * BaseFragment found, or null.
     */
    private BaseFragment getFragment() {
        if (this instanceof FragmentProvider) {
            BaseFragment fragmentInProvider = ((FragmentProvider) this).getFragment();
            if (fragmentInProvider == null) {
                return null;
            }
            if (fragmentInProvider instanceof FragmentProvider) {
                BaseFragment fragment = ((FragmentProvider) fragmentInProvider).getFragment();
                if (fragment != null) {
                    return fragment;
                }
            }
            return fragmentInProvider;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        if (supportFragmentManager == null) {
            return null;
        }

        List<Fragment> supportFragmentList = supportFragmentManager.getFragments();
        if (supportFragmentList == null) {
            return null;
        }

        BaseFragment ret = null;
        int size = supportFragmentList.size();
        if (size <= 0) {
            return null;
        }

        for (int i = size - 1; i >= 0; i--) {
            Fragment fragment = supportFragmentList.get(i);
            if (fragment instanceof BaseFragment) {
                ret = (BaseFragment) fragment;
                break;
            }
        }

        return ret;
    }

    @Override
    public String getStatisticsPage() {
        return null;
    }


    @Override
    public HashMap<String, String> getPageParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable ser = bundle.getSerializable(SOURCE_DATA_KEY);
            if (ser instanceof HashMap) {
                return (HashMap<String, String>) ser;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        if (edgeManager != null)
            edgeManager.clear();
        dismissLoading();
        // Set after dismissLoading, which does nothing once the flag is true, and before callbacks
        // run so they see the page as destroyed.
        destroyed = true;
        super.onDestroy();
        Logger2.info(getClass().getSimpleName() + " onDestory");

        if (isTrackingEnabled()) {
            EventBus.unregister(this);
        }

        if (destroyCallbacks != null && destroyCallbacks.size() > 0) {
            // The size is read once, so callbacks added while this loop runs are not invoked.
            int size = destroyCallbacks.size();
            for (int i = 0; i < size; i++) {
                destroyCallbacks.get(i).onActivityDestroyed();
            }
        }
        onFinishCleanup();

        HelperInterface themeHelper = HelperHolder.getHelper();
        if (themeHelper != null) {
            themeHelper.onHostDestroy();
        }


    }

    @Override
    public String getToken() {
        Intent intent = getIntent();
        if (intent != null) {
            // Returns the channel of the page that launched this one, as stored by putSourcePage,
            // or null when no such extra was set.
            return getIntent().getStringExtra(SOURCE_PAGE_KEY);
        }
        return null;
    }

    @Override
    protected void onPause() {
        try {

            // Failures in the superclass or analytics calls are printed, and paused is still set
            // afterwards.
            super.onPause();
            AnalyticsHelper.reportPageEnd(getClass().getName());
            AnalyticsHelper.recordPageEnd(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        paused = true;
    }

    @Override
    public boolean isRapidClick(long delay) {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        AnalyticsHelper.reportPageStart(getClass().getName());
        AnalyticsHelper.recordPageStart(this);
        // Density is reapplied on each resume because the static metrics may have been changed
        // while the page was in the background.
        if (adaptDensity) {
            applyScreenDensity(this, getApplication());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        // Marked before super.onStop, so code running during the superclass stop already sees the
        // page as stopped; onStart and onRestart clear it.
        stopped = true;
        super.onStop();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToastWithCode(String msg, int code) {
        // For example "Load failed" with code 404 shows "Load failed [404]".
        showToast(msg + " [" + code + "]");
    }

    @Override
    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToastResWithCode(int resId, int code) {
        showToastWithCode(getString(resId), code);
    }

    public void addDestroyCallback(DestroyCallback destroyCallback) {
        if (destroyCallbacks == null) {
            destroyCallbacks = new ArrayList<>();
        }
        destroyCallbacks.add(destroyCallback);
    }

    @Override
    public boolean isDestroyedState() {
        return isMarkedDestroyed();
    }
    @Override
    public boolean isPaused() {
        return paused;
    }
    @Override
    public boolean isVisibleToUser() {
        // Visibility follows only the pause flag, so a page counts as visible from onResume until
        // onPause.
        return !isPaused();
    }
    @Override
    public boolean isHiddenState() {
        return isDestroyedState();
    }

    @Override
    public String getTrackingPageName() {
        // For example a subclass named HomeActivity reports "Android_HomeActivity".
        return "Android_" + getClass().getSimpleName();
    }

    @Override
    public void showDefaultLoading() {
        showLoadingDialog(R.string.common_loading);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    /**
     * Whether the page shows the mini player; pages that do override this.
     */
    public boolean isShowMiniPlayer() {
        return false;
    }

    /**
     * Whether the page follows the loaded skin; pages that do override this.
     */
    public boolean isSupportSkin() {
        return false;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        return null;
    }

    @Override
    public void onAddHeaders(Map<String, String> headerP) {

    }

    @Override
    public void onAddExtras(Map<String, String> externP) {

    }

    @Override
    public void onAddParams(Map<String, String> paramsP) {

    }

    @Override
    public ParamsCallbackChain withDefaults() {
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Request headers come from the current fragment's extra params when a fragment is found,
        // else from the activity's, which are null by default.
        BaseFragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getExtraParams();
        }
        return getExtraParams();
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    public boolean isSkeletonEnabled() {
        return true;
    }

    @Override
    public void hideSkeletonScreen() {
        // A failure while hiding is logged, not thrown, so callers need not guard it.
        try {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            Logger2.error("BaseFragment hideSkeleton", e);
        }
    }

    @Override
    public void setListener2(PlayerHostListener listener) {
        this.pageHelper = listener;
    }

    @Override
    public PlayerHostListener getListener() {
        return pageHelper;
    }

    @Override
    public FrameLayout getContainer() {
        return null;
    }
}
