/*
 * Shows either praise or comment messages, chosen by an int intent extra, in a pull-to-refresh
 * list. It reads the type, builds the adapter and texts for it, and then hands the type to the
 * presenter, which starts loading page one. The presenter calls back with the whole accumulated
 * list, the empty state, whether load more is allowed and when to stop the spinners. Pull and
 * load-more gestures go back to the presenter's refresh and loadData.
 */
package com.solrino.im.message.belike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.R;
import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;

import java.util.List;

/**
 * 赞、评论消息界面
 */

public class PraiseOrCommentMsgActivity extends BaseMVPActivity<PraiseOrCommentPresenter>
        implements PraiseOrCommentView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra holding the message type; it also prefixes the request tag the presenter
     * builds.
     */
    public final static String EXTRA_TYPE_KEY = "Android_PraiseOrCommentMsgActivity";
    /**
     * Any value other than TYPE_PRAISE, including TYPE_COMMENT, shows comments.
     */
    public final static int TYPE_PRAISE = 0;
    public final static int TYPE_COMMENT = 1;

    private TitleBar titleBar;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private PraiseMessageAdapter adapter;

    private int msgType;

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    protected PraiseOrCommentPresenter createPresenter() {
        return new PraiseOrCommentPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_message_list);
        // The type must be read before initView, since the adapter, empty text and title depend on
        // it; a missing extra means praise.
        msgType = getIntent().getIntExtra(EXTRA_TYPE_KEY, TYPE_PRAISE);
        initView();
        initRefreshLayout();
        // Runs last, so the first request starts only after the adapter and refresh layout are in
        // place.
        loadFirstPage();

    }

    private void initView() {
        titleBar = findViewById(R.id.activity_message_list_titlebar);
        swipeLayout = findViewById(R.id.swipe_to_load_layout);
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PraiseMessageAdapter(this, msgType);
        recyclerView.setAdapter(adapter);
        adapter.setShowNoMore(true);
        emptyView = findViewById(R.id.empty_view);
        TextView textView = emptyView.findViewById(R.id.empty_tv);
        if (msgType == TYPE_PRAISE) {
            textView.setText(R.string.im_no_praise_message);
            titleBar.setTiteTextView(getString(R.string.im_chat_message_praise));
        } else {
            textView.setText(R.string.im_no_comment_message);
            titleBar.setTiteTextView(getString(R.string.im_chat_message_comment));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step's vertical delta drives the title bar background alpha.
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
    }

    private void initRefreshLayout() {
        swipeLayout.setRefreshEnabled(true);
        // Load more stays off until the presenter receives a non-empty page and enables it.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    private void loadFirstPage() {
        getPresenter().setMsgType(msgType);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PraiseOrCommentMsgActivity.class);
        intent.putExtra(EXTRA_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public void showMessages(List<DataPiaPraiseOrCommentMessage> messageList) {
        if (adapter != null) {
            adapter.setDataList(messageList);
        }
    }

    @Override
    public void showNoMoreMessage() {
        ToastUtils.show(getString(R.string.im_no_more_message));
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(isEnabled);
        }
        if (adapter != null) {
            // The adapter's more flag follows the same switch as the layout.
            adapter.setHasMore(isEnabled);
        }
    }

    @Override
    public void stopLoading() {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        // Placeholder covering the swipe layout until the presenter's first response hides it.
        return new SkeletonConfig
                .Builder()
                .bind(swipeLayout)
                .load(R.layout.skeleton_layout_circle_horizontal_line_three_icon)
                .build();
    }

    @Override
    public void onRefresh() {
        // Pull to refresh asks for page one again.
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        // Requests the presenter's current page index, which it has already advanced past the last
        // non-empty page.
        getPresenter().loadData();
    }
}
