/*
 * Shows a tabbed guard ranking, either on a personal page (rankType 0) or in a live room (rankType
 * 1, and 2 in some checks), with a fans header on top and the current user's rank row at the
 * bottom. createContentView copies the arguments into fields, getTitles builds the tab keys, and
 * getFragments gives each key a child fragment, taking ids from idList. GuardRankingPresenter
 * sends data back through showBottomResp, showRuleInfo and showRankSwitch. The header's fans
 * switch decides whether the TOTAL tab exists, so that switch has to be set before the tabs are
 * set up again.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.Presenter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils2;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.collect.rank.data.DataFansHostWithRule;
import com.solrino.collect.rank.data.DataRankSwitchForUser;
import com.solrino.collect.rank.view.RoomGuardRankingFansTopView;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.tablayout.KilaTabLayout;

import app.config.R;
import app.core.ServiceLocator;
import app.event.GuardRankEvent;
import app.jump.JumpServiceHub;
import app.util.EventReporter;

import net.melsatia.RequestInfoProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 守护榜单容器fragment
 *
 */

public class GuardRankingContainerFragment extends TabLayoutContainerFragment
        implements GuardRuleView, GuardRankCallback, RoomGuardRankingFansTopView.FansRankTopCallback {

    /**
     * Callbacks to the host: onRefresh is fired by onRetry (and so by the login button),
     * onUserClick by header uid clicks outside personal-page mode, and onLightIcon gets tab index
     * 0 and a type code.
     */
    public interface RankContainerListener {
        void onUserClick();

        void onLightIcon(int rankTabIndex, int rankType);

        void onClose();

        void onRefresh();
    }

    /**
     * 默认 tab index
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Bottom rank type codes; each one is a row index into rankIconResArray, so they must stay in
     * the range 0 to 3.
     */
    private final int HOUR_RANK_TYPE = 0; // 直播间小时榜单
    private final int DAY_RANK_TYPE = 1; // 直播间日榜单
    private final int WEEK_RANK_TYPE = 2; // 直播间周榜单
    private final int GUARD_RANK_TYPE = 3; // 守护总榜

    /**
     * 默认选中的tab位置
     */
    private int tabIndex = DEFAULT_TAB_INDEX;

    private View rankInfoView;
    private AvatarImageView avatarView;
    private Button loginButton;
    private TextView numberText;
    private TextView titleText;
    private TextView contentText;
    private ImageView numberIcon;

    private RoomGuardRankingFansTopView fansTopView;
    private int titleHeight = 0;

    /**
     * Shown for rank 0 in getRankIconRes, whatever the type.
     */
    private final int emptyRankIconRes = R.drawable.rank_icon_empty_not_rank; // 未上榜等级图标
    /**
     * Four rows (hour, day, week, guard) of three icons for ranks 1 to 3. The rows are filled only
     * in initRankIcons, which getTitles calls, so until then every entry is 0.
     */
    private final int[][] rankIconResArray = new int[4][3]; // 上榜等级图标

    private int rankType; // 榜单类型，直播间或个人主页
    /**
     * Read by getRoomUid (index 0, or index 1 in live room mode when not resting) and by
     * getFragments (index i for tab i, and the last element for the last tab or for tabs beyond
     * the array).
     */
    private long[] idList; // 数组元素含义因页面不同而定
    private long currRoomUid; // 房间uid
    private String currentName; // 当前名称
    private boolean isAnchor; // 主播是否调用
    /**
     * 是否显示总榜单，默认显示
     */
    private boolean showTotalTab = true;

    private GuardIntimacyRankingFragment intimacyFragment; // 守护亲密度榜
    private DataBottomResp bottomData; // 底部榜单成员信息
    /**
     * Type of the last bindBottomInfo call, later read by notifyRankIcon to choose the light-icon
     * code.
     */
    private int bottomRankType = HOUR_RANK_TYPE;// 底部榜单成员信息类型
    private RankContainerListener listener;
    private EventReporter rankCallback;
    private boolean restMode; // 休息模式

    /**
     * Leaves room uid, name, rest mode and title height out, so createContentView reads them as 0,
     * null, false and 0. The source page token is stored only when the context is a
     * RequestInfoProvider.
     */
    public static GuardRankingContainerFragment newInstance(Context context, int rankType,
                                                            long[] idList, int tabIndex, boolean isAnchor) {
        GuardRankingContainerFragment fragment = new GuardRankingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guard_ranking_tag", rankType);
        bundle.putLongArray("id_list", idList);
        bundle.putInt("guard_ranking_tabindex", tabIndex);
        bundle.putBoolean("is_anchor", isAnchor);
        if (context instanceof RequestInfoProvider) {
            bundle.putString("key_source_page", ((RequestInfoProvider) context).getToken());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same arguments as newInstance, plus the live room extras that createContentView reads back
     * under the same keys.
     */
    public static GuardRankingContainerFragment newInstanceWithRoom(Context context, int rankType, long[] idList,
                                                                    int tabIndex, boolean isAnchor, long currRoomUid,
                                                                    String currentName, boolean restMode, int titleHeight) {
        GuardRankingContainerFragment fragment = new GuardRankingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guard_ranking_tag", rankType);
        bundle.putLongArray("id_list", idList);
        bundle.putInt("guard_ranking_tabindex", tabIndex);
        bundle.putBoolean("is_anchor", isAnchor);
        bundle.putLong("curr_room_uid", currRoomUid);
        bundle.putString("current_name", currentName);
        bundle.putBoolean("guard_ranking_rest_mode", restMode);
        bundle.putInt("guard_ranking_title_height", titleHeight);
        if (context instanceof RequestInfoProvider) {
            bundle.putString("key_source_page", ((RequestInfoProvider) context).getToken());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The fields are set ahead of super.createContentView, so this class's factories
            // (getTitles, getFragments, createTopView) see rankType, idList and restMode if they
            // are called during it.
            rankType = arguments.getInt("guard_ranking_tag", 0);
            idList = arguments.getLongArray("id_list");
            isAnchor = arguments.getBoolean("is_anchor", false);
            currRoomUid = arguments.getLong("curr_room_uid", 0L);
            currentName = arguments.getString("current_name");
            tabIndex = arguments.getInt("guard_ranking_tabindex", 0);
            restMode = arguments.getBoolean("guard_ranking_rest_mode", false);
            titleHeight = arguments.getInt("guard_ranking_title_height", 0);
            // Rest mode drops the first id, e.g. {a, b, c} becomes {b, c}; getRoomUid then reads
            // idList[0] in rest mode, which is still b. This needs at least three ids on entry.
            if (restMode) {
                // 休息模式只保留第二、三个id
                idList = new long[]{idList[1], idList[2]};
            }
        }
        View view = super.createContentView(inflater, container, savedInstanceState);
        // Only personal-page mode lets the pager scroll.
        setScrollable(rankType == 0);
        adjustTopMargin();
        // Live room mode uses 87% alpha white for the invisibility text; the other modes use the
        // skinned text color.
        if (isLiveRoomMode() && invisibleModeText != null) {
            invisibleModeText.setTextColor(ResourceUtils2.getColor(R.color.white_87alpha));
        } else if (invisibleModeText != null) {
            skin.support.SkinResourceHelper.setTextColor(invisibleModeText, R.color.color_text);
        }
        // The fans switch is offered only when the ranking belongs to the logged-in user.
        if (fansTopView != null) {
            fansTopView.setFansSwitchVisible(isSelfRank());
        }
        return view;
    }

    private boolean isLiveRoomMode() {
        // True only for rankType 1, while isActive also accepts 2.
        return rankType == 1;
    }

    @Override
    public boolean isActive() {
        return rankType == 1 || rankType == 2;
    }

    @Override
    protected View createBottomView() {
        // Inflated without a parent. The login button shows only when the user is logged out at
        // the time the view is built, and its clicks go to onClick.
        rankInfoView = LayoutInflater.from(getContext()).inflate(R.layout.rank_layout_rank_info, null);
        avatarView = (AvatarImageView) rankInfoView.findViewById(R.id.iv_avatar);
        numberText = (TextView) rankInfoView.findViewById(R.id.tv_number);
        titleText = (TextView) rankInfoView.findViewById(R.id.tv_title);
        contentText = (TextView) rankInfoView.findViewById(R.id.tv_content);
        loginButton = (Button) rankInfoView.findViewById(R.id.bt_login);
        numberIcon = (ImageView) rankInfoView.findViewById(R.id.iv_number);

        loginButton.setOnClickListener(this);

        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }
        avatarView.setLowRAMPhoneFlag(DeviceUtils.isLowRamPhone());
        return rankInfoView;
    }

    @Override
    public void showBottomResp(DataBottomResp resp, int rankType, boolean isAnchor) {
        // For an anchor, the row is forced to GUARD_RANK_TYPE (3), so ranks 1 to 3 pick the guard
        // grade icons instead of the sale icons.
        if (isAnchor) {
            rankType = GUARD_RANK_TYPE;
        }
        bindBottomInfo(resp, rankType, isAnchor);
    }

    @Override
    protected View createTopView() {
        // The header is built once and reused. It is detached from any old parent before it is
        // returned, because Android refuses to add a view that already has a parent.
        if (fansTopView == null) {
            fansTopView = new RoomGuardRankingFansTopView(getContext());
            fansTopView.setFansRankTopCallback(this);
        }
        if (fansTopView.getParent() != null) {
            ((ViewGroup) fansTopView.getParent()).removeView(fansTopView);
        }
        return fansTopView;
    }

    @Override
    protected int getTabTextColor() {
        // In personal-page mode the tab color is the skinned text color. Modes 1 and 2 use -1,
        // which as an ARGB int is opaque white. Any other mode, or a skinned color of 0, falls
        // back to the base color.
        int tabColor = 0;

        if (rankType == 0) {
            tabColor = skin.support.SkinResourceHelper.getColor(R.color.color_text);
        } else if (rankType == 1 || rankType == 2) {
            tabColor = -1; // 白色
        }

        if (tabColor == 0) {
            tabColor = super.getTabTextColor();
        }

        return tabColor;
    }

    @Override
    protected ArrayList<BaseFragment> getFragments() {
        // One child per title. For titles [SINGLE, WEEK, TOTAL, GUARD] and idList {a, b}, the tabs
        // get a, b, b and an intimacy fragment with b. Returns an empty list when titles or
        // context are null.
        ArrayList<BaseFragment> fragments = new ArrayList<>();

        if (tabTitles == null) {
            return fragments;
        }

        Context context = getContext();

        if (context == null) {
            return fragments;
        }
        int size = tabTitles.size();
        for (int i = 0; i < size; i++) {
            BaseFragment fragment;
            // The last tab is always the intimacy fragment, kept in intimacyFragment so
            // refreshIntimacyRanking can reach it.
            if ((size - 1) == i) { //亲密度总榜单放在最后一个位置
                intimacyFragment = GuardIntimacyRankingFragment.newInstance(context, tabTitles.get(i),
                        idList[idList.length - 1], isAnchor, rankType, currRoomUid);
                intimacyFragment.setRankingCallback(this);
                fragment = intimacyFragment;
            } else {
                if (i < idList.length) { //有对应id的榜单
                    fragment =
                            GuardRankingFragment.newInstance(context, tabTitles.get(i), idList[i], isAnchor, rankType, currRoomUid);
                    ((GuardRankingFragment) fragment).setRankCallback(this);
                } else { //其他的榜单
                    fragment = GuardRankingFragment.newInstance(context, tabTitles.get(i), idList[idList.length - 1],
                            isAnchor, rankType, currRoomUid);
                    ((GuardRankingFragment) fragment).setRankCallback(this);
                }
            }
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    protected int getDefaultTab() {
        // An out-of-range index is reset to 0. With the total tab hidden, an index at or after
        // TOTAL's position moves back one slot, since that tab is not in the list.
        if (tabIndex < 0 || tabIndex >= tabTitles.size()) {
            tabIndex = DEFAULT_TAB_INDEX;
        }
        // 不显示总榜单时，其后的tab位置前移一位
        if (!showTotalTab && tabIndex >= GuardRankTab.TOTAL.getPosition()) {
            tabIndex--;
        }
        // The bounds check runs again after the decrement. An out-of-range index becomes a null
        // key, and a show event is reported only when the key resolves to a tab.
        String rankTabKey = tabIndex >= 0 && tabIndex < tabTitles.size() ? tabTitles.get(tabIndex) : null;
        GuardRankTab tab = GuardRankTab.fromKey(rankTabKey);
        if (tab != null) {
            Presenter presenter = getPresenter();
            if (presenter instanceof GuardRankingPresenter) {
                GuardRankingPresenter rankingPresenter = (GuardRankingPresenter) presenter;
                rankingPresenter.reportRankShow(tab.getRankType(), fansTopView != null && fansTopView.isFansSwitchSelected());
            }
        }
        return tabIndex;
    }

    @Override
    protected ArrayList<String> getTitles() {
        // Titles are rebuilt on every call, and the icon table is filled here too. The SINGLE tab
        // appears only in live room mode outside rest mode.
        tabTitles = buildTabTitles(isLiveRoomMode() && !restMode);
        initRankIcons();
        return tabTitles;
    }

    @Override
    protected void onInvisibleModeToggled(boolean isOpen) {
        // Passes the new invisibility state to the presenter for the current room uid.
        super.onInvisibleModeToggled(isOpen);
        ((GuardRankingPresenter) getPresenter()).updateGuardVisible(getRoomUid(), isOpen);
    }

    /**
     * 切换到守护榜tab
     */
    public void selectGuardTab() {
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }
        // If several tabs match the GUARD key, the last one wins; if none match, position 0 is
        // selected.
        int guardPosition = 0;
        int size = tabTitles.size();
        String guard = GuardRankTab.GUARD.getKey();
        for (int i = 0; i < size; i++) {
            if (guard.equals(tabTitles.get(i))) {
                guardPosition = i;
            }
        }
        viewPager.setCurrentItem(guardPosition);
    }

    /**
     * 获取榜单标题
     *
     * @param hasOhter         是否有单人榜
     */
    private ArrayList<String> buildTabTitles(boolean hasOhter) {
        // The order is SINGLE (optional), WEEK, TOTAL (optional), GUARD. TOTAL is dropped only
        // when the header's auto fans switch is on and the ranking is not the user's own.
        // showTotalTab set here is later read by getDefaultTab.
        ArrayList<String> list = new ArrayList<>();
        if (hasOhter) {
            list.add(GuardRankTab.SINGLE.getKey());
        }
        list.add(GuardRankTab.WEEK.getKey());
        boolean haveAutoFans = fansTopView != null && fansTopView.isFansSwitchSelected(); //true 自动
        if (isSelfRank() || !haveAutoFans) { //开启自动之后，不是自己的榜单则隐藏总榜单
            showTotalTab = true;
        } else {
            showTotalTab = false;
        }
        if (showTotalTab) {
            list.add(GuardRankTab.TOTAL.getKey());

        }
        list.add(GuardRankTab.GUARD.getKey());

        return list;
    }

    private int getRankIconRes(int rank, int rankType) {
        int rankIconRes;

        // Rank 0 gives the not-ranked icon, and ranks 1 to 3 index row rankType, e.g. rank 2 with
        // DAY_RANK_TYPE gives the day "two" icon. Callers keep rank in 0 to 3, and the result is 0
        // before initRankIcons has run.
        if (rank == 0) {
            rankIconRes = emptyRankIconRes;
        } else {
            rankIconRes = rankIconResArray[rankType][rank - 1];
        }

        return rankIconRes;
    }

    private void initRankIcons() {
        rankIconResArray[HOUR_RANK_TYPE] = new int[] {
                R.drawable.rank_icon_sale_hour_one,
                R.drawable.rank_icon_sale_hour_two,
                R.drawable.rank_icon_sale_hour_three};

        rankIconResArray[DAY_RANK_TYPE] = new int[] {
                R.drawable.rank_icon_sale_day_one,
                R.drawable.rank_icon_sale_day_two,
                R.drawable.rank_icon_sale_day_three};

        rankIconResArray[WEEK_RANK_TYPE] = new int[] {
                R.drawable.rank_icon_sale_week_one,
                R.drawable.rank_icon_sale_week_two,
                R.drawable.rank_icon_sale_week_three};
        rankIconResArray[GUARD_RANK_TYPE] = new int[] {
                R.drawable.rank_icon_guard_grade_1,
                R.drawable.rank_icon_guard_grade_2,
                R.drawable.rank_icon_guard_grade_3};
    }

    private void openGuardPage(long anchorId) {
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(getContext(), getTrackingPageName(), anchorId, 18006L);
    }

    /**
     * 是否是自己的榜单
     */
    private boolean isSelfRank() {
        // Compares the room uid resolved by getRoomUid with the logged-in account uid.
        long roomId = getRoomUid();
        long userId = ServiceLocator.getInstance().getAccountService().getUid();
        return roomId == userId;
    }

    @Override
    public long getRoomUid() {
        // Personal page and rankType 2 read idList[0]. Live room reads idList[1], or idList[0] in
        // rest mode, where createContentView has already shifted the array. Other types return -1.
        switch (rankType) {
            case 0://个人主页
                return idList[0];
            case 1:
                if (restMode) {
                    return idList[0];
                }
                return idList[1];
            case 2:
                return idList[0];
            default:
        }
        return -1;
    }

    @Override
    public String getStatisticsPage() {
        return "live_room_guard_rank";
    }

    @Override
    public void onItemSelected(long uid, String name) {
        if (rankCallback != null) {
            rankCallback.onTrack(uid, name);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public void showEmptyView() {
        // Every tab goes back to the top: ranking tabs also refresh, while the intimacy tab only
        // scrolls.
        for (int i = 0; i < tabFragments.size(); i++) {
            BaseFragment fragment = tabFragments.get(i);
            refreshFragment(fragment);
        }
    }

    @Override
    public void onBackToTop() {
        // Only the selected tab is reset, and nothing happens before the tab fragments exist.
        if (tabFragments == null || tabFragments.isEmpty()) return;
        refreshFragment(tabFragments.get(getSelectedTabPosition()));
    }

    private void refreshFragment(BaseFragment fragment) {
        if (fragment instanceof GuardRankingFragment) {
            ((GuardRankingFragment) fragment).scrollToTopAndRefresh();
        }
        if (fragment instanceof GuardIntimacyRankingFragment) {
            ((GuardIntimacyRankingFragment) fragment).scrollToTop();
        }
    }

    private void adjustTopMargin() {
        // Outside personal-page mode, the invisibility container gets a 6dp top margin. Its layout
        // params are cast to RelativeLayout params.
        if (rankType == 0) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) invisibleContainer.getLayoutParams();
        params.topMargin = DensityUtils.dip2px(getContext(), 6f);
        invisibleContainer.setLayoutParams(params);
    }

    /**
     * @param dataBottomResp 底部榜单成员信息，主播自己查看亲密度榜时隐藏底部布局
     */
    private void bindBottomInfo(DataBottomResp dataBottomResp, int type, boolean isAnchor) {
        // Data and type are stored before any early return, so notifyRankIcon always sees the
        // latest response, even a hidden one.
        bottomData = dataBottomResp;
        bottomRankType = type;
        // Checks the field rankType (page mode), not the type parameter, so the row is never shown
        // on the personal page.
        if (bottomData == null || rankType == 0) {
            rankInfoView.setVisibility(View.GONE);
            return;
        }
        // The row is hidden only when both the response flag and this fragment's own isAnchor
        // argument are true.
        boolean isHideAnchorView = isAnchor && this.isAnchor;
        if (isHideAnchorView) {
            rankInfoView.setVisibility(View.GONE);
            return;
        }
        rankInfoView.setVisibility(View.VISIBLE);
        avatarView.setData(dataBottomResp.getUserResp());

        int rank = dataBottomResp.getRank();
        // Ranks 0 to 3 get an icon (0 being the not-ranked icon), and any other rank is shown as
        // text, e.g. 7 shows "7".
        if (rank >= 0 && rank <= 3) {
            numberIcon.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.GONE);
            numberIcon.setBackgroundResource(getRankIconRes(rank, type));
        } else {
            numberIcon.setVisibility(View.GONE);
            numberText.setVisibility(View.VISIBLE);
            numberText.setText(String.valueOf(rank));
        }
        titleText.setText(dataBottomResp.getTitle());
        // When logged out, or as an anchor who is not ranked, only the description is shown.
        // Otherwise the text is the description, a 4dp gap, an icon, a 2dp gap and the grouped
        // difference, with negatives shown as 0. It is red-tinted only outside the anchor case.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            contentText.setText(dataBottomResp.getDesc());
        } else {
            if (isAnchor && rank == 0) {
                contentText.setText(dataBottomResp.getDesc());
            } else {
                SpanUtils utils = SpanUtils.with(contentText).append(dataBottomResp.getDesc()).appendSpace(DensityUtils.dip2px(getContext(), 4f))
                        //亲密度榜使用亲密度图标
                        .appendImage(isAnchor ? R.drawable.rank_icon_guard_intimacy : R.drawable.live_icon_fans_rank_value_red, 2).appendSpace(DensityUtils.dip2px(getContext(), 2f))
                        .append(NumberFormatUtils.formatGroupedLong(dataBottomResp.getDifference() > 0 ? dataBottomResp.getDifference() : 0));
                if (!isAnchor) { //不是亲密度榜时追加颜色
                    utils.setForegroundColor(getResources().getColor(R.color.color_FF8383));
                }
                utils.create();
            }
        }
    }

    /**
     * 点亮守护图标 tag :0直播间小时榜单 1直播间天榜单 2直播间周榜单 3守护榜
     */
    private void notifyRankIcon() {
        // Maps the stored bottom type to codes 14, 15, 16 or 17 (-1 for anything else) and reports
        // them with tab index 0. Nothing is sent without data, or for the guard type at rank 0.
        if (bottomData == null) {
            return;
        }
        //守护榜未上榜时无点亮图标
        int guardType = 0;
        if (bottomRankType == 3) {
            if (bottomData.getRank() == 0) {
                return;
            }
        }
        switch (bottomRankType) {
            case HOUR_RANK_TYPE: { //小时榜
                guardType = 14;
                break;
            }
            case DAY_RANK_TYPE: { //日榜
                guardType = 15;
                break;
            }
            case WEEK_RANK_TYPE: { //周榜单
                guardType = 16;
                break;
            }
            case GUARD_RANK_TYPE: { //守护榜
                guardType = 17;
                break;
            }
            default:
                guardType = -1; // 出错
                break;
        }
        if (listener != null) {
            listener.onLightIcon(0, guardType);
        }
    }

    public void refreshIntimacyRanking() {
        // Also reached from GuardRankEvent on the main thread. It does nothing before getFragments
        // has created the intimacy tab.
        if (intimacyFragment != null) {
            intimacyFragment.scrollToTop();
        }
    }

    public void setCallback(RankContainerListener callback) {
        listener = callback;
    }

    @Override
    public void showRuleInfo(DataFansHostWithRule dataFansHostWithRule) {
        // Ignored when the fragment is detached, or when the data, the header or its fans group is
        // null.
        if (getContext() == null) {
            return;
        }
        if (dataFansHostWithRule == null) {
            return;
        }
        if (fansTopView == null) {
            return;
        }
        FansGroupResp fansGroupResp = dataFansHostWithRule.getFansGroupResp();
        if (fansGroupResp == null) {
            return;
        }
        fansTopView.bindData(fansGroupResp, isAnchor, rankType);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        // After opening login, onRetry asks the host listener to refresh.
        if (viewId == R.id.bt_login) {
            JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginHome(getActivity());
            onRetry();
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        int skeletonId;
        // Live room mode uses the dark header skeleton, and either skeleton is laid over
        // fansTopView.
        if (isLiveRoomMode()) {
            skeletonId = R.layout.rank_skeleton_header_guard_rank_dark;
        } else {
            skeletonId = R.layout.rank_skeleton_header_guard_rank;
        }
        com.ethanhua.skeleton.SkeletonConfig config = new com.ethanhua.skeleton.SkeletonConfig.Builder().bind(fansTopView).load(skeletonId).build();
        return config;
    }

    @Override
    public void onRetry() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void showRankSwitch(DataRankSwitchForUser data) {
        //是否可以设置，是否开启
        boolean canSet = data != null && data.isCanSet();
        boolean isOpen = data != null && data.isState();
        setButtonState(canSet, isOpen);
        // The fans switch is set before setupTabs, so that if the titles are rebuilt there,
        // buildTabTitles reads the new switch state and keeps or drops TOTAL.
        setRankSwitch(data != null && data.getFansSwitchState());
        setupTabs();
    }


    @Override
    public void setRankSwitch(boolean open) {
        if (fansTopView != null) {
            fansTopView.setFansSwitchSelected(open);
        }
    }

    @Override
    public void onFansSwitchChanged(boolean isOpen) {
        // The presenter's total visibility is the inverse of the fans switch.
        Presenter presenter = getPresenter();
        if (presenter instanceof GuardRankingPresenter) {
            ((GuardRankingPresenter) presenter).setTotalVisible(!isOpen);
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        // A show event is reported only for tabs whose tag is a GuardRankTab, along with the
        // current fans switch state.
        super.onTabSelected(tab);
        Object tag = tab.getTag();
        if (tag instanceof GuardRankTab) {
            GuardRankTab rankTab = (GuardRankTab) tag;
            Presenter presenter = getPresenter();
            if (presenter instanceof GuardRankingPresenter) {
                GuardRankingPresenter rankingPresenter = (GuardRankingPresenter) presenter;
                rankingPresenter.reportRankShow(rankTab.getRankType(), fansTopView != null && fansTopView.isFansSwitchSelected());
            }
        }
    }

    @Override
    public void onUidClick(long jumpUid) {
        // Personal-page mode opens the live room for the uid directly, while the other modes hand
        // the click to the host listener.
        if (rankType == 0) {
            JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveSort(getContext(),
                    jumpUid, 5, 8);
        } else {
            if (listener != null) {
                listener.onUserClick();
            }
        }
    }

    @Override
    protected Presenter createPresenter() {
        return new GuardRankingPresenter();
    }

    public void setRankCallback(EventReporter rankCallback) {
        this.rankCallback = rankCallback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuardRankEvent event) {
        refreshIntimacyRanking();
    }

    @Override
    public void onDestroy() {
        // Drops references after the base teardown. Because fansTopView is nulled, a later
        // createTopView would build a new header.
        super.onDestroy();
        if (fansTopView != null) {
            fansTopView = null;
        }

        if (rankCallback != null) {
            rankCallback = null;
        }

        if (listener != null) {
            listener = null;
        }

        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    public void setButtonState(boolean show, boolean select) {
        // show only toggles the container's visibility; the selected state is applied even while
        // the container is hidden.
        if (show) {
            invisibleContainer.setVisibility(View.VISIBLE);
        } else {
            invisibleContainer.setVisibility(View.GONE);
        }
        invisibleModeIcon.setSelected(select);
    }
}
