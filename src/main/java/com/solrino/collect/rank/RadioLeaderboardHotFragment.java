/*
 * Shows a list of hot-search words inside a rank tab, with an optional scrolling title line above
 * it. newInstance sets the list type and title, onPostInflate builds the title view and the
 * exposure tracker, and onViewCreated starts the first load because automatic refresh is off. The
 * presenter delivers words through showHotWords, which fills the adapter and runs an exposure
 * pass. ExposureTracker then reports the visible range: brand-ad words and normal words go to two
 * separate event streams, and the same words also go to the presenter.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.collect.rank.adapter.HotWordAdapter;
import com.solrino.collect.rank.presenter.RadioLeaderboardHotPresenter;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.common.AdvHotWordReportData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.common.HotWordReportData;
import com.solrino.sharedbox.advevent.AdvEventTracker;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import drama.view.HotWordView;
import net.melsatia.RequestInfoProvider;
import res.R;

/**
 * 热搜榜
 */
public class RadioLeaderboardHotFragment
        extends BaseListMVPFragment<RadioLeaderboardHotPresenter, HotWordAdapter>
        implements HotWordView {

    /**
     * Color resource id, not a color value. 0 keeps the layout's own background.
     */
    private int backgroundColor;
    /**
     * Read by createPresenter, createAdapter and the exposure events, so setListType must run
     * before the presenter and adapter are created.
     */
    private int listType;
    /**
     * A null or empty title hides the scrolling line.
     */
    private String title;
    private TextView marqueeView;

    private static final int MSG_UPDATE_MARQUEE = 1;
    /**
     * Main-thread handler that applies the marquee settings on a later pass of the message loop,
     * after initMarqueeView has placed the view.
     */
    private final LeakSafeHandler mainHandler =
            new LeakSafeHandler(
                    Looper.getMainLooper(),
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (msg.what == MSG_UPDATE_MARQUEE) {
                                startMarquee();
                            }
                            return false;
                        }
                    });

    /**
     * Created in onPostInflate and null before that, which is why callers check it.
     */
    private ExposureTracker exposureTracker;

    public static RadioLeaderboardHotFragment newInstance(int listType, String title) {
        RadioLeaderboardHotFragment fragment = new RadioLeaderboardHotFragment();
        fragment.setTitle(title);
        fragment.setListType(listType);
        return fragment;
    }

    @Override
    protected void onPostInflate(ViewGroup contentView, Bundle arg) {
        super.onPostInflate(contentView, arg);
        initMarqueeView();
        initExposureTracker();
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }

    @Override
    public String getStatisticsPage() {
        return "radioplay_list";
    }

    @Override
    public void showHotWords(List<HotWordDataBean> hotWords) {
        reloadData();
        getAdapter().setDataList(hotWords);
        if (exposureTracker != null) {
            // Runs an exposure pass right away so that words visible after the load are reported.
            exposureTracker.triggerExposure();
        }
    }

    @Override
    public void showHotWordError(Throwable throwable) {
        reloadData();
        setLoadingVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, exposure is reported again, but only when the list already holds items.
        if (getAdapter() != null
                && getAdapter().getItems() != null
                && getAdapter().getItems().size() > 0) {
            if (exposureTracker != null) {
                exposureTracker.triggerExposure();
            }
        }
    }

    private void initExposureTracker() {
        // One list is reused across callbacks. It is cleared at the start of each pass, so the
        // lists passed on hold only that pass's words.
        final List<HotWordDataBean> hotWords = new ArrayList<>();
        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(
                new ExposureTracker.ExposureListener() {

                    @Override
                    public void onExposure(int startPosition, int endPosition) {
                        if (getAdapter() == null) {
                            return;
                        }
                        hotWords.clear();
                        // The range includes both ends, and null items are skipped.
                        for (int i = startPosition; i <= endPosition; i++) {
                            HotWordDataBean hotWordDataBean = getAdapter().getItem(i);
                            if (hotWordDataBean != null) {
                                hotWords.add(hotWordDataBean);
                            }
                        }
                        reportHotWordExposure(hotWords);
                        submitHotWords(hotWords);
                    }
                });
        // recyclerView comes from the base list fragment.
        exposureTracker.attachRecyclerView(recyclerView);
    }

    private void reportHotWordExposure(List<HotWordDataBean> hotWords) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Page params hold the list type plus any headers from a RequestInfoProvider host; a
        // header with the same key overwrites the list type.
        HashMap<String, String> requestMap = new HashMap<>(8);
        requestMap.put("radioplay_list_type", String.valueOf(listType));
        if (context instanceof RequestInfoProvider) {
            HashMap<String, String> headers = ((RequestInfoProvider) context).getHeaders();
            if (headers != null) {
                requestMap.putAll(headers);
            }
        }

        HashMap<String, List<HotWordReportData>> idLinkContentMap = new HashMap<>(4);
        HashMap<String, List<AdvHotWordReportData>> advIdLinkContentMap = new HashMap<>(4);
        int size = hotWords.size();
        List<AdvHotWordReportData> advHotWordList = new ArrayList<>();
        List<HotWordReportData> normalHotWordList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            HotWordDataBean hotWord = hotWords.get(i);
            if (hotWord == null) {
                continue;
            }
            DataAdvertPlan advPlanResp = hotWord.getAdvPlanResp();
            // A word counts as an ad only when it is flagged as a brand ad and carries a plan. A
            // flagged word without a plan is reported as a normal word.
            if (hotWord.isBrandAdv() && advPlanResp != null) {
                AdvHotWordReportData advBean =
                        new AdvHotWordReportData(
                                hotWord.getHotWord(),
                                String.valueOf(hotWord.getLocation()),
                                hotWord.getUrl(),
                                String.valueOf(hotWord.getIconType()),
                                advPlanResp);
                advHotWordList.add(advBean);
            } else {
                HotWordReportData normalBean =
                        new HotWordReportData(
                                hotWord.getHotWord(),
                                String.valueOf(hotWord.getLocation()),
                                hotWord.getUrl(),
                                String.valueOf(hotWord.getIconType()));
                normalHotWordList.add(normalBean);
            }
        }

        // Each group is sent only when it is not empty, under the contents key. Normal words go to
        // Analytics and ad words to AdvEventTracker, both as event type 3.
        if (normalHotWordList.size() > 0) {
            idLinkContentMap.put("contents", normalHotWordList);
            Analytics.getInstance().newEvent(context, "consume", "expose_search_hotword").setEventType("3").setPageParams(requestMap).setContentParams(idLinkContentMap).send();
        }

        if (advHotWordList.size() > 0) {
            advIdLinkContentMap.put("contents", advHotWordList);
            AdvEventTracker.getInstance().newEvent(context, "adv", "expose_search_hotword").setEventType("3").setPageParams(requestMap).setContentParams(advIdLinkContentMap).send();
        }
    }

    private void initMarqueeView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        marqueeView = new TextView(context);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(30));
        params.topMargin = DensityUtils.dp2px(6);
        params.rightMargin = DensityUtils.dp2px(10);
        // The view goes into the base list's top container, which shouldShowTopContainer turns on.
        setTopViewWithParams(marqueeView, params);

        if (title == null || TextUtils.isEmpty(title)) {
            marqueeView.setVisibility(View.GONE);
        } else {
            marqueeView.setText(title);
            if (context.getResources() != null) {
                marqueeView.setTextColor(
                        ResourceUtils2.getColor(
                                R.color.black_989A9B));
            }
            // The marquee settings are applied through the handler message rather than directly.
            mainHandler.sendEmptyMessage(MSG_UPDATE_MARQUEE);
        }
    }

    /**
     * TextView marquee scrolling needs a single line, MARQUEE ellipsize and the selected state; a
     * repeat limit of -1 makes it scroll without end.
     */
    private void startMarquee() {
        marqueeView.setTextSize(13F);
        marqueeView.setGravity(Gravity.CENTER_VERTICAL);
        marqueeView.setPadding(DensityUtils.dp2px(12), 0, 0, 0);
        marqueeView.setSingleLine(true);
        marqueeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeView.setFocusable(true);
        marqueeView.setFocusableInTouchMode(true);
        marqueeView.setMarqueeRepeatLimit(-1);
        marqueeView.setHorizontallyScrolling(true);
        marqueeView.setSelected(true);
    }

    @Override
    public void onRefresh() {
        getPresenter().loadHotWords();
    }

    /**
     * The list has only one page, so load-more requests do nothing.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here by hand because shouldAutoRefresh returns false; retry is
        // turned off afterwards.
        onRefresh();
        setRetryEnabled(false);
        applyBackground(view);
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return true;
    }

    @Override
    protected RadioLeaderboardHotPresenter createPresenter() {
        // The presenter keeps the listType it had at creation; later calls to setListType do not
        // reach it.
        return new RadioLeaderboardHotPresenter(listType);
    }

    @Override
    protected HotWordAdapter createAdapter() {
        HotWordAdapter adapter = new HotWordAdapter();
        adapter.setRankType(listType);
        adapter.setSourcePage(getTrackingPageName());
        return adapter;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // Loading placeholder bound to the swipe layout.
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(swipeLayout)
                .load(R.layout.rank_skeleton_layout_hot_search_rank)
                .build();
    }

    private void submitHotWords(List<HotWordDataBean> hotWords) {
        // Passes the words that were just exposed to the presenter for its own reporting.
        if (getPresenter() != null) {
            getPresenter().reportHotWords(hotWords);
        }
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    private void applyBackground(View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (context.getResources() == null) {
            return;
        }
        // 0 means no color was chosen, so the view keeps its background.
        if (backgroundColor == 0) {
            return;
        }
        if (view != null) {
            view.setBackgroundColor(ResourceUtils2.getColor(backgroundColor));
        }
    }
}
