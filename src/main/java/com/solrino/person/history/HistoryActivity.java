/*
 * Shows a list of history items of several kinds, opens each kind through its own jump service,
 * and lets the user select and delete entries. The presenter delivers pages through
 * setHistoryData, and each load also rebuilds downloadItems, one DownOptBean per item keyed by
 * resource id and business type. Turning on the title bar's filter switch enters selection mode:
 * the bottom bar becomes downloadManager, so taps toggle selection and long presses ask to delete.
 * Deletion goes through a confirm dialog to the presenter, and onDeleteSuccess prunes the list and
 * leaves edit mode. Tab choices set currentTab, which onRefresh turns into the presenter's filter.
 */
package com.solrino.person.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.dbdownload.DownOptBean;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R2;
import com.solrino.person.down.DownItemListener;
import com.solrino.person.view.NReferBottomBarView;
import com.solrino.person.view.NReferTitleLayout;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melsatia.RequestInfoProvider;
import app.jump.JumpServiceHub;
import app.core.ServiceLocator;
import stats.AnalyticsHelper;

/**
 * 观看历史
 */
public class HistoryActivity extends BaseListMVPActivity<HistoryPresenter, HistoryAdapter>
        implements IHistoryUI {
    /**
     * Passed as the source tag when opening live rooms and novel details.
     */
    public static String sourceTag = "Android_HistoryActivity";

    /**
     * Created in onViewReady; methods reached from the presenter check it for null before using
     * it.
     */
    private NReferTitleLayout titleLayout;
    /**
     * Bottom action bar, hidden until selection mode starts; it is also the DownItemListener
     * installed as downloadManager.
     */
    private NReferBottomBarView bottomBarView;
    /**
     * Non-null only in selection mode; item clicks test it to decide between toggling selection
     * and opening the item.
     */
    private DownItemListener downloadManager;
    /**
     * One DownOptBean per loaded history item, rebuilt on every load and after each delete;
     * select-all hands a copy of it to the bottom bar.
     */
    private List<DownOptBean> downloadItems = new ArrayList<>();
    /**
     * Channel from the launching screen, read from the intent in onViewReady; null when launch got
     * a Context that is not a RequestInfoProvider.
     */
    private String sourcePage;
    /**
     * Tab whose business type and biz type drive the filter in onRefresh and the tab_type
     * analytics field.
     */
    private DataTabResp currentTab;

    private NReferTitleLayout.FilterListener titleFilterListener = new NReferTitleLayout.FilterListener() {
        /**
         * 编辑状态切换回调
         *
         * @param isFilterOn true 时显示底部操作栏并进入选择状态，false 时隐藏并退出
         */
        @Override
        public void onFilterChanged(boolean isFilterOn) {
            if (isFilterOn) {
                bottomBarView.setVisibility(View.VISIBLE);
                // Installing the bottom bar as downloadManager is what switches item taps over to
                // handleItemSelect.
                setDownloadManager(bottomBarView);
                setRefreshEnabled(false);
                MiniPlayerManager.getInstance().setPlayerPosition(500);
            } else {
                bottomBarView.setVisibility(View.GONE);
                bottomBarView.reset();
                // Dropping downloadManager returns taps to opening content, and the adapter
                // selection is cleared so a later selection mode starts empty.
                setDownloadManager(null);
                setRefreshEnabled(true);
                getAdapter().clearSelection();
                MiniPlayerManager.getInstance().setBottomOffset(500);
            }
        }
    };

    @Override
    protected HistoryAdapter createAdapter() {
        return new HistoryAdapter(null);
    }

    @Override
    public void onDeleteSuccess(List<DownOptBean> list) {

        // Collects the history items wrapped in the deleted beans, skipping any bean whose data is
        // not a TimelineItemResp; removeAll then matches them by equals.
        List<TimelineItemResp> select = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getData() instanceof TimelineItemResp) {
                select.add((TimelineItemResp) list.get(i).getData());
            }
        }

        List<TimelineItemResp> data = getAdapter().getItems();
        data.removeAll(select);
        // Rebuilds downloadItems from the remaining items with the same rules as setHistoryData,
        // so select-all no longer offers deleted entries.
        downloadItems.clear();
        for (TimelineItemResp resp : data) {
            int itemType = resp.getBizType();
            Object bean = resolveItemData(itemType, resp);
            long resId;
            // A radio set takes its business type from itself when it is a record set, otherwise
            // from its origin drama; any other item keeps the value from getBizType.
            if (bean instanceof DataRadioDramaSet) {
                DataRadioDramaSet dataRadioDramaSet = (DataRadioDramaSet) bean;
                int bizType;
                if (dataRadioDramaSet.isRecordSet()) {
                    bizType = dataRadioDramaSet.getBizType();
                } else {
                    bizType = dataRadioDramaSet.getOriginRadioDramaResp().getBizType();
                }
                itemType = bizType;
                resId = getResourceId(bean);
            } else {
                resId = getResourceId(bean);
            }
            DownOptBean downOptBean = new DownOptBean(resId, itemType);
            downOptBean.setData(resp);
            downloadItems.add(downOptBean);
        }
        getAdapter().notifyDataSetChanged();
        if (titleLayout != null) {
            // Leaves edit mode on the title bar once the list shows the deletion.
            titleLayout.resetEditMode();
        }
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    /**
     * When the caller is a RequestInfoProvider its channel travels as key_source_page, which
     * getToken later reports as the source page.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        if (context instanceof RequestInfoProvider) {
            RequestInfoProvider provider = (RequestInfoProvider) context;
            intent.putExtra("key_source_page", provider.getChannel());
        }
        context.startActivity(intent);
    }
    @Override
    public void setHistoryData(List<TimelineItemResp> list) {
        // An empty page leaves the adapter's current items in place, yet downloadItems is still
        // cleared and rebuilt from the empty list.
        if (getAdapter() != null && list.size() > 0) {
            getAdapter().setItems(list);
        }
        downloadItems.clear();
        // Example: a non-record radio set whose origin drama has biz type B yields
        // DownOptBean(originRadioId, B); an item that resolveItemData cannot map gets resource id
        // 0.
        for (TimelineItemResp resp : list) {
            int itemType = resp.getBizType();
            Object bean = resolveItemData(itemType, resp);
            long resId;
            if (bean instanceof DataRadioDramaSet) {
                DataRadioDramaSet dataRadioDramaSet = (DataRadioDramaSet) bean;
                int bizType;
                if (dataRadioDramaSet.isRecordSet()) {
                    bizType = dataRadioDramaSet.getBizType();
                } else {
                    bizType = dataRadioDramaSet.getOriginRadioDramaResp().getBizType();
                }
                itemType = bizType;
                resId = getResourceId(bean);
            } else {
                resId = getResourceId(bean);
            }
            DownOptBean downOptBean = new DownOptBean(resId, itemType);
            downOptBean.setData(resp);
            downloadItems.add(downOptBean);
        }
        // Gives the bottom bar the new full set of selectable beans.
        bottomBarView.updateSelection(downloadItems);
    }

    @Override
    protected int getEmptyIconResId() {
        return R2.DrawableRes.base_icon_empty_dynamic;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Stored for getToken; stays null when the intent carries no such extra.
        sourcePage = getIntent().getStringExtra("key_source_page");

        titleLayout = new NReferTitleLayout(this);
        titleLayout.setShowFilterSwitch(true);
        setTopView(titleLayout);
        // initTitleBar needs titleLayout already set, and it also creates the placeholder tab with
        // business type 8 that makes onRefresh load without a filter.
        initTitleBar();

        bottomBarView = new NReferBottomBarView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomBarView.setLayoutParams(layoutParams);
        setBottomView(bottomBarView);
        // Hidden until the title filter switch turns selection mode on.
        bottomBarView.setVisibility(View.GONE);
        skin.support.SkinResourceHelper.applySkin(this, bottomBarView);
        // The bottom bar asks the activity for select-all results and hands back the beans the
        // user chose to delete.
        bottomBarView.setBottomSelectListener(new NReferBottomBarView.BottomSelectListener() {
            /**
             * 全选或取消全选
             *
             * @param isSelectAll true 时返回全部可选项
             */
            @Override
            public List<DownOptBean> selectAll(boolean isSelectAll) {
                return getSelectedItems(isSelectAll);
            }

            @Override
            public void onDelete(List<DownOptBean> list) {
                confirmDelete(list);
            }
        });

        getAdapter().setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In selection mode a tap toggles the item; otherwise the item type picks which
                // jump service opens it, and types not listed here do nothing.
                TimelineItemResp timelineItemResp = getAdapter().getItem(position);
                if (timelineItemResp != null) {
                    int itemType = timelineItemResp.getItemType();
                    if (downloadManager != null) {
                        handleItemSelect(itemType, timelineItemResp, false);
                    } else {
                        if (itemType == 4 || itemType == 12 || itemType == 13 || itemType == 107) {
                            JumpServiceHub.getInstance().getVideoJumpService().jumpToContentItem(
                                    HistoryActivity.this, timelineItemResp,
                                    22, ServiceLocator.getInstance().getAccountService().getUid()
                            );
                        } else if (itemType == 1) {
                            DataLiveRoomInfo dataLiveRoomInfo = timelineItemResp.getRoomResp();
                            if (dataLiveRoomInfo != null) {
                                JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(HistoryActivity.this, sourceTag, dataLiveRoomInfo.getRoomId(), 18005L);
                                // The live-room jump is followed by a live_work_click report
                                // carrying getId of the room info, while the jump itself uses
                                // getRoomId.
                                HashMap<String, String> map = new HashMap<>(1);
                                map.put("living_room", String.valueOf(dataLiveRoomInfo.getId()));
                                com.solrino.common.analytics.AnalyticsHelper.reportEvent("consume", "live_work_click", "1", map, getStatisticsPage(), getToken());
                            }
                        } else if (itemType == 8 || itemType == 23) {
                            // 小说
                            DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo = timelineItemResp.getNovelResp();
                            if (dataNovelDetailWithUserInfo != null) {
                                JumpServiceHub.getInstance().getNovelJumpService().jumpToNovelDetail(HistoryActivity.this, sourceTag, dataNovelDetailWithUserInfo);
                            }
                        } else if (itemType == 105 || itemType == 106 || itemType == 108 || itemType == 109) {
                            DataRadioDramaSet setResp = timelineItemResp.getRadioDramaSetResp();
                            if (setResp != null) {
                                DataRadioDrama dataRadioDrama = setResp.getOriginRadioDramaResp();
                                if (dataRadioDrama != null) {
                                    // Single items open the set by set id and origin radio id;
                                    // other radio items open the series of the origin radio. In
                                    // both cases the presenter is told of the click afterwards.
                                    if (timelineItemResp.isItemTypeSingle()) {
                                        JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioExtra(HistoryActivity.this,
                                                getTrackingPageName(), setResp.getSetId(),
                                                setResp.getOriginRadioId(),
                                                RadioJumpExtra.build()
                                                        .setBizType(dataRadioDrama.getBizType()));
                                    } else {
                                        JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioSeries(HistoryActivity.this, setResp.getOriginRadioId(), dataRadioDrama.getBizType());
                                    }
                                    getPresenter().onRadioItemClick(setResp);
                                }
                            }
                        } else if (itemType == 37) {
                            ServiceLocator.getInstance().getAudioModuleService().openTimelineItem(HistoryActivity.this, timelineItemResp, 22);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press has effect only in selection mode, where it asks to delete just
                // this one item.
                TimelineItemResp timelineItemResp = getAdapter().getItem(position);
                if (timelineItemResp != null) {
                    int itemType = timelineItemResp.getItemType();
                    if (downloadManager != null) {
                        handleItemSelect(itemType, timelineItemResp, true);
                    }
                }
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleLayout != null) {
            titleLayout.setTitleBarContent(getString(R2.StringRes.mission_history));
            //设置右侧滤镜切换监听
            titleLayout.setFilterListener(titleFilterListener);
        }
        // Placeholder tab used until the user picks one; business type 8 makes onRefresh pass a
        // null filter.
        currentTab = new DataTabResp();
        currentTab.setBusinessType(8);
    }

    /**
     * 导航栏筛选条件变化监听
     */
    private class TabSelectListener implements NReferTitleLayout.TabSelectListener {

        private List<DataTabResp> list;

        /**
         * Holds the tab list it hands to the title bar and updates currentTab when one is chosen.
         */
        public TabSelectListener(List<DataTabResp> data) {
            this.list = data;
        }

        @Override
        public List<DataTabResp> getTabList() {
            return list;
        }

        @Override
        public void onTabSelected(DataTabResp dataTabResp) {
            // Switching to a tab with a different biz type discards any selection, since the
            // selected beans belong to the old list; choosing the same biz type keeps it.
            if (currentTab != null && currentTab.getBizType() != dataTabResp.getBizType()) {
                if (getAdapter() != null) {
                    getAdapter().clearSelection();
                }
                if (bottomBarView != null) {
                    bottomBarView.reset();
                }
                downloadItems.clear();
            }
            currentTab = dataTabResp;
            // Shows the refresh indicator for the new tab and reports a page view carrying the new
            // tab_type.
            swipeToLoadLayout.setRefreshing(true);
            reportPageShow("my_visit_history_list_show");
        }

        @Override
        public String getCountDesc() {
            return null;
        }
    }



    @Override
    public String getToken() {
        // The launching screen's channel wins; without one the source is this page's own
        // statistics name.
        return sourcePage == null ? getStatisticsPage() : sourcePage;
    }

    /**
     * Builds the same bean setHistoryData would for this item, except that non-radio items use the
     * passed item type rather than getBizType. A long press sends that one bean to confirmDelete;
     * a tap toggles it in downloadManager and in the adapter, both keyed by resource id. Both
     * callers reach it only while downloadManager is non-null.
     */
    private void handleItemSelect(int itemType, TimelineItemResp timelineItemResp, boolean isLongClick) {
        // 选择状态下：点击切换选中，长按直接弹出删除确认
        Object bean = resolveItemData(itemType, timelineItemResp);
        long resId;
        int bizType;
        if (bean instanceof DataRadioDramaSet) {
            DataRadioDramaSet dataRadioDramaSet = (DataRadioDramaSet) bean;
            if (dataRadioDramaSet.isRecordSet()) {
                bizType = dataRadioDramaSet.getBizType();
            } else {
                bizType = dataRadioDramaSet.getOriginRadioDramaResp().getBizType();
            }
        } else {
            bizType = itemType;
        }
        resId = getResourceId(bean);

        DownOptBean downOptBean = new DownOptBean(resId, bizType);
        downOptBean.setData(timelineItemResp);
        if (isLongClick) {
            List<DownOptBean> downOptBeans = new ArrayList<>();
            downOptBeans.add(downOptBean);
            confirmDelete(downOptBeans);
        } else {
            downloadManager.onItemToggled(resId, downOptBean);
            getAdapter().toggleSelection(resId);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Tabs with a business type other than 8 filter by their biz type; the placeholder tab
        // from initTitleBar, or a null tab, loads everything.
        if (currentTab != null && currentTab.getBusinessType() != 8) {
            getPresenter().loadHistory(String.valueOf(currentTab.getBizType()));
        } else {
            getPresenter().loadHistory(null);
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    public String getStatisticsPage() {
        return "my_visit_history_list";
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageShow("my_visit_history_list_show");
    }

    private void reportPageShow(String position) {
        // Sends the page-show event twice: through Analytics with tab_type when a tab is set, and
        // through AnalyticsHelper with the current and source page.
        Map<String, String> map = new HashMap<>(2);
        if (currentTab != null) {
            map.put("tab_type", currentTab.getBizType());
        }
        Analytics.builder().event("default", position)
                .kind("7")
                .currentPage(getStatisticsPage())
                .sourcePage(getToken())
                .extra(map)
                .report();

        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("Um_Key_NowPage", getStatisticsPage());
        hashMap.put("Um_Key_SourcePage", getToken());
        AnalyticsHelper.onEvent(this, "Um_Event_my_visit_history_list_show", hashMap);
    }


    @Override
    public void setTabList(List<DataTabResp> list, long firstModuleType) {
        if (titleLayout == null) {
            return;
        }
        // Each call replaces the tab listener with one built around the new list; calls before the
        // title bar exists are ignored.
        titleLayout.setShowFilterSwitch(true);
        TabSelectListener tabSelectListener = new TabSelectListener(list);
        titleLayout.setIReferProtelBarCompat(tabSelectListener);
    }

    @Override
    public void setFilterHidden(boolean hidden) {
        if (titleLayout != null) {
            // Hides or shows the title bar's right-hand area; no effect before the title bar
            // exists.
            if (hidden) {
                titleLayout.setRightVisibility(View.GONE);
            } else {
                titleLayout.setRightVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Each call flips the adapter's select-all state and redraws, whichever way isSelectAll
     * points. With true it returns a new list holding downloadItems, so the caller cannot change
     * the activity's list; with false it returns null.
     */
    public List<DownOptBean> getSelectedItems(boolean isSelectAll) {
        if (getAdapter() != null) {
            getAdapter().toggleSelectAll();
            getAdapter().notifyDataSetChanged();
        }
        if (!isSelectAll) {
            return null;
        }
        return new ArrayList<>(downloadItems);
    }

    public void setDownloadManager(DownItemListener downloadManager) {
        // A non-null listener puts the screen in selection mode; the adapter then re-reads its
        // edit state and redraws.
        this.downloadManager = downloadManager;
        getAdapter().updateEditMode();
        getAdapter().notifyDataSetChanged();
    }

    public void confirmDelete(final List<DownOptBean> items) {
        // A dialog needs a live window, so a destroyed activity shows nothing; a null or empty
        // list also shows nothing.
        if (isDestroyedState()) {
            return;
        }
        if (items != null && items.size() > 0) {
            final CommonUseDialog dialog = new CommonUseDialog(this);
            dialog.hideTitleView();
            dialog.setMessge(R2.StringRes.del_history_task_des);
            dialog.setConfirmBtnText(R2.StringRes.common_confirm).setCancelBtnText(R2.StringRes.common_cancel);
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    // Selection is cleared right after handing the beans to the presenter; the
                    // list itself is pruned only in onDeleteSuccess.
                    getPresenter().deleteHistory(items);
                    if (getAdapter() != null) {
                        getAdapter().clearSelection();
                    }
                    if (bottomBarView != null) {
                        bottomBarView.reset();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Maps an item to the object whose id identifies it: room info for type 1, novel detail for 8
     * and 23, the radio set for 105, 106, 108 and 109 only when it has an origin drama, audio data
     * for 37, and the item itself for 4, 12, 13 and 107. Other types, or missing parts, give null.
     */
    private Object resolveItemData(int itemType, TimelineItemResp resp) {
        if (itemType == 1) {
            DataLiveRoomInfo roomResp = resp.getRoomResp();
            return roomResp != null ? roomResp : null;
        } else if (itemType == 4) {
            return resp;
        } else if (itemType == 8 || itemType == 23) {
            DataNovelDetailWithUserInfo novel = resp.getNovelResp();
            return novel != null ? novel : null;
        } else if (itemType == 105 || itemType == 106 || itemType == 108 || itemType == 109) {
            DataRadioDramaSet setResp = resp.getRadioDramaSetResp();
            if (setResp != null && setResp.getOriginRadioDramaResp() != null) {
                return setResp;
            }
        } else if (itemType == 107) {
            return resp;
        } else if (itemType == 37) {
            return resp.getAudioResp();
        } else if (itemType == 12 || itemType == 13) {
            return resp; // 视频类型直接返回 resp
        }
        return null;
    }

    /**
     * Picks the id by runtime class; a record radio set uses its set id, other sets their origin
     * radio id. Null or any other class gives 0, so unmapped items all share id 0.
     */
    private long getResourceId(Object resource) {
        if (resource != null) {
            if (resource instanceof DataLiveRoomInfo) {
                return ((DataLiveRoomInfo) resource).getRoomId();
            } else if (resource instanceof DataNovelDetailWithUserInfo) {
                return ((DataNovelDetailWithUserInfo) resource).getNovelId();
            } else if (resource instanceof DataRadioDramaSet) {
                DataRadioDramaSet set = (DataRadioDramaSet) resource;
                return set.isRecordSet() ? set.getSetId() : set.getOriginRadioId();
            } else if (resource instanceof TimelineItemResp) {
                return ((TimelineItemResp) resource).getVideoResId();
            } else if (resource instanceof DataAudioResp) {
                return ((DataAudioResp) resource).getId();
            }
        }
        return 0;
    }
}
