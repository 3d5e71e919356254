/*
 * Shows a level number as text on a level-dependent background and can overlay a moving shimmer.
 * The shimmer is a translucent white diagonal band (a LinearGradient) combined with a decoded
 * bitmap through ComposeShader in SRC_IN mode, so the band appears only where the bitmap has
 * alpha. startShimmer records the request and builds the shaders once via updateShader; if the
 * view has no size yet, onSizeChanged builds them later. It then starts an endlessly repeating
 * ValueAnimator whose listener moves the gradient and invalidates. onDraw paints the composed
 * shader over the text only while that animator runs, and window visibility changes cancel and
 * resume it.
 */
package com.solrino.sharedbox.identify.level;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.utils.DensityUtils;

import app.config2.ResourceIds;
import kotlin.Pair;

public class LevelTextView extends AppCompatTextView {

    /**
     * Decoded bitmap as a shader, scaled to cover the view and centered; it is the destination of
     * the SRC_IN composition.
     */
    private BitmapShader bitmapShader;
    /**
     * Translation of the gradient, moved each frame; it is non-null only after updateShader built
     * both shaders, and onDraw relies on that to decide whether to paint.
     */
    private Matrix gradientMatrix;
    private LinearGradient gradient;
    private ComposeShader composeShader;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private ValueAnimator animator;
    private Paint paint;
    /**
     * Set by startShimmer and cleared by stopShimmer; onSizeChanged and onWindowVisibilityChanged
     * only build or restart the shimmer while it is true.
     */
    boolean shimmerRequested;
    /**
     * Read once in the constructor; it blocks both startShimmer and the shimmer drawing in onDraw,
     * while lowRamPhoneFlag blocks only startShimmer.
     */
    private boolean lowRamDevice;
    private Context context;
    /**
     * Size captured when the shader was built; it stays 0 until then, which is what lets
     * updateShader run.
     */
    private int viewWidth;
    private int viewHeight;
    private Rect clipRect;
    private float translateX;
    private float translateY;
    private boolean lowRamPhoneFlag;

    public LevelTextView(Context context) {
        this(context, null);
    }

