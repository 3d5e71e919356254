/*
 * Draws a vertical column of index letters centered in the view, and turns a touch or drag on it
 * into the letter under the finger. The row height comes from a dimension resource, and topOffset
 * centers the whole column vertically. topOffset is worked out again whenever the size or the
 * letters change. onTouchEvent maps the touch's y to a row, clamps it to the list, highlights that
 * row, shows the optional hint view and tells the listener only when the row changes. Lifting or
 * cancelling the touch clears the highlight and hides the hint.
 */
package com.solrino.collect.login.area;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 区号展示侧滑字母表
 */
public class SideIndexBar extends View {
    private Paint normalPaint;
    private Paint highlightPaint;
    private TextView hintView;
    private List<String> indexLetters;
    private float itemHeight;
    private OnIndexChangedListener listener;
    /**
     * -1 means no row is highlighted; it is set on a touch and reset on up or cancel.
     */
    private int selectedIndex = -1;
    private Context context;
    private int viewWidth;
    private int viewHeight;
    /**
     * 顶部字母的偏移量
     */
    private float topOffset;
    private int normalColor;
    private int highlightColor;
    /**
     * Compared against height changes in onSizeChanged, so it must be set before the view is laid
     * out.
     */
    private int navigationBarHeight;
    private int textSize;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        indexLetters = new ArrayList<>();
        textSize = context.getResources().getDimensionPixelSize(AppResources.DimenRes.item_index_bar_tv_size);
        itemHeight = context.getResources().getDimensionPixelSize(AppResources.DimenRes.item_index_bar_tv_height);
        // Both paints use the same skin color, so they differ only when the paints are given
        // different colors later.
        int color = AppResources.Color2.color_text_2nd;
        normalColor = skin.support.SkinResourceHelper.getColor(color);
        highlightColor = skin.support.SkinResourceHelper.getColor(color);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalColor);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setTextSize(textSize);
        highlightPaint.setColor(highlightColor);
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexChangedListener indexListener) {
        listener = indexListener;
        return this;
    }

    /**
     * Optional; when set, it is shown with the current letter while a touch is active and hidden
     * on up or cancel.
     */
    public SideIndexBar setHintView(TextView view) {
        hintView = view;
        return this;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each letter sits in a row itemHeight tall, starting at topOffset, and the selected row
        // is drawn with the highlight paint.
        for (int i = 0; i < indexLetters.size(); ++i) {
            String letter = indexLetters.get(i);
            Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();
            float paintTextWidth = (float)viewWidth;
            float paintMeasureTextWidth = this.normalPaint.measureText(letter);

            // Centers each letter across the view's width using its measured text width.
            float x = (paintTextWidth - paintMeasureTextWidth) / 2.0F;
            float y = (float) i * itemHeight + topOffset;
            // Moves the baseline to the middle of the row: row top plus half a row, plus half the
            // font height, minus its bottom. For example, itemHeight 40, topOffset 300, i 2, font
            // top -30 and bottom 8 give 380 + 20 + 19 - 8 = 411.
            y = y + itemHeight / 2.0F + (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
            canvas.drawText(letter, x, y, i == selectedIndex ? highlightPaint : normalPaint);
        }

    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // A height change equal to the navigation bar height is taken as is; any other change
        // keeps the larger of the current and previous heights. For example, a drop from 1000 to
        // 600 keeps 1000, so the letters do not squeeze together.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }
        topOffset = ((float)viewHeight - itemHeight * (float)indexLetters.size()) / 2.0F;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Each touch event is also reported as a click, for accessibility.
        this.performClick();
        int index;
        switch (event.getAction()) {
            // Up and cancel clear the highlight and hide the hint; other actions are consumed with
            // no effect.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return true;
        }

        // Only down and move reach this point, because up, cancel and any other action have
        // already returned.
        float y = event.getY();
        int size = indexLetters.size();
        // The cast truncates toward zero, and out-of-range rows are clamped to the first or last
        // letter. For example, y 385, topOffset 300 and itemHeight 40 give 2.125, which becomes
        // row 2.
        int touchedIndex = (int)((y - topOffset) / itemHeight);
        if (touchedIndex < 0) {
            index = 0;
        } else if (touchedIndex >= size) {
            index = size - 1;
        } else {
            index = touchedIndex;
        }

        // With no letters, size is 0 and index is -1, so nothing happens. Without a listener, the
        // highlight and hint do not change either.
        if (listener != null && index >= 0 && index < size) {
            // Fires only when the row changes, so a drag within one row sends a single callback.
            if (index != selectedIndex) {
                selectedIndex = index;
                if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(indexLetters.get(index));
                }

                listener.onIndexSelected(indexLetters.get(index), index);
                invalidate();
            }
        }

        return true;
    }

    public boolean performClick() {
        return super.performClick();
    }

    public void setIndexData(List<String> letters) {
        // A null or empty list is ignored, and the letters already shown stay as they are.
        if (letters != null && letters.size() > 0) {
            indexLetters.clear();
            indexLetters.addAll(letters);
            // Computed here and on resize, from viewHeight at that moment; e.g. height 1000, itemHeight 40
            // and 10 letters give (1000 - 400) / 2 = 300.
            topOffset = ((float)viewHeight - itemHeight * (float)indexLetters.size()) / 2.0F;
            postInvalidate();
        }

    }

    /**
     * Used only by onSizeChanged, to accept a height change of exactly this amount.
     */
    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public static interface OnIndexChangedListener {
        void onIndexSelected(String letter, int position);
    }
}
