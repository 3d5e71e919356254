/*
 * Base screen for a ranking with tabs, a title bar link and a history entry. initContentView
 * inflates the layout, binds the views, sets the title from getTitleResId() and builds the tab
 * pager from getTabs() and getFragments(). It then wires the click handlers. Tapping the title
 * bar's right text opens getRankUrl() through JumpUtils, and tapping the history label calls the
 * subclass's onHistoryClicked(). Tab highlighting follows selection, but unlike the history screen
 * no position or tab id is tracked or reported.
 */
package com.solrino.collect.rank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.config.AppResources;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.rank.musician.RankTabPagerAdapter;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import listener.ViewClickListener;
import skin.support.SkinResourceHelper;

import java.util.List;

/**
 * 榜单
 *
 */
public abstract class AbstractRankActivity<P extends Presenter> extends BaseMVPActivity<P> implements BaseView {

    private KilaTabLayout tabLayout;
    private TextView historyView;
    private TitleBar titleBar;
    private ViewPager viewPager;

    @Override
    public boolean isSupportSkin() {
        return true;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        // Must come first, since initView looks up views in this layout.
        setContentView(AppResources.LayoutRes.rank_activity_rank_layout);

        initView();

        // Runs after initView because both listeners attach to titleBar and historyView, which are
        // bound there.
        initListener();
    }

    private void initListener() {
        titleBar.rightTextView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // getRankUrl() is called at click time, not at setup, so the subclass can return a
                // different URL later.
                JumpUtils.jumpTo(AbstractRankActivity.this, getRankUrl());
            }
        });

        historyView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                onHistoryClicked();
            }
        });
    }

    protected abstract void onHistoryClicked();

    private void initView() {

        titleBar = findViewById(AppResources.IdRes.title_bar);
        tabLayout = findViewById(AppResources.IdRes.rank_tabLayout);
        historyView = findViewById(AppResources.IdRes.tv_rank_history);
        viewPager = findViewById(AppResources.IdRes.rank_viewpager);
        SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, AppResources.ColorRes.color_background);

        // getTitleResId() must return a string resource id, since setText(int) resolves it as one.
        titleBar.titleTextView.setText(getTitleResId());
        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
        // Tabs are set up here because they need the viewPager and tabLayout just found.
        setupTabs();
    }

    private void setupTabs() {
        RankTabPagerAdapter vpAdapter = new RankTabPagerAdapter(getSupportFragmentManager(), getTabs(), getFragments());
        viewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(AppResources.LayoutRes.rank_tab_text);
                // Only the first tab starts highlighted, matching the pager's default item 0.
                updateTabStyle(tab, i == 0);
            }
        }

        tabLayout.refreshTabs();
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(KilaTabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(KilaTabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(KilaTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Colours the tab's text1 label with the main colour when selected and with the skin grey
     * otherwise. It also sets the selected state so selector drawables follow.
     */
    private void updateTabStyle(KilaTabLayout.Tab tab, boolean isSelected) {
        if (getApplicationContext() == null || tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView textView = tabView.findViewById(android.R.id.text1);
        SkinResourceHelper.setTextColor(textView,
                isSelected ? AppResources.ColorRes.app_main_color : AppResources.ColorRes.color_skin_363636);
        textView.setSelected(isSelected);
    }

    protected abstract int getTitleResId();

    protected abstract String getRankUrl();

    protected abstract List<DataRankTabResp> getTabs();

    protected abstract List<BaseFragment> getFragments();
}
