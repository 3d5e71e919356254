/*
 * Shows the current search keyword in bold inside a bar inflated from its own layout; every
 * constructor performs that inflation.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppResources;

/**
 * @Description 搜索结果界面 搜索词更新提示栏
 *
 */
class SearchGuideBarView extends ConstraintLayout {

    private TextView keywordView;

    public SearchGuideBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.search_correlation_guide_bar, this);
        keywordView = rootView.findViewById(AppResources.IdRes.tv_search_word);
        // Bold is applied once at inflation; setKeyword only replaces the text, so the whole
        // keyword is always bold.
        keywordView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 设置搜索关键词
     *
     * @param keyword 搜索关键词
     */
    public void setKeyword(String keyword) {
        // Plain text with no highlighting, unlike the result cards; a null keyword shows as empty.
        keywordView.setText(keyword);
    }

    /**
     * Inflates the layout as well, so keywordView is set before setKeyword can run.
     */
    public SearchGuideBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchGuideBarView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
