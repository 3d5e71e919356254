/*
 * Builds the listen tab of a personal home page: a tab strip bound to a ViewPager of
 * ListenListFragment pages, one per non-null sub-tab whose id is 12201 or 12202, built from the
 * uid, sub-tab list and default sub id that newInstance packs. createContentView binds the views
 * and then calls setupTabs, which builds labels and pages, picks the starting tab, and wires the
 * tab and page listeners. Tab looks are set by applyTabStyle, usually deferred through
 * postTabStyle onto the tab layout's message queue; it rebuilds each label as spans and keeps
 * selectedTabIndex current. The subTabs list is shared by setup, styling and page-change tracking,
 * and all three index it by tab position.
 */
package com.solrino.person.personal.homepage;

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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.basemodule.adapter.FragmentListPagerAdapter;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.listen.ListenListFragment;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.base.baseclass.mvi.internal.NoOpPresenter;
import com.solrino.base.utils.app.FragmentTags;
import personal.layout.PersonalLayoutHelper;
import app.core.ServiceLocator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人主页-聆听tab
 */
public class PersonalListenTabFragment extends BaseMVPFragment<NoOpPresenter> implements BaseView {

    /**
     * 当前页面的uid，用于拉取数据
     */
    public static final String KEY_UID = "key_uid";

    /**
     * 二级筛选的条目情况，用于拼装文字。
     * 类型 {@link com.solrino.data.person.DataPersonalSubTabList}
     */
    public static final String KEY_DATA_TAB_RESP = "key_data_tab_resp";

    /**
     * 传递过来的进入聆听页面之后，默认选中的 sub id
     */
    public static final String KEY_DEFAULT_SELECTED_TAB_ID = "key_default_selected_tab_id";

    /**
     * 用于标识外部传递进来的数据中是否有默认选中的id
     */
    public static final int INVALID_TAB_ID = -1;

    private UXinTabLayout tabLayout;

    private ViewPager viewPager;

    private long uid;
    /**
     * Filled by setupTabs from the bundle; applyTabStyle and the page listener read entries by tab
     * position.
     */
    private List<DataPersonalSubTabList> subTabs;

    /**
     * Position of the tab drawn as selected: set in setupTabs from the default sub id, then
     * updated each time applyTabStyle styles a tab as selected.
     */
    private int selectedTabIndex;

    /**
     * Returns without building anything when the bundle or its list is missing or empty, leaving
     * the pager without an adapter. The default sub id falls back to 0 when absent. Each first
     * label is the name, a space and the quantity capped at "99+", so quantity 150 gives "name
     * 99+" and 0 gives "name 0"; applyTabStyle later replaces this text.
     */
    private void setupTabs() {
        if (getData() == null || getData().getSerializable(KEY_DATA_TAB_RESP) == null) {
            return;
        }

        uid = getData().getLong(KEY_UID, 0);
        subTabs = (List<DataPersonalSubTabList>) getData().getSerializable(KEY_DATA_TAB_RESP);
        if (subTabs == null || subTabs.size() == 0) {
            return;
        }
        int defaultTabId = getData().getInt(KEY_DEFAULT_SELECTED_TAB_ID, 0);

        ArrayList<String> subTabStrs = new ArrayList<>(2);
        ArrayList<BaseFragment> pagerFragmentList = new ArrayList<>(2);
        for (int i = 0; i < subTabs.size(); i++) {
            DataPersonalSubTabList subTab = subTabs.get(i);
            if (subTab != null) {
                subTabStrs.add(new StringBuilder().append(subTab.getSubName()).append(" ").append(subTab.getQuantity() > 99L ? "99+" : (Object) Long.valueOf(subTab.getQuantity())).toString());
                // Reuses a page the child fragment manager already holds under the tag built from
                // the pager id and position i, falling back to a new instance; sub id 12201 maps
                // to list type 1 and 12202 to type 2, while any other id gets a label but no page.
                Fragment fragment = getChildFragmentManager().findFragmentByTag(FragmentTags.makeFragmentName(R.id.listen_viewpager, i));
                if (subTab.getSubId() == 12201) {
                    pagerFragmentList.add(fragment instanceof ListenListFragment ? (ListenListFragment) fragment : ListenListFragment.Companion.newInstance(1, uid));
                } else if (subTab.getSubId() == 12202) {
                    pagerFragmentList.add(fragment instanceof ListenListFragment ? (ListenListFragment) fragment : ListenListFragment.Companion.newInstance(2, uid));
                }
            }
        }
        FragmentListPagerAdapter adapter =
                new FragmentListPagerAdapter(getChildFragmentManager(), pagerFragmentList, subTabStrs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager, subTabStrs);

        // Tab i is paired with subTabs.get(i), so this relies on tabs and list entries lining up
        // by position. The tab whose sub id equals the default id is recorded and styled as
        // selected; when none matches, selectedTabIndex keeps its prior value, 0 on a new
        // fragment.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
            DataPersonalSubTabList subTab = subTabs.get(i);
            if (tab != null) {
                // The custom view must exist before styling, because applyTabStyle returns early
                // when getCustomView is null and writes to its android.R.id.text1.
                tab.setCustomView(R.layout.personal_works_tab_text);
            }
            if (subTab != null && subTab.getSubId() == defaultTabId) {
                selectedTabIndex = i;
                postTabStyle(tab, true);
            } else {
                postTabStyle(tab, false);
            }
        }
        // 刷新tab样式
        tabLayout.refreshTabs();

