/*
 * Shows the user's purchases as a refreshable, paged list with a tab bar in the title, and sends
 * taps on list items to live, video, category, novel and radio-drama pages. The presenter does the
 * loading: onRefresh asks it to reload for the current tab, onLoadMore asks for more, and it
 * answers through appendBuyList and showTabs. currentTab is shared state. initTitleBar seeds it
 * with business type 8, tab selection replaces it, and the refresh, the count text and the
 * list-show report all read it. Business type 3 adds a rule link at the bottom that opens a dialog
 * anchored to the bottom edge; list shows and visible radio dramas are reported to analytics.
 */
package com.solrino.person.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.view.NReferTitleLayout;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioParams;
import com.solrino.unitydata.TimelineItemResp;

import app.ui.ParamsCallback;
import app.core.ServiceLocator;
import refresh.RefreshEvent;
import app.jump.JumpServiceHub;
import app.config2.DeepLinks;
import app.message.constants.MessageTypes;
import net.melsatia.RequestInfoProvider;
import stats.AnalyticsHelper;
import tracker.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的购买
 * <p>
 */
public class PurchaseActivity extends BaseListMVPActivity<PurchasePresenter, PurchaseAdapter>
        implements PurchaseListView, MessageTypes, PurchaseAdapter.PurchaseActionListener, ParamsCallback {

    /**
     * Passed as the source page to the live follow and novel detail jumps; being public and
     * static, one value is shared by all instances.
     */
    public static String sourcePageName = "Android_PurchaseActivity";
    private NReferTitleLayout titleLayout;
    /**
     * Starts as null and is replaced by each merge in onParamsReady; getHeaders folds it into the
     * request headers.
     */
    private HashMap<String, String> analyticsParams;
    /**
     * Reports which item ranges come into view. It is attached to the list in onViewReady.
     */
    private ExposureTracker analyticsHelper;
    /**
     * Built on the first tap of the rule link and reused after that; onDestroy and a switch away
     * from the type 3 tab close it.
     */
    private Dialog ruleDialog;
    private TextView autoPayRuleView;

    /**
     * Business type 8, seeded in initTitleBar, stands for the works tab. That tab reloads with no
     * filter and uses the overall count text.
     */
    private DataTabResp currentTab;

    @Override
    public boolean isEdgeSupported(){
        return true;
    }

    /**
     * 跳到自己购买页
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        // When the caller can supply request info, its channel travels in the key_source_page
        // extra; other callers start the page without it.
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Runs on the main thread for every RefreshEvent posted on the bus.
        showEmptyState();
    }

    @Override
    public void onParamsReady(HashMap<String, String> params) {
        // The merged map replaces the stored one, so later getHeaders calls see parameters from
        // earlier callbacks as well.
        analyticsParams = RadioParams.mergeParams(analyticsParams, params);
    }

    @Override
    public void onMessage(int type, Object data) {
        // Dispatches item taps by message type: 1 live room, 4 video content, 7 category, 8 novel
        // detail, 105 and 106 radio drama. Types 4 and 8 cast without a check, so their senders
        // must pass a TimelineItemResp or a DataNovelDetailWithUserInfo.
        switch (type) {
            case 1:
                if (data instanceof DataLiveRoomInfo) {
                    JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(this, sourcePageName, ((DataLiveRoomInfo) data).getRoomId(), 18005L);
                    HashMap<String, String> map = new HashMap<>(1);
                    map.put("living_room", String.valueOf(((DataLiveRoomInfo) data).getRoomId()));
                    // The click report carries the room id under living_room, with this page as
                    // the current page and getToken as the source.
                    com.solrino.common.analytics.AnalyticsHelper.report("consume", "live_work_click", "1", map,
                            getStatisticsPage(), getToken());
                }
                break;
            case 4:
                JumpServiceHub.getInstance().getVideoJumpService().jumpToContentTab(this, (TimelineItemResp) data, 10);
                break;
            case 7:
                if (data instanceof DataColumnInfo) {
                    JumpUtils.jump(this, DeepLinks.categoryUrl(((DataColumnInfo) data).getCategoryId()));
                }
                break;
            case 8:
             JumpServiceHub.getInstance().getNovelJumpService().jumpToNovelDetail(PurchaseActivity.this,sourcePageName, (DataNovelDetailWithUserInfo) data);
                break;
            case 105:
            case 106:
                // Both radio types wrap the drama in a TimelineItemResp. Other payloads are
                // ignored, and a missing drama skips both the play tracking and the jump.
                if (!(data instanceof TimelineItemResp)) {
                    break;
                }
                DataRadioDrama data1 = ((TimelineItemResp) data).getRadioDramaResp();
                if (data1 != null) {
                    getPresenter().trackRadioPlay(data1);
                    JumpServiceHub.getInstance().getRadioJumpService()
                            .jumpToRadioDrama(this, data1);
                }
                break;
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.person_purchase_empty;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a detail page counts as another list show.
        reportPurchaseListShow("my_purchase_list_show");
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while its window is still valid, so it is not left attached to a
        // destroyed activity.
        if (null != ruleDialog && ruleDialog.isShowing()) {
            ruleDialog.dismiss();
        }
        super.onDestroy();
        // Drops the tracking data that onRadioBuy stored under this activity's hash code.
        AnalyticsTracker.getInstance().remove(hashCode());
    }

    @Override
    public void onRadioBuy(DataRadioDrama data) {
        if (null == data) {
            return;
        }
        //埋点上报
        HashMap<String, String> map = new HashMap<>(4);
        // The three fields are stored under this activity's hash code, and then the presenter is
        // asked to restore the drama by its id.
        map.put("contentid", String.valueOf(data.getRadioDramaId()));
        map.put("biz_type", String.valueOf(data.getBizType()));
        map.put("radio_charge_type", String.valueOf(data.getChargeType()));
        AnalyticsTracker.getInstance().track(map, hashCode());

        getPresenter().restoreBean(data.getRadioDramaId());
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        titleLayout = new NReferTitleLayout(this);
        setTopView(titleLayout);
        // initTitleBar also seeds currentTab, so the first refresh has a tab to read.
        initTitleBar();

        analyticsHelper = new ExposureTracker();
        // Each visible index range goes to reportVisibleRadioDramas, which keeps only the radio
        // drama items.
        analyticsHelper.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int begin, int end) {
                PurchaseActivity.this.reportVisibleRadioDramas(begin, end);
            }
        });
        analyticsHelper.attach(recyclerView);
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadPurchaseList();
    }

    @Override
    public void appendBuyList(List<TimelineItemResp> mRefreshData) {
        // An empty page is ignored, which leaves the current rows in place; whether a page
        // replaces or extends the rows is up to the adapter's setDataList.
        if (null != getAdapter() && mRefreshData.size() > 0) {
            getAdapter().setDataList(mRefreshData);
        }
    }

    @Override
    public void showTabs(List<DataTabResp> tabList, long totalCount) {
        if (null != titleLayout) {
            // The listener reacts to tab changes and also supplies the tab list and the count
            // text. Both tabList and totalCount are captured from this call.
            titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TabSelectListener() {
                @Override
                public void onTabSelected(DataTabResp dataTabResp) {
                    currentTab = dataTabResp;
                    // Shows the refresh indicator for the newly selected tab.
                    swipeToLoadLayout.setRefreshing(true);
                    // Type 3 tabs, which use the novel count text, get the auto-pay rule link. Any
                    // other tab closes an open rule dialog and hides the link if it was ever
                    // built.
                    if(currentTab.getBusinessType() == 3){
                        addAutoPayRuleView();
                        autoPayRuleView.setVisibility(View.VISIBLE);
                    }else{
                        if (null != ruleDialog && ruleDialog.isShowing()){
                            ruleDialog.dismiss();
                        }
                        if (null != autoPayRuleView){
                            autoPayRuleView.setVisibility(View.GONE);
                        }
                    }
                    reportPurchaseListShow("my_purchase_list_show");
                }

                @Override
                public String getCountDesc() {
                    // Picks the count string by business type: 4 album, 5 radio player, 3 novel,
                    // and 8 or any other type the overall total. For example, totalCount 12 on a
                    // type 4 tab formats purchase_album_work_count with 12.
                    if (currentTab.getBusinessType() == 8) {
                        return String.format(getString(R.string.purchase_work_total), totalCount);
                    } else if(currentTab.getBusinessType() == 4){
                        return String.format(getString(R.string.purchase_album_work_count), totalCount);
                    } else if(currentTab.getBusinessType() == 5){
                        return String.format(getString(R.string.purchase_radio_player_work_count), totalCount);
                    } else if(currentTab.getBusinessType() == 3){
                        return String.format(getString(R.string.purchase_novel_work_count), totalCount);
                    } else {
                        return String.format(getString(R.string.purchase_work_total), totalCount);
                    }
                }

                @Override
                public List<DataTabResp> getTabList() {
                    return tabList;
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // No tab, or business type 8, reloads without a filter. Any other tab passes its biz type
        // as a string; biz type is a field separate from business type.
        if (null == currentTab || currentTab.getBusinessType() == 8) {
            // 作品
            getPresenter().reloadWithTab(null);
        } else {
            getPresenter().reloadWithTab(String.valueOf(currentTab.getBizType()));
        }
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Copying into a new HashMap gives each caller its own map to change.
        HashMap<String, String> headers = new HashMap<>(RadioParams.mergeParams(analyticsParams, super.getHeaders()));
        return headers;
    }

    @Override
    public String getToken() {
        // Falls back to the statistics page name, my_purchase_list, when the base class has no
        // token, so reports still carry a source page.
        return !TextUtils.isEmpty(super.getToken()) ? super.getToken() : getStatisticsPage();
    }

    private void addAutoPayRuleView() {
        // Builds the rule link: grey text with the rule icon to its right, 5 dp between them, 12
        // dp padding and 14 dp at the bottom.
        autoPayRuleView = new TextView(this);
        autoPayRuleView.setText(R.string.novel_auto_pay_rule);
        autoPayRuleView.setTextColor(Color.parseColor("#989F9B"));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_novel_pay_rule);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        autoPayRuleView.setCompoundDrawables(null, null, drawable, null);
        autoPayRuleView.setCompoundDrawablePadding(DensityUtils.dp2px(this, 5f));
        int pad = DensityUtils.dp2px(this, 12f);
        int buttonPad = DensityUtils.dp2px(this, 14f);
        autoPayRuleView.setPadding(pad, pad, pad, buttonPad);

        replaceBottomView(autoPayRuleView, new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams
                .WRAP_CONTENT));
        // Tapping the link opens the rule dialog.
        autoPayRuleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAutoPayRuleDialog();
            }
        });
    }


    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter();
    }

    @Override
    protected PurchaseAdapter createAdapter() {
        PurchaseAdapter adapter = new PurchaseAdapter(this);
        adapter.setListener(this);
        return adapter;
    }

    private void reportPurchaseListShow(String eventKey) {
        Map<String, String> map = new HashMap<>(2);
        // tab_type is left out while no tab is set.
        if (null != currentTab) {
            map.put("tab_type", currentTab.getBizType());
        }
        // The same show goes to two analytics channels: the event pipeline as event type 7, and
        // AnalyticsHelper with the current and source page keys.
        Analytics.getInstance().event("default", eventKey).eventType("7").currentPage(getStatisticsPage()).sourcePage(getToken()).params(map).report();
        HashMap<String, String> analyticsMap = new HashMap<>(2);
        analyticsMap.put("Um_Key_NowPage", getStatisticsPage());
        analyticsMap.put("Um_Key_SourcePage", getToken());
        AnalyticsHelper.onEvent(this, "Um_Event_my_purchase_list_show", analyticsMap);
    }


    private void initTitleBar() {
        titleLayout.setShowFilterSwitch(true);
        titleLayout.setTitleBarContent(getString(R.string.my_purchase));
        titleLayout.setDefaultCountDesc(String.format(getString(R.string.purchase_work_total), 0));
        // Seeds the works tab before any tabs arrive, so onRefresh, getCountDesc and the show
        // report all read a tab of business type 8.
        currentTab = new DataTabResp();
        currentTab.setBusinessType(8);
        // The right title button opens the help page.
        titleLayout.setRighttTitleBar(getString(R.string.fragment_me_my_question), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpServiceHub.getInstance().getAppJumpService().jumpToHelp(PurchaseActivity.this);
            }
        });
    }

    private void reportVisibleRadioDramas(int begin, int end) {
        if (null == getAdapter()) {
            return;
        }

        List<TimelineItemResp> items = getAdapter().getItems();
        if (null == items) {
            return;
        }
        int size = items.size();
        StringBuilder sb = new StringBuilder();
        // Walks the inclusive range from begin to end and stops at the list size. Each type 105 or
        // 106 item that has a drama adds its id and a dash. For example, dramas 7 at index 0 and 9
        // at index 2 in range 0..2 give "7-9-".
        while (begin <= end && size > begin) {
            TimelineItemResp dataLikePlaylet = items.get(begin);
            if (null != dataLikePlaylet
                    && (dataLikePlaylet.getItemType() == 106
                    || dataLikePlaylet.getItemType() == 105)) {
                DataRadioDrama radioDrama = dataLikePlaylet.getRadioDramaResp();
                if (null != radioDrama) {
                    sb.append(radioDrama.getRadioDramaId()).append("-");
                }
            }
            begin++;
        }
        // Reports only when at least one id was collected, after trimming the trailing dash;
        // "7-9-" becomes "7-9" and a lone "7-" becomes "7".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
            reportRadioShow(sb.toString());
        }
    }

    private void reportRadioShow(String radioIds) {
        HashMap<String, Object> map = new HashMap<>(4);
        // uid and member_type are added only when an account is present; the dash-joined drama ids
        // always go under radioId.
        DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
        if (null != login) {
            map.put("uid", String.valueOf(login.getUid()));
            map.put("member_type", String.valueOf(login.getMemberType()));
        }
        map.put("radioId", radioIds);
        Analytics.getInstance().eventWithContext(this, "consume", "radio_show").eventType("3").extras(map).report();
    }

    @Override
    public void onNovelUnlock(int position, DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo) {
        // The list position travels with the novel to the presenter's purchase call.
        getPresenter().purchaseNovel(position, dataNovelDetailWithUserInfo);
    }

    @Override
    public String getStatisticsPage() {
        return "my_purchase_list";
    }

    @Override
    public void showPayDialog(int position){
        //点击购买以后，取消自动购买标志
        getAdapter().clearAutoPayStatus(position);
    }

    /**
     * 展示自动购买的规则对话框
     */
    private void showAutoPayRuleDialog() {
        // The dialog is inflated and configured once; later taps only show it again.
        if (ruleDialog == null) {
            ruleDialog = new Dialog(this, R.style.live_LibraryDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_novel_auto_pay_rule, null);
            ruleDialog.setContentView(view);
            ruleDialog.setCancelable(true);
            ruleDialog.setCanceledOnTouchOutside(true);
            Window window = ruleDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Sits at the bottom of the screen, raised 34 dp by the y offset.
                window.setGravity(Gravity.BOTTOM);
                layoutParams.y = DensityUtils.dp2px(this, 34);
                window.setAttributes(layoutParams);
            }
        }
        ruleDialog.show();
    }

}
