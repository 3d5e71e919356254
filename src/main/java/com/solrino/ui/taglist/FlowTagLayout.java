package com.solrino.ui.taglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Tags laid out in rows that wrap. With folding on and more than FOLD_LINES rows, a fold arrow
 * (a tag view the adapter turns into an arrow) ends the tags; tapping it shows all rows or only
 * the first FOLD_LINES.
 */
public class FlowTagLayout extends FlexboxLayout {
    private static final int FOLD_LINES = 2;

    private TagAdapter<?> adapter;
    private View arrowView;
    private boolean foldEnabled;
    private boolean folded;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setTagAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attachTo(this);
        onDataChanged();
    }

    /**
     * True turns folding on and folds the tags.
     */
    public void setFold(boolean fold) {
        this.foldEnabled = fold;
        this.folded = fold;
        if (arrowView != null) {
            adapter.updateFoldArrow(arrowView, folded);
        }
        requestLayout();
    }

    void onDataChanged() {
        removeAllViews();
        arrowView = null;
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            int layoutId = adapter.getItemLayoutId(i);
            View view = inflater.inflate(layoutId, this, false);
            bindTag(adapter, i, layoutId, view);
            addView(view);
        }
        if (adapter.getCount() > 0) {
            arrowView = inflater.inflate(adapter.getItemLayoutId(0), this, false);
            arrowView.setOnClickListener(v -> {
                folded = !folded;
                adapter.updateFoldArrow(arrowView, folded);
                requestLayout();
            });
            adapter.updateFoldArrow(arrowView, folded);
            addView(arrowView);
        }
    }

    private static <T> void bindTag(TagAdapter<T> adapter, int position, int layoutId, View view) {
        adapter.bindView(position, layoutId, view, adapter.getItem(position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (arrowView != null) {
            applyFold(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the arrow only when the tags take more than FOLD_LINES rows, and while folded hides
     * the tags that would push the arrow past them. Visibility is only set where it changes, so
     * a stable state asks for no new layout.
     */
    private void applyFold(int widthMeasureSpec, int heightMeasureSpec) {
        int tagCount = getChildCount() - 1;
        int[] widths = new int[tagCount + 1];
        for (int i = 0; i <= tagCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            widths[i] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean overflow = foldEnabled && lineCount(widths, tagCount, false, available) > FOLD_LINES;
        int shown = tagCount;
        if (overflow && folded) {
            while (shown > 0 && lineCount(widths, shown, true, available) > FOLD_LINES) {
                shown--;
            }
        }
        for (int i = 0; i < tagCount; i++) {
            setVisibilityIfChanged(getChildAt(i), i < shown ? VISIBLE : GONE);
        }
        setVisibilityIfChanged(arrowView, overflow ? VISIBLE : GONE);
    }

    /**
     * Rows taken by the first count tags, and the arrow after them when withArrow.
     */
    private static int lineCount(int[] widths, int count, boolean withArrow, int available) {
        int lines = 0;
        int used = 0;
        for (int i = 0; i <= count; i++) {
            if (i == count && !withArrow) {
                break;
            }
            int width = i == count ? widths[widths.length - 1] : widths[i];
            if (lines == 0 || used + width > available) {
                lines++;
                used = 0;
            }
            used += width;
        }
        return lines;
    }

    private static void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