        // Keeps the look in step with selection: the newly selected tab is posted as selected and
        // the previous one as unselected, and reselecting does nothing.
        tabLayout.addOnTabSelectedListener(new UXinTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(UXinTabLayout.Tab tab) {
                postTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(UXinTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(UXinTabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                postTabStyle(tab, true);
            }
        });

        viewPager.setCurrentItem(selectedTabIndex);
        // 在pagerAdapter被设置后，调用了setCurrentItem(selectedTabIndex), 如果是第一个条目，内部不会触发pageSelected，也不会触发onTabSelected。
        // 需要对选中的条目进行更新样式的触发
        if (selectedTabIndex == 0) {
            postTabStyle(tabLayout.getTabAt(selectedTabIndex), true);
        }

        // Page changes only report analytics: sub id 12201 sends the playlist-create event and
        // 12202 the playlist-collect event; positions past the list and null entries are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (subTabs == null
                        || position >= subTabs.size()
                        || subTabs.get(position) == null) {
                    return;
                }

                int subId = subTabs.get(position).getSubId();

                if (subId == 12201) {
                    trackPlaylistCreateClick();
                } else if (subId == 12202) {
                    trackPlaylistCollectClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must run before setupTabs, which uses both views. The tab layout gets a zero indicator width
     * and ViewPager2 smooth scrolling turned off.
     */
    private void bindViews(View view) {
        tabLayout = (UXinTabLayout) view.findViewById(R.id.listen_tabLayout);
        tabLayout.setSelectedTabIndicatorWidth(0);
        tabLayout.setViewPager2SmoothScroll(false);
        viewPager = (ViewPager) view.findViewById(R.id.listen_viewpager);
    }

    /**
     * Stores the arguments through setData rather than setArguments, and setupTabs reads them back
     * with getData. The list is cast to Serializable, so a list type that does not implement it
     * makes this throw ClassCastException.
     */
    public static PersonalListenTabFragment newInstance(long uid, List<DataPersonalSubTabList> subTabList, int defaultTabId) {

        Bundle bundle = new Bundle();
        PersonalListenTabFragment fragment = new PersonalListenTabFragment();
        bundle.putLong(KEY_UID, uid);
        bundle.putSerializable(KEY_DATA_TAB_RESP, (Serializable) subTabList);
        bundle.putInt(KEY_DEFAULT_SELECTED_TAB_ID, defaultTabId);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before setupTabs so the pager and tab layout exist when the adapter and
        // listeners are attached.
        View view = inflater.inflate(R.layout.person_fragemnt_listen_tab, container, false);
        bindViews(view);
        setupTabs();
        return view;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        // Carries "user" only once setupTabs has read a positive uid; before that, or for uid 0,
        // the map is empty.
        HashMap<String, String> hashMap = new HashMap<>(2);
        if (uid > 0) {
            hashMap.put("user", String.valueOf(uid));
        }
        return hashMap;
    }

    @Override
    protected NoOpPresenter createPresenter() {
        return new NoOpPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * Adds member_type only when an account is present, then sends the collect event with value
     * "1".
     */
    private void trackPlaylistCollectClick() {
        HashMap<String, String> params = new HashMap<>(2);
        DataLogin dataLogin = ServiceLocator.getInstance()
                .getAccountService()
                .getAccount();
        if (dataLogin != null) {
            params.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        Analytics
                .getInstance()
                .trackEvent(getContext(), "consume", "click_profile_page_playlist_collect")
                .setValue("1")
                .setParams(params)
                .send();
    }

    /**
     * Same as the collect event apart from the event code; sent when the page with sub id 12201
     * becomes selected.
     */
    private void trackPlaylistCreateClick() {
        HashMap<String, String> params = new HashMap<>(2);
        DataLogin dataLogin = ServiceLocator.getInstance()
                .getAccountService()
                .getAccount();
        if (dataLogin != null) {
            params.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        Analytics
                .getInstance()
                .trackEvent(getContext(), "consume", "click_profile_page_playlist_create")
                .setValue("1")
                .setParams(params)
                .send();
    }

    /**
     * Re-styles every tab, posting the selected one and styling the rest at once; it does nothing
     * before bindViews has set tabLayout.
     */
    public void refreshTabStates() {
        if (tabLayout == null) {
            return;
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (i == tabLayout.getSelectedTabPosition()) {
                postTabStyle(tab, true);
            } else {
                applyTabStyle(tab, false);
            }
        }
    }

    /**
     * Returns early for a null tab, a tab without a custom view or a detached fragment with no
     * context. Sets bold or normal type and the selected or default color on text1, adds the
     * helper's button background on clients where is14 holds, and records a selected tab's
     * position in selectedTabIndex.
     */
    private void applyTabStyle(UXinTabLayout.Tab tab, boolean isSelected) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        TextView selectedView = customView.findViewById(android.R.id.text1);

        selectedView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        int color = skin.support.SkinResourceHelper.getColor(isSelected
                ? R.color.person_color_listen_tab_selected_text_color
                : R.color.color_text);
        selectedView.setTextColor(color);

        selectedView.setSelected(isSelected);
        if (ClientStatusChecker.getInstance().is14()) {
            PersonalLayoutHelper.getInstance().applyButtonBackground(isSelected, selectedView);
        }

        int position = tab.getPosition();
        if (isSelected) {
            selectedTabIndex = position;
        }

        // Positions outside subTabs stop here, after the plain text styling but before the label
        // is rebuilt.
        if (position < 0 || position >= subTabs.size()) {
            return;
        }

        DataPersonalSubTabList subTab = subTabs.get(position);

        if (subTab == null) {
            return;
        }

        long quantity = subTab.getQuantity();
        String subName = subTab.getSubName();
        if (TextUtils.isEmpty(subName)) {
            subName = "";
        }
        // Drops the count for zero: name "Songs" with quantity 5 gives "Songs 5", with 0 gives
        // "Songs", and above 99 the count is the str_num_more_99 string. A null or empty name
        // becomes "" so the span ends below stay in range.
        String textContent = quantity > 99L ? subName + " " + getString(R.string.str_num_more_99)
                : quantity > 0L ? subName + " " + quantity : subName;
        SpannableStringBuilder spannable = new SpannableStringBuilder(textContent);

        // The name range 0..subName.length() gets the state color and weight; the count range
        // starts after the separating space, so for "Songs 5" it covers 6..7. It is spanned only
        // when quantity > 0, the only case where the text holds a count; selected counts use a
        // fixed context color and unselected ones a skin color.
        spannable.setSpan(new ForegroundColorSpan(skin.support.SkinResourceHelper.getColor(isSelected
                ? R.color.person_color_listen_tab_selected_text_color
                : R.color.color_text)), 0, subName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(isSelected ? Typeface.BOLD : Typeface.NORMAL), 0, subName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isSelected && quantity > 0L) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                    R.color.person_color_listen_tab_selected_num_text_color)), subName.length() + 1, textContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!isSelected && quantity > 0L) {
            spannable.setSpan(new ForegroundColorSpan(skin.support.SkinResourceHelper.getColor(R.color.color_skin_9927292B)), subName.length() + 1, textContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tab.setText(spannable);
        // 更新指示器位置
        tabLayout.selectTab(position);
    }

    /**
     * Defers applyTabStyle to the tab layout's message queue, so it runs after the current pass
     * instead of inline; the call is dropped when tabLayout is null.
     */
    private void postTabStyle(UXinTabLayout.Tab tab, boolean isSelected) {
        if (tabLayout != null) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    applyTabStyle(tab, isSelected);
                }
            });
        }
    }
}
