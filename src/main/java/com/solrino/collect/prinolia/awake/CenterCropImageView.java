/*
 * Draws a bitmap trimmed by a margin on each side, stretched to fill the view and clipped to
 * rounded corners by RoundHelper. The margins and corner radius come from styleable attributes
 * with defaults. A bundled drawable is shown until setBitmap supplies another, and each new bitmap
 * recomputes the source rectangle from its own size.
 */
package com.solrino.collect.prinolia.awake;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.round.RoundHelper;
import log.Logger2;
import resources.R;

/**
 * 定制化自定义ImageView. 居中裁剪背景图的一部分作为目标View的背景
 */
public class CenterCropImageView extends AppCompatImageView {

    private final String TAG = "CenterCropImageView";
    private static final int DEFAULT_CLIP = DensityUtils.dp(10);

    private final int clipLeft;
    private final int clipRight;
    private final int clipTop;
    private final int clipBottom;
    private final RoundHelper roundHelper;
    private final Paint paint = new Paint(Paint.DITHER_FLAG);

    private Bitmap bitmap;
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    private static final int DEFAULT_RADIUS = DensityUtils.dp(5);

    public CenterCropImageView(@NonNull Context context) {
        this(context, null);
    }

    public CenterCropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterCropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenterCropImageView, defStyleAttr,
                0);
        // Any margin left out of the layout attributes falls back to DEFAULT_CLIP, and a missing
        // radius falls back to DEFAULT_RADIUS.
        clipLeft = a.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_left, DEFAULT_CLIP);
        clipTop = a.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_top, DEFAULT_CLIP);
        clipRight = a.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_right, DEFAULT_CLIP);
        clipBottom = a.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_bottom, DEFAULT_CLIP);
        int radius = a.getDimensionPixelOffset(R.styleable.CenterCropImageView_clip_radius, DEFAULT_RADIUS);
        a.recycle();
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_bg_gift_card);
        if (bitmap != null) {
            // Source rectangle inset by the four margins. Example: with every margin at 10, a 200
            // by 260 bitmap gives (10, 10, 190, 250).
            srcRect.set(clipLeft, clipTop, bitmap.getWidth() - clipRight, bitmap.getHeight() - clipBottom);
        }
        paint.setAntiAlias(true);
        roundHelper = new RoundHelper(this, getContext());
        roundHelper.setRadius(radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        roundHelper.clipCanvas(canvas);
        dstRect.set(0, 0, getWidth(), getHeight());
        // The trimmed source is scaled to the whole view, so its aspect ratio is kept only when it
        // already matches the view's.
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // The corner clip follows the size from each layout pass, so the rounding tracks any size
        // change.
        roundHelper.updateSize(width, height);
    }

    public void setBitmap(Bitmap b) {
        // A null bitmap is ignored and the previous one stays on screen.
        if (b == null) {
            Logger2.warn(TAG, "bitmap is null");
            return;
        }
        bitmap = b;
        srcRect.set(clipLeft, clipTop, bitmap.getWidth() - clipRight, bitmap.getHeight() - clipBottom);
        invalidate();
    }
}
