/*
 * Builds the header of a membership privilege page: a card with the user's avatar and member
 * state, a grid of privileges that expands and collapses with a height animation, a horizontal
 * list of purchasable goods, pay channel choices, an agreement checkbox and a buy button. The host
 * must call setData to fill the user, top card and privilege grid, and setGoodsData to fill the
 * goods list. Selecting a goods item refreshes the pay channel visibility, remark text, button
 * label and checkbox, then reports the selection through FragmentCallback. Buy, claim and channel
 * events go out through NobleActionListener and FragmentCallback. The host calls release to stop
 * animations when done.
 */
package com.solrino.person.noble.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataTopMember;
import com.solrino.person.noble.MemberImageTitleAdapter;
import com.solrino.person.recharge.ConfigurablePayChannelView;
import com.solrino.person.recharge.MemberPayManager;
import com.solrino.person.recharge.PayChannelMoreView;
import com.solrino.person.recharge.RechargeGoodsAdapter2;
import com.solrino.person.utils.CustomFontTagHandler;
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;
import com.solrino.sharedbox.utils.ClientStatusChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import decoration.BaseItemDecoration;
import decoration.GridSpaceDecoration;

import app.core.ServiceLocator;

import click.ViewClickListener;

import log.Logger2;

import app.time.QuantityStrings;

import tracking.ReportTracker;

import tracker.PayTracker;

import userparams.UserParamsHelper;

/**
 * A ConstraintLayout that inflates its own layout and also listens to the pay channel view for
 * channel changes and the default channel.
 */
