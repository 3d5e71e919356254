/*
 * Wraps an AppCompatEditText so one listener gets three signals: every edit at once, a debounced
 * keyword once typing pauses, and the keyboard's search action. Each edit cancels the pending
 * keyword runnable and posts it again, so only the last edit of a burst reaches onKeywordChanged.
 * Detaching the view drops any runnable still waiting.
 */
package com.solrino.collect.search.other;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search box. Its SearchEditListener hears every text change, the keyword once typing has
 * paused for KEYWORD_DELAY_MS, and the keyboard's search action.
 */
public class SearchEditText extends AppCompatEditText {
    private static final long KEYWORD_DELAY_MS = 300;

    private SearchEditListener searchEditListener;
    /**
     * Reads the text when it runs, not when it was posted, so the keyword is whatever the box
     * holds after the pause.
     */
    private final Runnable keywordChanged = () -> {
        if (searchEditListener != null) {
            searchEditListener.onKeywordChanged(currentText());
        }
    };

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, nothing is posted, so edits made before
                // setSearchEditListener never yield a keyword.
                if (searchEditListener == null) {
                    return;
                }
                searchEditListener.onTextChanged(s.toString());
                // Cancel-then-post debounces: typing "a", "ab", "abc" 100 ms apart gives one
                // onKeywordChanged("abc"), 300 ms after the last key.
                removeCallbacks(keywordChanged);
                postDelayed(keywordChanged, KEYWORD_DELAY_MS);
            }
        });
    }

    private String currentText() {
        // getText() may be null; the listener then receives "" instead.
        return getText() == null ? "" : getText().toString();
    }

    public void setSearchEditListener(SearchEditListener listener) {
        this.searchEditListener = listener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Only the search action reaches onSearch. A keyword callback still pending is not
        // cancelled here and can arrive after it. Super runs for every action, so the default
        // editor handling stays.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH && searchEditListener != null) {
            searchEditListener.onSearch(currentText());
        }
        super.onEditorAction(actionCode);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the posted runnable could call the listener after the view has left the
        // window.
        removeCallbacks(keywordChanged);
        super.onDetachedFromWindow();
    }

    public interface SearchEditListener {
        void onTextChanged(String searchWord);

        /**
         * The text once typing has paused.
         */
        default void onKeywordChanged(String keyword) {
        }

        /**
         * The keyboard's search action.
         */
        default void onSearch(String searchWord) {
        }
    }
}
