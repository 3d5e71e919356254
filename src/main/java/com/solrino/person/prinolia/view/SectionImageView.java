/*
 * An ImageView whose touches count only on pixels that are opaque enough. A down event on a pixel
 * with alpha under 128, or one that maps outside the bitmap, returns false, so the gesture goes to
 * the views beneath. The bitmap used for the test is cached from setImageBitmap or
 * setImageDrawable, cleared on detach, and read again lazily from the current drawable on the next
 * touch.
 */
package com.solrino.person.prinolia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 支持透明部分不可点击的ImageView
 */
public class SectionImageView extends AppCompatImageView {

    private Bitmap bitmap;

    public SectionImageView(@NonNull Context context) {
        super(context);
        setupClickable();
    }

    public SectionImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupClickable();
    }

    public SectionImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickable();
    }


    private void setupClickable() {
        // Being clickable makes super.onTouchEvent consume an accepted down, so the rest of the
        // gesture reaches this view and can trigger a click.
        setClickable(true);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bitmap = null;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is filtered. Once a down is accepted, the moves and the up go
        // straight to normal handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // 将触摸位置映射到bitmap的坐标
        if(bitmap == null){
            Drawable drawable = getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            }
        }

        // With no bitmap, such as a non-bitmap drawable, every touch is handled normally.
        if (bitmap != null) {
            // Scales view coordinates to bitmap pixels by the ratio of their sizes, without regard
            // to padding or scale type. A 200 px wide view showing a 100 px bitmap maps x = 150 to
            // column 75.
            int touchedX = (int) (x / getWidth() * bitmap.getWidth());
            int touchedY = (int) (y / getHeight() * bitmap.getHeight());

            // 检查像素是否在边界内，并且是否是透明的
            if (touchedX < 0 || touchedX >= bitmap.getWidth() || touchedY < 0 || touchedY >= bitmap.getHeight()) {
                return false;
            }

            int pixel = bitmap.getPixel(touchedX, touchedY);
            //小于半透明的图片不处理点击事件
            if (Color.alpha(pixel) < 128) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            bitmap = null;
        }
    }
}
