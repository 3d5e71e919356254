/*
 * Screen for per-anchor update alerts: a header with a master switch above a paged list in which
 * each anchor has its own switch. The master state starts from the saved preference (default on),
 * is replaced whenever onPushStateLoaded arrives, and the list rows are shown only while it is on.
 * Page 1 is requested at start, and each load-more raises page before asking the presenter for the
 * next one. The activity keeps its own settings list beside the adapter, and the header tip and
 * empty view are derived from openAlert, that list and the adapter count.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.person.R;
import com.solrino.person.setting.push.data.DataAnchorSwitchList;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.ui.recycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnchorUpdateActivity extends BaseMVPActivity<AnchorUpdatePresenter> implements AnchorUpdateView, View.OnClickListener, AnchorSwitchAdapter.AnchorSwitchListener {

    public static final String ANALYTICS_TAG = "Android_AnchorUpdateActivity";
    private ImageView switchIcon;
    private TextView closeAlertText;
    private boolean openAlert;
    private AnchorSwitchAdapter settingsAdapter;
    /**
     * Every item received so far; it is replayed into the adapter when the master switch turns on
     * and decides whether the header tip shows.
     */
    private List<DataAnchorSwitchList.SettingsBean> settings = new ArrayList<>();
    private XRecyclerView recyclerView;
    /**
     * True only between a load-more trigger and hideLoading, so loadMoreComplete is called only
     * for loads the list itself started.
     */
    private boolean refreshing;
    /**
     * Next page to request; starts at 1 and only grows, since pull-to-refresh is turned off below.
     */
    private int page = 1;
    private static final int ANCHOR_SWITCH_TYPE = 3;
    private TextView openTipView;
    private TitleBar titleBar;
    private View emptyView;

    private void initEmptyView() {
        emptyView = findViewById(R.id.empty_view);
        ImageView emptyIcon = findViewById(R.id.empty_icon);
        TextView emptyTv = findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.push_my_follow_empty);
        emptyIcon.setImageResource(R.drawable.base_icon_empty_dynamic);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AnchorUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anchor_update);
        initView();
    }

    @Override
    protected AnchorUpdatePresenter createPresenter() {
        return new AnchorUpdatePresenter();
    }

    private void initView() {
        recyclerView = findViewById(R.id.swipe_target);
        View headerView = View.inflate(this, R.layout.item_anchor_update_header, null);
        switchIcon = headerView.findViewById(R.id.iv_not_distrub);
        closeAlertText = headerView.findViewById(R.id.tv_close_anchor_alert);
        openTipView = headerView.findViewById(R.id.tv_opend_anchor);
        recyclerView.setPullRefreshEnabled(false);
        switchIcon.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        settingsAdapter = new AnchorSwitchAdapter(this);
        recyclerView.setAdapter(settingsAdapter);
        recyclerView.addHeaderView(headerView);
        settingsAdapter.setOnSwitchListener(this);
        // Cached master state so the header is right before the server answers; defaults to on
        // when nothing was saved.
        openAlert = (boolean) SpUtils.get(this, "is_open_anchor_alert", true);
        switchIcon.setImageResource(openAlert ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        initEmptyView();
        updateSwitchUi();
        getPresenter().loadPushSettings(page);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                refreshing = true;
                page++;
                getPresenter().loadPushSettings(page);
            }

            @Override
            public void onRefresh() {

            }
        });
        titleBar = findViewById(R.id.tb_my_message);
        if(ClientStatusChecker.getInstance().is801() || ClientStatusChecker.getInstance().is802()){
            titleBar.setTiteTextView(ResourceUtils2.getString(R.string.content_update_push));
        }
        skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
    }

    @Override
    public void hideLoading() {
        if (refreshing) {
            recyclerView.loadMoreComplete();
            refreshing = false;
        }
    }

    @Override
    public void onRequestFailed() {
        ToastUtils.show(getString(R.string.change_switch_err));
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (titleBar != null) {
            skin.support.SkinResourceHelper.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    @Override
    public void onPushStateLoaded(boolean open) {
        // The server result overrides the cached value and is saved back, so the next visit starts
        // from it.
        openAlert = open;
        updateSwitchUi();
        SpUtils.put(this, "is_open_anchor_alert", openAlert);
        // Turning on replays the kept settings into the adapter; turning off clears the adapter
        // but keeps settings, so a later switch-on can show them without a reload.
        if (openAlert) {
            settingsAdapter.appendItems(settings);
        } else {
            settingsAdapter.clearItems();
        }
        updateEmptyVisibility();
    }

    private void updateEmptyVisibility() {
        // The empty view shows only when the switch is on and the adapter has no rows; with the
        // switch off an empty list is expected and stays hidden.
        if (openAlert && settingsAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Asks for the opposite of the current master state; the header changes only when the
        // presenter answers through onPushStateLoaded.
        getPresenter().updatePushSwitch(ANCHOR_SWITCH_TYPE, !openAlert);
    }

    private void updateSwitchUi() {
        switchIcon.setImageResource(openAlert ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        closeAlertText.setText(getString(openAlert ? R.string.close_anchor_focus :R.string.advice_open_anchor_update_charge));
        openTipView.setVisibility(openAlert && settings != null && settings.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSwitchUpdated(int position, int state) {
        // Positions outside 0 to count-1 are ignored; e.g. with 5 rows only 0 to 4 update, so a
        // late result after the list shrank does nothing.
        if (position >= 0 && position <= settingsAdapter.getItemCount() - 1) {
            settingsAdapter.updateSwitch(position, state);
        }
    }

    @Override
    public void onAnchorSwitchToggled(int position, long userId, boolean currentlyOn) {
        // Sends 0 to turn an enabled anchor off and 1 to turn it on, with the row position so
        // onSwitchUpdated can apply the result to that row.
        getPresenter().updateAnchorSwitch(1, userId, currentlyOn ? 0 : 1, position);
    }

    @Override
    public void onAnchorSwitchesLoaded(DataAnchorSwitchList response) {
        if (null == response) {
            return;
        }
        List<DataAnchorSwitchList.SettingsBean> settingsBean = response.getSettings();
        if (settingsBean != null && settingsBean.size() > 0) {
            // Replaces the kept list, unlike onPushSettingsLoaded which extends it; a null or
            // empty list leaves the old items and only hides the tip.
            settings.clear();
            settings.addAll(settingsBean);
            if (openAlert) {
                settingsAdapter.appendItems(settings);
                openTipView.setVisibility(View.VISIBLE);
            } else {
                openTipView.setVisibility(View.GONE);
            }
        } else {
            openTipView.setVisibility(View.GONE);
        }
        updateEmptyVisibility();
    }

    @Override
    public void onPushSettingsLoaded(DataAnchorSwitchList response) {
        if (null == response) {
            return;
        }
        List<DataAnchorSwitchList.SettingsBean> settingsBean = response.getSettings();
        if (settingsBean != null && settingsBean.size() > 0) {
            // Extends the kept list for paging while only the new page goes to the adapter; with
            // the switch off the items are stored but not shown.
            settings.addAll(settingsBean);
            if (openAlert) {
                settingsAdapter.appendItems(settingsBean);
                updateEmptyVisibility();
            }
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

}