    public LevelTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        lowRamDevice = DeviceUtils.isLowRamPhone();
        initPaint();
    }

    /**
     * Cover-style scale: the larger of the two ratios, so the bitmap fills both dimensions and
     * overflows in one. Example: a 60x20 view and a 30x20 bitmap give max(2.0, 1.0) = 2.0, a 60x40
     * image that updateShader centers by shifting it up 10 px. A null or same-size bitmap gives 1.
     */
    private float scaleFor(Bitmap bmp) {
        if (bmp == null) {
            return 1.0f;
        } else if (bmp.getWidth() == getWidth() && bmp.getHeight() == getHeight()) {
            return 1.0f;
        } else {
            return Math.max(getWidth() * 1.0f / bmp.getWidth(), getHeight() * 1.0f / bmp.getHeight());
        }
    }

    /**
     * Left padding by level: below 170 gives 5dp, 170 to 229 gives 13dp, 230 and up gives 15.5dp
     * cut to whole pixels; for example, level 200 gets 13dp.
     */
    private int paddingFor(int level) {
        if (level < 170) {
            return DensityUtils.dpToPx(5);
        } else if (level < 230) {
            return DensityUtils.dpToPx(13);
        } else {
            return (int) DensityUtils.dpToPxF(15.5f);
        }
    }

    private void initPaint() {
        clipRect = new Rect();
        paint = new Paint();
        initAnimator();
    }

    /**
     * Only creates the 0-to-1 animator and its listener; duration and repeat are set in
     * startShimmer. The listener is kept in a field so it can be attached again after
     * removeAllUpdateListeners.
     */
    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float xProgress = (float) animation.getAnimatedValue();
                // Progress 0 puts the band at x = -2w, y = 0; 0.5 puts it at x = 0, y = h/2; 1
                // puts it at x = 2w, y = h. Each cycle therefore sweeps four widths left to right
                // while drifting down one height.
                translateX = viewWidth * 4 * xProgress - viewWidth * 2;
                translateY = viewHeight * xProgress;
                if (gradientMatrix != null) {
                    gradientMatrix.setTranslate(translateX, translateY);
                }
                // Until updateShader has built both shaders, the listener only invalidates.
                if (gradient != null && bitmapShader != null) {
                    gradient.setLocalMatrix(gradientMatrix);
                    composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
                    paint.setShader(composeShader);
                }
                invalidate();
            }
        };
    }

    /**
     * Builds the gradient, the bitmap shader and their composition from the current size. The size
     * is stored before the bitmap is decoded, so once a non-zero width is recorded every later
     * call returns at once, even if decoding gave null. A 0x0 size returns at the equality check
     * without storing anything.
     */
    private void updateShader() {
        // the shader is only built once, for the first non-zero size
        if (viewWidth != 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (viewWidth == width && viewHeight == height) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        // The gradient runs from the top-left corner to (w/2, h); between stops 0.3 and 0.7 it
        // fades to translucent white, holds that from 0.4 to 0.6, and is transparent elsewhere.
        if (viewWidth > 0) {
            // 线性渐变
            gradient = new LinearGradient(0, 0, viewWidth / 2, viewHeight,
                    new int[]{0x00000000, 0x00000000, 0x88ffffff, 0x88ffffff, 0x88ffffff, 0x00000000, 0x00000000}, new float[]{0, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 1f}, Shader.TileMode.CLAMP);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.live_lv_head_administrator_a);
            if (bitmap == null) {
                return;
            }
            float scale = scaleFor(bitmap);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Centers the scaled bitmap in the measured size; the offset is negative on the
            // overflowing axis.
            matrix.postTranslate((getMeasuredWidth() - bitmap.getWidth() * scale) / 2f, (getMeasuredHeight() - bitmap.getHeight() * scale) / 2f);
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);

            composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
            paint.setShader(composeShader);

            gradientMatrix = new Matrix();
            // Starting offset, with x matching the listener's value at progress 0.
            gradientMatrix.setTranslate(-2 * viewWidth, viewHeight);
            gradient.setLocalMatrix(gradientMatrix);

            // The full-view rectangle that onDraw fills with the composed shader.
            clipRect.set(0, 0, viewWidth, viewHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The band is drawn after super.onDraw, so it lies over the text; low-RAM devices never
        // draw it.
        if (lowRamDevice) {
            return;
        }
        if (animator == null || !animator.isRunning()) {
            return;
        }
        if (gradientMatrix != null) {
            canvas.drawRect(clipRect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getWidth and getHeight still report the last layout here, so before the first layout
        // this rect is empty until updateShader sets it.
        clipRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers the case where startShimmer ran before layout, when updateShader found width 0
        // and built nothing.
        if (shimmerRequested) {
            updateShader();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window stops the sweep and drops the listener; the visible branch below
        // re-attaches it before starting.
        if (visibility != View.VISIBLE) {
            if (animator != null) {
                animator.cancel();
                animator.removeAllUpdateListeners();
            }
            return;
        }
        if (shimmerRequested) {
            // Resumes with the duration and infinite repeat already set by startShimmer; without
            // an earlier startShimmer the flag is false and nothing starts.
            if (animator != null && !animator.isRunning()) {
                attachUpdateListener();
                animator.start();
            }
        }
    }

    /**
     * Duration is the length of one sweep in milliseconds. Either low-RAM flag makes this a no-op
     * that leaves shimmerRequested unchanged.
     */
    public void startShimmer(int duration) {
        if (lowRamPhoneFlag || lowRamDevice) {
            return;
        }
        shimmerRequested = true;
        updateShader();

        if (animator != null) {
            if (animator.isRunning()) {
                // A running sweep is cancelled and then started again from progress 0.
                animator.cancel();
            }
            attachUpdateListener();
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
    }

    /**
     * Removing all listeners first keeps the single listener from being registered twice across
     * repeated starts.
     */
    private void attachUpdateListener() {
        if (animator == null) {
            return;
        }
        if (updateListener == null) {
            return;
        }
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(updateListener);
    }

    /**
     * The invalidate makes onDraw run once more with the animator stopped, so the band is no
     * longer painted.
     */
    public void stopShimmer() {
        shimmerRequested = false;
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            invalidate();
        }
    }

    /**
     * Both values must be positive, otherwise the view is hidden. The pair from LevelResolver
     * gives the background resource first and the text color second; text is 11sp with 2.5dp top
     * padding and level-based left padding.
     */
    public void setData(long mProfitCoin, int level) {
        if (mProfitCoin > 0 && level > 0) {
            setVisibility(VISIBLE);
            setGravity(Gravity.CENTER);
            setText(String.valueOf(level));
            Pair<Integer, Integer> colors = LevelResolver.getInstance().getLevelIconAndColor(context, mProfitCoin, level, false);
            setBackgroundResource(colors.getFirst());
            setTextColor(colors.getSecond());
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            setPadding(paddingFor(level), (int) DensityUtils.dpToPxF(2.5f), 0, 0);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Same as setData, but with 10sp text, 3dp top padding, and the caller's isWholeDianAwardCoin
     * passed to LevelResolver instead of false.
     */
    public void setDataAtChat(long mProfitCoin, int level, boolean isWholeDianAwardCoin) {

        if (mProfitCoin > 0 && level > 0) {
            setVisibility(VISIBLE);
            setGravity(Gravity.CENTER);
            setText(String.valueOf(level));
            Pair<Integer, Integer> colors = LevelResolver.getInstance().getLevelIconAndColor(context, mProfitCoin, level, isWholeDianAwardCoin);
            setBackgroundResource(colors.getFirst());
            setTextColor(colors.getSecond());
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            setPadding(paddingFor(level), DensityUtils.dpToPx(3), 0, 0);
        } else {
            setVisibility(GONE);
        }
    }
    /**
     * Only startShimmer reads this; setting it does not stop a running shimmer.
     */
    public void setmIsLowRAMPhoneFlag(boolean mIsLowRAMPhoneFlag) {
        this.lowRamPhoneFlag = mIsLowRAMPhoneFlag;
    }
}
