/*
 * An ImageView that plays a frame-by-frame animation from the drawables held by a
 * FrameResourceProvider. Its own handler delivers MSG_NEXT_FRAME messages, and each one runs a
 * single step: show the current frame, then post the next step after frameDuration ms. The running
 * flag and the view's visibility are checked on every step. start() rewinds to frame 0 and stop()
 * drops every pending message. Playback either loops until stopped or runs for repeatCount passes
 * and then calls listener.onAnimationEnd().
 */
package com.solrino.collect.miniplayer.fox;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;

public class FrameAnimationView extends ImageView {

    private static final String TAG = "FrameAnimationView";

    /**
     * When true, the frames loop until stop() or a visibility change, and repeatCount is not
     * consulted.
     */
    private boolean repeatAlways = true; // 是否无限循环播放

    private boolean running = false; // 动画是否正在运行

    public FrameAnimationListener listener;

    public boolean startOnVisible = true; // 是否需要在变为可见的时候自动开始动画

    /**
     * Passes still left to play; it is decremented at the end of each pass only while repeatAlways
     * is false.
     */
    private int repeatCount = 1; // 循环播放的次数

    private int frameIndex = 0; // 当前帧的索引

    /**
     * Delay in milliseconds between steps; getDelay() returns it unchanged, so every frame lasts
     * the same time.
     */
    private int frameDuration = 60;

    private static final int MSG_NEXT_FRAME = 1;

    /**
     * Holds the view only through a WeakReference, so queued messages do not keep a discarded view
     * reachable.
     */
    private final FrameAnimationHandler handler = new FrameAnimationHandler(this);
    private FrameResourceProvider frameResources =  new FrameResourceProvider();

    public FrameAnimationView(Context context) {
        this(context, null);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);

    }

    static void runFrameStep(FrameAnimationView frameAnimationView) {
        frameAnimationView.showNextFrame();

    }

    /**
     * One animation step, reached from the handler through runFrameStep. Each showing step posts
     * at most one follow-up, which keeps the chain going.
     */
    private void showNextFrame() {
        if (getVisibility() != View.VISIBLE || !running) {
            stop();
            return;
        }
        if (frameResources == null) {
            stop();
            return;
        }
        // If frameIndex is not below size(), no frame is drawn and no next step is posted.
        if (frameIndex < frameResources.size()) {
            setImageDrawable(frameResources.get(frameIndex));
            // The delay is read before the index advances, so it applies to the gap after the
            // frame just drawn.
            int duration = getDelay();
            frameIndex ++;
            // Clears any queued step first, so only one next-frame message is pending at a time.
            handler.removeMessages(MSG_NEXT_FRAME);
            // Wraps at the end of a pass. Example with 3 frames and repeatCount 2: after frame 2
            // of pass one the count drops to 1 and the loop continues; after pass two it reaches
            // 0, stop() runs and the last frame stays on screen.
            if (frameIndex == frameResources.size()) {
                frameIndex = 0;
                if (!repeatAlways) {
                    -- repeatCount;
                    if (repeatCount < 1) {
                        stop();
                        if (null != listener) {
                            listener.onAnimationEnd();
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, duration);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, duration);
                }
            } else {
                handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, duration);
            }
        }
    }

    private int getDelay() {
        return frameDuration;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Does nothing while already running, so it neither rewinds nor restarts a live animation.
     * With no frames it sets running but posts no step.
     */
    public void start() {
        if (!running) {
            running = true;
            frameIndex = 0;
            if (frameResources != null && !frameResources.isEmpty()) {
                handler.sendEmptyMessage(MSG_NEXT_FRAME);
            }
        }
    }

    /**
     * Removes every message on the handler, including an initial draw posted by the resource
     * setters.
     */
    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Only looping animations with startOnVisible set restart when the view becomes visible
        // again; counted runs stay stopped.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stop();
        } else if (null != frameResources && frameResources.size() > 0 &&  visibility == View.VISIBLE && repeatAlways && startOnVisible) {
            start();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setAnimOnce() {
        setAnimRepeatCount(false, 1);
    }

    public void setAnimOnce(FrameAnimationListener listener) {
        setAnimRepeatCount(false, 1);
        this.listener = listener;
    }

    public void setAnimRepeatAlways() {
        setAnimRepeatCount(true, 1);
    }

    /**
     * A count below 1 still plays one full pass, because the count is decremented only after a
     * pass completes: 0 becomes -1, which is below 1, and playback stops. start() has no effect if
     * the animation is already running.
     */
    public void setAnimRepeatCount(boolean repeatAlways, int repeatCount) {
        this.repeatAlways = repeatAlways;
        this.repeatCount = repeatCount;
        start();
    }

    public void setIsSkinMode(boolean isSkinMode) {
        if (frameResources != null) {
            frameResources.setSkinMode(isSkinMode);
        }
    }

    /**
     * The delay is stored after the first step is posted; that step runs later from the queue and
     * schedules its follow-up with the new value.
     */
    public void setDefaultResourceImages(int[] drawableRes, int frameDelay) {
        setDefaultResourceImages(drawableRes);
        frameDuration = frameDelay;
    }

    /**
     * Cancels pending steps and rewinds before swapping frames. The posted step draws only while
     * running and visible; otherwise it calls stop().
     */
    public void setDefaultResourceImages(int[] drawableRes) {
        handler.removeCallbacksAndMessages(null);
        frameIndex = 0;
        if (frameResources != null) {
            frameResources.setDefaultResources(drawableRes);
        }

        /**
         * 通知绘制第一帧，防止重绘时图片空白
         */
        handler.sendEmptyMessage(MSG_NEXT_FRAME);
    }

    public void setSkinResourceImages(List<String> drawableRes, int frameDelay) {
        setSkinResourceImages(drawableRes);
        frameDuration = frameDelay;
    }

    public void setFrameAnimListener(FrameAnimationListener listener) {
        this.listener = listener;
    }

    public void setSkinResourceImages(List<String> drawableRes) {
        handler.removeCallbacksAndMessages(null);
        frameIndex = 0;
        if (frameResources != null) {
            frameResources.setSkinResources(drawableRes);
        }

        /**
         * 通知绘制第一帧，防止重绘时图片空白
         */
        handler.sendEmptyMessage(MSG_NEXT_FRAME);
    }

    private static class FrameAnimationHandler extends Handler {

        WeakReference<FrameAnimationView> viewRef;

        public FrameAnimationHandler(FrameAnimationView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * dispatchMessage is overridden, not handleMessage, so callbacks and other message codes
         * do nothing. Messages that arrive after the view has been collected are dropped.
         */
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MSG_NEXT_FRAME && viewRef != null && viewRef.get() != null) {
                FrameAnimationView.runFrameStep(viewRef.get());
            }
        }
    }
}
