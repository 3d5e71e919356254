/*
 * Shows a row of rank tabs above a pager of rank pages, with a countdown line, a rules link, a
 * history link and a switcher, and leaves data and pages to subclasses through abstract hooks.
 * createContentView inflates the layout, binds views, wires clicks and then builds tabs, in that
 * order, because setupTabs writes to the pager, tab layout and switcher without null checks. Tab
 * data comes from the argument bundle when it holds a non-empty list, otherwise from
 * getDefaultTabList. currentTabIndex holds the selection, and getCurrentTabId turns it into the
 * tab id passed to loadRankData on tab change, resume and unhide. Each tab's countdown title is
 * cached in titleSpans so a tab switch can show the matching one.
 */
package com.solrino.collect.rank;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;

import click.ViewClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

import res.R;

import java.util.List;

public abstract class BaseRankContainFragment<P extends com.solrino.base.baseclass.Presenter>
        extends BaseMVPFragment<P>
        implements com.solrino.base.baseclass.BaseView {

    /**
     * Argument keys read in setupTabs: the tab id, the serialized tab list, the preferred sub tab
     * and the switcher state, where 0 hides the switcher, 1 shows it selected and 2 shows it
     * unselected.
     */
    public static final String RANK_TAB_ID_KEY = "rank_tab_id";
    public static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    public static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";
    public static final String DEFAULT_TAB_STEALTH_STATE_KEY = "default_tab_stealth_state";

    protected KilaTabLayout tabLayout;
    protected TextView historyView;
    protected View lineView;
    protected View countdownContainer;
    protected TextView countdownTimeView;
    protected TextView checkRulesView;
    protected TextView hideView;
    protected NoScrollViewPager viewPager;
    protected LinearLayout switcherLayout;
    protected ImageView switcherIcon;

    /**
     * One highlighted title per tab, sized to tabList in setupTabs; an entry stays null until
     * setTabTitle fills it, and showing a null entry hides the countdown row.
     */
    private SpannableString[] titleSpans;
    protected List<DataRankTabResp> tabList;
    protected int currentTabIndex;
    /**
     * Set by a superclass field initializer, so the subclass's getDefaultTabId runs before that
     * subclass's own fields are assigned and must not read them.
     */
    protected int currentTabId = getDefaultTabId();
    /**
     * Last value given to setSwitcherState; 0 hides the switcher.
     */
    protected int tabStealthState = 0;
    /**
     * Background colour resource of the page; 0 keeps the layout's own background.
     */
    private int backgroundColorRes;

    /**
     * Paints the root with the subclass skin colour. Nothing happens when the fragment has no
     * context or when getSkinColor returns 0. It runs after the backgroundColorRes step in
     * createContentView, so a non-zero skin colour replaces that background.
     */
    private void applySkin(View root) {
        if (getContext() == null) return;
        if (getSkinColor() == 0) return;

        if (root != null) {
            skin.support.SkinResourceHelper.setBackgroundColor(root, getSkinColor());
        }
    }

    /**
     * Chooses the tab list and the initial selection, attaches adapter and tab layout, gives each
     * tab its custom view and installs the selection listener.
     */
    private void setupTabs() {
        int tabIndex = getDefaultSubTabIndex();
        Bundle data = getData();
        if (data != null) {
            // Read whenever arguments exist, even when they carry no tab list.
            tabStealthState = getData().getInt(DEFAULT_TAB_STEALTH_STATE_KEY, 0);
            if (getData().getSerializable(SUB_RANK_TAB_DATA_KEY) != null) {
                tabList = (List<DataRankTabResp>) getData().getSerializable(SUB_RANK_TAB_DATA_KEY);
                // Only a non-empty list from the arguments lets them override the sub tab and
                // currentTabId.
                if (tabList != null && tabList.size() > 0) {
                    tabIndex = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, tabIndex);
                    currentTabId = getData().getInt(RANK_TAB_ID_KEY, getDefaultTabId());
                }
            }
        }

        // Fallback to the subclass list, still honouring a sub tab from the arguments; e.g.
        // arguments with no list but DEFAULT_SUB_RANK_TAB_KEY = 3 keep tabIndex at 3.
        if (tabList == null || tabList.size() <= 0) {
            tabList = getDefaultTabList();
            if (data != null) {
                tabIndex = getData().getInt(DEFAULT_SUB_RANK_TAB_KEY, tabIndex);
            }
        }
        // With no tabs at all the pager gets no adapter, setSwitcherState is not called and
        // titleSpans stays null, so setTabTitle returns at once.
        if (tabList == null || tabList.size() == 0) return;

        // One slot per tab, indexed the same way setTabTitle resolves a tab id to a position.
        this.titleSpans = new SpannableString[tabList.size()];
        // 先让adapter有数据
        viewPager.setAdapter(createPagerAdapter());

        // 关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // 设置每个Tab的布局，并找出默认选中的Tab
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.rank_tab_text);
            }

            DataRankTabResp item = tabList.get(i);
            // tabIndex is compared with each tab's id here, so it acts as a tab id; when no tab
            // matches, currentTabIndex keeps its previous value, which is 0 on first creation.
            if (item != null && item.getId() == tabIndex) {
                currentTabIndex = i;
            }
        }
        tabLayout.updateTabViews();
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {

            @Override
            public void onTabSelected(KilaTabLayout.Tab tab) {
                final int position = tab.getPosition();
                // A new position reloads data for that tab's id; if the stored index already
                // matches, the tab is only restyled. updateTabSelected also records the position.
                if (currentTabIndex != position) {
                    currentTabIndex = position;
                    loadRankData(getCurrentTabId());
                }
                updateTabSelected(tab, true);
                if (titleSpans != null) {
                    // Shows the cached title of the current tab, which hides the countdown row
                    // when no title has been set for it yet.
                    setCountdownText(titleSpans[currentTabIndex]);
                }
            }

            @Override
            public void onTabUnselected(KilaTabLayout.Tab tab) {
                updateTabSelected(tab, false);
            }

            @Override
            public void onTabReselected(KilaTabLayout.Tab tab) {
            }

        });
        // If this selection reaches onTabSelected, currentTabIndex already equals the position, so
        // only styling and the title run, not loadRankData.
        viewPager.setCurrentItem(currentTabIndex);
        // 默认选中第一项时不会触发选中回调，需手动更新其样式
        if (currentTabIndex == 0) {
            updateTabSelected(tabLayout.getTabAt(currentTabIndex), true);
        }

        // Applies the state from the arguments, or 0 (hidden) when none was given.
        setSwitcherState(tabStealthState);
    }

    /**
     * One listener routes by view id: history goes to the subclass and sends an analytics click
     * event tagged with the subclass page name, rules opens getRulesUrl through JumpUtils, and the
     * switcher goes to onSwitcherClick.
     */
    private void bindClickListeners() {
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_rank_history) {
                    onHistoryClick();
                    Analytics.create().page(getContext(),
                            "default", "click_listcenter_past")
                            .pageS(getStatisticsPage()).postValue("1").report();
                } else if (id == R.id.tv_rank_check_rules) {
                    JumpUtils.jump(getContext(), getRulesUrl());
                } else if (id == R.id.ll_rank_switcher) {
                    onSwitcherClick();
                }
            }
        };
        historyView.setOnClickListener(clickListener);
        checkRulesView.setOnClickListener(clickListener);
        switcherLayout.setOnClickListener(clickListener);
    }

    /**
     * Has to run before bindClickListeners and setupTabs, which use these fields directly. A null
     * or empty rules title keeps the layout's own text.
     */
    private void bindViews(View view) {
        tabLayout = view.findViewById(R.id.rank_tabLayout);
        historyView = view.findViewById(R.id.tv_rank_history);
        lineView = view.findViewById(R.id.view_rank_line);
        countdownContainer = view.findViewById(R.id.ll_rank_countdown_container);
        countdownTimeView = view.findViewById(R.id.tv_rank_countdown_time);
        checkRulesView = view.findViewById(R.id.tv_rank_check_rules);
        hideView = view.findViewById(R.id.tv_hide);
        viewPager = view.findViewById(R.id.rank_viewpager);
        switcherLayout = view.findViewById(R.id.ll_rank_switcher);
        switcherIcon = view.findViewById(R.id.iv_rank_switcher);

        applySkin(view);

        String title = getRulesTitle();
        if (!TextUtils.isEmpty(title)) {
            checkRulesView.setText(title);
        }
    }

    /**
     * 当选中项变更,需要去处理不同状态的UI
     */
    private void updateTabSelected(KilaTabLayout.Tab tab, boolean isSelected) {
        // Returns when detached or when given a null tab; a selected tab gets the main colour, any
        // other tab the grey skin colour.
        if (getContext() == null) return;
        if (tab == null) return;
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        skin.support.SkinResourceHelper.setTextColor(textView, isSelected ? R.color.app_main_color : R.color.color_skin_363636);
        textView.setSelected(isSelected);
        // Keeps currentTabIndex in step even when the call comes from the manual styling at the
        // end of setupTabs.
        if (isSelected) {
            currentTabIndex = tab.getPosition();
        }
    }

    /**
     * Only read in createContentView, so it has an effect only when set before the view is
     * created.
     */
    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    protected abstract void onHistoryClick();

    protected abstract void onSwitcherClick();

    protected abstract int getSkinColor();

    protected abstract FragmentStatePagerAdapter createPagerAdapter();

    /**
     * Receives getCurrentTabId, so the value is -1 when no valid tab is selected.
     */
    protected abstract void loadRankData(int tabId);

    protected abstract int getDefaultTabId();

    protected abstract int getDefaultSubTabIndex();

    protected abstract List<DataRankTabResp> getDefaultTabList();

    protected abstract String getRulesTitle();

    protected abstract String getRulesUrl();

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup parent,
            Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.rank_fragment_contain_rank, parent, false);
        if (backgroundColorRes != 0) {
            skin.support.SkinResourceHelper.setBackgroundColor(root, backgroundColorRes);
        }
        bindViews(root);
        bindClickListeners();
        setupTabs();
        return root;
    }

    /**
     * Maps the selected index to its tab id; e.g. tabs with ids [5, 7] and index 1 give 7, while a
     * null list or index 2 gives -1.
     */
    protected int getCurrentTabId() {
        if (tabList == null || currentTabIndex < 0 || currentTabIndex >= tabList.size()) {
            return -1;
        }
        return tabList.get(currentTabIndex).getId();
    }

    /**
     * Finds the position of the tab whose id equals type and stores the title passed through
     * DensityUtils.highlight with ^^ as both delimiters and the main colour. The title is shown at
     * once only when that tab is current. Unknown types, and calls made before setupTabs has built
     * titleSpans, are ignored.
     */
    public void setTabTitle(int type, String title) {
        if (titleSpans == null || tabList == null) return;
        final int size = tabList.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (tabList.get(i).getId() == type) {
                index = i;
                break;
            }
        }
        if (index < 0 || index >= titleSpans.length) {
            return;
        }

        titleSpans[index] = DensityUtils.highlight(
                title,
                "^^",
                "^^",
                ContextCompat.getColor(getContext(), R.color.app_main_color)
        );
        if (index == currentTabIndex) {
            setCountdownText(titleSpans[index]);
        }
    }

    /**
     * Stores the state, then 1 shows the switcher with its icon selected, 2 shows it unselected,
     * and 0 or any other value hides it.
     */
    public void setSwitcherState(int switcherState) {
        tabStealthState = switcherState;
        if (switcherState == 0) {
            switcherLayout.setVisibility(View.GONE);
        } else if (switcherState == 1) {
            switcherLayout.setVisibility(View.VISIBLE);
            switcherIcon.setSelected(true);
        } else if (switcherState == 2) {
            switcherLayout.setVisibility(View.VISIBLE);
            switcherIcon.setSelected(false);
        } else {
            switcherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the whole countdown row. Otherwise the row and the text view are
     * shown, and setText runs only when the text differs from what is already displayed.
     */
    public void setCountdownText(SpannableString spannableString) {
        if (TextUtils.isEmpty(spannableString)) {
            countdownContainer.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownTimeView.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(spannableString, countdownTimeView.getText())) {
                countdownTimeView.setText(spannableString);
            }
        }
    }

    /**
     * Reloads the current tab whenever the fragment becomes visible again; onResume handles the
     * other way the page can reappear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadRankData(getCurrentTabId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, so a resumed but hidden page fetches nothing until onHiddenChanged
        // shows it.
        if (!isHidden()) {
            loadRankData(getCurrentTabId());
        }
    }

    /**
     * The fragment itself serves as the MVP view callback.
     */
    @Override
    protected BaseView createViewCallback() {
        return this;
    }
}
