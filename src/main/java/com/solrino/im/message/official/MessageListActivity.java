/*
 * Shows the message list for one sender, identified by a sendId read from the launch extras, in a
 * RecyclerView inside a swipe-to-load layout. initContentView reads the id, builds the views and
 * adapter, wires the swipe listeners, and then asks the presenter for the first page. The
 * presenter answers through the MessageListView callbacks implemented here: showMessages,
 * setEmptyVisible, finishRefreshLoad and the gesture toggles. The adapter reports link taps back
 * through LinkClickListener. An ExposureTracker attached to the list reports each row that becomes
 * visible.
 */
package com.solrino.im.message.official;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.ClipboardUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import analytics.AnalyticsHelper;
import app.shared.AppContextHolder;
import net.melsatia.RequestInfoProvider;
import app.resources.ResIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公众号消息
 */
public class MessageListActivity extends BaseMVPActivity<MessageListPresenter> implements MessageListView, OnLoadMoreListener,
        OnRefreshListener, MessageListAdapter.LinkClickListener {
    /**
     * Tag the presenter passes with every detail request.
     */
    public static final String PAGE_TAG = "Android_MessageListActivity";
    /**
     * Bundle key under which startWithTrackingLabel stores the sender id and initContentView reads
     * it back.
     */
    public static final String SEND_ID_KEY = "sendId";

    private SwipeToLoadLayout swipeToLoadLayout;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private MessageListAdapter adapter;
    private View emptyView;
    /**
     * Stays 0 when no launch data arrives. It is passed to every presenter load and also chooses
     * the title in updateTitle.
     */
    private long sendId;
    /**
     * Created in initData after the first load request, so it is null until then; showMessages
     * checks for that.
     */
    private ExposureTracker exposureTracker;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up its views.
        setContentView(ResIds.layout.im_activity_message_list);

        if (activityData != null) {
            sendId = activityData.getLong(SEND_ID_KEY);
        }
        // Order matters: setListener uses swipeToLoadLayout from initView, and initData uses
        // titleBar and the presenter.
        initView();
        setListener();
        initData();
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * The empty label makes startWithTrackingLabel skip its analytics event.
     */
    public static void start(Context context, long sendId) {
        startWithTrackingLabel(context, sendId, "");
    }

    /**
     * If the calling context implements RequestInfoProvider, its channel travels along as
     * "key_source_page". The tracking event fires after startActivity, and only when the label is
     * non-empty.
     */
    public static void startWithTrackingLabel(Context context, long sendId, String trackingLabel) {
        Intent i = new Intent(context, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(SEND_ID_KEY, sendId);
        i.putExtras(bundle);
        if (context instanceof RequestInfoProvider) {
            i.putExtra("key_source_page", ((RequestInfoProvider)context).getChannel());
        }
        context.startActivity(i);
        if (!TextUtils.isEmpty(trackingLabel)) {
            AnalyticsHelper.onEvent(context, trackingLabel);
        }
    }

    private void initView() {
        swipeToLoadLayout = findViewById(ResIds.id.swipe_to_load_layout);
        titleBar = findViewById(ResIds.id.activity_message_list_titlebar);
        emptyView = findViewById(ResIds.id.empty_view);
        recyclerView = findViewById(ResIds.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; the presenter's list replaces it in showMessages.
        adapter = new MessageListAdapter(this, ResIds.layout.im_item_message_detail, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLinkClickListener(this);
        refreshVisibleItems();
    }

    /**
     * onLoadMore issues the first request, which raises the presenter's pageIndex to 1. The
     * presenter treats that page as the first and clears its list.
     */
    private void initData() {
        updateTitle();
        onLoadMore();
        initExposureTracker();

        Analytics.getInstance().event(this,"relation","official_notice_show").setType("7").report();

    }

    /**
     * At start only the refresh gesture is enabled. The presenter turns it off once a page comes
     * back with fewer than 20 messages, and turns load-more off after a failed request.
     */
    private void setListener() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    /**
     * The skeleton covers swipeToLoadLayout until the presenter calls hideSkeletonScreen after
     * either a success or an error.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(swipeToLoadLayout)
                .load(ResIds.layout.im_skeleton_layout_message_list)
                .build();
    }

    @Override
    public boolean isLocked() {
        return ClientStatusChecker.getInstance().is14();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        // The null guard lets the presenter call this before the views exist.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(enable);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(enable);
        }
    }

    /**
     * Both indicators are checked because the presenter calls this after every response without
     * knowing which gesture started the request.
     */
    @Override
    public void finishRefreshLoad() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            // GONE rather than INVISIBLE, so the empty view takes no layout space while hidden.
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // Also called directly from initData to fetch the first page.
        getPresenter().loadNextPage(sendId);
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh(sendId);
    }

    @Override
    public String getStatisticsPage() {
        return "official_notice";
    }

    /**
     * Rebinding the visible rows makes loadPicture size their images again from the new screen
     * width.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置发生变化时刷新可见项
        refreshVisibleItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onFinishCleanup();
    }

    /**
     * Receives URIs from the link spans built in the adapter. An empty link triggers neither
     * navigation nor an event.
     */
    @Override
    public void onLinkClick(String link) {
        if (!TextUtils.isEmpty(link)) {
            JumpUtils.openUrl(this, link);

            // 打开埋点
            HashMap<String, String> map = new HashMap<>(2);
            map.put("link", link);  // 点击链接的原始Url
            Analytics.getInstance().event(this, "relation", "click_official_notice_news").setType("1").setParams(map).report();
        }
    }

    /**
     * messages is the presenter's whole list, with the newest page inserted at its head, and
     * addCount is that page's size.
     */
    @Override
    public void showMessages(DataLogin loginUser, List<DataOfficalMessageDetail> messages, int addCount) {
        if (adapter == null || messages == null) {
            return;
        }
        adapter.setLoginUser(loginUser);
        adapter.setData(messages);

        // With 20 items or fewer, which is at most the first page, the view jumps to the last
        // item. With more, it moves to addCount + 2. For example, 20 rows plus 20 newly prepended
        // rows gives 40 items, and the view goes to index 22, just past the inserted block rather
        // than to the top.
        if (adapter.getItemCount() <= 20) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            recyclerView.scrollToPosition(addCount + 2);
        }

        // 新数据加载后重置曝光跟踪，以便重新记录可见项
        if (exposureTracker != null) {
            exposureTracker.reset();
        }
    }

    /**
     * Shows the empty view once the last row has been removed.
     */
    @Override
    public void removeItem(int index) {
        if (adapter != null) {
            adapter.removeAt(index);
            if (adapter.getItemCount() == 0) {
                setEmptyVisible(true);
            }
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // Only these four sender ids replace the layout's default title; any other id keeps it.
        if (sendId == 1808185098249L || sendId == 3971494478800L) {
            titleBar.setTiteTextView(getString(ResIds.string.im_message_notice));
        }

        if (sendId == 2004228788275L || sendId == 2060148453379L) {
            titleBar.setTiteTextView(getString(ResIds.string.im_message_list_title_readbean_reader));
        }
    }

    private void showItemMenu(boolean isByte, long msgId, int position) {
        Context context = this;
        LiveDialog liveDialog = new LiveDialog(context);
        liveDialog.addSimpleItems(new String[] {getString(ResIds.string.im_message_list_copy_txt),
                getString(ResIds.string.im_message_list_delete_single)}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = v.getId();
                switch (index) {
                    case 0:
                        ClipboardUtils.copyText(AppContextHolder.getInstance().getContext(),adapter.getItem(position).getContent());
                        ToastUtils.show(getString(ResIds.string.copy_uid_to_cliboad));
                        break;
                    default:
                        break;
                }
                liveDialog.dismiss();
            }
        });
        liveDialog.setCancelButton(ResourceUtils2.getString(ResIds.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveDialog != null) {
                    liveDialog.dismiss();
                }
            }
        });
        DialogUtils.show(liveDialog);
        liveDialog.showDialog(true);
    }

    /**
     * 刷新可见项
     */
    private void refreshVisibleItems() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (adapter != null) {
            adapter.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1);
        }
    }

    /**
     * 初始化曝光跟踪
     */
    private void initExposureTracker() {
        // The listener receives an inclusive range of positions and reports one show event,
        // carrying the item's content URL, for each existing non-null item in that range.
        exposureTracker = new ExposureTracker();
        exposureTracker.setExposureListener(new ExposureTracker.ExposureListener() {
            @Override
            public void onItemsExposed(int firstVisiblePosition, int lastVisiblePosition) {
                // 埋点，展示需要上报
                if (adapter == null) {
                    return;
                }

                List<DataOfficalMessageDetail> data = adapter.getData();
                if(data == null || data.size()==0) {
                    return;
                }
                
                int dataSize = data.size();

                // 上报数据
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    // Positions past the end of the data stop the loop. For example, with 5 items
                    // and a range of 3 to 8, only items 3 and 4 are reported.
                    if(dataSize <= i) {
                        break;
                    }
                    DataOfficalMessageDetail item = data.get(i);
                    if(item == null) {
                        continue;
                    }
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("link", item.getContentUrl());
                    Analytics.getInstance().event(MessageListActivity.this, "relation", "official_notice_news_show").setType("3").setParams(params).report();
                }
            }
        });
        exposureTracker.attach(recyclerView);
    }
}
