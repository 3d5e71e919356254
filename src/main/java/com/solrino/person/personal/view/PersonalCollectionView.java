/*
 * Shows a profile's collected items as a titled list that opens each item's own screen when tapped
 * and reports which items were seen. The constructor builds the adapter, list widget, item spacing
 * and exposure tracker, then routes title and item clicks back to this view. setInitData supplies
 * the ids used by title clicks, purchase dialogs and novel pages. setData then either hides the
 * view or fills the title and adapter and asks the tracker to re-scan. When the tracker reports a
 * visible index range, the exposed ids are grouped by biz type and one analytics event is sent per
 * type.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import com.alibaba.android.arouter.launcher.ARouter;
import analytics.AnalyticsHelper;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.BizType;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.my.collect.MyCollectActivity;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both listener interfaces so that list title clicks and item clicks arrive here;
 * registerListeners installs them.
 */
public class PersonalCollectionView extends FrameLayout implements PersonalWidgetSlidingListView.SlidingListClickListener, OnItemClickListener {
    private Context context;
    private PersonalTimelineAdapter collectionAdapter;
    private PersonalWidgetSlidingListView collectionListView;
    private DataHomeUser homeUser;
    private String userId;
    private long homeUserId;
    /**
     * Created in setupExposureTracking during construction, so it is already assigned by the time
     * setData runs.
     */
    private ExposureTracker exposureTracker;

    public PersonalCollectionView(Context context) {
        this(context, null);
    }

