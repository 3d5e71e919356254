/*
 * Shows the feeding contribution board for one radio drama: a header card with the drama's cover,
 * title, total diamonds and its own rank, and below it a list of the users who fed it. The radio
 * id comes in through the launch intent, loadData asks the presenter for the feeding record, and
 * the presenter answers through showFeeding and onLoadFinished. A requesting flag ties those calls
 * together so only one load is in flight at a time. The last record received is kept in a field so
 * the header's click handlers can open the drama detail page or the leaderboard.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import click.ViewClickListener;
import com.ethanhua.skeleton.SkeletonConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.rank.adapter.UserRankAdapter;
import com.solrino.collect.rank.presenter.FeedingRankPresenter;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.radio.DataDramaFeeding;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.round.RCImageView;
import drama.view.DramaFeedingView;
import app.jump.JumpServiceHub;
import app.config2.DeepLinks;
import res.R;
import net.melsatia.RequestInfoProvider;

import java.util.List;

/**
 * 喂食贡献榜列表页
 *
 */
public class FeedingRankListActivity extends BaseMVPActivity<FeedingRankPresenter> implements DramaFeedingView {

    private RecyclerView rankList;
    private View topRankView;
    private ImageView topSymbol;
    private TextView topRankText;
    private TextView topTitle;
    private RCImageView topCover;
    private TextView topCountText;
    private ConstraintLayout topContentLayout;
    private UxinSimpleCoordinatorLayout coordinatorLayout;
    private View emptyView;
    private TextView emptyText;

    /**
     * Holds the user rows; item clicks read the user back from it by position.
     */
    private UserRankAdapter adapter;

    /**
     * Drama id read from the intent extra "radioId"; it stays 0 when the intent lacks it, and it
     * is sent with every load and every analytics report.
     */
    private long radioId;

    /**
     * True from the moment loadData starts a request until onLoadFinished clears it; while it is
     * set, further loadData calls, such as a pull-to-refresh, return without requesting.
     */
    private boolean requesting;

    /**
     * Last record passed to showFeeding; it is null until the first answer arrives, so both header
     * click handlers do nothing before then.
     */
    private DataDramaFeeding feeding;

