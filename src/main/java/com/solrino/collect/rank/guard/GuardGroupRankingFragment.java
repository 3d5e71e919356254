/*
 * Shows a ranking of guard groups: the presenter loads the data and calls back into this fragment
 * through the FansGroupView methods. Each list passed to showFansGroupList goes to a podium header
 * view, which is created once and attached to the adapter. The same call rebuilds a rules popup
 * from the presenter's rules. Adapter rows and the podium both report name and avatar taps through
 * OnPodiumClickListener, which this fragment implements with deep-link jumps, and avatar taps also
 * send an analytics event. The presenter reads its arguments in onPreInflate, and onPostInflate
 * then starts the first load itself because automatic refresh is switched off.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeChildView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.rank.view.GuardGroupPodiumView;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.shared.AppConfig;
import app.jump.JumpServiceHub;
import app.config.AppResources;
import app.config2.DeepLinks;
import util.list.ListUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuardGroupRankingFragment
    extends BaseListMVPFragment<GuardGroupRankingPresenter, GuardGroupRankingFragment.RankingAdapter>
    implements FansGroupView,
    GuardGroupPodiumView.OnPodiumClickListener {

  public static final String LOG_TAG = "Android_GuardGroupRankingFragment";
  public static final String SIMPLE_TAG = "GuardGroupRankingFragment";

  /**
   * Bundle key for the int rank source; the fragment later reads that source back from the
   * presenter as anchorRankSource.
   */
  public static final String ANCHOR_RANK_SOURCE_KEY = "anchor_rank_source";
  public static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
  /**
   * Stays null until the first showFansGroupList call, so tapping the title-bar rule icon before
   * any data arrives does nothing.
   */
  private PopupWindow mRulesPopupWindow;
  private GuardGroupPodiumView mPodiumView;
  private RankingAdapter mAdapter;
  private Animation mRuleAnimation;
  private ViewGroup mRulesContainer;
  private View mRulesView;

  /**
   * The bundle goes through setDataBundle, not Fragment arguments. subRankTab must be a
   * Serializable List implementation, or the cast throws ClassCastException; a null list passes
   * the cast.
   */
  public static GuardGroupRankingFragment newInstance(int homeAnchorRankId,
      List<DataRankTabResp> subRankTab, int anchorRankSource) {
    Bundle args = new Bundle();
    args.putInt(ANCHOR_RANK_SOURCE_KEY, anchorRankSource);
    args.putInt("home_anchor_rank_id", homeAnchorRankId);
    args.putSerializable(SUB_RANK_TAB_DATA_KEY, (Serializable) subRankTab);
    GuardGroupRankingFragment fragment = new GuardGroupRankingFragment();
    fragment.setDataBundle(args);
    return fragment;
  }

  public static final void start(Context context)  //跳转守护团榜单
  {
    // No data bundle is passed here, so the presenter reads no rank id, tab list or source from
    // this entry point.
    ContainerActivity.launch(context, GuardGroupRankingFragment.class, null);
  }

  /**
   * Builds a new popup on every call and does not show it; toggleRulesPopup shows it. Each rule
   * becomes one inflated row numbered from 1, so two rules give rows labelled 1 and 2. The alpha
   * animation fades from 0.1 to 1.0 over 256 ms and is replayed on each show.
   */
  private void showRulesPopup(List<String> rules) {
    mRuleAnimation = new AlphaAnimation(0.1f, 1.0f);
    mRuleAnimation.setDuration(256);

    mRulesView = LayoutInflater.from(getActivity())
        .inflate(AppResources.LayoutRes.rank_dialog_guard_intimacy_rules, null);
    mRulesContainer = mRulesView.findViewById(AppResources.IdRes.ll_guard_ranking_rules);
    // Setting a click listener, even a null one, makes the container clickable, so taps on the
    // rule list are consumed there and do not reach the dimmed space view that closes the popup.
    mRulesContainer.setOnClickListener(null);
    int i = 0;
    while (i < rules.size()) {
      final String ruleStr = rules.get(i);
      View view = LayoutInflater.from(getActivity())
          .inflate(AppResources.LayoutRes.rank_item_guard_intimacy_rule, null);
      TextView mTvRuleNum = view.findViewById(AppResources.IdRes.iv_guard_rules_1);
      TextView ruleStrTv = view.findViewById(AppResources.IdRes.tv_des);
      // The counter is increased before the label is set, so numbering starts at 1 while the list
      // index starts at 0.
      i++;
      mTvRuleNum.setText(String.valueOf(i));
      ruleStrTv.setText(ruleStr);
      mRulesContainer.addView(view);
    }
    // Any popup still on screen is dismissed before its reference is replaced; otherwise that
    // window would stay visible with nothing left to close it.
    if (mRulesPopupWindow != null && mRulesPopupWindow.isShowing()) {
      mRulesPopupWindow.dismiss();
    }
    mRulesPopupWindow =
        new PopupWindow(mRulesView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    View spaceView = mRulesView.findViewById(AppResources.IdRes.dialog_guard_rules_space);
    // Alpha 88 out of 255 gives the space behind the rules a partly transparent background.
    spaceView.getBackground().setAlpha(88);
    spaceView.setOnClickListener(new View.OnClickListener() {  //实现了View.OnClickListener接口，并且重写了onClick方法
      @Override
      public void onClick(View view) {
        // Tapping the dimmed area outside the rule list closes the popup.
        if (mRulesPopupWindow.isShowing()) {
          mRulesPopupWindow.dismiss();
        }
      }
    });
  }

  /**
   * Shows the popup below the title bar if it is hidden, and dismisses it if it is visible.
   */
  private void toggleRulesPopup() {
    if (mRulesPopupWindow == null) {
      return;
    }
    if (!mRulesPopupWindow.isShowing()) {
      // On API 24 and above, the title bar's on-screen visible height is applied as top padding on
      // the popup content before it is shown below the title bar.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Rect titleBarVisibleRect = new Rect();
        titleBar.getGlobalVisibleRect(titleBarVisibleRect);
        mRulesView.setPadding(0, titleBarVisibleRect.height(), 0, 0);
        mRulesPopupWindow.showAsDropDown(titleBar);
      } else {
        mRulesPopupWindow.showAsDropDown(titleBar);
      }
      mRulesContainer.startAnimation(mRuleAnimation);
    } else {
      mRulesPopupWindow.dismiss();
    }
  }

  @Override //填充view后的回调方法，用于设置控件
  protected void onPostInflate(ViewGroup rootView, Bundle savedInstanceState) {
    super.onPostInflate(rootView, savedInstanceState);
    titleBar.setTiteTextView(getString(AppResources.StringRes.title_guard_group_rank));
    titleBar.setShowRight(View.VISIBLE);

    titleBar.setRightCompoundDrawables(0, 0, AppResources.DrawableRes.rank_icon_guard_group_rule, 0);  //右图标
    titleBar.setRightOnClickListener(new View.OnClickListener() {  //右监听
      @Override
      public void onClick(View view) {
        toggleRulesPopup();
      }
    });
    onRefresh();
  }

  @Override
  protected void onPreInflate(ViewGroup rootView, Bundle savedInstanceState) {
    super.onPreInflate(rootView, savedInstanceState);
    // The presenter takes its arguments here, before inflation ends, so its state is set before
    // onPostInflate calls onRefresh.
    getPresenter().readArguments(getDataBundle());
  }

  @Override
  public void showFansGroupList(List<FansGroupResp> data) {
    // The podium is created and added as a header only on the first call; later calls reuse it and
    // only replace its data.
    if (mPodiumView == null) {
      mPodiumView = new GuardGroupPodiumView(getContext(), this);
      mAdapter.addHeaderView(mPodiumView);
    }
    // If no presenter exists, the podium gets source 0.
    int anchorRankSource = (getPresenter() != null)
        ? getPresenter().anchorRankSource  //从presenter类获取
        : 0;

    mPodiumView.setData(ListUtils.copyList(data), anchorRankSource);  //显示
    // Each delivered list rebuilds the rules popup from the presenter's current rules.
    showRulesPopup(getPresenter().getRules());
  }



  @Override
  protected boolean shouldAutoRefresh() {
    return false;
  }

  @Override
  public void onUserNameClick(long uid) {
    // A name tap opens the user-info deep link for that uid.
    JumpUtils.jumpByUrl(getContext(), DeepLinks.userInfoUrl(uid));
  }

  @Override
  public void onUserAvatarClick(long uid) {
    // An avatar tap first reports a click_guard_group event carrying the uid, then opens the
    // guardian-group page.
    Map<String, String> eventMap = new HashMap<>(2);
    eventMap.put("user", String.valueOf(uid));
    Analytics.getInstance().newEvent(getContext(), "consume", "click_guard_group")
        .setType("1")
        .setParams(eventMap)
        .report();

    JumpUtils.jumpTo(getContext(), DeepLinks.guardianGroupUrl(uid));
  }

  /**
   * Binds one FansGroupResp per row: the owner's avatar and name, rank, formatted intimacy,
   * identity badges, and the first member with their guard level. Taps are forwarded to the
   * listener given at construction, which is the fragment.
   */
  protected static class RankingAdapter extends BaseListAdapter<FansGroupResp> {
    private Context context;
    private static final int ITEM_LAYOUT =
        AppResources.LayoutRes.rank_recyclerview_item_guard_group_ranking;
    private GuardGroupPodiumView.OnPodiumClickListener podiumListener;  //定义了一个 OnPodiumClickListener 类的引用
    /**
     * Copied from the presenter's anchorRankSource in createAdapter. A value of 2 adds scene=0 to
     * the avatar statistics maps.
     */
    private int rankType;

    public void setRankType(int rankType) {
      this.rankType = rankType;
    }

    @Override
    protected boolean hasFooter() {
      // The footer is always on, so the base adapter always keeps a footer row.
      return true;
    }

    public RankingAdapter(GuardGroupPodiumView.OnPodiumClickListener listener) {
      super();
      this.podiumListener = listener;  //监听
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
        int viewType) {
      // The parent's context is kept for the stealth toast and the 3 dp border conversion done
      // later in binding.
      context = parent.getContext();

      return new RankViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(ITEM_LAYOUT, parent, false));  //初始化
    }

    /**
     * Besides click handlers, this method also fills every view of the row from the item at the
     * given position.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, final int viewType,
        final int position) {
      // Returns early when the holder has no adapter position, so no binding happens.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }

      if (holder instanceof RankViewHolder) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        final FansGroupResp item = dataList.get(position);
        DataLogin owner = item.getUserResp();
        // With no owner, the name is cleared and the avatar hidden but keeps its space. The
        // listeners are also removed so a reused row does not open a previous group.
        if (owner != null) {
          rankViewHolder.avatarView.setVisibility(View.VISIBLE);
          rankViewHolder.nameView.setText(owner.getNickname());
          HashMap<String, String> statisticsMap = new HashMap<>(4);
          statisticsMap.put("user", String.valueOf(owner.getId()));
          statisticsMap.put("rankType", "1");
          // Source 2 adds scene=0; any other source sends only user and rankType=1.
          if (this.rankType == 2) {
            statisticsMap.put("scene", "0");
          }
          rankViewHolder.avatarView.setData(owner,
              true,
              statisticsMap);  //携带uid等
          // A tap anywhere on the row goes to onUserAvatarClick, which reports the event and opens
          // the owner's guardian-group page.
          rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (podiumListener != null) {
                podiumListener.onUserAvatarClick(owner.getUid());
              }
            }
          });
          rankViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (podiumListener != null) {
                podiumListener.onUserNameClick(owner.getUid());
              }
            }
          });
        } else {
          rankViewHolder.nameView.setText("");
          rankViewHolder.avatarView.setVisibility(View.INVISIBLE);
          rankViewHolder.itemView.setOnClickListener(null);
          rankViewHolder.nameView.setOnClickListener(null);
        }
        int ranking = item.getRanking();
        rankViewHolder.rankNumView.setText(String.valueOf(ranking));

        // The total intimacy is formatted through NumberFormatUtils.formatCountFlagCapped, with
        // the unit choice taken from AppConfig.isUnitThousand().
        String textIntimacy = NumberFormatUtils.formatCountFlagCapped(item.getTotalIntimacy(), AppConfig.isUnitThousand());
        rankViewHolder.intimacyView.setText(textIntimacy);

        // Called even when owner is null.
        rankViewHolder.identificationLayout.bindUser(owner);

        List<DataLogin> memberList = item.getMemberList();
        // Only the first entry of the member list is shown; a null or empty list leaves the member
        // views unchanged.
        if (memberList != null && memberList.size() > 0) {
          final DataLogin dataLogin = memberList.get(0);
          // A stealth member gets an avatar without a statistics map and with no inner border, and
          // tapping it shows the invisible-user tip instead of navigating.
          if (dataLogin.isStealthState()) {  //隐身
            rankViewHolder.memberAvatarView.setData(dataLogin, false);
            rankViewHolder.memberAvatarView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ToastUtils.show(context.getString(AppResources.StringRes.invisible_enter_tip));
              }
            });
            rankViewHolder.memberAvatarView.setInnerBorderWidth(0);
          } else {  //可见模式
            HashMap<String, String> statisticsMap2 = new HashMap<>(4);
            statisticsMap2.put("user", String.valueOf(dataLogin.getId()));
            statisticsMap2.put("rankType", "1");
            if (this.rankType == 2)
            {
              statisticsMap2.put("scene", "0");
            }
            rankViewHolder.memberAvatarView.setData(dataLogin, true, statisticsMap2);
            // 3 dp is converted to pixels for the current screen density, for example about 6 px
            // at density 2.0.
            rankViewHolder.memberAvatarView.setInnerBorderWidth(
                DensityUtils.dip2px(context, 3.0f));
          }
          rankViewHolder.memberNameView.setText(dataLogin.getNickname());
          rankViewHolder.memberNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Stealth state is checked again at tap time, so a hidden member's name shows the
              // tip rather than opening a profile.
              if (dataLogin.isStealthState()) {
                ToastUtils.show(context.getString(AppResources.StringRes.invisible_enter_tip));
                //隐身模式
              } else if (podiumListener != null) {
                podiumListener.onUserNameClick(dataLogin.getUid());
              }
            }
          });
          DataFansGroupLevelInfoResp dataFansGroupLevelInfoResp =
              dataLogin.getFansGroupLevelInfoResp();
          // The guard-group badge is set only when the member carries level info; otherwise this
          // row's badge is not updated.
          if (dataFansGroupLevelInfoResp != null) {
            rankViewHolder.guardGroupView.setData(dataFansGroupLevelInfoResp.getLevel(),
                item.getName(),
                false,
                false,
                dataFansGroupLevelInfoResp.isWeeklyDone(),
                dataFansGroupLevelInfoResp.isFanLoveUpgrade());
          }
        }
      }
    }
  }

  /**
   * Caches the row's views. The member avatar, name and guard badge are looked up inside the
   * ll_member layout.
   */
  private static class RankViewHolder extends RecyclerView.ViewHolder {
    AvatarImageView avatarView;
    TextView rankNumView;
    TextView nameView;
    TextView intimacyView;
    View memberLayout;
    AvatarImageView memberAvatarView;
    TextView memberNameView;
    GuardGroupView guardGroupView;
    UserIdentificationInfoLayout identificationLayout;

    public RankViewHolder(View itemView) {
      super(itemView);
      this.avatarView = itemView.findViewById(AppResources.IdRes.iv_avatar);
      this.rankNumView = itemView.findViewById(AppResources.IdRes.tv_rank_num);
      this.nameView = itemView.findViewById(AppResources.IdRes.tv_name);
      this.intimacyView = itemView.findViewById(AppResources.IdRes.tv_num);
      this.identificationLayout = (UserIdentificationInfoLayout) itemView.findViewById(
          AppResources.IdRes.user_identification_info_layout);
      this.memberLayout = itemView.findViewById(AppResources.IdRes.ll_member);
      this.guardGroupView =
          memberLayout.findViewById(AppResources.IdRes.guard_group_view);
      this.memberNameView = memberLayout.findViewById(AppResources.IdRes.tv_nickname);
      this.memberAvatarView = memberLayout.findViewById(AppResources.IdRes.iv_header);
    }
  }

  @Override
  protected void setLoadMoreFooter(SwipeChildView childView) {
    super.setLoadMoreFooter(childView);
  }

  @Override
  public void setLoadingVisible(boolean show) {
    super.setLoadingVisible(show);
    if (show) {
      recyclerView.setVisibility(View.GONE);
    } else if (recyclerView.getVisibility() != View.VISIBLE) {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
    // The skeleton placeholder is drawn over centerContainer from the guard-group skeleton layout.
    return new com.ethanhua.skeleton.SkeletonConfig.Builder()
        .bind(centerContainer)
        .load(AppResources.LayoutRes.rank_skeleton_layout_guard_group)   //骨架屏布局
        .build();
  }

  @Override
  protected boolean shouldShowTopContainer() {
    // The top container is shown for every rank source except 2.
    return getPresenter().anchorRankSource != 2;
  }

  @Override
  protected RankingAdapter createAdapter() {
    // The instance is also kept in mAdapter, which the show, append and refresh callbacks write
    // to. rankType is left at 0 when no presenter exists yet.
    mAdapter = new RankingAdapter(this);
    if (getPresenter() != null) {
      mAdapter.setRankType(getPresenter().anchorRankSource);
    }
    return mAdapter;
  }

  @Override
  protected GuardGroupRankingPresenter createPresenter() {
    return new GuardGroupRankingPresenter();
  }

  @Override
  protected int getEmptyTextRes() {
    return AppResources.StringRes.rank_data_empty_text;
  }

  @Override
  protected int getEmptyIconRes() {
    return AppResources.DrawableRes.base_icon_empty_dynamic;  //空白图标
  }

  @Override
  public void showEmptyState2() {
    // Stops further load-more requests.
    mAdapter.setHasMore(false);
  }

  @Override
  public void appendFansGroupList(List<FansGroupResp> data) {
    // Replaces the adapter's whole list with the given data.
    mAdapter.setDataList(ListUtils.copyList(data));
  }

  @Override
  public void onRefresh() {
    getPresenter().onRefresh();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      getPresenter().reportExposure();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Exposure is also reported on resume, but only while the fragment is not hidden.
    if (!isHidden() && getPresenter() != null) {
      getPresenter().reportExposure();
    }
  }

  @Override
  public void onDestroyView() {
    // The popup is dismissed before the view is torn down so its window is not left on screen.
    if (mRulesPopupWindow != null && mRulesPopupWindow.isShowing()) {
      mRulesPopupWindow.dismiss();
    }
    super.onDestroyView();
  }

  @Override
  public void onLoadMore() {
    getPresenter().onLoadMore();
  }

  @Override
  protected PageStateView getMvpView() {
    return this;
  }

  @Override
  public void refreshFansGroupList(List<FansGroupResp> data) {
    // Combines the current items with the new data through ListUtils.mergeLists and adds the
    // result only when it is non-null and non-empty.
    List<FansGroupResp> contrastItems = ListUtils.mergeLists(mAdapter.getItems(), data);
    if (contrastItems != null && contrastItems.size() > 0) {
      mAdapter.addItemsDeprecated(contrastItems);
    }
  }

  @Override
  public String getStatisticsPage() {
    return "listcenter_yingyuanlist";
  }
}
