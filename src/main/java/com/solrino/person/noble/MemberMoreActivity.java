/*
 * Lists the items of one member recommendation block in a paged grid and reports which items were
 * on screen. The block id, title and user come from the intent in onPreCreate, and createAdapter
 * and createPresenter read blockId, so they depend on that having run. onViewReady sets the title,
 * spacing and load-more, adds the scroll listener, and starts the first refresh itself, because
 * shouldRefreshOnStart returns false. When setBizType is called, the grid is rebuilt with 4
 * columns for novels and 3 otherwise. Exposure events are sent one second after the first page
 * arrives and again each time scrolling stops, as a radio or a novel event depending on bizType.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.network.BaseData;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.utils.PersonBookEventReport;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.RecyclerViewUtils;

import decoration.GridSpacingItemDecoration;
import userparams.UserParamsHelper;

import java.util.HashMap;
import java.util.List;

public class MemberMoreActivity extends BaseListMVPActivity<RadioDramaListPresenter, RecommendationAdapter> implements RecommendListView {
    public static final String BLOCK_ID_KEY = "member_block_Id";

    public static final String BLOCK_TITLE_KEY = "member_block_title";

    public static final String USER_DATA_KEY = "member_user_data";

    /**
     * Defaults to 0 when the launch intent has no block id; it is used as the module and partition
     * id in every report.
     */
    private long blockId;

    /**
     * Keeps its default until setBizType runs; exposure events are sent only when it equals the
     * radio-drama or novel code.
     */
    private int bizType;

    private String blockTitle;

    private DataLogin userData;

    private ExposureTracker exposureTracker;

    /**
     * Pixel spacing values computed once in onPreCreate from 12dp and 18dp.
     */
    private int itemSpacing;

    private int itemSpacingLarge;

    /**
     * Novels use 4 columns, all other biz types use 3.
     */
    public static final int SPAN_COUNT_NOVEL = 4;

    public static final int SPAN_COUNT_DEFAULT = 3;

    public static void start(Context context, long blockId, String blockTitle, DataLogin userData) {
        Intent intent = new Intent(context, MemberMoreActivity.class);
        intent.putExtra(BLOCK_ID_KEY, blockId);
        intent.putExtra(BLOCK_TITLE_KEY, blockTitle);
        intent.putExtra(USER_DATA_KEY, userData);
        context.startActivity(intent);
    }

    /**
     * Any exception is caught and dropped, so a failure while building the novel id list never
     * reaches the scroll or layout callers.
     */
    private void reportNovelExposure(int start, int end) {
        try {
            HashMap<String, Object> param = PersonBookEventReport.getCommonParams();
            param.put("module_id", blockId);
            HashMap<String, String> extraParams = new HashMap<>(4);
            String idList = PersonBookEventReport.buildNovelExposureIds(getAdapter().getDataList(), start, end);
            extraParams.put("novels", idList);
            Analytics.getInstance().createEvent(this, "consume", "novel_show")
                    .setType("3")
                    .setParams(extraParams)
                    .setExtras(param).report();
        } catch (Exception ignored) {
        }
    }

    /**
     * start and end are both inclusive, and items that are not DataRadioDrama, such as a footer,
     * are skipped; dramas with ids 11, 12 and 13 at positions 0 to 2 give radioId "11-12-13".
     */
    private void reportRadioExposure(int start, int end) {
        HashMap<String, String> params =
                UserParamsHelper.buildUserParams(userData);
        params.put("radioplay_fenqu_id", String.valueOf(blockId));
        StringBuffer radioId = new StringBuffer();
        for (int i = start; i <= end; i++) {
            Object item = getAdapter().getItem(i);
            if (item instanceof DataRadioDrama) {
                DataRadioDrama drama = (DataRadioDrama) item;
                if (radioId.length() > 0) {
                    radioId.append("-");
                }
                radioId.append(drama.getRadioDramaId());
            }
        }
        params.put("radioId", radioId.toString());
        Analytics.getInstance().createEvent(this, "consume", "member_radio_recommend_show")
                .setType("3")
                .setParams(params).report();
    }

    /**
     * Runs on the main thread, posted to the list view. Positions come only from a
     * LinearLayoutManager, which GridLayoutManager extends, and -1 means nothing is visible, in
     * which case no event is sent.
     */
    private void checkVisibleItems() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because it runs later, when the list or
                // adapter may already be gone.
                if (getAdapter() == null || recyclerView == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = null;
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                int firstPosition = -1;
                int lastPosition = -1;
                if (linearLayoutManager != null) {
                    firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                }

                // Both positions stay -1 when the layout manager is not linear or nothing is
                // visible, and then no event is sent.
                if (firstPosition != -1 && lastPosition != -1) {
                    if (bizType == BizType.RADIO_DRAMA.getCode()) {
                        reportRadioExposure(firstPosition, lastPosition);
                    } else if (bizType == BizType.CH_NOVEL.getCode()) {
                        reportNovelExposure(firstPosition, lastPosition);
                    }
                }
            }
        });
    }

    /**
     * Waits 1000 ms before queuing the check, so the first page has time to lay out before
     * positions are read.
     */
    private void scheduleVisibleCheck() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVisibleItems();
            }
        }, 1000L);
    }

    private void setupExposure() {
        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int firstPosition, int lastPosition) {
                RecommendationAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }

                if (bizType == BizType.RADIO_DRAMA.getCode()) {
                    reportRadioExposure(firstPosition, lastPosition);
                } else if (bizType == BizType.CH_NOVEL.getCode()) {
                    reportNovelExposure(firstPosition, lastPosition);
                }
            }
        });
        exposureTracker.attach(recyclerView);
    }

    /**
     * Only the idle state triggers a check, so one exposure report is sent per scroll gesture
     * rather than per frame; onScrolled adds nothing beyond the base call.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Replaces the layout manager for the current biz type; for novels, spanCount is 4, so
     * ordinary items take 1 span and the footer takes all 4.
     */
    private void setupGridLayout() {
        int spanCount = bizType == BizType.CH_NOVEL.getCode()
                ? SPAN_COUNT_NOVEL
                : SPAN_COUNT_DEFAULT;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Footer items take the full row
                if (createPageInfo() != null && getAdapter().isFooterPosition(position)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Only decoration 0 is removed, which drops the 3-column spacing from onViewReady;
        // repeated calls keep a single decoration only while it is the sole one.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemSpacing, itemSpacingLarge, true));
    }

    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    /**
     * user_noble_id is "0" unless userData has noble info and is a noble user; user_noble_name is
     * added only in that noble case.
     */
    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> extra = new HashMap<>(6);
        extra.put("radioplay_fenqu_id", String.valueOf(blockId));
        if (userData != null && userData.getUserNobleResp() != null) {
            if (userData.isNobleUser()) {
                extra.put("user_noble_id", String.valueOf(userData.getUserNobleResp().getNobleId()));
                extra.put("user_noble_name", userData.getUserNobleResp().getName());
            } else {
                extra.put("user_noble_id", "0");
            }
        } else {
            extra.put("user_noble_id", "0");
        }
        return extra;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        ViewGroup.LayoutParams params = titleBar.getCenterTextView().getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            relativeLayoutParams.setMarginEnd(0);
        }
        titleBar.setTiteTextView(blockTitle);

        // Adds a 3-column decoration only if none exists yet, so layout has even spacing until
        // setBizType replaces it.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, itemSpacing, itemSpacing, true));
        }
        recyclerView.setPadding(0, DensityUtils.dip2px(this, 10), 0, 0);
        centerContainer.setBackgroundResource(R2.ColorRes.color_FFF6EB);
        RecyclerViewUtils.Companion.attachLoadMore(recyclerView, swipeToLoadLayout);
        setupScrollListener();
        // The first load is started here by hand because automatic refresh on start is turned off.
        onRefresh();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Intent intent = getIntent();
        if (intent != null) {
            blockId = intent.getLongExtra(BLOCK_ID_KEY, 0);
            blockTitle = intent.getStringExtra(BLOCK_TITLE_KEY);
            // The instanceof test skips a missing extra or one of another type, leaving userData
            // null.
            if (intent.getSerializableExtra(USER_DATA_KEY) instanceof DataLogin) {
                userData = (DataLogin) intent.getSerializableExtra(USER_DATA_KEY);
            }
        }
        itemSpacing = DensityUtils.dip2px(this, 12f);
        itemSpacingLarge = DensityUtils.dip2px(this, 18f);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default 3-column manager, replaced by setupGridLayout once the biz type is known.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected int getEmptyIconResId() {
        return R2.DrawableRes.base_icon_empty_dynamic;
    }

    @Override
    public void setBizType(int bizType) {
        // The field is set before setupGridLayout, which reads it to choose the column count, and
        // before the adapter is told.
        this.bizType = bizType;
        setupGridLayout();
        getAdapter().setBizType(bizType);
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    protected boolean shouldRefreshOnStart() {
        return false;
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        // The radio skeleton is used unless the client is in novel or book mode, in which case the
        // book grid skeleton is shown.
        int layout = !ClientStatusChecker.getInstance().isNovelMode() && !ClientStatusChecker.getInstance().isBookMode()
                ? R2.Layout2.skeleton_layout_member_radio_more
                : R2.Layout2.layout_skeleton_book_grid;
        return new SkeletonConfig.Builder()
                .bind(centerContainer)
                .load(layout)
                .duration(1000)
                .angle(0)
                .build();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public <T extends BaseData> void showFirstPage(List<T> data) {
        // Only the first page schedules an exposure check; appended pages are reported when the
        // next scroll comes to rest.
        getAdapter().setDataList(data);
        scheduleVisibleCheck();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadPage();
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public <T extends BaseData> void appendPage(List<T> data) {
        getAdapter().addAllItems(data);
    }

    @Override
    protected RecommendationAdapter createAdapter() {
        return new RecommendationAdapter(userData, blockId);
    }

    @Override
    protected RadioDramaListPresenter createPresenter() {
        return new RadioDramaListPresenter(blockId);
    }

    @Override
    public String getStatisticsPage() {
        return "member_radio_recommend_details ";
    }
}
