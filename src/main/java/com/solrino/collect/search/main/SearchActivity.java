/*
 * Runs the search screen. Before a search it shows history, hot words, hot groups and labels, a
 * live-room lane and banners; after a search it shows a result view and an overlay that
 * SearchPresenter supplies. The presenter loads the data and calls back through the SearchView
 * methods (showHotWords, showHistory, showBanner, showSearchResult and others), and user actions
 * here call into it with the current keyword. The keyword fields and a tag set on the edit box
 * work together: they decide which search type is reported and whether a text change came from the
 * user or from code. When the correlation feature is on, a lazily created
 * SearchCorrelationFragment shows suggestions; otherwise a tip row offers the typed word.
 * Analytics headers, page params, token and channel all depend on whether the result view is
 * visible.
 */
package com.solrino.collect.search.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import click.ViewClickListener;
import collect.R;
import collect.SearchFeature;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.BannerPairer;
import com.solrino.collect.banner.BiserialBannerAdapter;
import com.solrino.collect.search.correlation.SearchCorrelationFragment;
import com.solrino.collect.search.correlation.SearchCorrelationView;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.middle.HistoryTagAdapter;
import com.solrino.collect.search.middle.HotSearchAdapter;
import com.solrino.collect.search.middle.SearchListLayout;
import com.solrino.collect.search.other.FoldFlowLayout;
import com.solrino.collect.search.other.SearchConfig;
import com.solrino.collect.search.other.SearchEditText;
import com.solrino.collect.search.other.SearchHistoryEvent;
import com.solrino.collect.search.other.SearchKeywordEvent;
import com.solrino.collect.search.other.SearchTabEvent;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.home.DataBiserialAdv;
import com.solrino.data.common.AdvHotWordReportData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.common.HotWordReportData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.search.DataHotSearchRule;
import com.solrino.sharedbox.advevent.AdvEventTracker;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioParams;
import com.solrino.sharedbox.group.CategoryTagAdapter;
import com.solrino.sharedbox.group.GroupTagAdapter;
import com.solrino.sharedbox.live.LiveLaneAdapter;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.taglist.FlowTagLayout;
import decoration.BaseItemDecoration;
import decoration.GridSpacingItemDecoration;
import helper.HelperHolder;
import helper.HelperInterface;
import app.jump.JumpServiceHub;
import liveadv.LiveAdvHelper;
import liveroom.GiftSendState;
import util.list.ListUtils;
import log.Logger;
import app.ui.FragmentProvider;
import page.ParamsCallback;
import net.melsatia.RequestInfoProvider;
import searchpage.SearchView;
import stats.EventStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatImageView;

