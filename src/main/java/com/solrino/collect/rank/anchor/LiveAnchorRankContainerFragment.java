/*
 * Shows a live room's anchor rank panel: a row of hour, day and week tabs that drives a ViewPager
 * of AnchorRankFragment pages, plus a badge, alert text and a countdown line above them. The owner
 * calls the setters before the view is created, because onViewCreated reads the hour-tab flag, the
 * initial rank type, hideSupport, canAct and the handlers once to build the tabs and pages. Each
 * page is built with this object as several of its callbacks, so tab-title text, rule URLs and
 * page events come back here and are passed on to the container callback or the refresh listener.
 * Rank data set through setRankData is drawn at once if the view exists, and otherwise is held
 * until onViewCreated draws it.
 */
package com.solrino.collect.rank.anchor;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.rank.BaseRankFragment;
import com.solrino.collect.rank.RankRequestCallback;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.viewpager.BottomSheetViewPager;

import java.util.ArrayList;

import rank.FollowController;
import rank.RankDataChangedListener;
import app.config.AppResources;
import app.config2.DeepLinks;
import app.jump.JumpServiceHub;
import pager.TabFragmentPagerAdapter;
import app.util.EventReporter;

/**
 * 直播间主播榜单Fragment
 */
public class LiveAnchorRankContainerFragment extends BaseFragment implements RankRequestCallback, FollowController,
        View.OnClickListener, RankDataChangedListener, BaseRankFragment.VisibilityListener {

    /**
     * Marks a number inside server text: updateRankView parses the digits between its first and
     * last occurrence, and onTabTitleChanged highlights the text between them.
     */
    private static final String DIVIDER_TOKEN = "^^";

    private ArrayList<RadioButton> tabButtons;
    /**
     * Rank type for each pager position, either {1, 2, 3} or {2, 3} when the hour tab is hidden;
     * onTabTitleChanged searches it to turn a type into a page index.
     */
    private int[] rankTypes;
    private TextView supportView;
    private TextView rankView;
    private TextView alertView;
    private TextView subtitleView;
    private LinearLayout countdownContainer;
    private TextView countdownView;
    private TextView checkRulesView;
    /**
     * One page per rankTypes entry, in the same order as the pager positions;
     * refreshCurrentFragment casts entries to AnchorRankFragment.
     */
    ArrayList<BaseFragment> fragments;
    private TabFragmentPagerAdapter adapter;
    private BottomSheetViewPager viewPager;
    /**
     * A null value means nothing has been drawn yet, which makes setRankData do a full showRank
     * instead of only updating the badge and texts.
     */
    private DataLiveAhchorRank rankData;
    private String rulesText;                     // 榜单规则页 url

    private OnRefreshListener refreshListener;
    private EventReporter rankHandler;
    private OnSupportClickListener supportListener;
    private AnchorRankContainerFragment.ContainerCallback parentListener;
    /**
     * Countdown text for each pager position, sized to the page list in setupViewPager and null
     * before that; entries stay null until onTabTitleChanged fills them.
     */
    private SpannableString[] rankTexts;
    /**
     * Rank type used to pick the first checked tab; the default 0 gives a negative position, so no
     * tab is checked.
     */
    private int initialRank;
    /**
     * Index of the checked tab, set by the tab listener and by showRank; it can differ from
     * currentTab, which follows only onPageSelected.
     */
    private int selectedIndex = 0;
    private boolean canAct = false;
    private boolean hourTabEnabled = true;       // 默认展示小时榜
    private boolean hintShown = false;
    private boolean hideSupport;

    // ViewPager 当前选中的页
    private int currentTab;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnSupportClickListener {
        void onSupportRank(int type);

        void onSupportDone();
    }

    /**
     * Takes effect only when set before onViewCreated, where it picks rankTypes and the visible
     * tabs; later index shifts in the listeners also read it.
     */
    public void setHourTabEnabled(boolean enabled) {
        hourTabEnabled = enabled;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutRes.rank_anchor_rank_dialog_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Drops the listeners, data and page list so the detached fragment no longer holds them;
        // the page list is cleared only when it is non-empty.
        super.onDestroy();
        rankData = null;
        parentListener = null;
        supportListener = null;
        rankHandler = null;
        refreshListener = null;

        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
            fragments = null;
        }
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    /**
     * These flags are read only in createRankFragments, where they are passed to each page.
     */
    private boolean wideMode = false;
    private boolean flag;
    private boolean showFlag;
    /**
     * Filled at the start of createRankFragments and then passed to every page.
     */
    private int tabColor;
    private int titleColor;
    private int subtitleColor;
    private int backgroundColor;
    private int indicatorColor;

    private int textColor;
    private int iconRes;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The tab listener is attached before the initial setChecked call. That call therefore
        // runs the listener while viewPager and rankTexts are still null, so it only sets
        // selectedIndex, which the pager then takes up after setupViewPager.
        super.onViewCreated(view, savedInstanceState);
        supportView = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_info_support);
        // hideSupport is read only here, so it must be set before the view is created.
        if (hideSupport) {
            supportView.setVisibility(View.GONE);
        }
        supportView.setOnClickListener(this);

        if (hourTabEnabled) {
            rankTypes = new int[]{1, 2, 3};
        } else {
            rankTypes = new int[]{2, 3};
        }

        countdownView = view.findViewById(AppResources.IdRes.fragment_anchor_rank_countdown_time);
        skin.support.SkinResourceHelper.setTextColor(countdownView, AppResources.Color2.white);
        startCountdownMarquee();

        RadioGroup tabGroup = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_tab);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);

                // Turns the checked button id into a pager position. For example, with the hour
                // tab hidden, checking day gives 1, and the shift below makes it 0, the first
                // page.
                int newIndex = 0;
                if (checkedId == AppResources.IdRes.live_dialog_anchor_rank_tab_hour) {
                    newIndex = 0;
                } else if (checkedId == AppResources.IdRes.live_dialog_anchor_rank_tab_day) {
                    newIndex = 1;
                } else if (checkedId == AppResources.IdRes.live_dialog_anchor_rank_tab_week) {
                    newIndex = 2;
                }

                if (!hourTabEnabled) {
                    newIndex--; // 隐藏小时榜时，后面两个 Tab 的 index 要往前移
                }

                selectedIndex = newIndex;

                if (viewPager != null) {
                    viewPager.setCurrentItem(selectedIndex);
                }

                // An entry may still be null, and setCountdownText hides the countdown view for
                // empty text.
                if (rankTexts != null) {
                    setCountdownText(rankTexts[selectedIndex]);
                }
            }
        });

        // Holds only the visible buttons, so an index in this list equals the pager position.
        tabButtons = new ArrayList<>();
        RadioButton RbHour = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_tab_hour);
        if (!hourTabEnabled) {
            RbHour.setVisibility(View.GONE);
        } else {
            tabButtons.add(RbHour);
        }

        RadioButton RbDay = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_tab_day);
        tabButtons.add(RbDay);

        RadioButton RbWeek = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_tab_week);
        tabButtons.add(RbWeek);

        // 根据初始排行榜类型选中一个tab
        int pos = initialRank - 1;
        // For example, initialRank 3 with the hour tab hidden gives 1, the week tab; initialRank 1
        // then gives -1, and no tab is checked.
        if (!hourTabEnabled) {
            pos = initialRank - 2;
        }
        if (0 <= pos && pos < tabButtons.size()) {
            tabButtons.get(pos).setChecked(true);
        }

        viewPager = view.findViewById(AppResources.IdRes.fragment_anchor_rank_viewPager);
        // 关联viewpager
        setupViewPager(getChildFragmentManager());
        viewPager.setCurrentItem(selectedIndex);

        // These views are looked up before showRank because it writes to them; showRank also needs
        // the pager and tab list created above.
        rankView = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_info_rank);
        alertView = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_info_rank_text);
        subtitleView = view.findViewById(AppResources.IdRes.live_dialog_anchor_rank_info_rank_subtitle);
        // 显示榜单数据
        showRank(rankData);

        checkRulesView = view.findViewById(AppResources.IdRes.live_anchor_rank_check_rules);
        checkRulesView.setTextColor(getContext().getResources().getColor(AppResources.Color2.color_fragment_anchor_check_rules));
        checkRulesView.setOnClickListener(this);

        // Looked up last; setCountdownText writes to it, but it is not reached from onViewCreated
        // because rankTexts entries are still null at that point.
        countdownContainer = view.findViewById(AppResources.IdRes.fragment_anchor_rank_countdown_container);
    }

    /**
     * Selects the page and tab for the rank's type, then draws the badge and texts, and needs the
     * view to be created. A negative position is clamped to 0: type 1 with the hour tab hidden
     * opens the day page. Checking a tab also runs the group listener, which sets selectedIndex
     * again.
     */
    public void showRank(DataLiveAhchorRank rank) {
        if (null != rank) {
            int type = rank.getType();
            int pos = type - 1;
            if (!hourTabEnabled) {
                pos = type - 2;
            }
            if (pos < 0) {
                pos = 0;
            }
            selectedIndex = pos;
            viewPager.setCurrentItem(selectedIndex);

            if (0 <= pos && pos < tabButtons.size()) {
                tabButtons.get(pos).setChecked(true);
            }

            updateRankView(rank);
        }
    }

    /**
     * 刷新当前tab下的榜单
     */
    public void refreshCurrentFragment() {
        // Does nothing before the pages exist or when the index is out of range.
        if (null != fragments && 0 <= selectedIndex && selectedIndex < fragments.size()) {
            AnchorRankFragment fragment = (AnchorRankFragment) fragments.get(selectedIndex);
            fragment.refreshFromTop();
        }
    }

    /**
     * 排行榜数据刷新
     */
    public void setRankData(DataLiveAhchorRank rank) {
        // The previous value decides the path: the first data (or any data after onDestroy)
        // re-selects the tab through showRank, while later data only redraws. Before the view
        // exists, the data is only stored and onViewCreated draws it.
        boolean notInit = (null == this.rankData);
        this.rankData = rank;
        if (null != rankView) {
            if (notInit) {
                showRank(rank);
            } else {
                updateRankView(rank);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A support click reports a guard type to the listener, and a rules click opens the URL
        // last given by onRankSourceChanged.
        final int i = v.getId();
        if (i == AppResources.IdRes.live_dialog_anchor_rank_info_support) {
            if (supportListener != null) {
                // currentTab is the pager position, updated only by onPageSelected and 0 until
                // then. It is shifted by one when the hour tab is hidden, then 0/1/2 maps to guard
                // type 6/7/8; any other value sends 0.
                int pos = currentTab;
                if (!hourTabEnabled) {
                    pos++;
                }
                int guardType = 0;
                if (pos == 0) {
                    guardType = 6;
                } else if (pos == 1) {
                    guardType = 7;
                } else if (pos == 2) {
                    guardType = 8;
                }
                supportListener.onSupportRank(guardType);
            }
        } else if (i == AppResources.IdRes.live_anchor_rank_check_rules) {
            // 打开规则页
            JumpUtils.openUrl(getContext(), rulesText);
        }
    }


    /**
     * A rank of 0 or less shows the empty badge with no number; a positive rank with a type other
     * than 1 to 3 leaves the badge as it was.
     */
    private void updateRankView(DataLiveAhchorRank rank) {
        if (null == rank) {
            return;
        }

        int value = rank.getRank();
        if (value <= 0) {
            rankView.setBackgroundResource(AppResources.DrawableRes.rank_icon_live_sale_none);
            rankView.setText("");
        } else if (rank.getType() == 1) {
            rankView.setBackgroundResource(AppResources.DrawableRes.rank_icon_live_sale_hour);
            rankView.setText("" + value);
        } else if (rank.getType() == 2) {
            rankView.setBackgroundResource(AppResources.DrawableRes.rank_icon_live_sale_day);
            rankView.setText("" + value);
        } else if (rank.getType() == 3) {
            rankView.setBackgroundResource(AppResources.DrawableRes.rank_icon_live_sale_week);
            rankView.setText("" + value);
        }

        String alert = rank.getAlert();
        if (!TextUtils.isEmpty(alert)) {
            // Splits at the first ASCII comma, or else at the first ideographic comma, and keeps
            // the separator in the title. For example, "abc,def" gives the title "abc," and the
            // subtitle "def".
            int index = alert.indexOf(',');
            if (index == -1) {
                index = alert.indexOf('\u3001');
            }
            String title = null;
            String subtitle = null;
            if (index != -1) {
                title = alert.substring(0, index + 1);
                if (index + 1 < alert.length()) {
                    subtitle = alert.substring(index + 1);
                }
            } else {
                title = alert;
            }
            alertView.setText(title);


            String prefix = "";
            String suffix = "";
            String numberStr = "";

            // Example: "top ^^1500^^ left" gives prefix "top ", the number 1500 formatted by
            // formatCount, and suffix " left". A single token, a parse failure or a literal -1
            // leaves all three parts empty.
            if (!TextUtils.isEmpty(subtitle)) {
                int start = subtitle.indexOf(DIVIDER_TOKEN);
                int end = subtitle.lastIndexOf(DIVIDER_TOKEN);
                if (start != -1 && end != -1 && start != end) {
                    String numberRawStr = subtitle.substring(start + DIVIDER_TOKEN.length(), end);
                    int numberRaw = -1;
                    try {
                        numberRaw = Integer.parseInt(numberRawStr);
                    } catch (Exception e) {
                    }

                    if (numberRaw != -1) {
                        prefix = subtitle.substring(0, start);
                        suffix = subtitle.substring(end + DIVIDER_TOKEN.length());
                        numberStr = NumberFormatUtils.formatCount(numberRaw);
                    }
                }
            }

            // The icon and its spacing are added even when no number was found, so the subtitle
            // then holds just the icon.
            SpannableString ss = new SpannableString(numberStr);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.Color2.color_FF8383)), 0, numberStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // When the alert is empty, none of this runs, and both alertView and subtitleView keep
            // their previous content.
            SpanUtils spanUtils = SpanUtils.with(subtitleView);

            if (!TextUtils.isEmpty(prefix)) {
                spanUtils.append(prefix)
                        .appendSpace(DensityUtils.dpToPx(getContext(), 4.0F));
            }

            spanUtils.appendImage(getResources().getDrawable(AppResources.DrawableRes.live_icon_kila_rank_value_red), 2)
                    .appendSpace(DensityUtils.dpToPx(getContext(), 2.0F))
                    .append(ss);

            if (!TextUtils.isEmpty(suffix)) {
                spanUtils.append(suffix);
            }
            spanUtils.create();
        }
    }

    @Override
    public void onLiveEvent(long liveEvent) {
    }

    @Override
    public void onCopyLiveId(long id) {
        // Opening the link is allowed only when canAct was set; onCopyShareCode below has no such
        // check.
        if (canAct()) {
            JumpUtils.openUrl(getActivity(), DeepLinks.guardianGroupUrl(id));
        }
    }


    @Override
    public void onCopyShareCode(long id) {
        JumpUtils.openUrl(getActivity(), DeepLinks.userLevelCenterUrl(id));
    }

    @Override
    public void onOpenUserCard(Context context, DataLogin data) {
        if (!canAct()) {
            return;
        }
        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginDialog(getActivity(), data);
    }

    @Override
    public void onShowGuardRank(long[] ids, int guardCount, boolean anchor) {
        if (!canAct()) {
            return;
        }
        GuardRankingActivity.start(getActivity(), 0, ids, guardCount, anchor);
    }

    @Override
    public void onRankSourceChanged(String url, String title) {
        // Stored for the rules click in onClick and also sent to the outer container.
        rulesText = url;
        // 同步给外部容器
        if (parentListener != null) {
            parentListener.onRulesLoaded(url, title);
        }
    }

    @Override
    public void onRankRequestFailed(int code, String msg) {
    }

    @Override
    public void onTabTitleChanged(int type, String text) {
        // Turns the rank type into a page index through rankTypes. For example, type 3 with the
        // hour tab hidden gives index 1. The stored text is highlighted between the divider
        // tokens, and the shown text changes only when that page is the current one.
        if (rankTexts != null && rankTypes != null) {
            // 找到该榜单类型对应的页
            int index = -1;
            for (int i = 0; i < rankTypes.length; i++) {
                if (rankTypes[i] == type) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && index < rankTexts.length) {
                rankTexts[index] = DensityUtils.highlightBetween(text, DIVIDER_TOKEN, DIVIDER_TOKEN,
                        ContextCompat.getColor(getContext(), AppResources.Color2.color_fragment_anchor_check_rules));
                if (index == viewPager.getCurrentItem()) {
                    setCountdownText(rankTexts[index]);
                }
            }
        }
    }

    @Override
    public void onRankReset() {
    }

    /**
     * Builds the pages and a rankTexts array of the same size, and calls setmIsScrollable(false)
     * on the pager. An offscreen limit of 2 keeps all three pages alive, and onPageSelected keeps
     * currentTab in sync for onClick. Adding the listener is outside the null check, so this
     * relies on viewPager being set first.
     */
    private ArrayList<BaseFragment> setupViewPager(FragmentManager fm) {
        fragments = createRankFragments();
        rankTexts = new SpannableString[fragments.size()];
        adapter = new TabFragmentPagerAdapter(fm, fragments);

        if (null != viewPager) {
            viewPager.setmIsScrollable(false);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(2);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return fragments;
    }

    /**
     * Makes one page per rank type and passes it the colors, the flags and the icon. This object
     * is given as the page's exposure config, visibility listener and stats listener, and
     * rankHandler as its follow presenter. Values such as canAct and rankHandler are read here, so
     * later setter calls do not reach pages that already exist.
     */
    private ArrayList<BaseFragment> createRankFragments() {
        ArrayList<BaseFragment> rankFragments = new ArrayList<>();

        // 初始化颜色等参数
        tabColor = AppResources.Color2.white;
        titleColor = skin.support.SkinResourceHelper.getColor(AppResources.Color2.color_000000);
        subtitleColor = skin.support.SkinResourceHelper.getColor(AppResources.Color2.color_text_2nd);
        backgroundColor = AppResources.Color2.color_skin_26E9E8E8;
        indicatorColor = AppResources.Color2.white;
        textColor = AppResources.Color2.white;
        iconRes = AppResources.DrawableRes.live_icon_kila_rank_value_white;

        for (int i = 0; i < rankTypes.length; ++i) {
            BaseRankFragment fragment = AnchorRankFragment.newInstance(rankTypes[i], flag);
            fragment.setRefreshEnabled(false);
            fragment.setPageSource(tabColor);
            fragment.setHasMore(canAct());
            fragment.setLoadMoreEnabled(wideMode);

            fragment.setSelectedPosition(titleColor);
            fragment.setLoadStatus(subtitleColor);
            fragment.setListOffset(backgroundColor);

            fragment.setScrollPosition(iconRes);
            fragment.setRequestPage(indicatorColor);

            fragment.setFollowMode(showFlag);

            // 4个关键接口
            fragment.setExposureConfig(this);
            fragment.setFollowPresenter(rankHandler);
            fragment.setVisibilityListener(this);
            fragment.setStatsListener(this);

            if (textColor == 0) {
                textColor = AppResources.Color2.color_000000;
            }

            fragment.setTabType(textColor);
            rankFragments.add(fragment);
        }
        return rankFragments;
    }

    @Override
    public void onTabSelected(int position) {
        // Forwards the page's position to the outer container, if one is set.
        if (null != parentListener) {
            parentListener.onPageChanged(position);
        }
    }

    @Override
    public void onPageShown() {
        // Asks the owner to refresh when a page reports that it is shown.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Null or empty text hides only the countdown view, while non-empty text shows both the
     * container and the view.
     */
    public void setCountdownText(SpannableString text) {
        if (TextUtils.isEmpty(text)) {
            //如果countText为空，则不显示countView
            countdownView.setVisibility(View.GONE);
        } else {
            //否则显示countView，并更新text
            countdownContainer.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(text);
        }
    }

    /**
     * A TextView scrolls as a marquee only when it is single-line, ellipsized with MARQUEE and
     * selected, so each of these settings is needed; the repeat limit lets it repeat up to
     * Integer.MAX_VALUE times.
     */
    private void startCountdownMarquee() {
        countdownView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownView.setFocusable(true);
        countdownView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownView.setSingleLine();
        countdownView.setFocusableInTouchMode(true);
        countdownView.setHorizontallyScrolling(true);
        countdownView.setSelected(true);
    }

    /**
     * Gates the user-card, guard-rank and live-id link actions, and is also passed to each page
     * when it is created.
     */
    private boolean canAct() {
        return canAct;
    }

    public void setRefreshListener(OnRefreshListener mRefreshListener) {
        this.refreshListener = mRefreshListener;
    }

    public void setRankHandler(EventReporter mRankHandler) {
        this.rankHandler = mRankHandler;
    }

    public void setParentListener(AnchorRankContainerFragment.ContainerCallback mParentListener) {
        this.parentListener = mParentListener;
    }

    /**
     * Expects a rank type from 1 to 3 and must be set before the view is created, because
     * onViewCreated reads it once.
     */
    public void setInitialRank(int rank) {
        initialRank = rank;
    }

    public void setHideSupport(boolean hideSupport) {
        this.hideSupport = hideSupport;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Later calls still change the gated actions here, but not the pages already built.
     */
    public void setCanAct(boolean canAct) {
        this.canAct = canAct;
    }

    public void setSupportListener(OnSupportClickListener listener) {
        this.supportListener = listener;
    }

    /**
     * Returns the index of the checked tab, which can differ from the pager's currentTab.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

}
