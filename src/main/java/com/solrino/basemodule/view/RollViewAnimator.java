/*
 * Cycles its child views as a rolling notice, playing the enter and leave animations read from
 * layout attributes, or the defaults when none are set. A posted runnable moves to the next child.
 * The flipping flag and windowVisible are shared state: updateFlipping acts only when the
 * requested state and the window visibility both differ from flipping. It then posts or removes
 * the runnable and copies the visibility into flipping. startFlipping requests flipping, while
 * visibility changes and detaching update the visibility side.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import app.config.AppResources;

/**
 * 滚动公告。<br>
 * 继承自{@link ViewAnimator}，实现了{@link #onDetachedFromWindow}和{@link #onWindowVisibilityChanged(int)}方法。
 *
 */
public class RollViewAnimator extends ViewAnimator {

    private static String TAG = "RollViewAnimator";

    /**
     * Delay in milliseconds, the unit postDelayed takes, before the posted switch runs; used when
     * the layout gives no interval.
     */
    private static final int DEFAULT_INTERVAL = 1000;

    private static final int DEFAULT_IN_ANIM = AppResources.AnimRes.roll_view_in_enter;

    private static final int DEFAULT_OUT_ANIM = AppResources.AnimRes.roll_view_out_enter;

    /**
     * 动画切换间隔时间。
     */
    private int interval = DEFAULT_INTERVAL;

    /**
     * 进场动画。
     */
    private int enterAnimRes;

    /**
     * 退场动画。
     */
    private int leaveAnimRes;

    /**
     * 窗口的可见性。
     */
    private boolean windowVisible = false;
    /**
     * 界面滚动标记。
     */
    private boolean flipping = false;

    /**
     * Calls showNext only while flipping is still true, so a callback that runs after flipping was
     * cleared does not switch the child.
     */
    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (flipping) {
                showNext();
            }
        }
    };

    /**
     * 构造方法。
     *
     * @param context 上下文
     */
    public RollViewAnimator(Context context) {
        this(context, null);
    }

    /**
     * 可供布局使用的构造方法。
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public RollViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.enterAnimRes = DEFAULT_IN_ANIM;
        this.leaveAnimRes = DEFAULT_OUT_ANIM;

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.RollViewAnimator);

        interval = a.getInt(AppResources.StyleableRes.RollViewAnimator_bulletinBoardInterval, DEFAULT_INTERVAL);

        enterAnimRes = a.getResourceId(AppResources.StyleableRes.RollViewAnimator_bulletinBoardEnterAnim,
                DEFAULT_IN_ANIM);
        leaveAnimRes = a.getResourceId(AppResources.StyleableRes.RollViewAnimator_bulletinBoardLeaveAnim,
                DEFAULT_OUT_ANIM);
        // The TypedArray must be recycled once the three values have been read.
        a.recycle();

        // Runs after the attributes are read, so the animation resources chosen in the layout are
        // loaded rather than only the defaults.
        updateAnimations();
    }

    /**
     * 更新动画。
     */
    private void updateAnimations() {

        Animation in = AnimationUtils.loadAnimation(getContext(), enterAnimRes);
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(getContext(), leaveAnimRes);
        setOutAnimation(out);
    }

    /**
     * 恢复动画。
     */
    private void resumeFlipping() {
        updateFlipping(true);
    }

    /**
     * 更新动画状态。
     *
     * @param start true-播放动画；false-停止动画
     */
    private void updateFlipping(boolean start) {

        // Example: window visible, flipping false and start true make both flags true, so the
        // runnable is posted after interval and flipping becomes true. A second startFlipping then
        // has start equal to flipping and does nothing, so no second callback is queued.
        boolean updateRunning = windowVisible != flipping;
        boolean needResumning = (start != flipping);

        if ((updateRunning && needResumning)) {

            if (windowVisible) {
                postDelayed(flipRunnable, interval);
            } else {
                removeCallbacks(flipRunnable);
            }
            flipping = windowVisible;
        }
    }

    /**
     * 添加数据View。
     * 
     * @param adone View
     * @param adTwo View
     */
    public void addViews(View adone, View adTwo) {

        addView(adone);
        addView(adTwo);
    }

    /**
     * 开始滚动。
     */
    public void startFlipping() {
        resumeFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        resumeFlipping();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Passes false as the request. Going to VISIBLE while not flipping starts nothing here;
        // leaving VISIBLE while flipping removes the callback and clears flipping.
        windowVisible = (visibility == View.VISIBLE);
        updateFlipping(false);
    }
}