public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements
        SearchView, View.OnClickListener, TextView.OnEditorActionListener, FragmentProvider,
        LiveLaneAdapter.OnLiveRoomClickListener, SearchCorrelationView, ParamsCallback {

    private static final String TAG = "SearchActivity";
    private static final boolean DEBUG_MODE = false;
    /**
     * String codes passed as the search source and compared in getSearchType. getSearchType
     * returns only "1" to "4", falling back to "2".
     */
    private static final String SOURCE_HOME = "0";
    private static final String SOURCE_HISTORY = "1";
    private static final String SOURCE_HOT = "2";
    private static final String SOURCE_SUGGEST = "3";
    private static final String SOURCE_RESULT = "4";

    /**
     * Intent extra keys. startSearchWithParams writes all three, and initView reads them back.
     */
    private static final String FROM_WHERE_KEY = "fromWhere";
    private static final String SEARCH_TXT_KEY = "searchTxt";
    private static final String SEARCH_ID_KEY = "search_id";

    /**
     * Default for fromWhere when the intent has no such extra. Only fromWhere 1 changes behaviour:
     * the back button always finishes, and autoSearchIfNeeded may search at once.
     */
    public static final int SOURCE_DEFAULT = 0;


    /**
     * Width and height parts of the single-banner ratio. The 1f factor forces float division, so
     * BANNER_ASPECT_RATIO is 351 / 108 = 3.25 rather than the integer result 3.
     */
    private static final int WIDTH_RATIO_PX = 351;

    private static final int HEIGHT_RATIO_PX = 108;
    private static final float BANNER_ASPECT_RATIO = WIDTH_RATIO_PX * 1f / HEIGHT_RATIO_PX;
    private NestedScrollView scrollView;
    private SwipeToLoadLayout swipeLayout;
    private LinearLayout historyAdapterLayout;
    private BannerView bannerView;
    private FrameLayout hotSearchTitleLayout;
    private TextView rankText;
    private TextView liveTitleText;
    private RecyclerView hotWordRecycler;
    private HotSearchAdapter hotWordAdapter;
    private TextView hotGroupTitleText;
    private FlowTagLayout hotGroupFlowLayout;
    private GroupTagAdapter hotGroupAdapter;
    private TextView hotLabelTitleText;
    private FlowTagLayout hotLabelFlowLayout;
    private RecyclerView liveRecycler;
    private CategoryTagAdapter hotLabelAdapter;
    private LiveLaneAdapter liveAdapter;
    private View editZoneBg;
    private View inputBg;
    private ImageView historyDeleteView;
    private SearchListLayout searchResultLayout;
    private SearchListLayout liveSearchListLayout;
    private LinearLayout contentLayout;
    private View liveContainerView;
    private View liveMoreView;
    private View resultContainerView;
    private View clearButton;
    private ImageView historyIcon;
    private ImageView backIcon;
    private View topLeftSpace;
    private TextView searchText;
    private TextView cancelText;
    private SearchListLayout radioResultLayout;
    private TextView ruleText;
    private String ruleUrl;
    private View overlayView;
    private FrameLayout overlayContainer;
    private SearchEditText searchEdit;
    private View tipLayout;
    private TextView tipText;
    private FoldFlowLayout historyFlowLayout;
    private HistoryTagAdapter historyAdapter;
    /**
     * Read from the intent in initView, with SOURCE_DEFAULT as the fallback. Compared with 1 in
     * onClick and in autoSearchIfNeeded.
     */
    private int fromWhere;
    /**
     * Search id from the intent. doSearch hands it to the presenter once, during a forced search,
     * and then blanks it, so later searches go through reportSearchClick instead.
     */
    private String searchId;
    private FrameLayout correlationContainer;
    private SearchCorrelationFragment correlationFragment;
    private View bottomSafeView;

    /**
     * Keyword from the intent. It becomes the edit box hint, the tip text, and the fallback when
     * doSearch finds the box empty. It may be null if the extra is missing; every check uses
     * TextUtils.isEmpty.
     */
    private String initialKeyword = "";
    /**
     * Keyword of the latest search or click. getSearchWord returns it, and resetPresenterId blanks
     * it.
     */
    private String currentKeyword = "";
    /**
     * Hot word tapped last. While it equals currentKeyword, getSearchType reports "3" (unless
     * initialKeyword also matches).
     */
    private String tagKeyword = "";
    /**
     * Keyword pushed in by showKeyword. While it equals currentKeyword, getSearchType reports "4".
     * clearKeywords nulls both this and tagKeyword.
     */
    private String lastKeyword = "";
    /**
     * Trimmed edit box text, saved before setKeyword overwrites the box. Reported as input_word by
     * addSearchParams.
     */
    private String inputWord = "";
    /**
     * True only for the duration of the doSearch call made by autoSearchIfNeeded.
     */
    private boolean forceSearch;

    /**
     * setKeyword and showKeyword tag the edit box with the keyword before setting its text. When a
     * callback receives text equal to that tag, it treats the change as coming from code and skips
     * suggestion and correlation updates.
     */
    private SearchEditText.SearchEditListener searchEditListener = new SearchEditText.SearchEditListener() {
        @Override
        public void onTextChanged(String c2) {
            // Empty text restores the pre-search header layout and hides the clear button.
            if (TextUtils.isEmpty(c2)) {
                clearButton.setVisibility(View.GONE);
                setViewVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
            } else {
                Object tag = searchEdit.getTag();
                // The editing layout is applied only for text that differs from the tag. Text set
                // by code keeps the current header.
                if (!(tag instanceof String) || !tag.equals(c2)) {
                    setViewVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                }
                if (clearButton.getVisibility() != View.VISIBLE) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
            // Text set by code stops here. The tag stays in place so onKeywordChanged can
            // recognise the same keyword.
            Object tag = searchEdit.getTag();
            if (tag instanceof String && tag.equals(c2)) {
                return;
            }
            // The correlation feature flag decides between the suggestion panel and the tip row.
            if (SearchFeature.CORRELATION_ENABLED) {
                updateSuggest(c2);
            } else {
                updateTip(c2);
            }
        }

        @Override
        public void onKeywordChanged(String c2) {
            // The tag is cleared on both branches, so it suppresses just one keyword callback. For
            // example, after setKeyword("cat"), a call with "cat" clears the tag and returns, and
            // a later "cats" reaches updateCorrelation.
            Object tag = searchEdit.getTag();
            if (tag instanceof String && tag.equals(c2)) {
                searchEdit.setTag(null);
                return;
            }
            searchEdit.setTag(null);
            updateCorrelation(c2);
        }
    };

    private View inputContainer;
    /**
     * Parameters collected through onParamsReady and merged into getHeaders.
     */
    private HashMap<String, String> analyticsParams;
    /**
     * Set by SearchKeywordEvent. onStop reads it and runs one resetSearch.
     */
    private boolean pendingReset;

    /**
     * Passes only the caller's channel. No keyword is given, so fromWhere falls back to
     * SOURCE_DEFAULT.
     */
    public static void startSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    /**
     * Uses fromWhere 0 and an empty search id. The keyword becomes the hint and fallback, but
     * autoSearchIfNeeded will not fire.
     */
    public static void startWithKeyword(Context context, String keyword) {
        startSearchWithParams(context, keyword, 0, "");
    }

    /**
     * The channel is added only when the context is a RequestInfoProvider. fromWhere 1 together
     * with a non-empty keyword makes autoSearchIfNeeded search as soon as the presenter asks for
     * it.
     */
    public static void startSearchWithParams(Context context, String keyword, int fromWhere, String searchId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TXT_KEY, keyword);
        intent.putExtra(FROM_WHERE_KEY, fromWhere);
        intent.putExtra(SEARCH_ID_KEY, searchId);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }



    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // initView must run before setListener: setListener uses hotWordAdapter, rankText,
        // historyDeleteView and other views that initView creates or looks up.
        setContentView(R.layout.activity_search_list);
        initView();
        setListener();
        // The page starts in its initial state, so the back button finishes the activity until a
        // search or suggestion moves it on.
        isInitialState = true;

        // Cancel-style headers start in the layout that shows the cancel text.
        if (SearchConfig.INSTANCE.isCancelStyle()) {
            setViewVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        }

        if (SearchConfig.INSTANCE.isRuleTextCentered()) {
            adjustHeaderLayout();
        }

        // The skeleton is shown only when the presenter has no cached data to display straight
        // away.
        if (!getPresenter().hasCache()) {
            showSkeleton();
        }
    }

    /**
     * True while the pre-search page is showing. onClick uses it to choose between finishing the
     * activity and resetting the search.
     */
    private boolean isInitialState;

    private void adjustBottomLayout() {
        // Applies only to lite and mini clients: 10dp bottom padding on the content, a 6dp bottom
        // margin under the hot word list, and a zero-height bottom safety view.
        if (ClientStatusChecker.getInstance().isLiteClient() || ClientStatusChecker.getInstance().isMiniClient()) {
            int px6 = com.solrino.sharedbox.utils.DensityUtils.dp2px(10);
            contentLayout.setPadding(0, 0, 0, px6);

            ViewGroup.LayoutParams lp = hotWordRecycler.getLayoutParams();
            // The margin is set only when the list sits in a LinearLayout, because bottomMargin
            // exists only on margin-capable params.
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).bottomMargin =
                        com.solrino.sharedbox.utils.DensityUtils.dp2px(6);
                hotWordRecycler.setLayoutParams(lp);
            }

            ViewGroup.LayoutParams bottomSafeViewLayoutParams = bottomSafeView.getLayoutParams();
            if (bottomSafeViewLayoutParams != null) {
                bottomSafeViewLayoutParams.height = com.solrino.sharedbox.utils.DensityUtils.dp2px(0);
                bottomSafeView.setLayoutParams(bottomSafeViewLayoutParams);
            }
        }
    }

    private void initBanner() {
        // The adapter type has to match what showBanner passes later: raw DataAdv items in single
        // mode, paired DataBiserialAdv items otherwise.
        if (SearchConfig.INSTANCE.isSingleBanner()) {
            SearchBanner bannerViewAdapter =
                    new SearchBanner(this, getPageName());
            bannerView.setAdapter(bannerViewAdapter);
            bannerView.setWidthAndHeightRatio(BANNER_ASPECT_RATIO);
            int px10 = com.solrino.sharedbox.utils.DensityUtils.dp2px(20);
            int px0 = com.solrino.sharedbox.utils.DensityUtils.dp2px(10);
            bannerView.setIndicatorMargins(px10, 0, 0, px0);
            ViewGroup.LayoutParams bannerViewLayoutParams = bannerView.getLayoutParams();
            if (bannerViewLayoutParams instanceof ConstraintLayout.LayoutParams) {
                // Built from the same two constants so it matches BANNER_ASPECT_RATIO; the
                // resulting string is "h,351:108".
                String s = "h," + WIDTH_RATIO_PX + ":" + HEIGHT_RATIO_PX;
                ((ConstraintLayout.LayoutParams) bannerViewLayoutParams).H = s;
            }
        } else {
            BiserialBannerAdapter bannerAdapter = new BiserialBannerAdapter(
                    this, getPageName());
            bannerView.setAdapter(bannerAdapter);
        }
        // Exposure reporting is attached in both banner modes. It uses the statistics page current
        // at setup time.
        bannerView.addExposureListener(new BannerExposureReporter<>(this,
                bannerView, getStatisticsPage()));
    }

    private void initHotWordList() {
        // Returns early if the layout has no hot word list. setListener still calls
        // hotWordAdapter, so that adapter needs this list.
        if (hotWordRecycler == null) {
            return;
        }

        // Two columns by default; single-column mode is a configuration switch.
        int spanCount = 2;
        if (SearchConfig.INSTANCE.isSingleColumnHotWords()) {
            spanCount = 1;
        }
        hotWordAdapter = new HotSearchAdapter(this);
        hotWordRecycler.setLayoutManager(new GridLayoutManager(this, spanCount));
        hotWordRecycler.setHasFixedSize(true);
        // Nested scrolling is turned off so the surrounding NestedScrollView handles the scroll
        // and its alpha listener sees every offset.
        hotWordRecycler.setNestedScrollingEnabled(false);

        if (hotWordAdapter != null) {
            hotWordRecycler.setAdapter(hotWordAdapter);
        }
        // Spacing between grid rows is 25dp, converted to px for this screen.
        int height = DensityUtils.dip2px(this, 25f);
        hotWordRecycler.addItemDecoration(
                new GridSpacingItemDecoration(spanCount, height, 0f, false));
    }

    private void initView() {
        FrameLayout rootContainer = findViewById(R.id.container_ll);
        // Edge-to-edge is set on the root, and system bar insets are then applied separately to
        // each panel placed over it.
        EdgeUtilsKt.setupEdgeToEdge(rootContainer);
        overlayContainer = findViewById(R.id.fl_special_module_bg);
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        EdgeUtilsKt.applySystemBarInsets(swipeLayout);
        // The result view belongs to the presenter. It is added here full size with a 44dp top
        // margin and starts hidden; isResultShowing tests its visibility.
        resultContainerView = getPresenter().getResultView();
        //添加搜索结果页面
        FrameLayout.LayoutParams resultViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        resultViewParams.topMargin = DensityUtils.dip2px(this, 44f);
        if (resultContainerView != null) {
            rootContainer.addView(resultContainerView, resultViewParams);
            resultContainerView.setVisibility(View.GONE);
            EdgeUtilsKt.applySystemBarInsets(resultContainerView);
        }
        inputContainer = findViewById(R.id.rl_search_bg);
        searchEdit = findViewById(R.id.et_search_input);
        clearButton = findViewById(R.id.iv_search_clear_content);
        historyIcon = findViewById(R.id.iv_watch_history);
        // The watch-history icon can be turned off by configuration. setViewVisibility checks the
        // same flag again whenever the header layout changes.
        if (SearchConfig.INSTANCE.isWatchHistoryHidden()) {
            historyIcon.setVisibility(View.GONE);
        }
        backIcon = findViewById(R.id.iv_back);
        editZoneBg = findViewById(R.id.bg_search_edit_zone);
        inputBg = findViewById(R.id.bg_input);
        tipLayout = findViewById(R.id.ll_search_tip);
        tipText = findViewById(R.id.tv_search_tip);
        historyFlowLayout = findViewById(R.id.fl_history_search_tag);
        topLeftSpace = findViewById(R.id.view_top_left_space);
        // History chips use their own adapter. showHistory refills it and replaces its click
        // listener on every call.
        historyAdapter = new HistoryTagAdapter();
        historyFlowLayout.setTagAdapter(historyAdapter);
        historyAdapterLayout = findViewById(R.id.ll_history_search_title);
        historyDeleteView = findViewById(R.id.iv_history_search_delete);
        scrollView = findViewById(R.id.swipe_target);
        hotWordRecycler = findViewById(R.id.recycler_hot_search);
        initHotWordList();
        hotSearchTitleLayout = findViewById(R.id.fl_hot_search_title);
        rankText = findViewById(R.id.tv_goto_rank);
        bannerView = findViewById(R.id.banner_view);
        initBanner();
        hotGroupTitleText = findViewById(R.id.tv_hot_search_group);
        hotGroupFlowLayout = findViewById(R.id.fl_hot_search_group);
        hotGroupAdapter = new GroupTagAdapter(getPageName());
        hotGroupAdapter.setTagTextColor(R.color.color_E627292B);
        hotGroupAdapter.setTagTextSize(13);
        hotGroupFlowLayout.setTagAdapter(hotGroupAdapter);
        hotLabelTitleText = findViewById(R.id.tv_hot_search_label);
        hotLabelFlowLayout = findViewById(R.id.fl_hot_search_label);
        hotLabelAdapter = new CategoryTagAdapter(getPageName());
        hotLabelAdapter.setTagTextColor(R.color.color_E627292B);
        hotLabelAdapter.setTagTextSize(13);
        hotLabelFlowLayout.setTagAdapter(hotLabelAdapter);
        contentLayout = findViewById(R.id.ll_search_container);
        liveContainerView = findViewById(R.id.rl_hot_living_lane);
        liveTitleText = findViewById(R.id.tv_title);
        liveMoreView = findViewById(R.id.tv_more);
        liveRecycler = findViewById(R.id.rv_living_lane);
        correlationContainer = findViewById(R.id.level_two_container);
        EdgeUtilsKt.applySystemBarInsets(correlationContainer);
        bottomSafeView = findViewById(R.id.v_bottom_safety_height);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false);
        liveRecycler.setLayoutManager(linearLayoutManager);
        liveAdapter = new LiveLaneAdapter(this);
        // Each live card is a fixed share of the screen width. On a 1080 px screen, 1080 ×
        // 0.357333… = 385.92, which is cast down to 385 px.
        liveAdapter.setItemWidth(
                (int) (DensityUtils.getScreenWidth(this) * 0.35733333333333334));
        liveAdapter.setOnLiveRoomClickListener(this);

        // Adds the spacing decoration only if none is present, so running this setup twice does
        // not double the gaps.
        if (liveRecycler.getItemDecorationCount() == 0) {
            liveRecycler.addItemDecoration(
                    new BaseItemDecoration(com.solrino.sharedbox.utils.DensityUtils.ONE_DP * 10,
                            com.solrino.sharedbox.utils.DensityUtils.ONE_DP * 12,
                            com.solrino.sharedbox.utils.DensityUtils.ONE_DP * 12,
                            0, com.solrino.sharedbox.utils.DensityUtils.ONE_DP * 12, 0));
        }
        liveRecycler.setAdapter(liveAdapter);

        // Purple-theme clients get a tinted page background and a stroked input box.
        if (ClientStatusChecker.getInstance().isPurpleThemeClient()) {
            rootContainer.setBackgroundColor(
                    ResourcesCompat.getColor(getResources(), R.color.color_FCF7FF, null));
            inputContainer.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.rect_fff_c18_stroke_27292b, null));
        }
        Intent data = getIntent();
        if (data != null) {
            fromWhere = data.getIntExtra(FROM_WHERE_KEY, SOURCE_DEFAULT);
            initialKeyword = data.getStringExtra(SEARCH_TXT_KEY);
            searchId = data.getStringExtra(SEARCH_ID_KEY);
            // A keyword from the intent shows as the hint, not as text. doSearch falls back to it
            // when the box is empty.
            if (!TextUtils.isEmpty(initialKeyword)) {
                searchEdit.setHint(initialKeyword);
                if (!SearchFeature.CORRELATION_ENABLED) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipText.setText(String.format(getString(R.string.format_double_quotation_marks), initialKeyword));
                }
                // Focus and the soft keyboard are requested 200 ms later, after the layout has
                // settled, not during creation.
                searchEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchEdit.requestFocus();
                        KeyboardUtils.showSoftInput(SearchActivity.this, searchEdit);
                    }
                }, 200L);
            }
        }

        hotGroupAdapter.setTagClickListener(new GroupTagAdapter.TagClickListener() {
            @Override
            public void onTagClick(View view, DataTag bean) {
                // Clicks without a bean are ignored. Otherwise the group name is recorded as both
                // keyword and history, the history list is reloaded, and the group detail page
                // opens.
                if (bean == null) {
                    return;
                }
                currentKeyword = bean.getName();
                getPresenter().reportSearchClick();
                EventStats.logEvent(SearchActivity.this, "click_search_featured");
                getPresenter().addHistory(bean.getName());
                getPresenter().loadHistory();
                JumpServiceHub.getInstance().getGroupJumpService().openGroupDetail(
                        SearchActivity.this, bean.getId());
                // Two analytics events record the same group id under different keys: one for the
                // analytics helper and one for event stats.
                HashMap<String, String> hashMap = new HashMap<>(2);
                hashMap.put("group", String.valueOf(bean.getId()));
                AnalyticsHelper.report(SearchActivity.this,
                        "default", "click_search_hotgroup", "1",
                        hashMap, "search",
                        AnalyticsHelper.getSourcePage(SearchActivity.this));

                HashMap<String, String> map = new HashMap<>(2);
                map.put("Um_Key_groupID", String.valueOf(bean.getId()));
                EventStats.trackEventWithParams(SearchActivity.this,
                        "Um_Event_click_hotgroup", map);
            }
        });
        hotLabelAdapter.setCategoryClickListener(new CategoryTagAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(View view, DataCategoryLabel bean) {
                // Mirrors the group click, but opens a label detail page and sends only one
                // tracking event.
                if (bean == null) {
                    return;
                }
                currentKeyword = bean.getName();
                getPresenter().reportSearchClick();
                EventStats.logEvent(SearchActivity.this, "click_search_featured");
                getPresenter().addHistory(bean.getName());
                getPresenter().loadHistory();
                JumpServiceHub.getInstance().getGroupJumpService().openLabelDetail(
                        SearchActivity.this, bean.getId());
                HashMap<String, String> map = new HashMap<>(2);
                map.put("Um_Key_labelID", String.valueOf(bean.getId()));
                EventStats.trackEventWithParams(SearchActivity.this,
                        "Um_Event_click_label", map);
            }
        });
        cancelText = findViewById(R.id.tv_search_cancel);
        cancelText.setOnClickListener(this);
        ruleText = findViewById(R.id.tv_hot_search_rule);
        // Insets on the edit zone keep the search bar clear of the status bar in edge-to-edge
        // mode.
        EdgeUtilsKt.applySystemBarInsets(findViewById(R.id.rl_search_edit_zone));
        // Runs last because it needs contentLayout, hotWordRecycler and bottomSafeView to be
        // looked up already.
        adjustBottomLayout();
    }

    @Override
    public int getContainerId() {
        // The search container is reported as the container id.
        return R.id.ll_search_container;
    }

    public String getInputWord() {
        return inputWord;
    }

    /**
     * Reports the correlation fragment's keyword once the fragment exists, and "0" before that.
     */
    private String getFocusId() {
        if (correlationFragment != null) {
            return correlationFragment.getSearchKeyword();
        } else {
            return "0";
        }
    }

    private boolean isResultShowing() {
        // A missing result view counts as not showing. Channel, token, headers and page params all
        // switch on this.
        return resultContainerView != null && resultContainerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Always adds input_word and focus_id, even when they are empty, so every param map carries
     * both keys.
     */
    private void addSearchParams(HashMap<String, String> map) {
        if (map != null) {
            map.put("input_word", getInputWord());
            map.put("focus_id", getFocusId());
        }
    }

    private void setListener() {
        searchEdit.setSearchEditListener(searchEditListener);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        rankText.setOnClickListener(this);
        historyIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        cancelText = findViewById(R.id.tv_search_cancel);
        cancelText.setOnClickListener(this);
        searchText = findViewById(R.id.tv_search);
        searchText.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        historyDeleteView.setOnClickListener(this);

        // A hot word tap hides the keyboard and clears the old keyword markers first. tagKeyword
        // then equals currentKeyword, so getSearchType reports "3" unless the word also equals
        // initialKeyword.
        hotWordAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                KeyboardUtils.hideSoftInput(SearchActivity.this, searchEdit);
                HotWordDataBean bean = hotWordAdapter.getItem(position);
                if (bean != null) {
                    clearKeywords();
                    tagKeyword = bean.getHotWord();
                    currentKeyword = tagKeyword;
                    getPresenter().reportSearchClick();
                    getPresenter().reportHotWordClick(bean, position);
                    getPresenter().onHotWordClick(bean);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });
        // Header backgrounds fade in over the first 255 px of scroll. Example: scrollY 51 gives
        // alpha 0.2, and anything from 255 up stays at 1.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                final int alphaLimit = 255;
                float alpha = 1f;
                if (scrollY < alphaLimit) {
                    alpha = scrollY * 1f / alphaLimit;
                }
                editZoneBg.setAlpha(alpha);
                HelperInterface helper =
                        HelperHolder.get();
                // The input background follows the fade only when the helper is absent or
                // disabled; otherwise its alpha is left alone.
                if (helper == null || !helper.isEnabled()) {
                    inputBg.setAlpha(alpha);
                }
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(SearchActivity.this, searchEdit);
                // Returning false lets the scroll view keep handling the touch after the keyboard
                // is hidden.
                return false;
            }
        });

        liveMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceHub.getInstance().getAppJumpService().openLiveList(SearchActivity.this);
                HashMap<String, String> map = new HashMap<>(6);
                map.put("module_name", "corridor");
                map.put("module_index", "0");
                map.put("module_id", "0");
                Analytics.getInstance().newEvent(SearchActivity.this,
                        "consume",
                        "live_corridor_more_click").reportType("1").withExtra(map).commit();
            }
        });
        // Pull-to-refresh reloads hot searches and ads through the presenter. stopRefresh clears
        // the spinner when the presenter is done.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getPresenter() != null) {
                    getPresenter().loadHotSearch();
                    getPresenter().loadAdvs();
                }
            }
        });
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    private void handleConfigChange(boolean isTablet) {
        if (getPresenter() != null) {
            getPresenter().onConfigChanged(isTablet);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clear_content) {
            resetSearch();
        } else if (id == R.id.iv_back) {
            // Back finishes the activity when it was opened with fromWhere 1 or while still in the
            // initial state; otherwise it returns to the pre-search page.
            if (fromWhere == 1) {
                KeyboardUtils.hideSoftInput(this, searchEdit);
                finish();
            } else if (isInitialState) {
                KeyboardUtils.hideSoftInput(this, searchEdit);
                finish();
            } else {
                resetSearch();
            }
        } else if (id == R.id.iv_watch_history) {
            JumpServiceHub.getInstance().getPersonJumpService()
                    .openWatchHistory(SearchActivity.this);
            EventStats.trackEvent(SearchActivity.this,
                    "click_search_visit_history");
        } else if (id == R.id.tv_search) {
            // The search text button searches with source "1", while the keyboard search action
            // uses "3".
            searchFrom(SOURCE_HISTORY);
        } else if (id == R.id.tv_search_cancel) {
            KeyboardUtils.hideSoftInput(this, searchEdit);
            finish();
            EventStats.trackEvent(SearchActivity.this, "click_search_cancel");
        } else if (id == R.id.et_search_input) {
            // Tapping the input reloads history, hides the presenter's tab view and switches to
            // the editing header. Existing text brings suggestions back and drops any result
            // overlay.
            getPresenter().loadHistory();
            requestHotSearch();
            setViewVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                showCorrelation();
                updateCorrelation(searchEdit.getText().toString());
                removeOverlay();
            }
            EventStats.trackEvent(this, "click_index_search");
        } else if (id == R.id.iv_history_search_delete) {
            showClearHistoryDialog();
            EventStats.trackEvent(SearchActivity.this,
                    "remove_search_history");
        } else if (id == R.id.ll_search_tip) {
            // Tapping the tip row runs a search for the box text, or for initialKeyword when the
            // box is empty.
            doSearch(true, SOURCE_HOT);
        } else if (id == R.id.tv_goto_rank) {
            KeyboardUtils.hideSoftInput(this, searchEdit);
            // Opens the presenter's rank URL as a scheme. Nothing happens when it is empty.
            copyRuleUrl();
            trackMoreClick();
        }
    }

    private void updateCorrelation(String keyword) {
        // Does nothing unless correlation is enabled and the panel is already visible, so keyword
        // updates never create the fragment.
        if (!SearchFeature.CORRELATION_ENABLED) {
            return;
        }
        if (correlationFragment != null && isCorrelationVisible()) {
            correlationFragment.setKeyword(keyword);
        }
    }

    private void requestHotSearch() {
        // Only asks the presenter to hide its tab view; no request is made here.
        getPresenter().hideTabsView();
    }

    private void copyRuleUrl() {
        String rulesUrl = getPresenter().getRankUrl();
        if (!TextUtils.isEmpty(rulesUrl)) {
            JumpUtils.openScheme(this, rulesUrl);
        }
    }

    private void trackMoreClick() {
        Analytics.getInstance().newEvent(this,
                "consume",
                "click_search_list_more").reportType("1").commit();
    }

    private void trackHistoryClick(String searchWord) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("search_word", searchWord);
        // Reads the presenter's current search id, so the event reflects the last id that
        // resetPresenterId or doSearch left there.
        map.put("search_id", getPresenter().searchId);
        Analytics.getInstance().newEvent(this,
                "default",
                "click_historical_record").reportType("1").withData(map).commit();
    }

    private void trackSearchButton() {
        HashMap<String, String> map = new HashMap<>(2);
        // Sends currentKeyword as it is after doSearch has possibly replaced it with
        // initialKeyword.
        map.put("search_word", currentKeyword);
        EventStats.trackEventWithParams(this, "click_search_button", map);
    }

    private void ensureCorrelationFragment() {
        // The fragment is built only once per activity, with this activity as its listener. Later
        // calls return early and reuse it.
        if (correlationFragment != null) {
            return;
        }
        correlationFragment = new SearchCorrelationFragment();
        correlationFragment.setListener(this);
        FragmentTransaction transaction =
                getSupportFragmentManager().u();
        transaction.C(R.id.level_two_container, correlationFragment);
        transaction.r();
    }

    private void updateSkinColor(boolean initialColor) {
        // When the flag is true, the back icon gets skinning back, the black return icon and text
        // colours. When it is false, it gets the white icon and white text, which is used while
        // the result overlay is behind the header.
        if (backIcon instanceof SkinCompatImageView) {
            ((SkinCompatImageView) backIcon).setApplySkinEnable(initialColor);
        }
        int backIconColorRes = initialColor ?
                R.drawable.icon_return_left_black :
                R.drawable.icon_return_left_white;
        skin.support.a_2.g(backIcon, backIconColorRes);
        int cancelTextColorRes = initialColor ? R.color.color_text :
                R.color.color_FFFFFF;
        skin.support.a_2.h(cancelText, cancelTextColorRes);

        int labelTextColorRes = initialColor ? R.color.color_text :
                R.color.color_FFFFFF;
        skin.support.a_2.h(searchText, labelTextColorRes);
    }

    @Override
    public void onSlideOffset(float slideOffset) {
        // The overlay fades as the slide offset grows. For example, offset 0.95 gives alpha 0.05,
        // and because it is above 0.9 it also switches to the dark header icons.
        if (overlayView != null) {
            overlayView.setAlpha(1f - slideOffset);
        }
        updateSkinColor(slideOffset > 0.9);
    }

    private void removeOverlay() {
        // Acts only while the overlay is attached to a FrameLayout. It then clears the container
        // background and restores the dark header. The overlayView reference itself is kept.
        if (overlayView != null && overlayView.getParent() instanceof FrameLayout) {
            ((FrameLayout) overlayView.getParent()).removeView(overlayView);
            overlayContainer.setBackgroundResource(R.color.color_transparent);
            updateSkinColor(true);
        }
    }

    private boolean isCorrelationVisible() {
        return correlationContainer.getVisibility() == View.VISIBLE;
    }


    private void updateTip(String keyword) {
        // With empty text the tip falls back to initialKeyword, and the row is hidden when that is
        // empty too. Non-empty text is shown in the quotation-mark format.
        if (TextUtils.isEmpty(keyword)) {
            if (TextUtils.isEmpty(initialKeyword)) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                tipText.setText(
                        String.format(getString(R.string.format_double_quotation_marks), initialKeyword));
            }
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(String.format(getString(R.string.format_double_quotation_marks), keyword));
        }
    }

    private void updateSuggest(String keyword) {
        // Empty text hides and clears the suggestion panel. Other text shows the panel, creating
        // the fragment if needed, and passes the hint to it.
        if (TextUtils.isEmpty(keyword)) {
            hideResults();
        } else {
            showCorrelation();
            if (correlationFragment != null) {
                correlationFragment.setPersonHint(keyword);
            }
        }
    }

    private void reportHotWordExposure(List<HotWordDataBean> data) {
        HashMap oriMap = new HashMap<>(4);
        HashMap advMap = new HashMap<>(4);

        // Splits the words into two groups. Brand ads that have a plan go to an ad exposure event;
        // all other words go to a consume event. Null entries are skipped. Example: three words
        // with one brand ad send two items to the consume event and one to the ad event.
        int size = data.size();
        List<AdvHotWordReportData> advHotWordReportDataArrayList = new ArrayList<>();
        List<HotWordReportData> oriHotWordReportDataArrayList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            HotWordDataBean hotWordDataBean = data.get(i);
            if (hotWordDataBean == null) {
                continue;
            }
            DataAdvertPlan advPlanResp = hotWordDataBean.getAdvPlanResp();
            if (hotWordDataBean.isBrandAdv() && advPlanResp != null) {
                AdvHotWordReportData advHotWordReportData = new AdvHotWordReportData
                        (hotWordDataBean.getHotWord(),
                                String.valueOf(hotWordDataBean.getLocation()),
                                hotWordDataBean.getUrl(),
                                String.valueOf(hotWordDataBean.getIconType()),
                                advPlanResp);
                advHotWordReportDataArrayList.add(advHotWordReportData);
            } else {
                HotWordReportData hotWordReportData = new HotWordReportData
                        (hotWordDataBean.getHotWord(),
                                String.valueOf(hotWordDataBean.getLocation()),
                                hotWordDataBean.getUrl(),
                                String.valueOf(hotWordDataBean.getIconType()));
                oriHotWordReportDataArrayList.add(hotWordReportData);
            }
        }
        // An event is sent only for a list that has at least one item.
        if (oriHotWordReportDataArrayList.size() > 0) {
            oriMap.put("contents", oriHotWordReportDataArrayList);
            Analytics.getInstance().newEvent(this, "consume", "expose_search_hotword")
                    .reportType("3").withData(oriMap).commit();
        }
        if (advHotWordReportDataArrayList.size() > 0) {
            advMap.put("contents", advHotWordReportDataArrayList);
            AdvEventTracker.getInstance().newEvent(this, "adv", "expose_search_hotword")
                    .reportType("3").withData(advMap).commit();
        }
    }

    private void showClearHistoryDialog() {
        // Without a history adapter there is nothing to clear, so no dialog is shown. Confirming
        // the dialog asks the presenter to clear the stored history.
        if (historyAdapter == null) {
            return;
        }
        new CommonUseDialog(this).hideTitleView()
                .setMessge(R.string.search_dialog_message)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().clearHistory();
                    }
                }).show();
    }

    private void clearEditText() {
        if (searchEdit != null) {
            searchEdit.setText("");
        }
    }

    private void resetPresenterId() {
        // Blanks the presenter's search id and the current keyword. Later events then carry no
        // search_id or search_word until a new search sets them.
        if (getPresenter() != null) {
            getPresenter().searchId = "";
        }
        currentKeyword = "";
    }

    private void resetSearch() {
        // Goes back to the pre-search page. It reloads history, hides suggestions, hides tabs,
        // empties the box, clears ids, restores the header and reports a fresh page show.
        isInitialState = true;
        getPresenter().loadHistory();
        hideResults();
        requestHotSearch();
        clearEditText();
        resetPresenterId();
        setViewVisibility(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE);
        getPresenter().reportSearchShow();
        removeOverlay();
    }

    private void clearKeywords() {
        // Nulls both markers so that only the keyword set next can make getSearchType report "3"
        // or "4". TextUtils.isEmpty treats null as empty.
        lastKeyword = null;
        tagKeyword = null;
    }

    private void hideCorrelationContainer() {
        if (correlationContainer != null) {
            correlationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {

        // The IME search action searches with source "3". Returning true for every action means
        // the editor never runs its own default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchFrom(SOURCE_SUGGEST);
        }
        return true;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A reset asked for by SearchKeywordEvent is held until the activity stops, so the visible
        // page does not jump. It runs only once per event.
        if (pendingReset) {
            pendingReset = false;
            resetSearch();
        }
    }

    private void showCorrelation() {
        // Showing suggestions leaves the initial state, so back now resets instead of finishing.
        isInitialState = false;
        ensureCorrelationFragment();
        correlationContainer.setVisibility(View.VISIBLE);
    }

    private void hideResults() {
        // Hides the panel and empties the fragment's results, if the fragment exists.
        hideCorrelationContainer();
        if (correlationFragment != null) {
            correlationFragment.clearResults();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchHistoryEvent mSearchHistoryEvent) {
        // Reacts to history events only while the current search came from showKeyword (type "4").
        if (SOURCE_RESULT.equals(getSearchType())) {
            hideResults();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts banner autoplay and folds the history chips. When no results are showing, it
        // reports a page show and clears the stale search id and keyword.
        startBannerPlay();
        foldHistory();
        if (resultContainerView != null && resultContainerView.getVisibility() == View.GONE) {
            getPresenter().reportSearchShow();
            resetPresenterId();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner autoplay is paused while the activity is not in the foreground.
        stopBannerPlay();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the tablet flag of the new configuration is passed to the presenter.
        handleConfigChange(DeviceUtils.isTablet(newConfig));
    }

    private void adjustHeaderLayout() {
        // Only a rule text inside a RelativeLayout is moved: it is centred horizontally, loses its
        // top margin and gets a 50dp height.
        if (ruleText != null) {
            ViewGroup.LayoutParams lp = ruleText.getLayoutParams();

            // 如果是相对布局
            if (lp instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) lp;
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.topMargin = 0;
                lp.height = DensityUtils.dip2px(this, 50f);
                ruleText.setLayoutParams(params);
            }
        }
    }

    @Override
    public void foldHistory() {
        // Called from onResume, so the history chips come back folded every time the page returns.
        historyFlowLayout.setFold(true);
    }

    @Override
    public void showHistory(List<String> searchHistoryList) {
        // A null or empty list leaves the history section as it was. clearHistory is what hides
        // it.
        if (searchHistoryList != null && searchHistoryList.size() != 0) {
            historyAdapterLayout.setVisibility(View.VISIBLE);
            historyFlowLayout.setVisibility(View.VISIBLE);

            List<DataGroup> groups = new ArrayList<>();
            for (int i = 0; i < searchHistoryList.size(); i++) {
                DataGroup tabListData = new DataGroup();
                tabListData.setName(searchHistoryList.get(i));
                groups.add(tabListData);
            }

            historyAdapter.setData(groups);
            // The listener captures this call's groups list, so a position always matches the data
            // set just before it.
            historyAdapter.setOnHistoryClickListener(new HistoryTagAdapter.OnHistoryClickListener() {
                @Override
                public void onHistoryClick(View view, int position) {
                    // Selecting a history chip sets its text as the keyword through setKeyword,
                    // hides the keyboard, sends the tracking events and hands the word to the
                    // presenter.
                    isInitialState = false;
                    if (groups.get(position) != null) {
                        currentKeyword = groups.get(position).getName();
                        getPresenter().reportSearchClick();
                        KeyboardUtils.hideSoftInput(SearchActivity.this, searchEdit);
                        setKeyword(currentKeyword);
                        trackHistoryClick(currentKeyword);
                        EventStats.trackEvent(SearchActivity.this, "Um_Event_click_search_history");
                        getPresenter().setSearchWord(currentKeyword);
                    }
                }
            });
        }
    }

    @Override
    public void clearHistory() {
        // Empties the chips and hides both the title row and the flow layout.
        if (historyAdapter != null) {
            historyAdapter.clear();
            historyAdapterLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLocked() {
        return true;
    }


    @Override
    public String getSearchType() {
        // Checks run in a fixed order, and each needs a non-empty currentKeyword. Example: initial
        // "cat" and current "cat" give "1" even if tagKeyword is also "cat"; tag "dog" with
        // current "dog" gives "3"; nothing matching gives "2".
        if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(initialKeyword)
                && TextUtils.equals(initialKeyword, currentKeyword)) {
            return SOURCE_HISTORY;
        }
        if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(tagKeyword)
                && TextUtils.equals(tagKeyword, currentKeyword)) {
            return SOURCE_SUGGEST;
        }
        if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(lastKeyword)
                && TextUtils.equals(lastKeyword, currentKeyword)) {
            return SOURCE_RESULT;
        }
        return SOURCE_HOT;
    }

    @Override
    public void showSearchResult(DataSearchResultResp data) {
        // Fetches the presenter's special module view. If there is none, nothing changes and the
        // presenter is not told about the result.
        overlayView = getPresenter().getSpecialModuleView();
        if (overlayView != null) {
            // The overlay is added only once. A second result reuses the attached view, but still
            // hides the edit zone background and switches to light header colours.
            if (overlayView.getParent() == null) {
                FrameLayout.LayoutParams overlayViewParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                overlayContainer.addView(overlayView, overlayViewParams);
                overlayContainer.setBackgroundResource(R.color.color_background);
            }
            editZoneBg.setAlpha(0f);
            updateSkinColor(false);
            getPresenter().onSearchResult(data);
        }
    }

    @Override
    public void showLiveLane(DataLivingRoom room) {
        // A null room or an empty formatted list hides the lane. Otherwise a copy of the list goes
        // to the adapter and to exposure reporting.
        if (room == null) {
            liveContainerView.setVisibility(View.GONE);
            return;
        }
        ArrayList<DataLiveRoomInfo> list = room.formatLiveRoomInfo(room);
        if (list != null && list.size() > 0) {
            ArrayList<DataLiveRoomInfo> infos = (ArrayList<DataLiveRoomInfo>) ListUtils.copyList(list);
            liveContainerView.setVisibility(View.VISIBLE);
            liveTitleText.setText(room.getTitle());
            liveAdapter.setData(infos);
            reportLiveExposure(infos);
            return;
        }
        liveContainerView.setVisibility(View.GONE);
    }

    private void reportLiveExposure(ArrayList<DataLiveRoomInfo> infos) {
        if (liveRecycler == null) {
            return;
        }

        // The corridor show event is sent before the null check on the items, so it fires even
        // when the list is missing.
        HashMap<String, String> hashMap = new HashMap<>(6);
        hashMap.put("module_name", "corridor");
        hashMap.put("module_index", "0");
        hashMap.put("module_id", "0");
        Analytics.getInstance().newEvent(this,
                "consume",
                "live_corridor_show").reportType("3").withExtra(hashMap).commit();

        if (infos == null) {
            return;
        }

        int count = infos.size();
        final ExposureTracker exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int startIndex, int endIndex) {
                // Reported indexes are limited to the list size. Example: a visible range from 0
                // to 5 with three rooms reports rooms 0, 1 and 2. Each room's index is stored as
                // its location before the events go out.
                int min = endIndex;
                for (int index = startIndex; index <= min && count > index; index++) {
                    if (infos == null) {
                        return;
                    }
                    DataLiveRoomInfo entity = infos.get(index);
                    if (entity != null) {
                        entity.setLocation(index);

                        LiveAdvHelper.Companion.reportExposure(entity, SearchActivity.this);

                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("living_room",
                                String.valueOf(entity.getRoomId()));
                        map.put("user",
                                String.valueOf(entity.getUid()));
                        HashMap<String, String> moduleMap = new HashMap<>(8);
                        moduleMap.put("module_name", "corridor");
                        moduleMap.put("module_index", "0");
                        moduleMap.put("module_id", "0");
                        moduleMap.put("room_source_type",
                                String.valueOf(entity.getRoomSourceCode()));
                        moduleMap.put("room_index", String.valueOf(index));
                        Analytics.getInstance().newEvent(
                                SearchActivity.this,
                                "consume",
                                "live_room_show")
                                .reportType("3").withData(map).withExtra(moduleMap).commit();
                    }
                }
            }
        });

        exposureTracker.attach(liveRecycler);
        // A delayed check after 1000 ms reports the rooms already on screen without waiting for a
        // scroll.
        liveRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exposureTracker == null) {
                    return;
                }
                exposureTracker.checkExposure();
            }
        }, 1000L);
    }

    @Override
    public String getKeyword() {
        return getPresenter().getKeyword();
    }

    @Override
    public void setKeyword(String keyword) {
        // Ignores an empty keyword or a missing edit box and only logs it.
        if (searchEdit != null && !TextUtils.isEmpty(keyword)) {
            // Saves what the user typed before it is overwritten, so input_word keeps the typed
            // text and not the chosen keyword.
            saveInputWord();
            currentKeyword = keyword;
            searchEdit.setFocusable(true);
            // The tag must be set before setText so the listener sees this text as set by code.
            // The cursor then moves to the end of the new text.
            searchEdit.setTag(keyword);
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
            try {
                searchEdit.requestFocus();
            } catch (Exception e) {
                Logger.log(TAG,
                        "etSearch.requestFocus() e " + e.getMessage());
            }
        } else {
            Logger.log(TAG,
                    "keyword = " + keyword);
        }
    }

    @Override
    public void saveInputWord() {
        if (searchEdit != null && searchEdit.getText() != null) {
            // Stores the trimmed text. Surrounding spaces never reach input_word.
            inputWord = searchEdit.getText().toString().trim();
        }
    }

    @Override
    public void showKeyword(String keyword) {
        if (searchEdit == null) {
            return;
        }

        clearKeywords();
        lastKeyword = keyword;
        currentKeyword = keyword;
        searchEdit.setTag(keyword);
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());
        // show is false here, so no presenter search starts. The keyword is still recorded, the
        // keyboard is hidden and the click is reported.
        doSearch(false, SOURCE_HOT);
    }

    @Override
    public void showHotWords(List<HotWordDataBean> datas, String mid, boolean saveHotWords) {
        // Both branches end the skeleton. An empty or null list hides the hot search title and the
        // list.
        if (datas == null || datas.size() == 0) {
            hideSkeleton();
            hotSearchTitleLayout.setVisibility(View.GONE);
            hotWordRecycler.setVisibility(View.GONE);
        } else {
            hideSkeleton();
            hotSearchTitleLayout.setVisibility(View.VISIBLE);
            hotWordRecycler.setVisibility(View.VISIBLE);
            hotWordAdapter.setData(datas);
            // With no mid the rank entry is INVISIBLE rather than GONE, so it still takes its
            // space in the title row.
            rankText.setVisibility(TextUtils.isEmpty(mid) ? View.INVISIBLE : View.VISIBLE);
            // Exposure reporting and the traffic-card handoff happen only when the caller sets
            // saveHotWords, so redrawing the same words does not count them twice.
            if (saveHotWords) {
                reportHotWordExposure(datas);
                sendHotWordsToPresenter(datas);
            }
        }
    }

    private void sendHotWordsToPresenter(List<HotWordDataBean> datas) {
        if (getPresenter() != null) {
            getPresenter().showTrafficCardRooms(datas);
        }
    }

    @Override
    public void showBanner(List<DataAdv> dataAdvList) {
        // Single mode shows the ads as they are. Paired mode first groups them with BannerPairer.
        // An empty result in either mode hides the banner.
        if (SearchConfig.INSTANCE.isSingleBanner()) {
            if (dataAdvList != null && dataAdvList.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setData(dataAdvList);
            } else {
                hideBanner();
            }
        } else {
            List<DataBiserialAdv> serialAdvs = BannerPairer.Companion.toBiserialList(dataAdvList);
            if (serialAdvs != null && serialAdvs.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setData(serialAdvs);
            } else {
                hideBanner();
            }
        }
    }

    @Override
    public void hideBanner() {
        bannerView.setVisibility(View.GONE);
    }

    public void startBannerPlay() {
        // Autoplay starts and stops only while the banner is visible, so a hidden banner never
        // cycles.
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.startAutoPlay();
        }
    }

    public void stopBannerPlay() {
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            bannerView.stopAutoPlay();
        }
    }

    public void doSearch(boolean show, String source) {
        // Leaves the initial state, hides the keyboard and reads the trimmed box text as the
        // keyword.
        isInitialState = false;
        KeyboardUtils.hideSoftInput(this, searchEdit);
        currentKeyword = searchEdit.getText().toString().trim();
        // During a forced search the intent's search id goes to the presenter once and is cleared.
        // Every other search reports a new search click instead.
        if (!TextUtils.isEmpty(searchId) && forceSearch) {
            getPresenter().searchId = searchId;
            searchId = "";
        } else {
            getPresenter().reportSearchClick();
        }

        // An empty box falls back to initialKeyword and shows it in the box. Example: launched
        // with "cat" and submitted empty, the search runs for "cat".
        if (TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(initialKeyword)) {
            currentKeyword = initialKeyword;
            setKeyword(currentKeyword);
        }

        // Only a search with show set calls the presenter and tracks the search button. The search
        // word is always stored with the presenter.
        if (show) {
            getPresenter().search(currentKeyword, getSearchType(),
                    getFocusId(), source);
            trackSearchButton();
        }
        getPresenter().setSearchWord(currentKeyword);
    }

    @Override
    public void searchFrom(String source) {
        // Clears the keyword markers so the search type is decided by initialKeyword alone, or
        // falls back to "2".
        clearKeywords();
        doSearch(true, source);
    }

    @Override
    public void onRetry() {
        super.onRetry();

        if (getPresenter() != null) {
            // The base retry runs first, then the presenter reloads its data.
            getPresenter().reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchTabEvent searchTabEvent) {
        // The overlay is made fully transparent first, so it stays invisible even when
        // removeOverlay finds it detached.
        if (overlayView != null) {
            overlayView.setAlpha(0f);
        }
        removeOverlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchKeywordEvent searchKeywordEvent) {
        pendingReset = true;
    }

    @Override
    public String getChannel() {
        // Matches getStatisticsPage: "search_result" while results are showing, "search"
        // otherwise.
        return isResultShowing() ? "search_result" : "search";
    }

    @Override
    public void showNovelResults(String keyword, List<DataNovelDetailWithUserInfo> novels, boolean isLastPage) {
        // Each call builds a new list layout with type code 1 and appends it to contentLayout. An
        // empty list adds nothing.
        if (novels != null && novels.size() > 0) {
            searchResultLayout = new SearchListLayout<>(this);
            searchResultLayout.setData(keyword, 1, novels, getPageName(), isLastPage);
            contentLayout.addView(searchResultLayout);
        }
    }

    @Override
    public void showLiveResults(String keyword, List<DataLiveRoomInfo> novels, boolean isLastPage) {
        if (novels != null && novels.size() > 0) {
            // Same pattern as novels, with type code 3. The field keeps the newest layout so
            // removeAllResults can detach it.
            liveSearchListLayout = new SearchListLayout<>(this);
            liveSearchListLayout.setData(keyword, 3, novels, getPageName(), isLastPage);
            contentLayout.addView(liveSearchListLayout);
        }
    }

    public void removeSelfFromParent(View view) {
        // A null view or a detached view is ignored, so this can run before any results exist.
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    @Override
    public void removeAllResults() {
        // Detaches the novel, radio and live result layouts that the fields currently hold.
        removeSelfFromParent(searchResultLayout);
        removeSelfFromParent(radioResultLayout);
        removeSelfFromParent(liveSearchListLayout);
    }

    @Override
    public void showRule(DataHotSearchRule rule) {
        if (ruleText == null) {
            return;
        }
        // A missing rule or empty description hides the rule text. A click listener is added only
        // when the rule has a URL.
        if (rule == null || TextUtils.isEmpty(rule.getDesc())) {
            ruleText.setVisibility(View.GONE);
        } else {
            ruleText.setVisibility(View.VISIBLE);
            ruleText.setText(rule.getDesc());
            ruleUrl = rule.getUrl();
            if (!TextUtils.isEmpty(ruleUrl)) {
                ruleText.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Reads the ruleUrl field at click time, so the URL opened is the one from
                        // the latest rule.
                        JumpUtils.openScheme(v.getContext(), ruleUrl);
                    }
                });
            }
        }
    }

    @Override
    public Presenter providePresenter() {
        return getPresenter();
    }


    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // The skeleton covers contentLayout until hideSkeleton is called from showHotWords.
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(contentLayout)
                .load(R.layout.search_skeleton_center_page)
                .build();
    }

    @Override
    public void autoSearchIfNeeded() {
        // Runs only for fromWhere 1 with a keyword. forceSearch is true just during this doSearch
        // call, which lets the intent's search id be used.
        if (fromWhere == 1 && !TextUtils.isEmpty(initialKeyword)) {
            forceSearch = true;
            doSearch(true, SOURCE_HOT);
            forceSearch = false;
        }
    }

    @Override
    public void setSortType(int sort_type) {
        if (getPresenter() != null) {
            getPresenter().setSortType(sort_type);
        }
    }

    @Override
    public void setInitialStateFlag(boolean flag) {
        isInitialState = flag;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        // search_word and search_id are added only when they are non-empty. input_word and
        // focus_id are always added after them.
        HashMap<String, String> params = new HashMap<>(8);
        if (!TextUtils.isEmpty(getSearchWord())) {
            params.put("search_word", getSearchWord());
        }
        if (!TextUtils.isEmpty(getPresenter().searchId)) {
            params.put("search_id",
                    getPresenter().searchId);
        }
        addSearchParams(params);
        return params;
    }

    @Override
    public void onLiveRoomClick(DataLiveRoomInfo dataLiveRoomInfo, View view, long liveType) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        getPresenter().reportSearchClick();
        // A room id of -1 opens the live list instead of a room.
        if (dataLiveRoomInfo.getRoomId() == -1L) {
            JumpServiceHub.getInstance().getAppJumpService().openLiveList(this);
            return;
        }
        GiftSendState giftSendState = new GiftSendState();
        // Fills the jump state from the room info before entering the live room.
        LiveAdvHelper.Companion.fillJumpParams(dataLiveRoomInfo, giftSendState);
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveEnter(this,
                getPageName(),
                dataLiveRoomInfo.getId(),
                giftSendState);

        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_roomID",
                String.valueOf(dataLiveRoomInfo.getRoomId()));
        EventStats.trackEventWithParams(this, "Um_Event_live_work_click", map);
    }

    @Override
    public String getSearchWord() {
        return currentKeyword;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this, searchEdit);
    }

    @Override
    public void showHotGroups(List<DataTag> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            hotGroupTitleText.setVisibility(View.GONE);
            hotGroupFlowLayout.setVisibility(View.GONE);
        } else {
            hotGroupTitleText.setVisibility(View.VISIBLE);
            hotGroupFlowLayout.setVisibility(View.VISIBLE);
            hotGroupAdapter.setData(arrayList);
        }
    }

    @Override
    public void showHotLabels(List<DataCategoryLabel> labels) {
        if (labels == null || labels.size() == 0) {
            hotLabelTitleText.setVisibility(View.GONE);
            hotLabelFlowLayout.setVisibility(View.GONE);
        } else {
            hotLabelTitleText.setVisibility(View.VISIBLE);
            hotLabelFlowLayout.setVisibility(View.VISIBLE);
            hotLabelAdapter.setData(labels);
        }
    }

    @Override
    public void addSearchHistory(String message) {
        getPresenter().addHistory(message);
    }

    @Override
    public void stopRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void setViewVisibility(int backIconVisibility, int searchIconVisibility, int searchTvVisibility, int cancelIconVisibility) {
        // In cancel style, a visible first argument hides the back icon and the search text, and
        // shows the left spacer and the cancel text. Otherwise the spacer is shown only when the
        // second argument hides the back icon. The history icon is always hidden in this style.
        if (SearchConfig.INSTANCE.isCancelStyle()) {
            if (backIconVisibility == View.VISIBLE) {
                backIcon.setVisibility(View.GONE);
                topLeftSpace.setVisibility(View.VISIBLE);
                searchText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
            } else {
                if (searchIconVisibility == View.VISIBLE) {
                    topLeftSpace.setVisibility(View.GONE);
                } else {
                    topLeftSpace.setVisibility(View.VISIBLE);
                }
                searchText.setVisibility(searchTvVisibility);
                cancelText.setVisibility(cancelIconVisibility);
                backIcon.setVisibility(searchIconVisibility);
            }
            historyIcon.setVisibility(View.GONE);
        } else {
            // In the default style the history icon follows the first argument unless
            // configuration hides it, the back icon follows the second argument, and the text
            // views follow the last two.
            if (historyIcon != null) {
                boolean enable = SearchConfig.INSTANCE.isWatchHistoryHidden();
                int visibility = enable ? View.GONE : backIconVisibility;
                historyIcon.setVisibility(visibility);
            }
            if (backIcon != null) {
                backIcon.setVisibility(searchIconVisibility);
            }
            searchText.setVisibility(searchTvVisibility);
            cancelText.setVisibility(cancelIconVisibility);
        }
    }

    @Override
    public void showRadioResults(String keyword, List<DataRadioDrama> radios, boolean isLastPage) {
        // Same pattern as novels, with type code 2.
        if (radios != null && radios.size() > 0) {
            radioResultLayout = new SearchListLayout<>(this);
            radioResultLayout.setData(keyword, 2, radios, getPageName(), isLastPage);
            contentLayout.addView(radioResultLayout);
        }
    }

    @Override
    public BaseFragment getResultFragment() {
        if (getPresenter() != null) {
            // Returns null when no presenter exists.
            return getPresenter().getResultFragment();
        }
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // While results show, the base headers are merged with the collected analytics params;
        // otherwise this page's extra params are used. The merge is copied into a new map either
        // way.
        if (isResultShowing()) {
            return new HashMap<>(RadioParams.merge(analyticsParams, super.getHeaders()));
        } else {
            return new HashMap<>(RadioParams.merge(analyticsParams, getExtraParams()));
        }
    }

    @Override
    public HashMap<String, String> getPageParams() {
        // Page params come from this page only while results show; otherwise the base
        // implementation supplies them.
        if (isResultShowing()) {
            return getExtraParams();
        } else {
            return super.getPageParams();
        }
    }

    @Override
    public String getToken() {
        // The token is fixed to "search" while results show. Otherwise it uses the base token,
        // falling back to the statistics page when that is empty.
        if (isResultShowing()) {
            return "search";
        } else {
            return !TextUtils.isEmpty(super.getToken()) ? super.getToken() : getStatisticsPage();
        }
    }

    @Override
    public void onParamsReady(HashMap<String, String> params) {
        // Each call merges the new params into the stored ones, so values from earlier calls build
        // up.
        analyticsParams = RadioParams.merge(analyticsParams, params);
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public String getStatisticsPage() {
        return isResultShowing() ? "search_result" : "search";
    }

    @Override
    public void setBannerVisibility(int searchVisibility, int backIconVisibility) {
        // The first argument drives both the back-side and search-text slots, and the second
        // drives the search-icon and cancel slots.
        setViewVisibility(searchVisibility, backIconVisibility, searchVisibility, backIconVisibility);
    }
}
