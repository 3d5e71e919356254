/*
 * Shows one user's works as a refreshable, paged list with content-type tabs and a filter switch
 * in its title bar. Callers launch it through the static start methods, which put the user id, an
 * optional name, an optional starting tab and the caller's channel into the intent. onViewReady
 * reads these back, builds the title layout and fills in a default all-works tab. Refresh and
 * load-more go to WorkListPresenter, which answers through the WorkListView callbacks showTabs,
 * showWorkItems and showEmptyText. Messages arriving in onMessage are routed by code to the jump
 * services, and each resume or tab change reports a page-view event tagged with the current tab.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.person.view.NReferTitleLayout;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melsatia.RequestInfoProvider;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import app.message.constants.MessageTypes;
import stats.AnalyticsHelper;

/**
 * 作品列表页面
 */
public class WorkListActivity extends
        BaseListMVPActivity<WorkListPresenter, WorkListAdapter> implements WorkListView, MessageTypes {

    /**
     * Passed as the page tag to the live and novel jump calls in onMessage.
     */
    public static String PAGE_TAG = "Android_WorkListActivity";
    /**
     * Extra keys written by the start methods and read back in onViewReady; writer and reader must
     * use the same key.
     */
    public static String EXTRA_REQUEST_UID = "request_uid";
    public static String EXTRA_REQUEST_NAME = "request_name";
    //指定内容类型
    public static String EXTRA_DEFAULT_CONTENT_TYPE = "default_content_type";
    /**
     * Id of the user whose works are listed; it is 0 when the intent carries none. isOwnWork
     * compares it with the signed-in account.
     */
    private long requestUid;
    /**
     * Currently selected content tab. It comes from the intent, is defaulted by refreshTitle and
     * is replaced on each tab selection; onRefresh, reportPageView and getCountDesc all read it.
     */
    private DataTabResp tabResp;
    private NReferTitleLayout titleLayout;
    /**
     * Caller's channel from the intent. It is null when the launching context was not a
     * RequestInfoProvider, and then getToken falls back to the statistics page name.
     */
    private String sourcePage;
    private String requestName;

    /**
     * 初始化和刷新标题
     */
    private void refreshTitle() {
        // The signed-in user's own list gets a fixed title. Otherwise the title includes
        // requestName when it is present, and a generic title is used when it is null or empty.
        if (isOwnWork()) {
            titleLayout.setTitleBarContent(getString(com.solrino.person.R.string.my_work));
        } else {
            titleLayout.setTitleBarContent(TextUtils.isEmpty(requestName) ? getString(com.solrino.person.R.string.his_work) :
                    getString(com.solrino.person.R.string.he_work, requestName));
        }
        // The default is filled in only when no tab came with the intent, so a passed tab keeps
        // its own name and type. Business type 8 is what onRefresh and getCountDesc treat as all
        // works; the count text shows 0 until showTabs supplies the real total.
        if (null == tabResp) {
            // 未指定类型时默认为全部作品
            tabResp = new DataTabResp();
            tabResp.setBusinessType(8);
            tabResp.setName(getString(com.solrino.person.R.string.person_tabbar_all));
            titleLayout.setDefaultCountDesc(String.format(getString(com.solrino.person.R.string.purchase_work_total), 0));
        }
        titleLayout.setTvContentType(tabResp);
        titleLayout.setRefreshView(swipeToLoadLayout);
    }

    /**
     * Starts the list with only the user id, so refreshTitle falls back to the all-works tab. The
     * channel extra is added only when the caller context is a RequestInfoProvider.
     */
    public static void start(Context context, long filmMakerUid) {
        Intent intent = new Intent(context, WorkListActivity.class);
        intent.putExtra(EXTRA_REQUEST_UID, filmMakerUid);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    /**
     * Same as start, plus a starting tab that onViewReady reads back with getSerializableExtra. A
     * null tab ends in the same all-works default as start.
     */
    public static void startWithTab(Context context, long filmMakerUid, DataTabResp defaultTabResp) {
        Intent intent = new Intent(context, WorkListActivity.class);
        intent.putExtra(EXTRA_REQUEST_UID, filmMakerUid);
        intent.putExtra(EXTRA_DEFAULT_CONTENT_TYPE, defaultTabResp);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    /**
     * Like startWithTab, and also passes the name shown in the title when the works belong to
     * someone else.
     */
    public static void startWithNameAndTab(Context context, long filmMakerUid, String requestName, DataTabResp defaultTabResp) {
        Intent intent = new Intent(context, WorkListActivity.class);
        intent.putExtra(EXTRA_REQUEST_UID, filmMakerUid);
        intent.putExtra(EXTRA_REQUEST_NAME, requestName);
        intent.putExtra(EXTRA_DEFAULT_CONTENT_TYPE, defaultTabResp);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    @Override
    public void onMessage(int what, Object data) {
        // Dispatches by message code, and codes not listed here are ignored. The live-room branch
        // jumps only when data is a DataLiveRoomInfo.
        if (what == 1) {
            // 直播间
            if (null != data) {
                if (data instanceof DataLiveRoomInfo) {
                    JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(this, PAGE_TAG,
                            ((DataLiveRoomInfo) data).getId(), 18005L);
                }
            }
        } else if (what == 4) {
            // 视频
            JumpServiceHub.getInstance().getVideoJumpService().jumpToContentItem(this, (TimelineItemResp) data,
                    10, requestUid);
        } else if (what == 8) {
            // 小说
            if (null != data) {
                // The owner's own novels with work type 1 had a page of their own, which this app
                // has not; they open the public detail page like everything else.
                if (isOwnWork() && data instanceof DataNovelDetailWithUserInfo
                        && ((DataNovelDetailWithUserInfo) data).getWorkType() == 1) {
                    JumpServiceHub.getInstance().getNovelJumpService().jumpToNovelDetail(this, PAGE_TAG, (DataNovelDetailWithUserInfo) data);
                } else {
                    JumpServiceHub.getInstance().getNovelJumpService().jumpToNovelDetail(this, PAGE_TAG, (DataNovelDetailWithUserInfo) data);
                }
            }
        } else if (what == 105 || what == 106) {
            // 广播剧
            if (null != data) {
                // Codes 105 and 106 share one path: the radio drama inside a TimelineItemResp is
                // opened as a series with its own biz type. Nothing happens when data is of
                // another type or holds no drama.
                if (data instanceof TimelineItemResp) {
                    DataRadioDrama dataRadioDrama = ((TimelineItemResp) data).getRadioDramaResp();
                    if (null != dataRadioDrama) {
                        JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioSeries(this,
                                dataRadioDrama.getRadioDramaId(), dataRadioDrama.getBizType());
                    }
                }
            }
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Extras are read first because the adapter uid, the title and every later request depend
        // on them.
        this.requestUid = getIntent().getLongExtra(EXTRA_REQUEST_UID, 0);
        this.sourcePage = getIntent().getStringExtra("key_source_page");
        this.requestName = getIntent().getStringExtra(EXTRA_REQUEST_NAME);
        this.tabResp = (DataTabResp) getIntent().getSerializableExtra(EXTRA_DEFAULT_CONTENT_TYPE);
        // The title layout must exist before refreshTitle runs, since refreshTitle dereferences
        // it. showTabs and isFilterShowing guard against it still being null.
        titleLayout = new NReferTitleLayout(this);
        titleLayout.setShowFilterSwitch(true);
        titleLayout.setTitleBarMarquee();
        titleLayout.setOnlyMainEnabled(true);
        setTopView(titleLayout);
        getAdapter().setUid(requestUid);
        refreshTitle();
        // Adds 10 dp below the last item only. With 20 items, the child at position 19 gets the
        // bottom offset and positions 0 to 18 get none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int currentposition = parent.getChildPosition(view);
                if (currentposition == getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dip2px(WorkListActivity.this, 10.0F);
                }
            }
        });
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    public void showEmptyText() {
        String emptyString;
        // While the only-main filter is active, an empty result gets its own tip instead of the
        // generic empty text.
        if (isFilterShowing()) {
            emptyString = getString(com.solrino.person.R.string.main_role_empty_tip);
        } else {
            emptyString = getString(com.solrino.person.R.string.empty_view_text);
        }
        ((TextView) emptyView.findViewById(R.id.empty_tv))
                .setText(emptyString);
    }

    @Override
    protected WorkListAdapter createAdapter() {
        return new WorkListAdapter(this);
    }

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter();
    }

    @Override
    public void showWorkItems(List<TimelineItemResp> datas) {
        // An empty result leaves the adapter's current items unchanged.
        if (null != getAdapter() && datas.size() > 0) {
            getAdapter().setItems(datas);
        }
    }

    @Override
    public void onRefresh() {
        // A null tab, or business type 8 (the all-works default), sends null instead of a biz
        // type. Any other tab sends its biz type converted to a string.
        if (null != tabResp && tabResp.getBusinessType() != 8) {
            getPresenter().requestWorkList(requestUid, String.valueOf(tabResp.getBizType()));
        } else {
            getPresenter().requestWorkList(requestUid, null);
        }
    }

    @Override
    public void onLoadMore() {
        // No uid or tab is passed here; the presenter continues from its own paging state.
        getPresenter().loadMoreWorkList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, including returns from another screen. The event
        // key depends on whether the list belongs to the signed-in user.
        if (isOwnWork()) {
            reportPageView("my_work_list_show");
        } else {
            reportPageView("his_work_list_show");
        }
    }

    /**
     * 按内容框的 页面进行 页面显示埋点
     */
    private void reportPageView(String eventKey) {
        // tab_type is added only when a tab is set; otherwise the map is sent empty.
        Map<String, String> tabMap = new HashMap<>(2);
        if (null != tabResp) {
            tabMap.put("tab_type", tabResp.getBizType());
        }
        Analytics.getInstance().newEvent("default", eventKey)
                .product("3")
                .token(getStatisticsPage())
                .buried(tabMap)
                .contentId(getToken())
                .report();
        // Only the other-user list also sends a second event, carrying the current page and the
        // source token.
        if ("his_work_list_show".equals(eventKey)) {
            HashMap<String, String> map = new HashMap<String, String>(2);
            map.put("Um_Key_NowPage", getStatisticsPage());
            map.put("Um_Key_SourcePage", getToken());
            AnalyticsHelper.onEvent(this, "Um_Event_his_work_list_show", map);
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public String getToken() {
        // Example: when the activity was started from a context that is not a RequestInfoProvider,
        // sourcePage is null, so this returns "his_work_list" or "my_work_list".
        return null == sourcePage ? getStatisticsPage() : sourcePage;
    }

    @Override
    public String getStatisticsPage() {
        if (isOwnWork()) {
            return "my_work_list";
        } else {
            return "his_work_list";
        }
    }

    private boolean isOwnWork() {
        // True when the listed uid equals the signed-in account's uid. This decides the title, the
        // statistics page name, the event keys and the novel branch in onMessage.
        return requestUid == ServiceLocator.getInstance().getAccountService().getUid();
    }

    @Override
    public void showTabs(final List<DataTabResp> dataTabResps, final long totalSize) {
        // A presenter result arriving before onViewReady has built the title is dropped quietly.
        if (null == titleLayout) {
            return;
        }
        titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TabSelectListener() {
            @Override
            public void onTabSelected(DataTabResp selectedTabResp) {
                // The tab is stored before refreshing starts because onRefresh builds its request
                // from tabResp. The page-view event then reports the newly selected tab.
                tabResp = selectedTabResp;
                swipeToLoadLayout.setRefreshing(true);
                //页面显示按内容分类埋点
                if (isOwnWork()) {
                    reportPageView("my_work_list_show");
                } else {
                    reportPageView("his_work_list_show");
                }
            }

            @Override
            public String getCountDesc() {
                // totalSize is the value captured when showTabs was called. Example: showTabs with
                // 12, then selecting a tab of business type 3, formats work_novel_work_count with
                // 12. A null tab and type 8 both use the all-works text.
                if (tabResp == null) {
                    return String.format(getString(com.solrino.person.R.string.work_all_work_count), totalSize);
                } else if (tabResp.getBusinessType() == 8) {
                    return String.format(getString(com.solrino.person.R.string.work_all_work_count), totalSize);
                } else if (tabResp.getBusinessType() == 4) {
                    return String.format(getString(com.solrino.person.R.string.work_album_work_count), totalSize);
                } else if (tabResp.getBusinessType() == 5) {
                    return String.format(getString(com.solrino.person.R.string.work_radio_player_work_count), totalSize);
                } else if (tabResp.getBusinessType() == 3) {
                    return String.format(getString(com.solrino.person.R.string.work_novel_work_count), totalSize);
                } else if (tabResp.getBusinessType() == 1) {
                    return String.format(getString(com.solrino.person.R.string.work_live_room_count), totalSize);
                } else if (tabResp.getBusinessType() == 6) {
                    return String.format(getString(com.solrino.person.R.string.work_vedio_count), totalSize);
                } else {
                    // Business types not matched above fall back to the generic total text.
                    return String.format(getString(com.solrino.person.R.string.purchase_work_total), totalSize);
                }
            }

            @Override
            public List<DataTabResp> getTabList() {
                // Returns the list captured by this showTabs call; a later call installs a new
                // listener with its new list.
                return dataTabResps;
            }
        });
    }

    @Override
    public boolean isFilterShowing() {
        // Stays false until onViewReady has created the title layout.
        return titleLayout != null && titleLayout.isOnlyMainActive();
    }

}
