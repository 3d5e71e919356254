/*
 * A list fragment that shows guard ranking rows through GuardRankingPresenter2 and
 * GuardRankingAdapter. newInstance packs the tab name, anchor flag, fromType and current room uid
 * into a Bundle. onPreInflate reads those values into fields that createAdapter,
 * createSkeletonConfig and onItemClick consult. onPostInflate styles non-default screens, hands
 * the Bundle to the presenter, wires the adapter listeners and starts loading. Presenter results
 * return through showRankingList, showBottomInfo and showTotalDiamond, and taps are routed either
 * to the presenter or to the GuardRankCallback set by the host.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import app.core.ServiceLocator;
import net.melsatia.RequestInfoProvider;
import res.R;

import java.util.List;

public class GuardRankingFragment extends BaseListMVPFragment<GuardRankingPresenter2, GuardRankingAdapter> implements GuardRankingView, OnItemClickListener, GuardRankingAdapter.GuardRankingListener {
    public static final String TAG = "Android_GuardRankingFragment";
    public static final String KEY_TAB_NAME = "guard_ranking_tab_name";
    public static final String KEY_ROOM_OR_UID = "roomId_or_uid";
    private static final String KEY_IS_ANCHOR = "is_anchor";
    private static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_CURR_ROOM_UID = "curr_room_uid";
    /**
     * FROM_TYPE_DEFAULT keeps pull-to-refresh and the normal styling. FROM_TYPE_DARK and
     * FROM_TYPE_OTHER get a transparent background and a custom header, and they make isActive
     * return true.
     */
    public static final int FROM_TYPE_DEFAULT = 0;
    public static final int FROM_TYPE_DARK = 1;
    public static final int FROM_TYPE_OTHER = 2;

    private String tabName;
    private boolean isAnchor;
    private int fromType;
    private GuardRankCallback rankCallback;
    private DataBottomResp bottomResp;
    private int bottomRank;
    private long currRoomUid;

    /**
     * guardType is later compared with the guard_ranking_tab_2 string to tell the tabs apart. The
     * caller's token goes under "key_source_page" only when context implements
     * RequestInfoProvider.
     */
    public static GuardRankingFragment newInstance(Context context, String guardType, long anchorUid, boolean isAnchor, int fromType, long currRoomUid) {
        GuardRankingFragment guardRankingFragment = new GuardRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAB_NAME, guardType);
        bundle.putLong(KEY_ROOM_OR_UID, anchorUid);
        bundle.putBoolean(KEY_IS_ANCHOR, isAnchor);
        bundle.putInt(KEY_FROM_TYPE, fromType);
        bundle.putLong(KEY_CURR_ROOM_UID, currRoomUid);
        if (context instanceof RequestInfoProvider) {
            String token = ((RequestInfoProvider) context).getToken();
            bundle.putString("key_source_page", token);
        }
        // The same Bundle is stored both as the data bundle, which onPreInflate and onPostInflate
        // read through getDataBundle, and as the fragment arguments.
        guardRankingFragment.setDataBundle(bundle);
        guardRankingFragment.setArguments(bundle);
        return guardRankingFragment;
    }


    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onAvatarClick() {

    }

    @Override
    public void onIdentifyClick(long uid) {
        getPresenter().updateFollowState(fromType, isAnchor, 20, uid);
    }


    @Override
    public void onItemClick(View view, int position) {
        // In dark style, on any tab other than guard_ranking_tab_2, a logged-in user who owns the
        // current room cannot open the first row. Tapping it makes that row view unclickable and
        // returns. createAdapter passes currRoomUid to the adapter under the same condition.
        if (!tabName.equals(getString(R.string.guard_ranking_tab_2))) {
            if (fromType == FROM_TYPE_DARK) {
                if (ServiceLocator.getInstance().getAccountService().getUid() == currRoomUid && position == 0) {
                    view.setClickable(false);
                    return;
                }
            }
        }
        if (getAdapter() != null) {
            DataGuardRanking dataGuardRanking = getAdapter().getItem(position);
            // A missing item or a stealth entry shows the invisible_enter_tip toast instead of
            // opening the user.
            if (dataGuardRanking != null && !dataGuardRanking.isStealthState()) {
                getPresenter().onItemClick(dataGuardRanking.getUid(), dataGuardRanking.getNickname(), isAnchor, fromType, tabName);
            } else {
                ToastUtils.show(getString(R.string.invisible_enter_tip));
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void openUserCard(long uid, String name) {
        // rankCallback is null before setRankCallback is called and after onDestroy, so these taps
        // are then dropped.
        if (rankCallback != null) {
            rankCallback.onItemSelected(uid, name);
        }
    }

    @Override
    public void onUserClick(long uid) {
        if (rankCallback != null) {
            rankCallback.onUidClick(uid);
        }
    }

    @Override
    public boolean isActive() {
        if (fromType == FROM_TYPE_DARK || fromType == FROM_TYPE_OTHER) {
            return true;
        }
        return false;

    }


    private void dispatchBottomData() {
        // Only the page the user currently sees forwards its stored bottom data.
        // setUserVisibleHint calls this again, so a page that becomes visible re-sends the values
        // it kept.
        if (rankCallback != null && isVisibleToUser()) {
            rankCallback.showBottomResp(bottomResp, bottomRank, false);
        }
    }


    @Override
    protected GuardRankingPresenter2 createPresenter() {
        return new GuardRankingPresenter2();
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return false;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        // Loading is started explicitly from onPostInflate instead.
        return false;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.live_empty_rank_text;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }


    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        int resId;
        if (fromType == FROM_TYPE_DARK) {
            resId = R.layout.rank_skeleton_layout_pk_rank_dark;
        } else {
            resId = R.layout.rank_skeleton_layout_pk_rank;
        }
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(centerContainer)
                .load(resId)
                .build();
    }

    @Override
    protected GuardRankingAdapter createAdapter() {
        DataLogin account = ServiceLocator.getInstance().getAccountService().getAccount();
        // currUid stays -1 unless the screen is dark style, the account uid equals currRoomUid and
        // the tab is not guard_ranking_tab_2. For example, if the owner opens the first tab in a
        // dark room, the adapter receives currRoomUid.
        long currUid = -1;
        if (account!=null && fromType == FROM_TYPE_DARK && account.getUid() == currRoomUid && tabName != null && !tabName.equals(getString(R.string.guard_ranking_tab_2))) {
            currUid = currRoomUid;
        }
        return new GuardRankingAdapter(getContext(), fromType, currUid);
    }

    @Override
    protected void onPostInflate(ViewGroup listContainer, Bundle savedInstanceState) {
        // Non-default styles get a transparent root, the guard refresh header and a restyled
        // load-more footer.
        if (fromType != FROM_TYPE_DEFAULT) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            setRefreshHeader((GuardRankingRefreshHeaderView) LayoutInflater.from(getContext()).inflate(R.layout.rank_layout_refresh_header_guard, null));
            setupLoadMoreFooter();
        }
        // initData hands the Bundle to the presenter and schedules a scroll-and-refresh about 200
        // ms later. onRefresh below also asks for a refresh right away, so two refresh calls reach
        // the presenter on inflate.
        initData(getDataBundle());
        bindListeners();
        // Pull-to-refresh is enabled only in the default style.
        setRefreshEnabled(fromType == FROM_TYPE_DEFAULT);
        onRefresh();
    }

    @Override
    protected void onPreInflate(ViewGroup listContainer, Bundle savedInstanceState) {
        // These fields must be filled before createAdapter and createSkeletonConfig read fromType,
        // tabName and currRoomUid. Without a data Bundle they keep their Java defaults, so
        // fromType is FROM_TYPE_DEFAULT.
        backgroundRes = R.color.transparent;
        Bundle dataBundle = getDataBundle();
        if (dataBundle != null) {
            tabName = dataBundle.getString(KEY_TAB_NAME);
            isAnchor = dataBundle.getBoolean(KEY_IS_ANCHOR);
            fromType = dataBundle.getInt(KEY_FROM_TYPE);
            currRoomUid = dataBundle.getLong(KEY_CURR_ROOM_UID);
        }
    }


    /**
     * 设置加载更多动画
     */
    private void setupLoadMoreFooter() {
        // Recolours the footer text and swaps the arrow and spinner drawables for the non-default
        // styles.
        final View swipeLoadMoreFooter = rootView.findViewById(R.id.swipe_load_more_footer);
        ImageView arrowView = (ImageView) swipeLoadMoreFooter.findViewById(R.id.ivArrow);
        ImageView refreshView = (ImageView) swipeLoadMoreFooter.findViewById(R.id.ivRefresh);
        ((TextView) swipeLoadMoreFooter.findViewById(R.id.tvLoadMore)).setTextColor(getResources().getColor(R.color.color_E9E8E8));
        arrowView.setBackgroundResource(R.drawable.rank_pic_me_loading01_light);
        refreshView.setBackgroundResource(R.drawable.rank_mini_card_connect_mic_animator);
    }

    private void bindListeners() {
        GuardRankingAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setItemClickListener(this);
            adapter.setListener(this);
        }
    }

    private void initData(Bundle bundle) {
        getPresenter().readArguments(bundle);
        scrollToTopAndRefresh();
    }

    public void scrollToTopAndRefresh() {
        if (swipeLayout != null) {
            // Nothing happens while swipeLayout is null. Otherwise, after 200 ms, the list jumps
            // to the first row and then the presenter refreshes.
            swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    getPresenter().refresh();
                }
            }, 200);
        }
    }

    @Override
    public void showRankingList(List<DataGuardRanking> list, boolean isRefresh) {
        if (getAdapter() == null) {
            return;
        }
        // isRefresh is not used here; every page is handed to setDataList the same way.
        getAdapter().setDataList(list);
    }

    @Override
    public void showBottomInfo(DataBottomResp dataBottomResp, int index) {
        // The values are kept so that setUserVisibleHint can dispatch them again when the page
        // becomes visible.
        this.bottomResp = dataBottomResp;
        this.bottomRank = index;
        dispatchBottomData();
    }

    @Override
    public void showTotalDiamond(long amount, int position) {
        if (getAdapter() != null) {
            getAdapter().setIntroData(amount, position);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchBottomData();
    }


    public void setRankCallback(GuardRankCallback rankCallback) {
        this.rankCallback = rankCallback;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback and the adapter listeners stops taps and bottom data from reaching
        // the host after destruction.
        if (rankCallback != null) {
            rankCallback = null;
        }
        if (getAdapter() != null) {
            getAdapter().setListener(null);
            getAdapter().setItemClickListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        // Paging is owned by the presenter, which tracks which page comes next.
        getPresenter().loadNextPage();
    }
}