    /**
     * Launches the page for one drama; when the caller is a RequestInfoProvider, its channel and
     * headers go along as source extras, otherwise only the radio id is sent.
     */
    public static void start(Context context, long radioId) {
        Intent intent = new Intent(context, FeedingRankListActivity.class);
        intent.putExtra("radioId", radioId);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra(
                "key_source_page", ((RequestInfoProvider) context).getChannel());
            intent.putExtra(
                "key_source_data", ((RequestInfoProvider) context).getHeaders());
        }
        context.startActivity(intent);
    }

    private void initView() {
        rankList = findViewById(R.id.rv_rank_list);
        topRankView = findViewById(R.id.ll_top_rank);
        topSymbol = findViewById(R.id.iv_top_symbol);
        topRankText = findViewById(R.id.tv_top_rank);
        topCover = findViewById(R.id.iv_top_cover);
        topTitle = findViewById(R.id.tv_top_title);
        topCountText = findViewById(R.id.tv_top_count);
        topContentLayout = findViewById(R.id.view_top_content);
        coordinatorLayout = findViewById(R.id.coordinator_content);
        emptyView = findViewById(R.id.empty_view);
        emptyText = findViewById(R.id.empty_tv);

        emptyText.setText(R.string.radio_feed_rank_empty);

        adapter = new UserRankAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rankList.setLayoutManager(linearLayoutManager);
        rankList.setAdapter(adapter);

        // Opens the tapped user's profile deep link and reports the profile click with that user's
        // uid; a position with no item is ignored.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DataLogin data = adapter.getItem(position);
                if (null == data) {
                    return;
                }
                JumpUtils.openUrl(FeedingRankListActivity.this, DeepLinks.userInfoUrl(data.getUid()));
                getPresenter().reportProfileClick(radioId, "Um_Event_radio_feeding_list_click_profile", data.getUid());
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        // Opens the drama detail page built from the loaded drama's id and biz type, then reports
        // the click; it needs both the feeding record and its drama.
        topContentLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (null != feeding && null != feeding.getRadioDramaResp()) {
                    DataRadioDrama drama = feeding.getRadioDramaResp();
                    DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder()
                        .radioDramaId(drama.getRadioDramaId())
                        .bizType(drama.getBizType())
                        .build();
                    JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioDetailPage(FeedingRankListActivity.this, dataRadioDetailJump);
                    getPresenter().reportClick(radioId, "Um_Event_radio_feeding_list_click_radio");
                }
            }
        });

        // Opens the leaderboard that this drama is ranked in, using the rank id from the loaded
        // record.
        topRankView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (null != feeding) {
                    RadioLeaderboardActivity.start(FeedingRankListActivity.this, feeding.getRankId());
                    getPresenter().reportClick(radioId, "Um_Event_radio_feeding_list_click_list");
                }
            }
        });

        // Pull-to-refresh goes through loadData, so it obeys the same one-request-at-a-time guard.
        coordinatorLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    private void loadData() {
        if (requesting) {
            return;
        }
        requesting = true;
        if (getPresenter() != null) {
            getPresenter().loadFeeding(radioId);
        }
    }

    @Override
    public void onLoadFinished() {
        // the loading skeleton gives way once the answer is in
        hideSkeletonScreen();
        // Only a load this page started ends the refresh animation, and only while the page is
        // still alive, so finishRefresh is not called on a torn-down layout.
        if (requesting) {
            requesting = false;
            if (null != coordinatorLayout && !isDetached() && !isDestroyedState()) {
                coordinatorLayout.finishRefresh();
            }
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // loadData so the presenter's answer finds the adapter and header views in place.
        setContentView(R.layout.rank_activity_feeding_rank);
        Intent intent = getIntent();
        if (null != intent) {
            radioId = intent.getLongExtra("radioId", 0);
        }
        initView();
        loadData();
    }

    @Override
    protected FeedingRankPresenter createPresenter() {
        return new FeedingRankPresenter();
    }

    /**
     * The list and the empty view are exclusive: this method and showEmpty each show one of them
     * and hide the other.
     */
    public void showList() {
        rankList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        rankList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected SkeletonConfig createSkeletonConfig() {
        return new SkeletonConfig.Builder()
            .bind(coordinatorLayout)
            .load(R.layout.rank_skeleton_layout_feedingrank)
            .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, not only on first creation.
        getPresenter().trackShow(radioId);
    }

    @Override
    public void showFeeding(DataDramaFeeding feeding) {
        // The record is stored first so the header clicks work even when the user list turns out
        // empty; when the record has no drama, nothing on screen changes.
        this.feeding = feeding;
        DataRadioDrama radioDrama = feeding.getRadioDramaResp();
        List<DataLogin> userList = feeding.getUserResps();
        if (null != radioDrama) {
            // A rank of zero or below hides the rank strip; otherwise the rank number is formatted
            // into the radio_feed_rank_top_no string.
            if (feeding.getRank() <= 0) {
                topRankView.setVisibility(View.GONE);
            } else {
                topRankView.setVisibility(View.VISIBLE);
                topRankText.setText(String.format(getResources().getString(R.string.radio_feed_rank_top_no), feeding.getRank()));
            }

            topTitle.setText(radioDrama.getTitle());
            topCountText.setText(NumberFormatUtils.formatCountHundredThousandAware(feeding.getTotalDiamond()));


            DensityUtils.dpToPx(62);
            ImageLoader.getInstance().load(topCover, radioDrama.getCoverPic(), ImageOptions.builder()
                .placeholder(R.drawable.bg_placeholder_94_53)
                .size(62, 62));

            // Ranks 1, 2 and 3 get the gold, silver and copper badges; any other rank, such as 0
            // or 4, hides the badge.
            switch (feeding.getRank()) {
                case 1:
                    topSymbol.setVisibility(View.VISIBLE);
                    topSymbol.setImageResource(R.drawable.rank_icon_feed_gold);
                    break;
                case 2:
                    topSymbol.setVisibility(View.VISIBLE);
                    topSymbol.setImageResource(R.drawable.rank_icon_feed_silver);
                    break;
                case 3:
                    topSymbol.setVisibility(View.VISIBLE);
                    topSymbol.setImageResource(R.drawable.rank_icon_feed_copper);
                    break;
                default:
                    topSymbol.setVisibility(View.GONE);
                    break;
            }

            // The header stays filled even when no one fed; only the list area switches to the
            // empty state, and the adapter keeps whatever rows it had.
            if (null == userList || userList.isEmpty()) {
                showEmpty();
                return;
            }
            showList();
            if (null != adapter) {
                adapter.setShowMore(radioDrama.isCanFeedAndRoleFeed());
                adapter.setDataList(userList);
                // hasMore is true for 10 or fewer users and false beyond that: 8 users set it to
                // true, 11 set it to false.
                adapter.setHasMore(userList.size() > 10 ? false : true);
            }
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public String getStatisticsPage() {
        // Page name sent with this page's statistics.
        return "radio_feeding_list";
    }
}
