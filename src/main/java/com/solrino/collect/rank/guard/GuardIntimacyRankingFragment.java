/*
 * Shows one tab of a guard intimacy ranking, either as a standalone page (fromType 0) or embedded
 * in another screen (any other fromType). onPreInflate reads the tab name, anchor flag, fromType
 * and current room uid from the data bundle. onPostInflate then restyles the header and footer for
 * the embedded case, passes the bundle to the presenter, wires adapter listeners and starts
 * loading. The presenter answers through showRankingList, showBottomInfo and setTotalCount. Bottom
 * info is cached and pushed to a GuardRankCallback while the tab is visible. Row taps open a
 * profile or are forwarded to the callback and a GuardRankListener, and other users in stealth
 * state are blocked with a toast.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;

import net.melsatia.RequestInfoProvider;
import app.core.ServiceLocator;
import app.jump.JumpServiceHub;
import log.Logger2;
import app.config.AppResources;
import source.SourceTypeProvider;

import java.util.List;

public class GuardIntimacyRankingFragment
    extends BaseListMVPFragment<GuardIntimacyRankingPresenter, GuardRankingAdapter2>
    implements IntimacyRankingView, OnItemClickListener,
    GuardRankingAdapter2.OnGuardClickListener, SourceTypeProvider {
  public static final String SIMPLE_TAG = "Android_GuardIntimacyRankingFragment";
  public static final String TAB_NAME_KEY = "guard_ranking_tab_name";
  public static final String ROOM_OR_UID_KEY = "roomId_or_uid";
  private static final String IS_ANCHOR_KEY = "is_anchor";
  private static final String FROM_TYPE_KEY = "from_type";
  public static final String CURR_ROOM_UID_KEY = "curr_room_uid";
  public static final String LOG_TAG = "GuardIntimacyRankingFragment";
  public static final int DARK_THEME_TYPE = 1;

  /**
   * Set by newInstanceWithListener or setTabListener; it receives row selections and the total
   * count, and is cleared in onDestroy.
   */
  private GuardRankListener tabListener; //接口
  /**
   * Set from outside through setRankingCallback; it receives bottom info, row selections and uid
   * taps, and is cleared in onDestroy.
   */
  private GuardRankCallback rankingCallback;
  /**
   * Kept so the latest bottom info can be sent again whenever this tab becomes visible.
   */
  private DataBottomResp bottomResp;
  private String tabName;
  private boolean isAnchor;

  private long currRoomUid;
  private int fromType;

  /**
   * Recolors the load-more footer text and swaps its arrow and refresh drawables; this runs only
   * for embedded use. It needs rootView to be inflated and to contain the footer ids.
   */
  private void setupFooter() {
    View swipeLoadMoreFooter = this.rootView.findViewById(AppResources.IdRes.swipe_load_more_footer);
    ImageView ivArrow = swipeLoadMoreFooter.findViewById(AppResources.IdRes.ivArrow);
    ImageView ivRefresh = swipeLoadMoreFooter.findViewById(AppResources.IdRes.ivRefresh);
    ((TextView) swipeLoadMoreFooter.findViewById(AppResources.IdRes.tvLoadMore))
        .setTextColor(getResources().getColor(AppResources.Color2.color_E9E8E8));
    ivArrow.setBackgroundResource(AppResources.DrawableRes.rank_pic_me_loading01_light);
    ivRefresh.setBackgroundResource(AppResources.DrawableRes.rank_mini_card_connect_mic_animator);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.rankingCallback != null) {
      this.rankingCallback = null;
    }
    if (this.tabListener != null) {
      this.tabListener = null;
    }
  }

  private void bindPresenterListeners() {
    // The adapter uses this fragment both as its item-click listener and as its guard-click
    // listener.
    GuardRankingAdapter2 adapter = getAdapter();
    if (adapter != null) {
      adapter.setItemClickListener(this);
      adapter.setListener(this);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Every visibility change re-sends the cached bottom info, but refreshBottomBar acts only
    // while the tab is visible and a callback is set.
    refreshBottomBar();
  }

  private void refreshBottomBar() {
    if (this.rankingCallback != null && isVisibleToUser()) {
      this.rankingCallback.showBottomResp(this.bottomResp, 1, true);
    }
  }

  @Override
  public String getSourceType() {
    return "1";
  }

  private void requestData(Bundle data) {
    // The presenter reads the bundle first; scrollToTop then schedules a scroll and a second
    // refresh.
    getPresenter().readArguments(data);
    scrollToTop();
  }

  /**
   * The same bundle is stored as both the data bundle and the Fragment arguments. A context that
   * is a RequestInfoProvider adds its token under key_source_page.
   */
  public static GuardIntimacyRankingFragment newInstance(Context context,
      String tabName, long idOrUid, boolean isAnchor, int fromType, long currRoomUid) {
    Bundle args = new Bundle();
    args.putString(TAB_NAME_KEY, tabName);
    args.putLong(ROOM_OR_UID_KEY, idOrUid);
    args.putBoolean(IS_ANCHOR_KEY, isAnchor);
    args.putInt(FROM_TYPE_KEY, fromType);
    args.putLong(CURR_ROOM_UID_KEY, currRoomUid);
    GuardIntimacyRankingFragment fragment = new GuardIntimacyRankingFragment();
    if (context instanceof RequestInfoProvider) {
      args.putString("key_source_page", ((RequestInfoProvider) context).getToken());
    }
    fragment.setDataBundle(args);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Same as newInstance, but the tab listener is set directly on the new instance rather than
   * stored in the bundle.
   */
  public static GuardIntimacyRankingFragment newInstanceWithListener(Context context,
      String tabName, long idOrUid, boolean isAnchor, int fromType, long currRoomUid,
      GuardRankListener listener) {
    Bundle args = new Bundle();
    args.putString(TAB_NAME_KEY, tabName);
    args.putLong(ROOM_OR_UID_KEY, idOrUid);
    args.putBoolean(IS_ANCHOR_KEY, isAnchor);
    args.putInt(FROM_TYPE_KEY, fromType);
    args.putLong(CURR_ROOM_UID_KEY, currRoomUid);
    GuardIntimacyRankingFragment fragment = new GuardIntimacyRankingFragment();
    if (context instanceof RequestInfoProvider) {
      args.putString("key_source_page", ((RequestInfoProvider) context).getToken());
    }
    fragment.setDataBundle(args);
    fragment.setArguments(args);
    fragment.setTabListener(listener);
    return fragment;
  }

  @Override
  public void onRefresh() {
    getPresenter().refresh();
  }

  @Override
  public void onLoadMore() {
    getPresenter().loadNextPage();
  }

  /**
   * Does nothing when swipeLayout is null. Otherwise, after 200 ms it jumps the list to position 0
   * and asks the presenter to refresh.
   */
  public void scrollToTop() {
    if (this.swipeLayout != null) {
      this.swipeLayout.postDelayed(new Runnable() {
        @Override
        public void run() {
          GuardIntimacyRankingFragment.this.recyclerView.scrollToPosition(0);
          GuardIntimacyRankingFragment.this.getPresenter().refresh();
        }
      }, 200);
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    DataGuardRanking data = getAdapter().getItem(position);
    if (data == null) {
      Logger2.info(LOG_TAG, "onItemClick：data == null return");
      return;
    }
    // Only users not in stealth state, or the logged-in user, pass. For example, with fromType 2 a
    // visible user is sent to rankingCallback.onItemSelected and then to tabListener.onItemClick,
    // while with fromType 0 the profile opens and neither listener is called.
    if (!data.isStealthState() || data.getUid() == LoginInfoManager.getInstance().getUid()) {
      if (this.fromType == 0) {
        JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(getContext(), data.getUid());
        return;
      } else if (this.rankingCallback != null) {
        this.rankingCallback.onItemSelected(data.getUid(), data.getNickname());
      }
      if (this.tabListener != null) {
        this.tabListener.onItemClick(data.getUid(), data.getNickname());
      }
    } else {
      ToastUtils.show(getString(AppResources.StringRes.invisible_enter_tip));
    }
  }

  @Override
  public void onItemLongClick(View view, final int position) {
  }

  @Override
  public void onPartClick() {
  }

  @Override
  public void onIdentifyClick(long uid) {
    // Passes the fromType, the anchor flag, the constant 20 and the tapped uid to the presenter's
    // follow-state update.
    getPresenter().updateFollowState(this.fromType, this.isAnchor, 20, uid);
  }

  @Override
  public void onUserClick(long uid) {
    if (this.rankingCallback != null) {
      this.rankingCallback.onUidClick(uid);
    }
  }

  @Override
  public boolean isActive() {
    // True only when the fragment is embedded with fromType 1 or 2.
    return this.fromType == 1 || this.fromType == 2;
  }

  @Override
  protected void onPostInflate(ViewGroup rootView, Bundle savedInstanceState) {
    // Embedded use clears the root background to fully transparent (color 0), installs the guard
    // refresh header and restyles the footer.
    if (this.fromType != 0) {
      this.rootView.setBackgroundColor(0);
      setRefreshHeader((GuardRankingRefreshHeaderView) LayoutInflater.from(getContext())
          .inflate(AppResources.LayoutRes.rank_layout_refresh_header_guard, null));

      setupFooter();
    }
    // onRefresh runs right away, and requestData also schedules another refresh 200 ms later
    // through scrollToTop.
    requestData(getDataBundle());
    bindPresenterListeners();
    boolean z;
    // Pull-to-refresh is enabled only for the standalone page (fromType 0).
    if (this.fromType == 0) {
      z = true;
    } else {
      z = false;
    }
    setRefreshEnabled(z);
    onRefresh();
  }

  @Override
  protected void onPreInflate(ViewGroup rootView, Bundle savedInstanceState) {

    // The background resource is set here, before inflation applies it. Missing bundle keys fall
    // back to defaults: a null tab name, false, 0 and 0.
    this.backgroundRes = AppResources.Color2.transparent;
    Bundle bundle = getDataBundle();
    this.tabName = bundle.getString(TAB_NAME_KEY);
    this.isAnchor = bundle.getBoolean(IS_ANCHOR_KEY);
    this.fromType = bundle.getInt(FROM_TYPE_KEY);
    this.currRoomUid = bundle.getLong(CURR_ROOM_UID_KEY);
  }

  @Override
  public void showBottomInfo(DataBottomResp data) {
    this.bottomResp = data;
    refreshBottomBar();
  }

  @Override
  public void setTotalCount(int count) {
    if (this.tabListener != null) {
      // The total count is sent to the tab listener through its onUserClick method.
      this.tabListener.onUserClick(count);
    }
  }

  @Override
  protected boolean shouldAutoRefresh() {
    return false;
  }

  @Override
  protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
    int layoutId = AppResources.LayoutRes.rank_skeleton_layout_pk_rank;
    // fromType 1 uses the dark skeleton layout; every other value uses the regular one.
    if (this.fromType == 1) {
      layoutId = AppResources.LayoutRes.rank_skeleton_layout_pk_rank_dark;
    }
    return new com.ethanhua.skeleton.SkeletonConfig.Builder()
        .bind(this.centerContainer)
        .load(layoutId)
        .build();
  }

  @Override
  protected boolean shouldShowTopContainer() {
    return false;
  }

  /**
   * The adapter gets the current room uid as its id only when the logged-in user owns that room,
   * fromType is 1 and the tab name is non-null and differs from guard_ranking_tab_2; otherwise it
   * gets -1. Example: user uid 42, currRoomUid 42, fromType 1 and another tab name give id 42.
   */
  @Override
  protected GuardRankingAdapter2 createAdapter() {
    long id = -1;
    DataLogin userInfo = ServiceLocator.getInstance().getAccountService().getAccount();
    if (userInfo != null && this.fromType == 1 && userInfo.getUid() == this.currRoomUid) {
      if (this.tabName != null && !this.tabName.equals(
          getString(
              AppResources.StringRes.guard_ranking_tab_2))) {
        id = this.currRoomUid;
      }
    }
    return new GuardRankingAdapter2(getContext(), this.fromType, id);
  }

  @Override
  protected PageStateView getMvpView() {
    return this;
  }

  @Override
  protected int getEmptyTextRes() {
    return AppResources.StringRes.rank_data_empty_text;
  }

  @Override
  protected int getEmptyIconRes() {
    return AppResources.DrawableRes.base_icon_empty_dynamic;
  }

  @Override
  protected GuardIntimacyRankingPresenter createPresenter() {
    return new GuardIntimacyRankingPresenter();
  }

  @Override
  public void showRankingList(final List<DataGuardRanking> data, boolean isAppend) {
    if (getAdapter() == null) {
      return;
    }
    // A null or empty list returns early, so rows already shown stay on screen.
    if (data == null || data.size() == 0) {
      return;
    }
    // RecyclerView throws if its adapter data changes during a layout pass, so in that case the
    // update is posted to run after the pass.
    if (this.recyclerView.isComputingLayout()) {
      this.recyclerView.post(new Runnable() {
        @Override
        public void run() {
          GuardIntimacyRankingFragment.this.getAdapter().setDataList(data);
        }
      });
    } else {
      getAdapter().setDataList(data);
    }
  }

  public void setTabListener(GuardRankListener tabListener) {
    this.tabListener = tabListener;
  }

  public void setRankingCallback(GuardRankCallback rankingCallback) {
    this.rankingCallback = rankingCallback;
  }

  @Override
  public String getStatisticsPage() {
    return "rank_fans_guard";
  }
}