    public PersonalCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalCollectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // initView must run first: registerListeners dereferences the adapter and list view that
        // initView creates, and would throw NullPointerException without them.
        initView();
        registerListeners();
    }

    /**
     * Builds the tracker, installs the grouping listener and attaches the tracker to the list's
     * RecyclerView. It is called at the end of initView, after the list view exists, so the attach
     * step always runs.
     */
    private void setupExposureTracking() {
        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureThreshold(3);
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onExposure(int exposeBeginIndex, int exposeEndIndex) {
                int index;
                if (collectionAdapter == null) {
                    return;
                }
                // Group the exposed item ids by biz type, comma separated
                HashMap<String, StringBuilder> bizCollect = new HashMap<>(10);
                // Both ends of the range are inclusive, and indexes for which the adapter returns
                // null are skipped.
                for (index = exposeBeginIndex; index <= exposeEndIndex; index++) {
                    TimelineItemResp item = collectionAdapter.getItem(index);
                    if (item == null) {
                        continue;
                    }

                    String bizType = String.valueOf(item.getBizType());
                    StringBuilder value = bizCollect.get(bizType);
                    if (value == null) {
                        value = new StringBuilder();
                        // The builder goes into the map before any id is known, so a biz type
                        // whose items add no id still sends one report, with empty content.
                        bizCollect.put(bizType, value);
                    }

                    // The comma is written only together with an id, once the builder already holds one.
                    boolean containsKey = value.length() > 0;

                    // Radio drama and record items add the drama id, and one with no drama data is
                    // skipped. Example: two RADIO_DRAMA items with drama ids 11 and 12 turn the
                    // builder into "11" and then "11,12".
                    if (bizType.equals(String.valueOf(BizType.RADIO_DRAMA.getCode()))
                            || bizType.equals(String.valueOf(BizType.RECORD.getCode()))) {
                        DataRadioDrama radioDramaResp = item.getRadioDramaResp();
                        if (radioDramaResp != null) {
                            value.append(containsKey ? "," : "").append(radioDramaResp.getRadioDramaId());
                        } else {
                            continue;
                        }
                    }

                    // Record-set and voice items add the set id instead. The key is still the
                    // item's own biz type, so each type keeps its own id list.
                    if (bizType.equals(String.valueOf(BizType.RECORD_SET.getCode())) || bizType.equals(String.valueOf(BizType.VOICE.getCode()))) {
                        DataRadioDramaSet radioDramaSetResp = item.getRadioDramaSetResp();
                        if (radioDramaSetResp != null) {
                            value.append(containsKey ? "," : "").append(radioDramaSetResp.getSetId());
                        }
                    }
                }

                // Sends one event per biz type. HashMap iteration order is not fixed, so the order
                // of these reports across types can vary.
                for (Map.Entry<String, StringBuilder> entry : bizCollect.entrySet()) {
                    String key = entry.getKey();
                    StringBuilder content = entry.getValue();
                    HashMap<String, String> params = new HashMap<>(4);
                    params.put("content", content.toString());
                    params.put("biz_type", key);
                    HashMap<String, Object> extra = new HashMap<>(4);
                    // member_type is added only when login data exists; otherwise the extras map
                    // is sent empty.
                    DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                    if (dataLogin != null) {
                        extra.put("member_type", dataLogin.getMemberType());
                    }
                    Analytics.getInstance()
                            .event(getContext(), "consume", "profile_collection_content")
                            .type("3")
                            .extras(extra)
                            .params(params)
                            .report();
                }
            }
        });

        if (this.collectionListView != null) {
            exposureTracker.attach(this.collectionListView.getRecyclerView());
        }
    }

    private void registerListeners() {
        // Item taps go to onItemClick and title taps go to onTitleClick.
        collectionAdapter.setOnItemClickListener(this);
        collectionListView.setSlidingListClickListener(this);
    }

    private void initView() {
        collectionAdapter = new PersonalTimelineAdapter(context);
        collectionListView = new PersonalWidgetSlidingListView(context, collectionAdapter);
        collectionListView.setBottomLineVisibility(View.GONE);
        collectionListView.setTitleBottomMargin(15);
        collectionListView.setTitleTopMargin(13);
        // The same 12dp value, converted to pixels, fills three of the decoration's six spacing
        // arguments; the other three are zero.
        int margin = DensityUtils.dp2px(context, 12.0F);
        GoneSkippingItemDecoration itemDecoration = new GoneSkippingItemDecoration(margin, 0, margin, 0, margin, 0);
        collectionListView.getRecyclerView().addItemDecoration(itemDecoration);
        // The list fills the width and wraps its content, so this view's height follows the list.
        addView(collectionListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Exposure tracking is set up last so that collectionListView is already assigned when the
        // tracker attaches to it.
        setupExposureTracking();
    }

    /**
     * A novelId of 0 sends the event with no novel parameter; any other id is sent as text under
     * the key novel.
     */
    private void reportEvent(String eventCode, String key, String type, long novelId) {
        HashMap<String, String> map = new HashMap<>(2);
        if (novelId != 0) {
            map.put("novel", String.valueOf(novelId));
        }
        
        Analytics.getInstance()
                .event(this.context, eventCode, key)
                .type(type)
                .params(map)
                .report();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        BaseRecyclerAdapter adapter = this.collectionAdapter;
        // The item is fetched once for the null check and again for use. A position with no item
        // does nothing, not even the click report below.
        if (adapter != null && adapter.getItem(position) != null) {
            TimelineItemResp item = this.collectionAdapter.getItem(position);
            // The item type picks the target. Types 105 and 106 open the radio drama, 109 opens a
            // purchase dialog for that single set, and 62 routes to the voice detail page with the
            // drama and set ids. Types 8 and 23 open the novel detail and report a novel click.
            // Any other type, or a missing payload, opens nothing.
            switch (item.getItemType()) {
                case 105:
                case 106:
                    DataRadioDrama radioDramaResp = item.getRadioDramaResp();
                    if (radioDramaResp != null) {
                        JumpServiceHub.getInstance().getRadioJumpService()
                                .jumpToRadioDrama(context, radioDramaResp);
                    }
                    break;
                case 109:
                    DataRadioDramaSet radioDramaSetResp1 = item.getRadioDramaSetResp();
                    if (radioDramaSetResp1 != null) {
                        List<DataRadioDramaSet> radioDramaSetList = new ArrayList<>();
                        radioDramaSetList.add(radioDramaSetResp1);
                        // userId comes from setInitData and is still null if that has not run yet.
                        ServiceLocator.getInstance().getRadioModuleService()
                                .showPurchaseDialog(getContext(), userId, radioDramaSetList, radioDramaSetResp1, false, true, true);
                    }
                    break;
                case 62:
                    DataRadioDramaSet radioDramaSetResp = item.getRadioDramaSetResp();
                    if (radioDramaSetResp != null) {
                        ARouter.getInstance()
                                .build("/voice/voice_detail")
                                .withLong("radioDramaId", radioDramaSetResp.getRadioDramaId())
                                .withLong("radioDramaSetId", radioDramaSetResp.getSetId())
                                .navigation();
                    }
                    break;
                case 8:
                case 23:
                    DataNovelDetailWithUserInfo novelResp = item.getNovelResp();
                    if (novelResp != null) {
                        openNovelDetail(novelResp);
                        reportEvent("consume", "novel_work_click", "1", novelResp.getNovelId());
                    }
                    break;
            }
            
            // Every non-null tapped item is reported, whatever its type and whether or not a
            // screen opened.
            HashMap<String, String> collectionClickMap = new HashMap<>(4);
            collectionClickMap.put("content", String.valueOf(item.getRealId()));
            collectionClickMap.put("biztype", String.valueOf(item.getBizType()));
            Analytics.getInstance()
                    .event(context, "consume", "his_collection_click")
                    .type("1")
                    .params(collectionClickMap)
                    .report();
        }
    }

    @Override
    public void onTitleClick() {
        // homeUserId stays 0 until setInitData gives a positive id, so title taps before that open
        // nothing and report nothing.
        if (homeUserId > 0) {
            MyCollectActivity.Launcher.start(context, homeUserId, 0);
            Analytics.getInstance()
                    .event(context, "default", "his_collection_list")
                    .type("1")
                    .report();
        }
    }

    /**
     * The view's context must be a BaseActivity, or the cast throws ClassCastException. A null
     * novel does nothing.
     */
    public void openNovelDetail(DataNovelDetailWithUserInfo novelResp) {
        if (novelResp != null) {
            JumpServiceHub.getInstance().getNovelJumpService().jumpToNovelDetail((com.solrino.base.baseclass.BaseActivity) context, userId, novelResp);
            AnalyticsHelper.trackEvent(context, "click_article");
        }
    }

    /**
     * A null user or a null collection list hides the view. Otherwise the view is made visible
     * first, and showCollectionList can still hide it when the list is empty.
     */
    public void setData(DataHomeUser homeUser) {
        if (null == homeUser) {
            setVisibility(View.GONE);
            return;
        }
        this.homeUser = homeUser;
        List<TimelineItemResp> userCollectionList = homeUser.getUserCollectionList();
        if (null == userCollectionList) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        showCollectionList(userCollectionList, homeUser.getUserCollectionCount());
    }

    /**
     * list must not be null, since size is called on it directly; setData filters out null before
     * calling. Title, styling and items are set on every call, and then the tracker re-scans the
     * new items.
     */
    public void showCollectionList(List<TimelineItemResp> list, int collectCount) {
        if (list.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        collectionListView.setTitleFontSize(18);
        collectionListView.setTitleContent(Color.WHITE, context.getString(R.string.person_data_collection), true,
                collectCount);
        collectionListView.setGroupTitleBold();
        collectionListView.setIvGroupIconVisible(View.GONE);
        collectionAdapter.setItems(list);
        if (exposureTracker != null) {
            exposureTracker.refresh();
        }
    }

    /**
     * userId is passed to the purchase dialog and the novel detail page. homeUserId gates
     * onTitleClick.
     */
    public void setInitData(String userId, long homeUserId) {
        this.userId = userId;
        this.homeUserId = homeUserId;
    }
}