public class MemberPrivilegeHeaderView extends ConstraintLayout
        implements ConfigurablePayChannelView.PayChannelChangedListener {

    public static final String TAG = "MemberPrivilegeHeaderView";
    private RecyclerView privilegeRecycler;
    private MemberImageTitleAdapter privilegeAdapter;
    private ImageView dropDownArrow;
    private TextView dropDownText;
    /**
     * Shared by setup and both animators; each writer fetches the current params from
     * privilegeRecycler before changing the height.
     */
    private ViewGroup.LayoutParams listLayoutParams;

    /**
     * True only after an expand animation ends and false after a collapse animation ends, so the
     * flag lags the drop-down text while an animation runs.
     */
    private boolean expanded;

    /**
     * 默认展开动画
     */
    private long animDuration = 300;

    /**
     * 折叠态
     */
    private int paddingHeight = DensityUtils.dpToPx(getContext(), 24);
    /**
     * These pixel values come from field initializers, which run after the super constructor, so
     * getContext() is already set. Each grid row is taken as 91 dp, and the collapsed list shows
     * one row plus 24 dp, so collapsedHeight is 115 dp in pixels.
     */
    private int itemHeight = DensityUtils.dpToPx(getContext(), 74 + 17);
    private int collapsedHeight = itemHeight + paddingHeight;

    /**
     * 展开高度
     */
    private int expandedHeight;

    /**
     * Set by setData; a null value is handled as a non-member.
     */
    private DataLogin userInfo;
    /**
     * Recomputed from userInfo in bindUserInfo on each setData call.
     */
    private boolean vipUser;
    private DataTopMember topMember;

    /**
     * 二级列表内容数据
     */
    private List<DataMemberPartitionContentResp> memberList;
    /**
     * 折叠态的二级列表内容数据
     */
    private List<DataMemberPartitionContentResp> visibleMemberList;

    /**
     * Optional; every use checks it for null.
     */
    private FragmentCallback fragmentCallback;
    private NobleActionListener actionExecutor;

    /**
     * Upper bound on the privilege items kept; updateMemberList trims longer lists to their first
     * 100 entries.
     */
    public static final int MAX_LIST_SIZE = 100;

    private RecyclerView goodsRecycler;
    private RechargeGoodsAdapter2 goodsAdapter;
    private TextView goodsDescText;
    private TextView agreementText;
    private ConfigurablePayChannelView payChannelView;
    private ImageView checkIcon;
    /**
     * Shown only for non-members; bindUserInfo hides it for VIP users.
     */
    private Group nonMemberGroup;
    private PersonNobleBannerView bannerView;

    private LinearLayout dropDownLayout;

    private ImageView topBackground;
    private ImageView bottomBackground;
    private KVipImageView kVipIcon;
    private AvatarImageView avatarView;
    private TextView memberTitle;
    private TextView expirationText;
    private TextView getBeanButton;
    private TextView buyButton;
    private ConstraintLayout memberContainer;

    /**
     * 默认列数
     */
    public static final int DEFAULT_SPAN_COUNT = 5;

    /**
     * 最小列数
     */
    public static final int MIN_SPAN_COUNT = 4;

    /**
     * 当前列数
     */
    private int spanCount;

    /**
     * Set in bindUserInfo (true for VIP users), read in updatePayChannelVisibility.
     */
    private boolean payChannelHidden;

    /**
     * Kept so setData can switch the grid between 4 and 5 columns after construction.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Source-page values from the host, read by the two analytics reports for the radioId,
     * radio_charge_type and biz_type keys.
     */
    private Map<String, String> sourcePageMap;

    public MemberPrivilegeHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public MemberPrivilegeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberPrivilegeHeaderView(
            @NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views directly under this view, so
        // initViews can find them all by id.
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_vip_privilege_header_view, this);
        initViews(view);
    }

    /**
     * Looks up every child view, wires click listeners, and sets up both recycler views. Must run
     * before any other method, since the rest use these fields without re-finding them.
     */
    private void initViews(View view) {
        memberContainer = view.findViewById(R.id.member_container);
        avatarView = view.findViewById(R.id.iv_avatar);
        kVipIcon = view.findViewById(R.id.iv_k_logo);
        topBackground = view.findViewById(R.id.iv_member_top_bg);
        bottomBackground = view.findViewById(R.id.iv_member_bottom_bg);
        memberTitle = view.findViewById(R.id.tv_member);
        expirationText = view.findViewById(R.id.tv_expiration);
        getBeanButton = view.findViewById(R.id.tv_get_bean);
        buyButton = view.findViewById(R.id.tv_member_button);
        dropDownLayout = view.findViewById(R.id.ll_drop_down);
        dropDownArrow = view.findViewById(R.id.iv_drop_down);
        dropDownText = view.findViewById(R.id.tv_drop_down);
        bannerView = view.findViewById(R.id.member_banner_view);
        privilegeRecycler = view.findViewById(R.id.recycler_member_privilege);
        goodsRecycler = view.findViewById(R.id.rv_member_goods_list);
        goodsDescText = view.findViewById(R.id.tv_goods_des);
        agreementText = view.findViewById(R.id.open_member_agreement);
        payChannelView = view.findViewById(R.id.pay_channel);
        nonMemberGroup = view.findViewById(R.id.non_member_layout);
        checkIcon = view.findViewById(R.id.iv_vip_check);
        // payChannelMoreView is declared further down with the animator fields and is assigned
        // here with the other views.
        payChannelMoreView =  view.findViewById(R.id.pay_channel_more_view);

        // The drop-down row, buy button and claim button share one listener, which routes on the
        // clicked view's id.
        dropDownLayout.setOnClickListener(debouncedClickListener);
        buyButton.setOnClickListener(debouncedClickListener);
        getBeanButton.setOnClickListener(debouncedClickListener);
        payChannelView.setOnPayChannelChangedCallback(this);

        privilegeAdapter = new MemberImageTitleAdapter();

        // The grid starts with 5 columns; setData later switches it to the normalized span count.
        gridLayoutManager = new GridLayoutManager(getContext(), DEFAULT_SPAN_COUNT);
        privilegeRecycler.setLayoutManager(gridLayoutManager);
        privilegeRecycler.setNestedScrollingEnabled(false);
        // Nested scrolling is off so the grid does not scroll inside the page; its visible area
        // comes only from the height that the code writes into its layout params.
        privilegeRecycler.setHasFixedSize(true);
        privilegeRecycler.setAdapter(privilegeAdapter);
        privilegeRecycler.addItemDecoration(
                new GridSpaceDecoration(0, DensityUtils.dpToPx(getContext(), 13)));

        // Spacing for the horizontal goods list, converted from dp to pixels.
        int space = DensityUtils.dpToPx(getContext(), 12);
        int halfSpace = DensityUtils.dpToPx(getContext(), 10);
        BaseItemDecoration itemDecoration = new BaseItemDecoration(halfSpace, 0, space, 0, space, 0);
        goodsRecycler.addItemDecoration(itemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        goodsRecycler.setLayoutManager(linearLayoutManager);
        // The boolean passed to RechargeGoodsAdapter2 is a constructor flag of that adapter; its
        // meaning is defined there.
        goodsAdapter = new RechargeGoodsAdapter2(getContext(), true);
        // A tap selects the goods item, then refreshes the views that depend on the selection in
        // the same order bindGoods uses, and finally tells the fragment.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goodsAdapter.setSelectedPosition(position);
                updatePayChannelVisibility();
                updateRemark();
                setBuyMemberButtonDes();
                updateCheckVisibility();
                notifySelectionChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        goodsRecycler.setAdapter(goodsAdapter);

        // The checkbox starts visible; updateCheckVisibility may later make it invisible when the
        // selected goods has no checkbox.
        checkIcon.setVisibility(VISIBLE);
        checkIcon.setOnClickListener(checkClickListener);

        // The bold typeface on the buy button depends on the client status check is801.
        if (ClientStatusChecker.getInstance().is801()) {
            buyButton.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Toggles the agreement checkbox state, which isCheckSelected later reads.
     */
    OnClickListener checkClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            checkIcon.setSelected(!checkIcon.isSelected());
        }
    };

    /**
     * 绑定商品数据
     */
    private void bindGoods(List<DataGoods> list) {
        // Returns without changes when there is no adapter or no list.
        if (goodsAdapter == null) {
            return;
        }

        if (list == null || list.size() < 0) {
            return;
        }

        // Hands the list to the adapter, then runs the same refresh steps as a tap on a goods
        // item, so the UI matches the adapter's current selection.
        goodsAdapter.setItems(list);
        updatePayChannelVisibility();
        updateRemark();
        setBuyMemberButtonDes();
        updateCheckVisibility();
        notifySelectionChanged();
    }

    /**
     * Forwards the selected position and goods to the fragment, only for clients where is12, is0
     * or is801 is true and only when the user is logged in. With no adapter it reports position 0
     * and null goods.
     */
    public void notifySelectionChanged() {
        if (ClientStatusChecker.getInstance().is12() || ClientStatusChecker.getInstance().is0() || ClientStatusChecker.getInstance().is801()) {
            if (!ServiceLocator.getInstance().getLoginService().isLogin()) {
                return;
            }
        } else {
            return;
        }

        // Position 0 and null goods are the values sent when goodsAdapter is null.
        DataGoods dataGoods = null;
        int postion = 0;
        if (goodsAdapter != null) {
            dataGoods = goodsAdapter.getSelectedGoods();
            postion = goodsAdapter.getSelectedPosition();
        }

        if (fragmentCallback != null) {
            fragmentCallback.onSelectionChanged(postion, dataGoods);
        }

    }

    /**
     * Builds the analytics report for the subscribe click. Returns early when nothing is selected,
     * so both reports need a selected goods item.
     */
    private void reportSubscribeClick() {
        if (goodsAdapter == null) {
            return;
        }

        if (goodsAdapter.getSelectedGoods() == null) {
            return;
        }

        // Fills the map with the user's member type and uid, when an account exists, plus the
        // copied source-page keys.
        HashMap<String, String> mapParams = new HashMap<>(2);

        DataLogin user = ServiceLocator.getInstance().getAccountService().getAccount();
        if (user != null) {
            mapParams.put("member_type", String.valueOf(user.getMemberType()));
            mapParams.put("uid", String.valueOf(user.getUid()));
        }

        if (sourcePageMap != null) {
            if (sourcePageMap.containsKey("radioId")) {
                mapParams.put("contentid", sourcePageMap.get("radioId"));
            }

            if (sourcePageMap.containsKey("radio_charge_type")) {
                mapParams.put("radio_charge_type", sourcePageMap.get("radio_charge_type"));
            }
            if (sourcePageMap.containsKey("biz_type")) {
                mapParams.put("biz_type", sourcePageMap.get("biz_type"));
            }
        }

        // When this runs, the map holds only the user and source-page entries; productId, the
        // PayTracker fields, scene and subScene are added after it.
        ReportTracker.track(getContext(), PayTracker.getInstance().getSubScene(), mapParams);

        DataGoods goods = goodsAdapter.getSelectedGoods();

        if (goods != null) {
            mapParams.put("productId", String.valueOf(goods.getId()));
            // The shared PayTracker is filled from the selected goods before its fields are merged
            // into the report map.
            PayTracker.getInstance().setHideWxPay(goods.isHideWxPay());
            // The pay type is derived from whether the goods renews and from the channel chosen by
            // resolvePayChannel, then stored in PayTracker before fillParams copies its fields
            // into the map.
            int payMethod = MemberPayManager.resolvePayType(goods.isRenewal(), resolvePayChannel(goods));
            PayTracker.getInstance().setPayType(payMethod);
            PayTracker.getInstance().fillParams(mapParams);
        }

        // The click event carries the full map, including scene "2" and the current subScene.
        mapParams.put("scene", "2");
        mapParams.put("subScene", PayTracker.getInstance().getSubScene());
        Analytics.getInstance().event(getContext(),
                        "consume", "click_confirm_member_subscribe")
                .withPosition("1")
                .withParams(mapParams)
                .report();
    }

    /**
     * Shows the agreement checkbox only when the selected goods asks for it. With no selection the
     * current visibility is left as it is.
     */
    private void updateCheckVisibility() {
        if (checkIcon == null) {
            Logger2.warn(TAG, "mIvCheck == null");
            return;
        }

        if (goodsAdapter == null || goodsAdapter.getSelectedGoods() == null) {
            Logger2.warn(TAG, "mGoodsAdapter == null || mGoodsAdapter.getSelectedGoods() == null");
            return;
        }

        if (goodsAdapter.getSelectedGoods().isShowCheck()) {
            checkIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the checkbox's space in the layout.
            checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lets the host tick the agreement checkbox directly.
     */
    public void selectCheckIcon() {
        if (checkIcon == null) {
            return;
        }

        checkIcon.setSelected(true);
    }

    /**
     * Shows the selected goods' remark below the list, or hides the text view when the remark is
     * empty. Does nothing when there is no selection.
     */
    private void updateRemark() {
        DataGoods goods = goodsAdapter.getSelectedGoods();
        if (goods == null) {
            return;
        }

        String remark = goods.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            goodsDescText.setVisibility(View.VISIBLE);
            goodsDescText.setText(remark);
        } else {
            goodsDescText.setVisibility(View.GONE);
        }
    }

    /**
     * Marks which goods in a new list should appear checked, keeping the adapter's current
     * selection when a goods with the same id is in the list. Example: if id 7 is selected and the
     * new list holds ids 3, 7 and 9, only id 7 is marked. If no id matches, or there is no adapter
     * or selection, the first item is marked, and the loop over the others does not run.
     */
    private List<DataGoods> markRechargeChecked(List<DataGoods> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            boolean flag = false;
            DataGoods goods2;
            // goods2 is assigned inside the condition, so the loop runs only when there is a
            // current selection.
            if (goodsAdapter != null && (goods2 = goodsAdapter.getSelectedGoods()) != null) {
                for (DataGoods goods : goodsList) {
                    if (goods.getId() == goods2.getId()) {
                        goods.setRechargeChecked(true);
                        flag = true;
                    } else {
                        goods.setRechargeChecked(false);
                    }
                }
            }
            // Fallback so that a non-empty list always has at least one checked item.
            if (!flag) {
                goodsList.get(0).setRechargeChecked(true);
            }
        }

        return goodsList;
    }

    /**
     * Entry point for the card and privilege data. It stores the inputs, normalizes the column
     * count, and rebinds the user card, privilege grid and banner in that order.
     * bannerView.setData is called without a null check on banner.
     */
    public void setData(final DataLogin user, final DataTopMember topMember, List<DataMemberPartitionContentResp> contents, List<DataAdv> banner, int col) {
        userInfo = user;
        this.topMember = topMember;
        this.memberList = contents;

        // Only 4 and 5 columns are supported; any other value, such as 3 or 0, becomes 5.
        if (col != MIN_SPAN_COUNT && col != DEFAULT_SPAN_COUNT) {
            col = DEFAULT_SPAN_COUNT;
        }

        this.spanCount = col;

        // The grid and the adapter both get the new span count, since the adapter receives it
        // through setPrivilegeNumber.
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(spanCount);
        }

        if (privilegeAdapter != null) {
            privilegeAdapter.setPrivilegeNumber(spanCount);
        }

        // bindUserInfo must run first so that vipUser and the card match the new user;
        // updateMemberList then uses the new spanCount for its heights.
        bindUserInfo();
        updateMemberList();

        bannerView.setData(banner, user);
    }

    /**
     * Switches the card between member and non-member styling. When topMember is null, only
     * vipUser and the avatar are updated and the pay channel state stays as it was.
     */
    private void bindUserInfo() {
        // A null userInfo counts as a non-member.
        vipUser = userInfo != null && userInfo.isVipUser();
        // The avatar is told not to show its noble icon.
        avatarView.setShowNobleIcon(false);
        avatarView.setData(userInfo);

        if (topMember != null) {
            memberTitle.setText(topMember.getTitle());
            expirationText.setText(topMember.getDesc());
            // VIP branch: hides the purchase section and pay channel, uses member colors, shows
            // the member-type icon when privilege data exists, and sets the button text from
            // topMember.
            if (vipUser) {
                nonMemberGroup.setVisibility(GONE);
                payChannelHidden = true;
                updatePayChannelVisibility();
                updateCheckVisibility();

                topBackground.setBackgroundResource(R.drawable.person_bg_top_member);
                bottomBackground.setBackgroundResource(R.color.person_color_bg_member);
                memberTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_member_title));
                expirationText.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_member_sub_title));

                // userInfo is non-null here because vipUser is only true when userInfo is
                // non-null.
                if (userInfo.getPrivilegeResp() != null) {
                    kVipIcon.setVisibility(VISIBLE);
                    kVipIcon.setKMemberIcon(userInfo.getPrivilegeResp().getMemberType());
                } else {
                    kVipIcon.setVisibility(GONE);
                }

                // The bean claim button is decided by updateBeanReward only for VIP users; the
                // non-member branch always hides it.
                updateBeanReward();
                buyButton.setText(topMember.getButton());
            } else {
                nonMemberGroup.setVisibility(VISIBLE);
                payChannelHidden = false;
                updatePayChannelVisibility();
                updateCheckVisibility();

                topBackground.setBackgroundResource(R.drawable.person_bg_top_normal);
                bottomBackground.setBackgroundResource(R.drawable.person_bg_bottom_member);
                memberTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_user_title));
                expirationText.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_user_sub_title));

                kVipIcon.setVisibility(GONE);
                getBeanButton.setVisibility(GONE);
            }
        }

    }

    /**
     * Decides whether the bean reward button is shown and, if so, whether it can still be claimed.
     * A missing user or a user who has not paid hides it.
     */
    private void updateBeanReward() {
        if (userInfo == null) {
            Logger2.warn(TAG, "userInfo == null");
            getBeanButton.setVisibility(GONE);
            return;
        }

        if (!userInfo.isPayedUser()) {
            getBeanButton.setVisibility(GONE);
            return;
        }

        // With no privilege data, the method returns and the button keeps its previous visibility.
        DataPrivilegeResp privilegeResp = userInfo.getPrivilegeResp();
        if (privilegeResp == null) {
            return;
        }

        // The button shows only when the privilege data says to show it and the gold amount is
        // positive. Zero or a negative amount hides it.
        if (privilegeResp.isShow() && privilegeResp.getGold() > 0) {
            getBeanButton.setVisibility(VISIBLE);
        } else {
            getBeanButton.setVisibility(GONE);
            return;
        }

        //  is_already_get 状态
        if (privilegeResp.isAlreadyGet()) {
            // An already-claimed reward shows the disabled claimed state.
            showBeanClaimed();
        } else {
            getBeanButton.setEnabled(true);
            // The gold amount is passed twice: once to pick the plural form and once as the format
            // argument of the text.
            String content = QuantityStrings.quantityStringLong(getContext(),
                    R.plurals.person_member_limit_welfare, privilegeResp.getGold(), privilegeResp.getGold());
            getBeanButton.setText(content);
        }
    }

    /**
     * Rebuilds the privilege lists and heights from memberList. The full list (at most 100 items)
     * is used when expanded, and only the first spanCount items are shown when collapsed.
     */
    private void updateMemberList() {
        if (memberList != null && memberList.size() > 0) {
            // subList returns a view of the list passed to setData, not a copy.
            if (memberList.size() > MAX_LIST_SIZE) {
                memberList = memberList.subList(0, MAX_LIST_SIZE);
            }

            // The collapsed list is exactly one grid row, for example 5 of 12 items with 5
            // columns.
            if (memberList.size() > spanCount) {
                visibleMemberList = memberList.subList(0, spanCount);
            } else {
                visibleMemberList = memberList;
            }

            bindMemberList(expanded);

            // Height of the full grid: rows times row height plus padding. With 12 items and 5
            // columns, ceil(12 / 5) = 3 rows, so the height is 3 * itemHeight + paddingHeight.
            expandedHeight = (int) Math.ceil((double) memberList.size() / spanCount) * itemHeight + paddingHeight;
        } else {
            // An empty or null list clears the adapter and sets expandedHeight to 0, so an
            // expanded grid shrinks to zero height.
            privilegeAdapter.clearData();
            expandedHeight = 0;
        }

        // The list height follows the current state: collapsedHeight when collapsed and
        // expandedHeight when expanded.
        if (!expanded) {
            listLayoutParams = privilegeRecycler.getLayoutParams();
            listLayoutParams.height = expanded ? expandedHeight : collapsedHeight;
            privilegeRecycler.setLayoutParams(listLayoutParams);
        } else {
            listLayoutParams = privilegeRecycler.getLayoutParams();
            listLayoutParams.height = expandedHeight;
            privilegeRecycler.setLayoutParams(listLayoutParams);
        }

    }

    /**
     * true binds the full list and false binds the one-row list; the animators use this to swap
     * data at the right moment.
     */
    private void bindMemberList(boolean animating) {
        if (animating) {
            privilegeAdapter.setData(memberList);
        } else {
            privilegeAdapter.setData(visibleMemberList);
        }
    }

    /**
     * Returns channel 0 for null goods, channel 1 for goods that hide the WeChat pay option, and
     * otherwise the channel chosen in payChannelView.
     */
    private int resolvePayChannel(DataGoods goods) {
        if (goods == null) {
            return 0;
        }

        int channel;
        if (goods.isHideWxPay()) {
            channel = 1;
        } else {
            channel = payChannelView.getChoosePayChannel();
        }

        return channel;
    }

    /**
     * Animators are created lazily on the first toggle and set to null by release.
     */
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private PayChannelMoreView payChannelMoreView;
    /**
     * Whether the extra pay channel view should be shown; stored here and reapplied each time the
     * pay channel visibility is refreshed.
     */
    private boolean showPayMore;

    /**
     * 展开/折叠动画
     */
    private void startExpandAnimation() {
        if (expandAnimator == null) {
            // The animator is built once and reused. Its start and end heights are refreshed from
            // the current values on every click.
            expandAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight).setDuration(animDuration);

            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The full list is bound at the start so the rows already exist as the grid
                    // grows.
                    bindMemberList(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The expanded flag flips only at the end, so a toggle during the animation
                    // still takes the collapsed path.
                    expanded = true;
                    dropDownArrow.setRotation(180);
                }
            });

            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animateValue = (int) animation.getAnimatedValue();

                    listLayoutParams = privilegeRecycler.getLayoutParams();
                    listLayoutParams.height = animateValue;
                    privilegeRecycler.setLayoutParams(listLayoutParams);
                }
            });
        }
        // The ends are refreshed right before start, so a new member list or span count is used on
        // the next expand.
        expandAnimator.setIntValues(collapsedHeight, expandedHeight);
        expandAnimator.start();
    }

    /**
     * Shrinks the grid from expandedHeight to collapsedHeight, mirroring startExpandAnimation.
     */
    private void startCollapseAnimation() {
        if (collapseAnimator == null) {
            // Same as the expand animator: expandedHeight and collapsedHeight are refreshed on
            // every click.
            collapseAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight).setDuration(animDuration);
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    expanded = false;
                    dropDownArrow.setRotation(0);
                    // The one-row list is bound only at the end, so the extra rows stay visible
                    // while the grid shrinks.
                    bindMemberList(false);
                }
            });

            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animateValue = (int) animation.getAnimatedValue();


                    listLayoutParams = privilegeRecycler.getLayoutParams();
                    listLayoutParams.height = animateValue;
                    privilegeRecycler.setLayoutParams(listLayoutParams);
                }
            });
        }
        // As in the expand animator, the ends are refreshed right before each start.
        collapseAnimator.setIntValues(expandedHeight, collapsedHeight);
        collapseAnimator.start();
    }

    /**
     * Sends a buy request for the given goods with its resolved channel and that channel's market
     * info. Does nothing without a listener, goods or pay channel view.
     */
    private void notifyGoodsSelected(DataGoods goods) {
        if (actionExecutor == null) {
            return;
        }

        if (goods == null) {
            return;
        }

        if (payChannelView == null) {
            return;
        }

        int channel = resolvePayChannel(goods);


        DataPayMarketInfo marketInfo = payChannelView.getMarketInfo(channel);
        actionExecutor.onGoodsBuy(goods, channel, marketInfo);
    }

    /**
     * Stops the pay-more animation and cancels both animators. ValueAnimator.cancel on a running
     * animation also calls onAnimationEnd, so the listeners still update the expanded state. The
     * animators are then set to null and are rebuilt on the next toggle.
     */
    public void release() {
        if (payChannelMoreView != null) {
            payChannelMoreView.cancelAnimation();
        }

        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator = null;
        }

        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator.removeAllUpdateListeners();
            collapseAnimator = null;
        }
    }

    /**
     * Sends a buy request for the currently selected goods, as if the buy button were tapped, but
     * without the subscribe report.
     */
    public void notifyCurrentGoods() {
        if (actionExecutor == null || goodsAdapter == null) {
            return;
        }

        DataGoods goods = goodsAdapter.getSelectedGoods();

        notifyGoodsSelected(goods);
    }

    /**
     * Callback from the pay channel view; the default channel number is passed on as
     * onNobleLevelSelected.
     */
    @Override
    public void onDefaultChannel(int defaultChannel) {
        if (actionExecutor != null) {
            actionExecutor.onNobleLevelSelected(defaultChannel);
        }
    }

    /**
     * Forwards market info to the pay channel view.
     */
    public void setPayMarketInfo(DataPayMarketInfo marketInfo) {
        if (payChannelView == null) {
            return;
        }

        payChannelView.setMarketInfo(marketInfo);
    }

    /**
     * Stores the flag and applies it now; updatePayChannelVisibility applies it again on later
     * changes.
     */
    public void setPayMoreShown(boolean show) {
        showPayMore = show;
        refreshPayChannelMore();
    }

    private void refreshPayChannelMore() {
        if (payChannelMoreView == null) {
            return;
        }

        // payChannelMoreView gets both the flag and the channel view and decides its visibility
        // from them.
        payChannelMoreView.updateVisibility(showPayMore, payChannelView);
    }

    /**
     * Sets the pay channel's visibility. payChannelHidden is applied first; when a goods item is
     * selected, its isHideWxPay flag then sets the final state, whatever payChannelHidden was.
     */
    private void updatePayChannelVisibility() {
        if (payChannelView == null) {
            return;
        }
        if (payChannelHidden) {
            payChannelView.setVisibility(GONE);
        } else {
            payChannelView.setVisibility(VISIBLE);
        }

        DataGoods goods = null;
        if (goodsAdapter != null) {
            goods = goodsAdapter.getSelectedGoods();
        }

        if (goods != null) {
            if (goods.isHideWxPay()) {
                payChannelView.setVisibility(GONE);
            } else {
                payChannelView.setVisibility(VISIBLE);
            }
        }

        // The extra pay channel view is refreshed last so it sees the channel view's final
        // visibility.
        refreshPayChannelMore();

    }

    /**
     * Reports a pay channel change to analytics with the member type and source-page keys.
     */
    @Override
    public void onChannelChanged(int channel) {
        HashMap<String, String> mapParam = new HashMap<>(8);

        DataLogin user = ServiceLocator.getInstance().getAccountService().getAccount();
        if (user != null) {
            mapParam.put("member_type", String.valueOf(user.getMemberType()));
        }

        if (sourcePageMap != null) {
            if (sourcePageMap.containsKey("radioId")) {
                mapParam.put("contentid", sourcePageMap.get("radioId"));
            }

            if (sourcePageMap.containsKey("radio_charge_type")) {
                mapParam.put("radio_charge_type", sourcePageMap.get("radio_charge_type"));
            }
            if (sourcePageMap.containsKey("biz_type")) {
                mapParam.put("biz_type", sourcePageMap.get("biz_type"));
            }
        }

        // As in reportSubscribeClick, this tracker call runs before subScene is put into the map.
        ReportTracker.track(getContext(), PayTracker.getInstance().getSubScene(), mapParam);

        mapParam.put("subScene", PayTracker.getInstance().getSubScene());

        Analytics.getInstance().event(getContext(), "consume",
                        "click_change_payments")
                .withPosition("1")
                .withParams(mapParam)
                .report();
    }

    // 领取福利豆后，置灰按钮
    public void showBeanClaimed() {
        // Used both by updateBeanReward and by the host after a successful claim.
        getBeanButton.setEnabled(false);
        getBeanButton.setText(R.string.person_member_has_sign);
    }

    /**
     * Returns -1 when there is no pay channel view.
     */
    public int getDefaultChannel() {
        if (payChannelView != null) {
            return payChannelView.getDefaultChannel();
        } else {
            return -1;
        }
    }

    /**
     * Receives the buy, level and channel events; most of them are dropped while it is null.
     */
    public void setActionExecutor(NobleActionListener actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    /**
     * Answers whether the agreement counts as accepted. It counts as accepted when the views or
     * selection are missing, or when the selected goods shows no checkbox.
     */
    public boolean isCheckSelected() {

        if (checkIcon == null
                || goodsAdapter == null
                || goodsAdapter.getSelectedGoods() == null) {
            Logger2.warn(TAG, "ui or data == null");
            return true;
        }

        if (!goodsAdapter.getSelectedGoods().isShowCheck()) {
            Logger2.warn(TAG, "!mGoodsAdapter.getSelectedGoods().isShowCheck()");
            return true;
        }

        // Only when the checkbox applies does its selected state decide.
        return checkIcon.isSelected();
    }

    /**
     * Sets the buy button text from the selected goods' price. When the book feature is enabled it
     * uses the goods' Google price if present (else its price string) and removes the
     * currency-unit string from the formatted text.
     */
    public void setBuyMemberButtonDes() {
        DataGoods dataGoods = goodsAdapter.getSelectedGoods();
        if (dataGoods == null) {
            return;
        }
        // The same flag chooses the price source and whether the currency-unit string is removed.
        boolean googleBook = PersonPermissionHelper.INSTANCE.isBookFeatureEnabled();

        String content;
        if (googleBook) {
            content = TextUtils.isEmpty(dataGoods.getGooglePrice()) ? dataGoods.getPriceStr() : dataGoods.getGooglePrice();
        } else {
            content = dataGoods.getPriceStr();
        }

        String buyStr = getContext().getString(R.string.buy_member_immediately, content);
        if (googleBook) {
            buyStr = buyStr.replace(getContext().getString(R.string.person_rmb_yuan), "");
        }

        buyButton.setText(buyStr);
    }

    /**
     * Optional callback for busy checks, bean claims and selection changes.
     */
    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * Binds new goods and the agreement text. A null or empty goods list leaves the current goods
     * unchanged, and an empty agreement leaves the current agreement text.
     */
    public void setGoodsData(List<DataGoods> goodsList, String agreement) {
        List<DataGoods> exposeList = null;
        if (goodsList != null && goodsList.size() > 0) {
            exposeList = markRechargeChecked(goodsList);
            bindGoods(exposeList);
        }
        // The agreement is parsed as HTML with CustomFontTagHandler for custom tags, and
        // LinkMovementMethod makes its links clickable.
        if (!TextUtils.isEmpty(agreement)) {
            agreementText.setText(
                    HtmlCompat.fromHtml(agreement, HtmlCompat.FROM_HTML_MODE_COMPACT, null, new CustomFontTagHandler()));
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Stored as given and read later by both analytics reports.
     */
    public void setSourcePageMap(Map<String, String> sourcePageMap) {
        this.sourcePageMap = sourcePageMap;
    }

    /**
     * Host callbacks: isBusy blocks the drop-down toggle, onBeanClaim handles the claim button,
     * and onSelectionChanged receives goods selections.
     */
    public interface FragmentCallback {
        boolean isBusy();

        void onBeanClaim();

        void onSelectionChanged(int position, DataGoods dataGoods);
    }

    /**
     * Handles the drop-down row, buy button and claim button; taps arrive through onSingleClick of
     * a ViewClickListener built with 800.
     */
    ViewClickListener debouncedClickListener = new ViewClickListener(800) {
        @Override
        public void onSingleClick(View v) {
            final int id = v.getId();
            // The drop-down is ignored while the fragment reports it is busy. Otherwise the label
            // is set to the text for the next action and the matching animation starts.
            if (id == R.id.ll_drop_down) {
                if (fragmentCallback != null && fragmentCallback.isBusy()) {
                    return;
                }

                if (expanded) {
                    dropDownText.setText(R.string.person_view_all_privileges);
                    startCollapseAnimation();
                } else {
                    dropDownText.setText(R.string.person_pick_up_all_privileges);
                    startExpandAnimation();

                    // Only expanding is reported, with user parameters built from userInfo.
                    HashMap<String, String> mapParams = UserParamsHelper.buildUserParams(userInfo);

                    Analytics.getInstance().event(getContext(),
                                    "default", "member_five_privilege_show")
                            .withPosition("3")
                            .withExtraParams(mapParams)
                            .report();
                }
            } else if (id == R.id.tv_member_button) {
                // The buy button does nothing without an actionExecutor.
                if (actionExecutor != null) {
                    // VIP users get onLevelSelected(1); other users buy the selected goods and
                    // send the subscribe report.
                    if (userInfo != null && userInfo.isVipUser()) {
                        actionExecutor.onLevelSelected(1);
                    } else {
                        DataGoods goods = goodsAdapter.getSelectedGoods();
                        notifyGoodsSelected(goods);
                        reportSubscribeClick();
                    }
                }
            } else if (id == R.id.tv_get_bean) {
                // The claim itself is left to the fragment, which can call showBeanClaimed once it
                // succeeds.
                if (fragmentCallback != null) {
                    fragmentCallback.onBeanClaim();
                }
            }
        }
    };

}
