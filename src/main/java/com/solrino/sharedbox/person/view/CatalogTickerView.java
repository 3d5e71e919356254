/*
 * Shows a string as a row of rolling columns, one per character, like an odometer. Each column is
 * a TextView whose text is a fixed block of blank and digit lines ending in the target character.
 * The view's height is cut to one line and each column slides up until only that last line shows.
 * setText rebuilds the columns, posts the height change and starts staggered animations; touches
 * are consumed so the view cannot be scrolled by hand.
 */
package com.solrino.sharedbox.person.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config2.ResourceIds;

import com.solrino.base.utils.DensityUtils;

public class CatalogTickerView extends ScrollView {
    /**
     * Two blank lines, then 0 to 9 each newline-terminated; with the appended character this gives
     * 13 lines, the target always last.
     */
    private final String tickerDigits = "\n\n0\n1\n2\n3\n4\n5\n6\n7\n8\n9\n";
    private final int defaultTickerTextSize = 26;
    private LinearLayout tickerContainer;
    private float tickerTextSize;

    public CatalogTickerView(Context context) {
        this(context, null);
    }

    public CatalogTickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogTickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        tickerContainer = new LinearLayout(context);
        tickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A ScrollView holds one child, so any existing child is removed before the container is
        // added.
        removeAllViews();
        setVerticalScrollBarEnabled(false);
        readStyleAttributes(context, attrs);
        addView(tickerContainer);
        //消费scrollview的touch事件，一方面禁止滚动，另一方面不传递到父view,
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        // The default of 26 goes through DensityUtils.toPx first; a styled tickerTextSize replaces
        // it only when positive.
        tickerTextSize = DensityUtils.toPx(context, this.defaultTickerTextSize);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.CatalogTickerView);
        if (typedArray.hasValue(ResourceIds.styleable.CatalogTickerView_tickerTextSize)) {
            int measuredSize = typedArray.getDimensionPixelSize(ResourceIds.styleable.CatalogTickerView_tickerTextSize, 0);
            if (measuredSize > 0) {
                this.tickerTextSize = measuredSize;
            }
        }
        typedArray.recycle();
    }

    public void setText(String text) {
        // A null container or empty text leaves the current columns and layout unchanged.
        if (this.tickerContainer == null || TextUtils.isEmpty(text)) {
            return;
        }
        buildDigitViews(text);
        adjustContainerHeight();
        animateTicker();
    }

    public void setText(int value) {
        setText(String.valueOf(value));
    }

    private void buildDigitViews(String value) {
        this.tickerContainer.removeAllViews();
        char[] lastChars = value.toCharArray();
        int digitCount = lastChars.length;
        // Loaded once per call and shared by all columns built in that call.
        Typeface keyinTypeFace = Typeface.createFromAsset(
            getContext().getAssets(),
            "keyin.otf"
        );
        for (int i = 0; i < digitCount; i++) {
            TextView digitView = new TextView(getContext());
            if (keyinTypeFace != null) {
                digitView.setTypeface(keyinTypeFace);
            }
            digitView.setLetterSpacing(-0.18f);
            digitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tickerTextSize);
            // E.g. text "25" gives two columns, the first ending in the line "2", the second in
            // "5".
            digitView.setText(tickerDigits + lastChars[i]);
            this.tickerContainer.addView(digitView);
        }
    }

    /**
     * Fallback when a column cannot be measured: keeps only the target character and shows it in
     * white, with no animation.
     */
    private void setText(TextView textView) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        text = text.substring(text.length() - 1);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
    }

    private void adjustContainerHeight() {
        final TextView firstView = (TextView) this.tickerContainer.getChildAt(0);
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (firstView == null || layoutParams == null) {
            return;
        }
        // Posted so it runs after layout, when the first column's height and line count are known;
        // this view's height becomes one line plus one, e.g. 1300 px over 13 lines gives 101.
        firstView.post(new Runnable() {
            @Override
            public void run() {
                int firstViewHeight = firstView.getHeight();
                int lineNums = firstView.getLineCount();
                if (firstViewHeight <= 0 || lineNums <= 0) {
                    return;
                }
                // 计算每一行的高度，设置容器高度
                layoutParams.height = firstViewHeight / lineNums +1;
                setLayoutParams(layoutParams);
            }
        });
    }

    private void applyTextGradient(int lineHeight, TextView textView) {
        // A column that already has a shader keeps it.
        if (textView == null || textView.getPaint().getShader() != null) {
            return;
        }
        int[] colors = new int[]{
            Color.parseColor("#FFFF9AC6"),
            Color.parseColor("#FFFFB5B5"),
            Color.WHITE,
            Color.WHITE
        };
        float[] positions = new float[]{ 0.0f, 0.23f, 0.5f, 1.0f };
        // A vertical gradient one line tall and repeated, so every line gets the same
        // pink-to-white shading, white from the middle of the line down.
        LinearGradient gradient = new LinearGradient(
            0,
            0,
            0,
            lineHeight,
            colors,
            positions,
            Shader.TileMode.REPEAT
        );
        textView.getPaint().setShader(gradient);
        textView.invalidate();
        textView.setTextColor(Color.WHITE);
    }

    private void animateTranslation(TextView target, int translateY, long delay) {
        // Animates translationY from its current value to translateY over one second, after the
        // given delay.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            target,
            "translationY",
            translateY
        )
            .setDuration(1000);
        animator.setStartDelay(delay);
        animator.start();
    }

    private void animateTicker() {
        int childCount = this.tickerContainer.getChildCount();
        // 逐个文本域执行动画
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) this.tickerContainer.getChildAt(i);
            // 记录下该View的索引
            textView.setTag(Integer.valueOf(i));
            // 测量TextView总共的高度
            textView.measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            );
            // Measured with UNSPECIFIED specs, so the height covers all lines rather than the
            // one-line height the view is cut to.
            int textHeight = textView.getMeasuredHeight();
            // 得到该TextView行数
            int lines = textView.getLineCount();
            if (textHeight <= 0 || lines <= 0) {
                // 提前终止，直接设置最后一位
                setText(textView);
                continue;
            }
            // 计算每一行的高度
            int lineHeight = textHeight / lines;
            // Moving up by all lines but one leaves the last line, the target character, in view,
            // e.g. 13 lines of 100 px gives -1200.
            int translation = lineHeight * (lines - 1);
            // 显示颜色
            applyTextGradient(lineHeight, textView);
            // Columns further right start sooner: for three columns the delays are 400, 200 and 0
            // ms.
            int delaySteps = 0;
            Object viewTag = textView.getTag();
            if (viewTag instanceof Integer) {
                // 计算该View的延迟，位捷靠后延迟动画越少
                delaySteps = (childCount - 1 - ((Integer) viewTag).intValue()) * 200;
            }
            // 设置动画
            animateTranslation(textView, -translation, delaySteps);
        }
    }
}
