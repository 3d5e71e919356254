/*
 * Draws the image as a circle filled by a BitmapShader whose matrix center-crops the bitmap into a
 * rectangle inset by the border width. Every setImage call turns its input into a bitmap.
 * updateShader then rebuilds the shader, rectangles, radius and matrix from that bitmap and the
 * current view size, and onSizeChanged does the same. Calls that arrive before the constructor
 * finishes are deferred through pendingUpdate and replayed once the border width is read.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import res.AppR;

/**
 * 该控件只支持scaleType为center_Crop，图片以圆形显示。默认边距为1px，可以通过app：border_width修改
 */
public class RealCircleImageView extends ImageView {

    private static final int placeholderSize = 2;//占位默认尺寸的大小

    private static final int defaultBorderWidth = 1;//默认边框尺寸

    private static final ScaleType fixedScaleType = ScaleType.CENTER_CROP;

    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;


    private Bitmap bitmap;

    private BitmapShader shader;

    private int bitmapWidth;

    private int bitmapHeight;

    private float radius;

    private final RectF drawRect = new RectF();

    private final RectF viewRect = new RectF();

    private final Matrix shaderMatrix = new Matrix();

    private final Paint shaderPaint = new Paint();

    private int borderWidth = defaultBorderWidth;

    /**
     * Stays false while ImageView's constructor runs. That constructor can call setImageDrawable
     * for an XML src before this class's field initialisers have created the rectangles and
     * matrix.
     */
    private boolean initialized;

    private boolean pendingUpdate;

    public RealCircleImageView(Context context) {
        // Delegates so that views built in code are initialised the same way as inflated ones.
        this(context, null);
    }

    public RealCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is used because this class's setScaleType only checks its argument and never
        // passes it on.
        super.setScaleType(fixedScaleType);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppR.StyleableRes.CircleImageView, defStyleAttr, 0);
        borderWidth = typedArray.getDimensionPixelSize(AppR.StyleableRes.CircleImageView_border_width, defaultBorderWidth);
        typedArray.recycle();

        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(placeholderSize, placeholderSize, bitmapConfig);
            } else {
                // A value of -1 means the drawable has no intrinsic size, so the view size is used
                // instead; before layout that size is 0 and no bitmap is made.
                int width = drawable.getIntrinsicWidth() == -1 ? getWidth() : drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight() == -1 ? getHeight() : drawable.getIntrinsicHeight();
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
                } else {
                    return null;
                }
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        shaderPaint.setAntiAlias(true);
        shaderPaint.setShader(shader);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0f, 0f, getWidth(), getHeight());
        // Example: a 100x80 view with border 1 gives a 98x78 rectangle and radius 39. Nothing is
        // painted in the border; it only insets the circle.
        drawRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);

        radius = Math.min(drawRect.height() / 2f, drawRect.width() / 2f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        shaderMatrix.set(null);

        float dx = 0.0f, dy = 0.0f, scale;
        // Use center crop always
        if (bitmapWidth * drawRect.height() > drawRect.width() * bitmapHeight) {
            scale = drawRect.height() / bitmapHeight;
            dx = (drawRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawRect.width() / bitmapWidth;
            dy = (drawRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Example: a 200x100 bitmap in a 98x98 rectangle takes the first branch, with scale 0.98
        // and dx -49. (int)(-48.5) truncates to -48, and adding border 1 gives -47.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public ScaleType getScaleType() {
        return fixedScaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // Integer division puts the centre on a whole pixel, so an odd size centres half a pixel
        // left or up.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, shaderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each setter replaces the bitmap before updateShader. A drawable that toBitmap cannot
        // render leaves bitmap null, so no new shader is built.
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP is accepted as a no-op. Any other type throws, including one given through
        // XML during inflation.
        if (scaleType != fixedScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
