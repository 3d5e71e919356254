/*
 * Draws two kinds of shine over a FrameLayout's children from dispatchDraw. For the sweep,
 * setupShineAnimation builds an animator whose fractional value becomes sweepOffset, and each
 * update redraws a diagonal gradient band at that offset. For the rotate shine, startRotateShine
 * spins the view from getRotateView, and setShineBitmap lays a bitmap over the children. stopShine
 * resets both: it cancels the animators, sets the offset back to -1 and drops the bitmap. It also
 * runs on detach.
 */
package com.solrino.sharedbox.guard.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 流光 view：在自身内容上播放扫光（一道斜向光带从左扫到右），或在旋转光效上盖一层自身的截图（转光）。
 */
public class ShineViewWrapper extends FrameLayout {

    /**
     * 0：扫光，1：转光
     */
    protected int shineType;

    private ValueAnimator sweepAnimator;
    private ValueAnimator rotateAnimator;
    /**
     * Below zero means no sweep band is drawn. From 0 to 1 it is the band's position across the
     * width.
     */
    private float sweepOffset = -1;
    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shineMatrix = new Matrix();
    private Bitmap shineBitmap;

    public ShineViewWrapper(Context context) {
        super(context);
        // Clears the no-draw flag so this view's own drawing pass runs and the shine overlay is
        // repainted on invalidate.
        setWillNotDraw(false);
    }

    public ShineViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ShineViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void initShineAnimation() {
    }

    public void startShine() {
    }

    public void playAnimation() {
        startShine();
    }

    public void resetShine() {
        stopShine();
    }

    /**
     * 转光时旋转的 view，没有时为 null
     */
    public View getRotateView() {
        return null;
    }

    Bitmap captureView(View view) {
        return null;
    }

    /**
     * @param duration    一次扫光的时长（毫秒）
     * @param count       每次播放扫过的次数
     * @param repeatCount 重复次数，-1 为一直重复
     */
    public void setupShineAnimation(long duration, int count, int repeatCount) {
        stopShine();
        // The animator runs from 0 to count, so each whole step is one pass. Values of count below
        // 1 still give one pass.
        sweepAnimator = ValueAnimator.ofFloat(0f, Math.max(1, count));
        // Each pass lasts duration. For example, duration 800 and count 3 give 2400 ms in all.
        sweepAnimator.setDuration(duration * Math.max(1, count));
        // Any negative repeatCount becomes INFINITE, not only -1.
        sweepAnimator.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
        sweepAnimator.setInterpolator(new LinearInterpolator());
        sweepAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Keeps only the fractional part, so each pass restarts the band at the left. For
            // example, 2.4 gives offset 0.4, and the final 3.0 gives 0.
            sweepOffset = value - (int) value;
            invalidate();
        });
    }

    public void startShineAnimation() {
        if (sweepAnimator == null) {
            initShineAnimation();
        }
        // A running sweep is not restarted; a second call while it plays does nothing.
        if (sweepAnimator != null && !sweepAnimator.isRunning()) {
            sweepAnimator.start();
        }
    }

    public void startSweepShine(long duration, int count, int repeatCount) {
        setupShineAnimation(duration, count, repeatCount);
        startShineAnimation();
    }

    /**
     * 停止正在播放的光效，并把转光的 view 转回原位，之后才能截取自身的图
     */
    public void prepareRotateShine() {
        stopShine();
        View rotateView = getRotateView();
        if (rotateView != null) {
            rotateView.setRotation(0);
        }
    }

    /**
     * 转光时盖在旋转光效上的自身截图
     */
    public void setShineBitmap(Bitmap bitmap) {
        shineBitmap = bitmap;
        invalidate();
    }

    /**
     * @param duration 转一圈的时长（毫秒）
     * @param delay    开始前的等待（毫秒）
     */
    public void startRotateShine(long duration, long delay) {
        View rotateView = getRotateView();
        if (rotateView == null) {
            return;
        }
        // Cancels the previous animator so that two animators never drive the rotation at once.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setDuration(duration);
        rotateAnimator.setStartDelay(delay);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(animation -> {
            rotateView.setRotation((float) animation.getAnimatedValue());
            invalidate();
        });
        rotateAnimator.start();
    }

    public void stopShine() {
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            // Only the rotate animator is dropped. The sweep animator is kept, so
            // startShineAnimation can replay the last sweep setup.
            rotateAnimator = null;
        }
        sweepOffset = -1;
        shineBitmap = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bitmap is drawn after the children so it covers them. A recycled bitmap is skipped,
        // because drawing one throws.
        if (shineBitmap != null && !shineBitmap.isRecycled()) {
            canvas.drawBitmap(shineBitmap, 0, 0, null);
        }
        int width = getWidth();
        if (sweepOffset >= 0 && width > 0) {
            if (shinePaint.getShader() == null) {
                // Built lazily from the current size. The band runs from the top-left to (width/3,
                // height) and fades transparent to white to transparent. CLAMP keeps everything
                // outside it transparent.
                shinePaint.setShader(new LinearGradient(0, 0, width / 3f, getHeight(),
                        new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            }
            // Moves the band from fully off the left edge to fully off the right. With width 300,
            // offset 0 gives -100, offset 0.5 gives 100, and offset 1 gives 300.
            shineMatrix.setTranslate(-width / 3f + sweepOffset * width * 4 / 3f, 0);
            shinePaint.getShader().setLocalMatrix(shineMatrix);
            canvas.drawRect(0, 0, width, getHeight(), shinePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader depends on width and height, so it is cleared here and rebuilt at the next
        // draw.
        shinePaint.setShader(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animators so they do not keep invalidating a view that is off the window.
        stopShine();
    }
}
