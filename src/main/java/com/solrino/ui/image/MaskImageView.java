/*
 * Draws the image clipped to the alpha of a mask drawable by rendering both into an offscreen
 * bitmap sized to the view. setFrame records the view's local bounds and hands them to the mask.
 * onDraw builds the bitmap from the mask and the image, then blits it, and the mask's callback
 * routes its invalidations back to this view. The mask comes from XML resource ids, a resource id
 * or a drawable, and each setter resets the offscreen bitmap so the next draw rebuilds it.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import res.AppR;

public class MaskImageView extends AppCompatImageView {

    private Drawable maskDrawable;

    private Bitmap maskBitmap;

    private Rect maskBounds;

    private RectF maskBoundsF;

    private int maskBitmapWidth, maskBitmapHeight;

    private Paint maskPaint;

    private int maskResId;

    private int aboveLMaskResId;

    private boolean maskValid = false;

    public MaskImageView(Context context) {
        this(context, null);
    }

    private void loadMaskDrawable() {
        // The above_l_mask id wins over mask, so setShapeDrawable(int) only changes the result
        // while that id is 0. With both ids at 0, the current mask drawable is kept.
        if (aboveLMaskResId != 0) {
            maskDrawable = getResources().getDrawable(aboveLMaskResId, null);
        } else if (maskResId != 0) {
            maskDrawable = getResources().getDrawable(maskResId);
        }
        if (maskDrawable != null) {
            // Registering as the callback makes the mask's invalidations reach invalidateDrawable,
            // which invalidates this view.
            maskDrawable.setCallback(this);
        }
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppR.StyleableRes.MaskImageView);
        maskResId = a.getResourceId(AppR.StyleableRes.MaskImageView_mask, 0);
        aboveLMaskResId = a.getResourceId(AppR.StyleableRes.MaskImageView_above_l_mask, 0);
        loadMaskDrawable();
        a.recycle();

        initPaint();
    }

    private void initPaint() {
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A size of 0 never matches real bounds, so the next onDraw replaces this 1x1 bitmap with
        // one of the view's size.
        maskBitmapWidth = 0;
        maskBitmapHeight = 0;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (maskDrawable != null && maskDrawable.isStateful()) {
            maskDrawable.setState(getDrawableState());
        }

        if (isDuplicateParentStateEnabled()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == maskDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskBounds == null) {
            return;
        }
        int width = maskBounds.width(), height = maskBounds.height();

        // A view with no size has nothing to draw, and Bitmap.createBitmap rejects a zero
        // dimension.
        if (width == 0 || height == 0) {
            return;
        }

        if (maskValid && width == maskBitmapWidth && height == maskBitmapHeight) {
        } else {
            if (width == maskBitmapWidth && height == maskBitmapHeight) {
                maskBitmap.eraseColor(0);
            } else {
                maskBitmap.recycle();
                maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                maskBitmapWidth = width;
                maskBitmapHeight = height;
            }

            Canvas bitmapCanvas = new Canvas(maskBitmap);
            if (maskDrawable != null) {
                // The mask is drawn first, then a layer with the SRC_IN paint receives the image.
                // Restoring composites that layer, so image pixels survive only where the mask has
                // alpha, scaled by that alpha.
                int restoreCount = bitmapCanvas.save();

                maskDrawable.draw(bitmapCanvas);

                bitmapCanvas.saveLayer(maskBoundsF, maskPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(bitmapCanvas);

                bitmapCanvas.restoreToCount(restoreCount);
            } else {
                super.onDraw(bitmapCanvas);
            }
        }
        // maskBounds starts at 0,0, so the bitmap lands at the view's top-left corner; a 300x200
        // view uses a 300x200 ARGB_8888 bitmap.
        canvas.drawBitmap(maskBitmap, maskBounds.left, maskBounds.top, null);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        maskBounds = new Rect(0, 0, r - l, b - t);
        maskBoundsF = new RectF(maskBounds);

        if (maskDrawable != null) {
            maskDrawable.setBounds(maskBounds);
        }

        if (changed) {
            maskValid = false;
        }
        return changed;
    }

    public void setShapeDrawable(int resId) {
        maskResId = resId;

        loadMaskDrawable();
        if (maskDrawable != null && maskBounds != null) {
            maskDrawable.setBounds(maskBounds);
        }

        initPaint();
        invalidate();
    }

    public void setShapeDrawable(Drawable drawable) {
        maskDrawable = drawable;
        if (maskDrawable != null) {
            maskDrawable.setCallback(this);
            if (maskBounds != null) {
                maskDrawable.setBounds(maskBounds);
            }
        }

        initPaint();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the mask lets it schedule and invalidate through this view even though
        // ImageView does not hold it as its image.
        return who == maskDrawable || super.verifyDrawable(who);
    }
}
