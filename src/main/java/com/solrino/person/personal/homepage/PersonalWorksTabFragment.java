/*
 * Shows a user's works as a row of sub-tabs above a ViewPager2 that cannot be swiped, with tab
 * labels that combine a title and a count. newInstanceWithTab stores the arguments in a Bundle,
 * and initTabs reads them back once the views are bound, builds the adapter, picks the default tab
 * by sub ID and listens for count changes. Labels are rebuilt in applyTabStyle, usually queued
 * through postTabStyle, using counts cached in subTabCounts or each item's quantity. When the sub
 * ID 1 tab reports zero it is removed, and tabTextDirty makes the next styling pass reattach every
 * tab's custom view and move selection back to page 0.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import personal.layout.PersonalLayoutHelper;
import skin.support.SkinResourceHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalWorksTabFragment extends BaseMVPFragment<PersonalWorksPresenter> implements PersonalWorksView {
    public static final String KEY_UID = "key_uid";
    public static final String KEY_UXA_PAGE_ID = "key_uxa_page_id";
    /**
     * 默认选中的 Tab ID Key
     */
    public static final String KEY_DEFAULT_SELECTED_TAB_ID = "key_default_selected_tab_id";
    /**
     * Tab 列表数据 Key
     */
    public static final String KEY_DATA_TAB_RESP = "key_data_tab_resp";
    /**
     * 无默认选中 Tab
     */
    public static final int DEFAULT_TAB_ID_NONE = -1;

    private UXinTabLayout tabLayout;
    private ViewPager2 viewPager;
    private PersonalWorksAdapter adapter;
    /**
     * Position of the tab last styled as selected; set by the default-tab loop and by
     * applyTabStyle, and read by the count listener to keep a tab's selected look when its count
     * changes.
     */
    private int selectedTabIndex;
    private List<DataPersonalSubTabList> subTabList;
    /**
     * Latest counts reported by the adapter, keyed by tab item; an entry takes precedence over
     * getQuantity when the label is built.
     */
    private final Map<DataPersonalSubTabList, Long> subTabCounts = new HashMap<>();
    private long uid;
    private String uxaPageId;
    private PersonalWorksAdapter.PersonalWorksAdapterListener adapterListener;
    /**
     * Set when a tab is removed; cleared by resetTabTexts at the next applyTabStyle call.
     */
    private boolean tabTextDirty = false;

    /**
     * Needs bindViews to have run first, because it uses viewPager and tabLayout; with a missing
     * bundle or an empty list it returns and leaves no adapter attached.
     */
    private void initTabs() {
        if (getData() == null || getData().getSerializable(KEY_DATA_TAB_RESP) == null) {
            return;
        }
        uid = getData().getLong(KEY_UID, 0);
        uxaPageId = getData().getString(KEY_UXA_PAGE_ID);
        subTabList = (List<DataPersonalSubTabList>) getData().getSerializable(KEY_DATA_TAB_RESP);
        if (subTabList == null || subTabList.size() == 0) {
            return;
        }
        // 获取默认选中的 Tab ID
        int defaultSelectedTabId = getData().getInt(KEY_DEFAULT_SELECTED_TAB_ID, 0);
        adapter = new PersonalWorksAdapter(this, subTabList, uid, uxaPageId);
        adapter.setOnSubTabCountChangedListener((data, count) -> {
            if (data == null) {
                return;
            }
            // The item is looked up by equality, so a report for an item no longer in the list,
            // for example one already removed, is ignored.
            int current = subTabList.indexOf(data);
            if (current == -1) {
                return;
            }
            // 如果数量为 0 且是"我的直播"Tab，则删除该 Tab
            if (count == 0 && data.getSubId() == 1) {
                tabTextDirty = true;
                subTabCounts.remove(data);
                adapter.removeItem(current);
            } else {
                subTabCounts.put(data, count);
                postTabStyle(tabLayout.getTabAt(current), current == selectedTabIndex);
            }
        });
        adapter.setAdapterListener(this.adapterListener);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager, adapter.getTabTitleProvider());
        // Tabs are matched to subTabList by index, which assumes the tab layout created one tab
        // per list item.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
            DataPersonalSubTabList data = subTabList.get(i);
            if (tab != null) {
                tab.setCustomView(R.layout.personal_works_tab_text);
            }
            // If several items share the default ID, the last one wins, since selectedTabIndex is
            // overwritten on each match; the selected tab is styled later, the others right away.
            if (data != null && data.getSubId() == defaultSelectedTabId) {
                selectedTabIndex = i;
                postTabStyle(tab, true);
            } else {
                applyTabStyle(tab, false);
            }
        }
        tabLayout.populateTabs();
        tabLayout.addOnTabSelectedListener(new UXinTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final UXinTabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                // After a removal, choosing any tab but the first queues a jump back to page 0
                // instead of styling it or sending analytics; choosing the first only restyles it.
                if (tabTextDirty) {
                    if (tab.getPosition() > 0) {
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(0);
                            }
                        });
                    } else {
                        postTabStyle(tab, true);
                    }
                    return;
                }
                postTabStyle(tab, true);
                sendAnalytics(getActivity(), "consume", tabPageId(tab), "1", getExtraParams());
            }

            @Override
            public void onTabUnselected(UXinTabLayout.Tab tab) {
                postTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(UXinTabLayout.Tab tab) {
            }
        });
        // Page 0 is already the current page here, so when it is the default its selected style is
        // queued directly rather than relying on the selection callback.
        viewPager.setCurrentItem(selectedTabIndex);
        if (selectedTabIndex == 0) {
            postTabStyle(tabLayout.getTabAt(selectedTabIndex), true);
        }
    }

    private void bindViews(View view) {
        tabLayout = view.findViewById(R.id.works_tabLayout);
        // No indicator and no smooth scroll; with swiping disabled, pages change only through the
        // tabs or setCurrentItem.
        tabLayout.setSelectedTabIndicatorWidth(0);
        tabLayout.setViewPager2SmoothScroll(false);
        viewPager = view.findViewById(R.id.works_viewpager);
        viewPager.setUserInputEnabled(false);
    }

    /**
     * 创建 Fragment 实例（使用默认 Tab 选中状态）
     *
     * @param uid      用户 ID
     * @param tabList  Tab 列表
     * @param uxaPageId 页面 ID
     * @return Fragment 实例
     */
    public static PersonalWorksTabFragment newInstance(long uid, List<DataPersonalSubTabList> tabList, String uxaPageId) {
        return newInstanceWithTab(uid, tabList, uxaPageId, DEFAULT_TAB_ID_NONE);
    }

    /**
     * 创建 Fragment 实例（指定默认选中的 Tab）
     *
     * @param uid               用户 ID
     * @param tabList           Tab 列表
     * @param uxaPageId         页面 ID
     * @param defaultSelectedTab 默认选中的 Tab ID
     * @return Fragment 实例
     */
    public static PersonalWorksTabFragment newInstanceWithTab(long uid, List<DataPersonalSubTabList> tabList, 
                                                               String uxaPageId, int defaultSelectedTab) {
        Bundle data = new Bundle();
        PersonalWorksTabFragment fragment = new PersonalWorksTabFragment();
        data.putLong(KEY_UID, uid);
        // The list must be a Serializable implementation, otherwise this cast throws
        // ClassCastException.
        data.putSerializable(KEY_DATA_TAB_RESP, (Serializable) tabList);
        data.putString(KEY_UXA_PAGE_ID, uxaPageId);
        data.putInt(KEY_DEFAULT_SELECTED_TAB_ID, defaultSelectedTab);
        fragment.setData(data);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must come before initTabs, which reads the bound views.
        View view = inflater.inflate(R.layout.person_fragemnt_works_tab, container, false);
        bindViews(view);
        initTabs();
        return view;
    }

    /**
     * Runs at the start of every applyTabStyle call, even when the tab is null, so the first
     * styling pass after a removal reattaches every custom view once before the flag is cleared.
     */
    private void resetTabTexts() {
        if (tabTextDirty) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.personal_works_tab_text);
                }
            }
            tabTextDirty = false;
        }
    }

    //设置tab 字体显示和颜色
    private void applyTabStyle(UXinTabLayout.Tab tab, boolean selected) {
        resetTabTexts();
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        if(view == null){
            return;
        }
        if(getContext() == null){
            return;
        }
        TextView text = view.findViewById(android.R.id.text1);
        text.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        text.setTextColor(SkinResourceHelper.getColor(selected ? R.color.color_FF8383 : R.color.color_text));
        text.setSelected(selected);
        // The extra button background is applied only when ClientStatusChecker reports is14.
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.getInstance().applyButtonBackground(selected, text);
        }
        // A selected tab records its position even if that position is outside the list, where
        // labelling stops below.
        int position = tab.getPosition();
        if (selected) {
            selectedTabIndex = position;
        }
        if (position < 0 || position >= subTabList.size()) {
            return;
        }
        DataPersonalSubTabList data = subTabList.get(position);
        // The sub ID 1 tab keeps only the plain text styling above and never gets a count label.
        if (data == null || data.getSubId() == 1) {
            return;
        }
        // Example: title "Songs" with count 7 gives "Songs 7", count 150 gives the title plus a
        // space and the over-99 string, and count 0 gives just "Songs".
        long count = subTabCounts.get(data) != null ? subTabCounts.get(data) : data.getQuantity();
        String title = data.getSubName();
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        String tabLabel;
        if (count > 99) {
            tabLabel = title + " " + getString(R.string.str_num_more_99);
        } else if (count > 0) {
            tabLabel = title + " " + count;
        } else {
            tabLabel = title;
        }
        SpannableStringBuilder spanText = new SpannableStringBuilder(tabLabel);
        // Title spans cover characters 0 up to title length; the count span starts at title length
        // plus one, skipping the space, and is added only when count is positive, so that space
        // exists.
        spanText.setSpan(new ForegroundColorSpan(SkinResourceHelper.getColor(selected ? R.color.person_color_listen_tab_selected_text_color : R.color.color_text)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(selected ? Typeface.BOLD : Typeface.NORMAL), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (selected && count > 0) {
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.person_color_listen_tab_selected_num_text_color)),title.length() + 1, tabLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!selected && count > 0) {
            spanText.setSpan(new ForegroundColorSpan(SkinResourceHelper.getColor(R.color.color_skin_9927292B)),title.length() + 1, tabLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tab.setText(spanText);
        tabLayout.updateTabLabel(position);
    }


    /**
     * 延迟应用 Tab 样式
     */
    private void postTabStyle(final UXinTabLayout.Tab tab, final boolean selected) {
        // Queues the styling on the tab layout so it runs after pending layout work; the captured
        // tab is styled later, and nothing happens before bindViews.
        if (tabLayout != null) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    applyTabStyle(tab, selected);
                }
            });
        }
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> extraParams = new HashMap<>(2);
        // The user parameter is added only for a positive uid, otherwise the map is empty.
        if (uid > 0) {
            extraParams.put("user", String.valueOf(uid));
        }
        return extraParams;
    }



    /**
     * Maps the selected item's sub ID to an analytics page ID; a null tab or empty list gives
     * null, which sendAnalytics skips, while an unknown sub ID gives the four-letter text "null",
     * which is non-empty and so is still sent.
     */
    private String tabPageId(UXinTabLayout.Tab tab) {
        if (tab == null || subTabList == null || subTabList.size() == 0) {
            return null;
        }

        switch (subTabList.get(tab.getPosition()).getSubId()) {
            case 1:
                return "his_living_list";
            case 12:
                return "my_shortvideolist_page_show";
            case 62:
                return "his_voice_list";
            case 105:
                return "his_radio_list";
            case 106:
                return "his_CD_list";
            case 107:
                return "his_video_list";
            case 109:
                return "his_song_list";
            default:
                return "null";
        }
    }

    private void sendAnalytics(Context context, String eventKey, String pageId, String objectId, Map<String, String> extraParams) {
        // Events without a page ID are dropped before reaching Analytics.
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        Analytics.getInstance()
                .event(context, eventKey, pageId)
                .label(objectId)
                .params(extraParams)
                .track();
    }

    @Override
    protected PersonalWorksPresenter createPresenter() {
        return new PersonalWorksPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    public void setAdapterListener(PersonalWorksAdapter.PersonalWorksAdapterListener adapterListener){
        this.adapterListener = adapterListener;
    }

    /**
     * Restyles every tab from the tab layout's own selected position: the selected tab is queued
     * and the others are styled at once, in the same order initTabs uses.
     */
    public void refreshTabSelection() {
        if (this.tabLayout != null) {
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (i == this.tabLayout.getSelectedTabPosition()) {
                    postTabStyle(tab, true);
                } else {
                    applyTabStyle(tab, false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
