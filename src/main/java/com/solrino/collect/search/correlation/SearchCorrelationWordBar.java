/*
 * Shows one suggested word with the search keyword highlighted in it, inside a layout that every
 * constructor inflates. bindData sets the text and getWord reads it back as trimmed plain text.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.view.HighlightUtils;

import app.config.AppResources;

/**
 * @Description 搜索结果界面 词条卡片
 *
 */
class SearchCorrelationWordBar extends ConstraintLayout {

    /* 词条 */
    private TextView wordView;

    public SearchCorrelationWordBar(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.search_correlation_word_bar, this);
        // Looked up once; bindData and getWord both use this cached view.
        wordView = rootView.findViewById(AppResources.IdRes.tv_word_bar);
    }

    /**
     * 获取词条
     *
     * @return 词条
     */
    public String getWord() {
        // Returns "" rather than null when the view is missing. toString drops the highlight
        // spans, and trim removes surrounding spaces.
        return wordView == null ? ""
                : wordView.getText().toString().trim();
    }

    /**
     * 设置词条信息
     *
     * @param word 词条
     * @param keyword 搜索关键字
     */
    public void bindData(String word,
                         String keyword) {
        // Only the text view is hidden for an empty word. The bar itself stays visible, and the
        // old text stays in the hidden view, so getWord still returns it.
        if (TextUtils.isEmpty(word)) {
            wordView.setVisibility(View.GONE);
        } else {
            wordView.setVisibility(View.VISIBLE);
            wordView.setText(HighlightUtils.highlight(
                    word,
                    keyword,
                    ClientStatusChecker.getInstance().getHighlightColor()));
        }
    }

    /**
     * Inflates the same layout, so wordView is set before bindData can run.
     */
    public SearchCorrelationWordBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationWordBar(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
