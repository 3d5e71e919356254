/*
 * Types a string into the text view one character per tick. A call to typeText or
 * typeTextWithDelay posts a reset that stores the text and sends the first MSG_TYPE message. The
 * handler then advances one step per tick and re-sends itself after typeDelay milliseconds until
 * every character is shown or the max count is exceeded; at that point it reveals the full text
 * and calls onTypeEnd. In the default mode the whole string is set at once and a transparent color
 * span hides the untyped tail, so the laid-out lines stay fixed while typing; plain mode sets a
 * growing prefix instead. stopTyping cancels pending ticks and finishes the same way.
 */
package com.solrino.ui.typewriter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Des:输入文字.
 */
public class TypeTextView extends AppCompatTextView {

    private static final int MSG_TYPE = 0;

    /**
     * Mode values compared against typeMode. typeMode starts at defaultMode and no method here
     * changes it, so the span-based path is the one taken.
     */
    private int plainMode = 0;
    private int defaultMode = 1;
    /* 当前TextView的模式 */
    private int typeMode = defaultMode;
    /**
     * Characters revealed so far in default mode. It is reset to 0 at the start of each run and
     * read through getPrintNum.
     */
    private int printedCount;
    private String sourceText = null;

    /* 输入时间间隔(毫秒) */
    private int typeDelay = 40;
    /* 最大的输入文字数量，-1则表示没有限制 */
    private int maxTypingCount = -1;

    private boolean typing;
    private SpannableString spannable;
    private LeadingMarginSpan leadingMarginSpan;
    @SuppressLint("HandlerLeak")
    private Handler typeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TYPE) {
                // Example with maxTypingCount 3: ticks keep advancing while the count is 0 to 3.
                // At 4 the limit is exceeded, and the else branch shows the whole text at once.
                if (getPrintNum() < sourceText.length() && !exceedsMaxCount(getPrintNum())) {
                    advanceTyping();
                    sendEmptyMessageDelayed(MSG_TYPE, typeDelay);
                } else {
                    typing = false;
                    showFullText();
                    if (listener != null) {
                        listener.onTypeEnd();
                    }
                }
            }
        }
    };
    /**
     * A single shared span instance, so removeSpan can find it and each tick can move it. Its
     * color comes from the platform transparent color resource.
     */
    private ForegroundColorSpan transparentSpan = new ForegroundColorSpan(getResources().getColor
            (android.R.color.transparent));
    private TypeListener listener = null;

    public TypeTextView(Context context) {
        super(context);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 判断当前数量超过最大打印量
     */
    private boolean exceedsMaxCount(int printNum) {
        // A value of -1 disables the limit. The comparison is strict, so typing continues while
        // the count equals the limit.
        return maxTypingCount != -1 && maxTypingCount < printNum;
    }

    /**
     * 展示完整文字
     */
    private void showFullText() {
        revealAll();
    }

    /**
     * 打印下一个字符
     */
    private void advanceTyping() {
        if (typeMode == plainMode) {
            setText(sourceText.substring(0, getText().toString().length() + 1));
        } else {

            // The spannable is built lazily from sourceText and reused across ticks.
            // typeTextWithDelay clears it so that a new run rebuilds it from the new text.
            if (spannable == null) {
                spannable = new SpannableString(sourceText);
            }
            spannable.removeSpan(transparentSpan);
            // The hidden range starts at the count before it is incremented, so output lags one
            // tick. For "abc", tick one hides all three characters, tick two shows "a" and tick
            // three shows "ab". On the fourth tick the count equals the length and the handler
            // reveals everything.
            spannable.setSpan(transparentSpan, printedCount, sourceText.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            // The indent span is re-applied on every tick, so an indent set by setIndent during
            // typing takes effect on the next tick.
            if (leadingMarginSpan != null) {
                spannable.setSpan(leadingMarginSpan, 0, spannable.length(), Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
            }
            setText(spannable);

            printedCount++;
        }
    }

    private void revealAll() {
        // Before any run has started there is nothing to reveal. Otherwise the transparent span is
        // dropped so every character shows, and the indent is kept.
        if (sourceText == null) {
            return;
        }
        if (spannable == null) {
            spannable = new SpannableString(sourceText);
        }
        if (leadingMarginSpan != null) {
            spannable.setSpan(leadingMarginSpan, 0, spannable.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannable.removeSpan(transparentSpan);
        setText(spannable);
    }

    /**
     * 获取已打印的文字数量
     */
    private int getPrintNum() {
        if (typeMode == plainMode) {
            // Plain mode counts what is already displayed, so the displayed prefix is itself the
            // progress state.
            return getText().toString().length();
        } else {
            return printedCount;
        }
    }

    /**
     * 判断是否正在打印
     */
    public boolean isTyping() {
        return typing;
    }

    /**
     * 开始打印
     *
     * @param text 需要打印的内容
     */
    public void typeText(String text) {
        typeTextWithDelay(text, typeDelay);
    }

    /**
     * @param text  需要打印的内容
     * @param delay 间隔时间
     */
    public void typeTextWithDelay(final String text, final int delay) {
        // A pending tick means a run is in progress, so new requests are ignored rather than
        // queued. Empty text and a negative delay are ignored too.
        if (typeHandler.hasMessages(MSG_TYPE)) {
            return;
        }

        if (TextUtils.isEmpty(text) || delay < 0) {
            return;
        }
        // State is reset inside a posted Runnable, so it applies on the view's message queue after
        // any work already queued. The delay passed here also replaces typeDelay for later
        // typeText calls.
        spannable = null;
        post(new Runnable() {
            @Override
            public void run() {
                printedCount = 0;
                sourceText = text;
                typeDelay = delay;
                setText(null);
                if (listener != null) {
                    listener.onTypeStart();
                }
                typing = true;
                typeHandler.sendEmptyMessage(MSG_TYPE);
            }
        });
    }

    /**
     * 延迟指定时间开始打印
     *
     * @param text  需要打印的内容
     * @param delay 延迟时间
     */
    public void typeTextAfterDelay(final String text, int delay) {
        // The flag is set at once so that isTyping reports true during the initial wait, before
        // typeText has been called.
        typing = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text) || typeDelay < 0) {
                    // typeText will not start; keep the flag only while another run's tick is pending.
                    typing = typeHandler.hasMessages(MSG_TYPE);
                }
                typeText(text);
            }
        }, delay);
    }

    /**
     * 结束打印
     */
    public void stopTyping() {
        typing = false;
        // Removing the pending ticks ends the handler loop, so the handler's end branch will not
        // run. revealAll then shows the whole text, and onTypeEnd fires here instead.
        typeHandler.removeMessages(MSG_TYPE);
        revealAll();
        if (listener != null) {
            listener.onTypeEnd();
        }
    }

    /**
     * 设置首行缩进
     */
    public void setIndent(int indent) {
        // Indents only the first line, by indent pixels. The span is applied on the next tick or
        // reveal, not immediately.
        leadingMarginSpan = new LeadingMarginSpan.Standard(indent, 0);
    }

    /**
     * 获取打印的间隔时间
     */
    public int getTypeTimeDelay() {
        return typeDelay;
    }

    /**
     * 设置最大打印的文字数
     */
    public void setMaxTypingCount(int maxCount) {
        maxTypingCount = maxCount;
    }

    public interface TypeListener {
        void onTypeStart();

        void onTypeEnd();
    }

    /**
     * 设置打印监听
     */
    public void setOnTypeViewListener(TypeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置打印间隔时间
     */
    public void setTypeTimeDelay(int typeTimeDelay) {
        this.typeDelay = typeTimeDelay;
    }
}
