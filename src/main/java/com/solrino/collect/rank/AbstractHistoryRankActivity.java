/*
 * Hosts a tabbed pager of ranking fragments for a history ranking screen and reports which tab id
 * is active to its subclass. initContentView inflates the layout, then initView binds the views,
 * then initTabs reads the tab id, tab list and selected position from the launching Intent. It
 * builds the pager from the subclass's getTabs() and getFragments(), styles each tab, and selects
 * the saved position. On every tab selection and on every onResume, getCurrentTabId() maps
 * currentTabPosition to an id and passes it to onTabIdChanged. Fragments push the rank time back
 * through updateRankTime, which fills the time label.
 */
package com.solrino.collect.rank;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.config.AppResources;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.rank.musician.RankTabPagerAdapter;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import skin.support.SkinResourceHelper;

import java.util.List;

public abstract class AbstractHistoryRankActivity extends BaseMVPActivity<Presenter> implements
        BaseView, AbstractRankFragment.RankHeaderListener {
    public static final String KEY_RANK_TAB_DATA = "key_rank_tab_data";
    public static final String KEY_RANK_TAB_ID = "key_rank_tab_id";
    public static final String KEY_SELECTED_RANK_SUB_TAB_POSITION = "key_selected_rank_sub_tab_position";

    /**
     * Evaluated while the object is being constructed; initTabs later overwrites it with the
     * Intent extra, falling back to the same default.
     */
    protected int tabId = getDefaultTabId();
    protected List<DataRankTabResp> tabData;
    /**
     * Starts at 0. This value is the fallback when the Intent carries no selected sub-tab
     * position.
     */
    protected int currentTabPosition;
    protected TextView timeView;

    private ViewPager viewPager;
    private KilaTabLayout tabLayout;

    @Override
    public boolean isSupportSkin() {
        return true;
    }

    /**
     * Must run after setContentView, because every findViewById here looks up the rank layout's
     * views.
     */
    private void initView() {
        TitleBar titleBar = findViewById(AppResources.IdRes.title_bar);
        tabLayout = findViewById(AppResources.IdRes.rank_tabLayout);
        timeView = findViewById(AppResources.IdRes.tv_rank_time);
        viewPager = findViewById(AppResources.IdRes.rank_viewpager);

        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
        SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, AppResources.ColorRes.color_background);

    }

    private void initTabs() {
        Intent intent = getIntent();
        tabId = intent.getIntExtra(KEY_RANK_TAB_ID, getDefaultTabId());
        // Unchecked cast of the Serializable extra. The pager itself is built from getTabs(), not
        // from this list.
        tabData = (List<DataRankTabResp>) intent.getSerializableExtra(KEY_RANK_TAB_DATA);
        // The current field value, 0 on first launch, is the fallback position.
        currentTabPosition = intent.getIntExtra(KEY_SELECTED_RANK_SUB_TAB_POSITION, currentTabPosition);

        // getCurrentTabId later indexes getTabs() with the pager position, so the tabs and
        // fragments are expected in the same order.
        RankTabPagerAdapter vpAdapter = new RankTabPagerAdapter(getSupportFragmentManager(), getTabs(), getFragments());
        viewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The custom view must be set before updateTabStyle, which returns early when a
                // tab has no custom view.
                tab.setCustomView(AppResources.LayoutRes.rank_tab_text);
                // Only the tab at currentTabPosition starts highlighted. For example, position 2
                // of 4 colours tab 2 and greys tabs 0, 1 and 3.
                updateTabStyle(tab, i == currentTabPosition);
            }
        }

        viewPager.setCurrentItem(currentTabPosition);
        tabLayout.refreshTabs();
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(KilaTabLayout.Tab tab) {
                // The position is stored before onTabIdChanged so that getCurrentTabId reads the
                // newly selected tab.
                currentTabPosition = tab.getPosition();
                updateTabStyle(tab, true);
                onTabIdChanged(getCurrentTabId());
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
     * otherwise. It also sets the view's selected state so selector drawables follow.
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

    @Override
    protected Presenter createPresenter() {
        // An empty presenter: the activity loads no data itself, and its fragments do.
        return new BaseMvpLifecycle() {
        };
    }

    @Override
    public void updateRankTime(String value) {
        if (!TextUtils.isEmpty(value)) {
            timeView.setText(value);
        }
    }

    protected abstract int getDefaultTabId();

    protected abstract List<DataRankTabResp> getTabs();

    protected abstract List<BaseFragment> getFragments();

    protected abstract void onTabIdChanged(int tabId);

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The order matters: the layout must exist before initView, and initTabs needs the
        // viewPager and tabLayout bound by initView.
        setContentView(AppResources.LayoutRes.rank_activity_history_rank_layout);
        initView();
        initTabs();
    }

    /**
     * Returns -1 when getTabs() is null or the position is out of range. For example, with 3 tabs,
     * position 3 gives -1 and position 1 gives the id of the second tab.
     */
    protected int getCurrentTabId() {
        if (getTabs() != null && currentTabPosition >= 0 && currentTabPosition < getTabs().size()) {
            return getTabs().get(currentTabPosition).getId();
        }
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is reported again on every resume, so a subclass can receive the same id both
        // here and from a tab selection.
        onTabIdChanged(getCurrentTabId());
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }
}
