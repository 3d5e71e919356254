/*
 * Screen listing the user's props in one list with no paging. onViewReady sets up the UI and asks
 * MyPropsPresenter to load props once, and results come back through showProps, which replaces the
 * adapter contents. Pull-to-refresh and load-more are switched off. onEventMainThread reloads the
 * props when a PayResultEvent is delivered, and each resume reports a prop-list exposure event.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPropResp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoration.BaseItemDecoration;
import app.event.PayResultEvent;

public class MyPropsActivity extends BaseListMVPActivity<MyPropsPresenter, MyPropsAdapter> implements MyPropsView {

    public static final String TAG = "MyPropsActivity";

    /**
     * No extras are passed; everything the screen shows comes from MyPropsPresenter.loadProps.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyPropsActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        // Refresh and load-more gestures are switched off, so reloading happens only through
        // refreshProps and the pay result event.
        setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        ((ViewGroup) centerContainer.getParent()).setBackgroundResource(R.drawable.person_shape_bg_my_props);
        titleBar.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0);
        titleBar.setTiteTextView(getString(R.string.person_my_props));
        skin.support.SkinResourceHelper.setTextColor(titleBar.titleTextView, R.color.white);
        // Item spacing of 30dp on one side and 12dp on two others, converted to pixels for the
        // device density. Which side each value applies to follows BaseItemDecoration's argument
        // order.
        BaseItemDecoration itemDecoration = new BaseItemDecoration(0, DensityUtils.dp2px(this, 30f),
                DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f), 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void trackPropListShow() {
        Analytics.getInstance().createEvent(this, "default", "prop_list_show")
                .setEventType("3")
                .report();
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.person_my_props_is_empty;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected boolean shouldRefreshOnStart() {
        // Off, because the first load is issued explicitly by onViewReady through refreshProps.
        return false;
    }

    @Override
    protected String getRequestPage() {
        return super.getRequestPage();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setEdgeRightEnabled(true);
        // initView runs before the first load, so the list, title bar and decoration are in place
        // when data arrives.
        initView();
        refreshProps();
    }

    private void refreshProps() {
        getPresenter().loadProps();
    }

    @Override
    protected MyPropsAdapter createAdapter() {
        return new MyPropsAdapter(this);
    }

    @Override
    protected MyPropsPresenter createPresenter() {
        return new MyPropsPresenter();
    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new SkeletonConfig.Builder()
                .bind(centerContainer)
                .load(R.layout.person_skeleton_layout_my_props)
                .build();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showProps(List<DataPropResp> props) {
        // Both branches clear the adapter first. A null or empty result leaves the list empty, so
        // props from an earlier load do not remain.
        if (props == null || props.size() == 0) {
            getAdapter().clearData();
        } else {
            getAdapter().clearData();
            getAdapter().setDataList(props);
        }
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    /**
     * A payment can change which props are owned, so the list is reloaded through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent resultEvent) {
        getPresenter().loadProps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, so returning to this screen counts as a new exposure.
        trackPropListShow();
    }

    @Override
    public String getStatisticsPage() {
        return "prop_list";
    }
}
