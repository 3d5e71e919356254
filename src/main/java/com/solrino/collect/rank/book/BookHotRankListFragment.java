/*
 * Shows a tab row above a view pager, with one page per rank tab passed in the argument bundle.
 * newInstance stores the tab list and a default tab id. createContentView binds the views and
 * applies the optional background, then setupViewPager builds the adapter, links tabs to the pager
 * and opens the tab whose id matches the default. currentPosition is shared between setup and the
 * selection listener, which restyles tabs as they are selected and unselected.
 */
package com.solrino.collect.rank.book;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

import drama.view.DramaBaseView;
import resource.R;

import java.io.Serializable;
import java.util.List;

public class BookHotRankListFragment extends BaseMVPFragment<BookHotRankPresenter>
        implements DramaBaseView {
    protected static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    protected static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";

    private KilaTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Index of the selected tab: set from the default id during setup, then by updateTabStyle.
     */
    private int currentPosition;
    private BookHotRankPagerAdapter pagerAdapter;
    protected List<DataRankTabResp> rankTabs;
    /**
     * Color resource for the root view; 0 means no background is applied.
     */
    private int backgroundColorRes;

    @Override
    protected BookHotRankPresenter createPresenter() {
        return new BookHotRankPresenter();
    }

    public static BookHotRankListFragment newInstance(
            List<DataRankTabResp> rankTabs, int defaultTabId) {

        Bundle bundle = new Bundle();
        BookHotRankListFragment fragment = new BookHotRankListFragment();
        // The list is cast to Serializable, so it must be a serializable List implementation.
        bundle.putSerializable(SUB_RANK_TAB_DATA_KEY, (Serializable) rankTabs);
        bundle.putInt(DEFAULT_SUB_RANK_TAB_KEY, defaultTabId);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before setupViewPager, which uses tabLayout and viewPager.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        setupViewPager();
        return view;
    }

    public int getLayoutId() {
        return R.layout.rank_fragment_book_container;
    }

    @Override
    public String getStatisticsPage() {
        return "radioplay_list";
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    protected void setupViewPager() {
        // Missing data, a missing list or an empty list returns early and leaves the pager without
        // an adapter.
        if (getData() == null) {
            return;
        }
        Serializable serializable = getData().getSerializable(SUB_RANK_TAB_DATA_KEY);
        if (serializable == null) {
            return;
        }
        rankTabs = (List<DataRankTabResp>) serializable;
        if (rankTabs.isEmpty()) {
            return;
        }
        // Defaults to 0 when the key is absent.
        int defaultTabId = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, 0);

        pagerAdapter = createAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Example: tab ids [11,12,13] with default 12 give currentPosition 1; if several ids
        // match, the last one wins.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab at = tabLayout.getTabAt(i);
            if (at != null) {
                at.setCustomView(R.layout.rank_tab_text);
            }
            DataRankTabResp item = rankTabs.get(i);
            if (item != null && item.getId() == defaultTabId) {
                currentPosition = i;
            }
        }
        // Runs after every tab has its custom view set.
        tabLayout.updateTabs();
        tabLayout.addOnTabChangeListener(
                new KilaTabLayout.OnTabChangeListener() {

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
        viewPager.setCurrentItem(currentPosition);
        // Position 0 is already the pager's current page, so setCurrentItem changes nothing; the
        // first tab is styled directly here, and other positions are left to the tab listener.
        if (currentPosition == 0) {
            updateTabStyle(tabLayout.getTabAt(currentPosition), true);
        }
    }

    private void updateTabStyle(KilaTabLayout.Tab tab, boolean isSelected) {
        // Skips styling when the fragment has no context.
        if (getContext() == null) {
            return;
        }
        if (tab != null && tab.getCustomView() != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            skin.support.SkinResourceHelper.setTextColor(textView, isSelected
                            ? R.color.app_main_color
                            : R.color.color_skin_363636);
            textView.setSelected(isSelected);
            if (isSelected) {
                currentPosition = tab.getPosition();
            }
        }
    }

    /**
     * Protected so that a subclass can supply a different adapter over rankTabs.
     */
    protected BookHotRankPagerAdapter createAdapter() {
        return new BookHotRankPagerAdapter(getChildFragmentManager(), rankTabs);
    }

    protected void bindViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.rank_tabLayout);
        viewPager = rootView.findViewById(R.id.rank_viewpager);
        // The color only takes effect if setBackgroundColorRes was called before the view was
        // created.
        applyBackground(rootView);
    }

    /**
     * 设置root view的颜色
     */
    public void setBackgroundColorRes(int resIdColor) {
        this.backgroundColorRes = resIdColor;
    }

    private void applyBackground(View rootView) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (rootView == null) {
            return;
        }
        if (backgroundColorRes == 0) {
            return;
        }
        rootView.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
    }
}
