/*
 * Static Android helpers for window chrome and view geometry: system bar styling, dp/px
 * conversion, status and navigation bar heights, screen size and ratio, a rotation check, rounded
 * backgrounds and outlines, and bulk alignment or visibility changes. The status-bar height is
 * cached in two static fields after the first lookup with a non-null context, so later calls
 * return the cached value even without a context. Most helpers return a neutral value on null
 * input. Several of them catch failures from system calls and report them to RecordService instead
 * of letting them propagate.
 */
package ui.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;


import com.dtf.face.log.RecordService;

import app.shared.AppContextHolder;

import app.core.ServiceLocator;

public class DisplayUtils {
    /**
     * Cached status-bar height in dp. A value of 0 means not yet computed, so a real height of 0
     * is looked up again on every call.
     */
    public static int statusBarDp = 0;
    /**
     * Cached status-bar height in pixels, filled by getStatusBarHeight; 0 also serves as the unset
     * marker.
     */
    public static int statusBarPx = 0;

    /**
     * There are two layouts. With transparentNaviBar, the window draws its own bar backgrounds,
     * the translucent flags are cleared and the bars are coloured. Otherwise the window goes
     * full-screen immersive-sticky and, on API 28 and later, may draw into the short-edge cutout.
     * In both branches, LAYOUT_FULLSCREEN (content laid out behind the status bar) is added only
     * when isNaviBarColorWhite is false.
     */
    public static void setStatusBarStyle(Window window, boolean transparentNaviBar, boolean isNight, boolean isNaviBarColorWhite) {
        if (window == null) {
            return;
        }
        // Any Throwable from the window or decor calls is swallowed and recorded, so a failure
        // midway leaves the window partly styled instead of crashing.
        try {
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            if (transparentNaviBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                if (isNaviBarColorWhite) {
                    // setSystemUiVisibility replaces the whole flag set, so flags from earlier
                    // calls are dropped. The light-bar flags (dark icons) are added only when
                    // isNight is true.
                    decorView.setSystemUiVisibility(
                            (isNight ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0)
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    decorView.setSystemUiVisibility(
                            (isNight ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0)
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                //状态栏与导航栏颜色：透明或黑色
                window.setStatusBarColor(isNight ? Color.TRANSPARENT : Color.BLACK);
                window.setNavigationBarColor(isNight ? Color.TRANSPARENT : Color.BLACK);
            } else {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (isNaviBarColorWhite) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // API 28 is the first level that has LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, so
                // older devices skip the cutout setting.
                if (sdkVersion >= 28) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    // The changed attributes only take effect once they are passed back through
                    // setAttributes.
                    window.setAttributes(attributes);
                }
                if (isNaviBarColorWhite) {
                    // FULLSCREEN hides the status bar, and IMMERSIVE_STICKY lets a swipe show it
                    // only for a moment.
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                window.setStatusBarColor(isNight ? Color.TRANSPARENT : Color.BLACK);
                // Unlike the transparent branch, this branch makes the night navigation bar white
                // rather than transparent.
                window.setNavigationBarColor(isNight ? Color.WHITE : Color.BLACK);
            }

        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
    }

    /**
     * Rounds to the nearest value by adding 0.5 before truncating. For example, 50 px at density
     * 3.0 gives 16.67 + 0.5, so 17 dp. For negative input the truncation goes toward zero, so -50
     * px gives -16.
     */
    public static int pxToDp(Context context, float pxValue) {
        if (context == null) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses the same rounding in the other direction: 16 dp at density 2.75 gives 44.0 + 0.5, so 44
     * px. A null context yields 0.
     */
    public static int dpToPx(Context context, float dpVale) {
        if (context == null) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpVale * scale + 0.5f);
    }


    /**
     * Reads the platform dimen navigation_bar_height. If that resource is missing the result is 0.
     * If it resolves to 0 or less, the height is estimated from the display and content-view
     * heights.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        //安卓虚拟导航栏高度
        int navigationBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navigationBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            if (navigationBarHeight <= 0) {
                int windowHeight = activity.getResources().getDisplayMetrics().heightPixels;
                int contentViewHeight = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
                // Example: a 2340 px display and 2214 px of content give 126 px. A content view
                // that has not been laid out yet has height 0, which makes the result the full
                // display height.
                navigationBarHeight = windowHeight - contentViewHeight;
            }
        }
        return navigationBarHeight;
    }

    /**
     * Checks only the HIDE_NAVIGATION bit of the decor's system-UI flags. A device with no
     * navigation bar at all still reports true.
     */
    public static boolean isNavigationBarVisible(Activity activity) {
        if (activity == null) {
            return false;
        }
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }


    public static int getVisibleNavigationBarHeight(Activity activity) {
        if (activity == null || !DisplayUtils.isNavigationBarVisible(activity)) {
            return 0;
        }
        Display defaultDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // 可用高度加上导航栏高度不超过屏幕真实高度时，导航栏占用屏幕空间
        int height = getNavigationBarHeight(activity);
        // getMetrics excludes system decorations, while getRealSize covers the whole display.
        // Example: usable 2274 plus bar 126 equals real 2400, so 126 is returned. If the usable
        // height already equals the real height, the sum exceeds it and the method returns 0.
        if (displayMetrics.heightPixels + height <= point.y) {
            return height;
        }
        return 0;
    }

    public static Point getScreenSizeDp(Configuration configuration) {
        Point point = new Point();
        if (configuration == null) {
            // A null configuration falls back to the one from the context held by
            // AppContextHolder. Values are in dp, with x as width and y as height.
            configuration = AppContextHolder.getInstance()
                    .getContext()
                    .getResources()
                    .getConfiguration();
        }
        point.x = configuration.screenWidthDp;
        point.y = configuration.screenHeightDp;
        return point;
    }

    /**
     * GetScreenSize get the screen width and height. pointX for width, pointY fot height. If context is null,
     * the function will return (1, 1)
     *
     * @return Point(pointX, pointY)
     */
    public static Point getScreenSize(Context context) {
        if (context == null) {
            return new Point(1, 1);
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int dispalyWidth = displayMetrics.widthPixels;
        int dispalyHeight = displayMetrics.heightPixels;
        return new Point(dispalyWidth, dispalyHeight);
    }

    /**
     * GetScreenRatio get the screen Ratio. pointY / pointX, returns 1 when the width is 0
     *
     * @return screen ratio
     */
    public static float getScreenRatio(Context context) {
        // Returns height over width, so a 1080 x 2400 screen gives about 2.22. A null context
        // yields the (1, 1) size and therefore 1.0.
        Point point = getScreenSize(context);
        float height = point.y;
        float width = point.x;
        if (width == 0) {
            return 1.0f;
        }
        return height / width;
    }

    public static int getStatusBarHeightDp(Context context) {
        // Converts the pixel height once and caches the dp result, so 72 px at density 3.0 becomes
        // 24 dp. A null context before anything is cached returns 0, and the next call tries
        // again.
        if (context != null && statusBarDp == 0) {
            statusBarDp = pxToDp(context, getStatusBarHeight(context));
        }
        return statusBarDp;
    }

    public static int getStatusBarHeight(Context context) {
        if (context != null && statusBarPx == 0) {
            // Looks up the platform status_bar_height dimen only while the cache is 0. If the
            // identifier does not resolve, getDimensionPixelSize throws, and this method does not
            // catch it.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarPx = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarPx;
    }


    /**
     * 当前屏幕方向是否与预期方向不一致
     */
    public static boolean isDisplayRotated() {
        // The expected orientation depends on dark mode; with no top Activity from the expand
        // service, the result is false.
        boolean isNightMode = AppContextHolder.getInstance().isDarkMode();
        boolean isLand;
        Activity activity = ServiceLocator.getInstance().getCommonExpandService().getTopActivity();
        if (activity != null) {
            try {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // Precedence groups this as (rotation != 0 && !night) || (rotation != 90 &&
                // night). In light mode any rotation except 0 counts as rotated; in dark mode any
                // rotation except 90 does. For example, rotation 90 gives true in light mode and
                // false in dark mode.
                isLand = rotation != Surface.ROTATION_0 && !isNightMode || rotation != Surface.ROTATION_90 && isNightMode;
            } catch (Throwable e) {
                // Errors while reading the rotation are recorded with their stack trace and
                // treated as not rotated.
                RecordService.getInstance().recordEvent(4, "errMsg", Log.getStackTraceString(e));
                isLand = false;
            }
        } else {
            isLand = false;
        }
        return isLand;
    }


    public static void setCornerBackground(View view, int color, float[] radius) {
        // Passes border 0 and white, which setBorderCornerBackground treats as "no stroke".
        setBorderCornerBackground(view, color, radius, 0, Color.WHITE);
    }

    public static void setBorderCornerBackground(View view, int color, float[] radius, int border, int borderColor) {
        // view must be non-null, because this call sits outside the try. Only an existing
        // GradientDrawable background is changed; any other background, or none, is left as it is.
        Drawable drawable = view.getBackground();
        if (drawable instanceof GradientDrawable) {
            try {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                // The stroke is applied only for a positive width with a non-white colour.
                // Otherwise any stroke already on the drawable stays unchanged.
                if (border > 0 && borderColor != Color.WHITE) {
                    gradientDrawable.setStroke(border, borderColor);
                }
                gradientDrawable.setColor(color);
                // radius needs at least four values, ordered top-left, top-right, bottom-right,
                // bottom-left. Each value is repeated for x and y, so {8, 8, 0, 0} rounds only the
                // top corners by 8 px. A shorter array throws inside the try and is recorded.
                gradientDrawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1], radius[2], radius[2], radius[3], radius[3]});
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
            }
        }
    }

    /**
     * Null entries and views whose params are not RelativeLayout params are skipped; a failure on
     * one view is recorded and the loop goes on to the next.
     */
    public static void alignViews(boolean left, View... view) {
        for (View itemView : view) {
            if (itemView == null) {
                continue;
            }
            try {
                if (itemView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                    // The opposite rule is removed first, because holding both parent-left and
                    // parent-right rules would stretch the view across its parent.
                    params.removeRule(left ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(left ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Setting the params again requests a layout pass, so the changed rules take
                    // effect.
                    itemView.setLayoutParams(params);
                }
            } catch (Throwable throwable) {
                RecordService.getInstance().recordEvent(1, "setLayoutParamsErr",
                        "errMsg", RecordService.getStackTraceString(throwable));
            }
        }
    }

    /**
     * 根据传入的radius值设置view的圆角
     *
     * @param radius 圆角大小 = 0时代表不设置圆角
     */
    public static void setRoundOutline(final View view, final int radius) {
        // A negative radius does nothing. A radius of 0 still installs the provider but turns
        // clipping off, so only the outline shape changes.
        if (view == null || radius < 0) {
            return;
        }
        view.setClipToOutline(radius > 0); //使view内容对边界进行裁剪
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is built from the view's size at the moment the outline is
                // requested, not from the size when the provider was set.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public static void setVisibilityAll(int visiblity, View... views) {
        // Any value other than VISIBLE, INVISIBLE or GONE is ignored for every view, and null
        // views are skipped.
        if (visiblity == View.VISIBLE || visiblity == View.INVISIBLE || visiblity == View.GONE) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visiblity);
                }
            }
        }
    }
}
