/*
 * Shows a source string cut to the view's max line count, with a trailing ellipsis. Candidate
 * lengths are measured on an off-screen TextView that copies this view's text size, typeface and
 * line spacing, plus an inner left padding. setSourceText stores the text and an optional
 * decoration, then calls updateText. updateText hides the view for empty text, sets the full text
 * when it fits, and otherwise asks getEllipsizedText for the longest fitting prefix. Touches
 * shorter than the long-press timeout become clicks, while longer ones go to normal text view
 * handling. Two optional skin helpers from HelperHolder receive the background, color, drawable
 * and text appearance calls after the superclass applies them.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.utils.DensityUtils;

import res.R;
import helper.HelperHolder;
import helper.SkinSupportable;
import skin.StyleHelper;
import helper.ThemeHandler;

/**
 * 测量可展示行数，最多显示多行补省略号
 */
public class CanCopyTextView extends AppCompatTextView implements SkinSupportable {
    /**
     * Left padding given to the measuring view, read from the inner_text_view_padding attribute;
     * it defaults to 0.
     */
    private float innerPadding = 0;
    private TextView measureView;
    private String sourceText;
    // 尾部字符
    private final String ellipsis = "\u2026";
    /**
     * When not empty, this is passed along with the text to HighlightUtils.highlightRed. It is
     * kept across later setSourceText(String) calls.
     */
    private String decoration;
    private long lastTouchTime = 0;
    /**
     * Built once in initMeasureView: the screen width as an upper bound, and an unbounded height.
     */
    private int measureWidthSpec;
    private int measureHeightSpec;
    private final ThemeHandler backgroundHelper;
    private final StyleHelper styleHelper;

    /**
     * Two-phase search for the longest prefix that still fits in getMaxLines lines once the
     * ellipsis is appended.
     */
    private String getEllipsizedText() {
        int start = 1;
        int end = sourceText.length();

        int linestep = 20;
        int currentends = linestep;
        while (currentends < end) {
            int lines = measureLineCount(sourceText.substring(0, currentends) + ellipsis);
            if (lines < getMaxLines() + 1) {//相差一行就精确排版
                start += linestep;
                currentends += linestep;
            } else {
                break;
            }
        }
        //精确排版
        currentends = end;
        int laststart = start;
        // Fine phase: moves one character at a time from start up to the full length, stopping at
        // the first prefix that takes exactly one extra line. Continuing the example, 41 to 45 fit
        // and 46 breaks, so 45 characters are returned.
        while (start < currentends) {
            int lines = measureLineCount(sourceText.substring(0, start) + ellipsis);
            if (lines == getMaxLines() + 1) {//超过1行就退出然后取前一个长度
                break;
            }
            laststart = start;
            start++;

        }
        return sourceText.substring(0, laststart);
    }


    public CanCopyTextView(Context context) {
        this(context, null);
    }

    public CanCopyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanCopyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Either helper can be null. Each helper that is present is attached to this view and
        // reads the same attributes.
        backgroundHelper = HelperHolder.getFirstService();
        if (backgroundHelper != null) {
            backgroundHelper.attachView(this);
            backgroundHelper.loadAttributes(attrs, defStyleAttr);
        }

        styleHelper = HelperHolder.getSecondService();
        if (styleHelper != null) {
            styleHelper.attachView(this);
            styleHelper.loadAttributes(attrs, defStyleAttr);
        }
        //取出自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CanCopyTextView);
        innerPadding = array.getDimension(R.styleable.CanCopyTextView_inner_text_view_padding, 0);
        //注销属性的使用
        array.recycle();
        // Runs after the superclass has applied the XML text attributes, so the measuring view
        // copies them. Later changes to text size or typeface are not copied unless this is called
        // again.
        initMeasureView();

    }


    private void updateText() {
        // Empty or null text hides the view with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(sourceText)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The full text is measured first, so text that fits gets no truncation and no search.
        if (measureLineCount(sourceText) <= getMaxLines()) {
            if (TextUtils.isEmpty(decoration)) {
                super.setText(sourceText);
            } else {
                super.setText(HighlightUtils.highlightRed(sourceText, decoration));
            }
            return;
        }
        //相差一行就精确排版
        String ss = getEllipsizedText() + ellipsis;
        if (TextUtils.isEmpty(decoration)) {
            super.setText(ss);
        } else {
            super.setText(HighlightUtils.highlightRed(ss, decoration));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Quick taps fire the click listener and return false, so the gesture is not
                // consumed. The UP of a longer press falls through to the superclass, which keeps
                // long-press selection and copy.
                if (System.currentTimeMillis() - lastTouchTime < ViewConfiguration.getLongPressTimeout()) {
                    callOnClick();
                    return false;
                }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    //测量
    public int measureLineCount(String text) {
        // Line counts are taken at the screen width less the inner padding, not at this view's own
        // width. Each call costs one full measure, and the ellipsis search calls this many times.
        measureView.setText(text);
        //        这里是个耗时操作
        measureView.measure(measureWidthSpec, measureHeightSpec);
        return measureView.getLineCount();
    }


    public void initMeasureView() {
        measureView = new TextView(getContext());
        measureView.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
        measureView.setPadding((int)innerPadding,0,0,0);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getMeasuredWidth(), getMeasuredHeight());
        measureView.setLayoutParams(params);
        measureView.setTypeface(getTypeface());
        measureView.setText(getText(), BufferType.SPANNABLE);
        measureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        measureWidthSpec = MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(getContext()), MeasureSpec.AT_MOST);
        measureHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureView.measure(measureWidthSpec, measureHeightSpec);
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
        updateText();
    }

    public void setSourceText(String sourceText, String decoration) {
        // The decoration is stored before the text so that updateText sees both.
        this.decoration = decoration;
        setSourceText(sourceText);
    }

    @Override
    public void applySkin() {
        if (null != backgroundHelper) {
            backgroundHelper.applySkin();
        }

        if (null != styleHelper) {
            styleHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (null != backgroundHelper) {
            backgroundHelper.applyBackground(resId);
        }
    }

    public void setColorId(int id) {
        if (null != styleHelper) {
            styleHelper.applyColor(id);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top,
            @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);

        if (null != styleHelper) {
            styleHelper.applyDrawablesRelative(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top,
            @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        if (null != styleHelper) {
            styleHelper.applyDrawables(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // setTextAppearance(int) exists from API 23 onward; older versions use the Context
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setTextAppearance(resId);
        } else {
            super.setTextAppearance(getContext(), resId);
        }
        if (null != styleHelper) {
            styleHelper.applyTextAppearance(getContext(), resId);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        if (null != styleHelper) {
            styleHelper.applyTextAppearance(context, resId);
        }
    }
}
