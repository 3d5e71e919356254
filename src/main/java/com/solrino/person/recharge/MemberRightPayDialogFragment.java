/*
 * Shows a membership purchase dialog: the host passes goods, login data, messages, protocol text
 * and content lists through setters, and createContentView builds the goods row, the top banners
 * and the radio, book and privilege sections from them. Picking a goods item refreshes the pay
 * channel view, the buy button text and the agreement check box, and asks the presenter for market
 * info at that position. showMarketInfo keeps a reply only if its index still matches
 * selectedPayChannel. The buy button resets and fills PayTracker, then hands the purchase to a
 * lazily created MemberPayManager, which calls back onPaySucceeded or onPayFailed. PayTracker is
 * activated in onCreate and cleared in onDestroy.
 */
package com.solrino.person.recharge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.noble.MemberMoreActivity;
import com.solrino.person.noble.view.MemberBookView;
import com.solrino.person.noble.view.MemberPrivilegeView;
import com.solrino.person.noble.view.MemberRadioView;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.utils.PersonPermissionHelper;
import com.solrino.sharedbox.utils.ClientStatusChecker;


import app.bus.EventBus;

import decoration.BaseItemDecoration;

import events.BuySuccessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.jump.JumpServiceHub;

import app.config2.DeepLinks;

import logging.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshEvent;

import app.core.ServiceLocator;

import stats.AnalyticsHelper;

import tracker.PayTracker;

/**
 * This instance is its own MarketView, pay channel listener and member pay listener, so the
 * presenter, the channel view and the pay manager all call back into it.
 */
public class MemberRightPayDialogFragment extends BaseMVPLandDialogFragment<MemberRightPayPresenter> implements MarketView, ConfigurablePayChannelView.PayChannelChangedListener, MemberPayManager.MemberPayListener {
	public static final String TAG = "MemberRightPayDialogFragment";
    /**
     * Argument key that tells whether the pay channel list starts collapsed; newInstance writes
     * it, parseArguments reads it into payChannelCollapsed, and updatePayChannelMoreView passes it
     * on.
     */
    private static final String PAY_CHANNEL_COLLAPSE_KEY = "KEY_PAY_CHANNEL_COLLAPSE";
    /**
     * Defaults to true when the argument is missing, and is handed to the MemberPayManager
     * constructor in startPay.
     */
    private boolean openVipNeedReport = true;
    private int source;
    /**
     * parseArguments overwrites the empty default with arguments.getString, which may be null, so
     * every use goes through TextUtils.isEmpty.
     */
    private String subScene = "";
    private LinearLayout memberContainer;

    private DataRadioAndPrivilegeList radioAndPrivilegeList;

    private TextView protocolView;
    private List<DataGoods> goodsList;
    private TextView buyMemberButton;
    private RechargeGoodsAdapter2 goodsAdapter;
    private String protocolText;
    private DataLogin loginData;
    private MemberPayManager payManager;
    private ImageView checkView;
    /**
     * Set by setReportParams; buildReportParams copies only the radioId, radio_charge_type and
     * biz_type keys, and stores radioId under the name contentid.
     */
    private Map<String, String> extraParams;
    private DataMemberContentRightResp memberContentRight;
    private TextView rechargeRemindView;
    private TextView buyGoodsDesView;
    private ImageView memberIconView;
    /**
     * Starts as the value given to setPayData; updateTopMessage replaces it with the content-right
     * message when that one is non-empty.
     */
    private String message;
    private DismissListener dismissListener;
    private PersonalCenterNestedScrollView nestedScrollView;
    private TextView topRemindView;
    private ConstraintLayout rechargeLayout;
    private ConfigurablePayChannelView payChannelView;
    private PayChannelMoreView payChannelMoreView;
    private boolean needJumpToNobleCenter;
    private long roomId;
    private boolean payChannelCollapsed;

    /**
     * Called once per view creation, from createContentView.
     */
    private void trackVipRightShow() {
        AnalyticsHelper.trackEvent(getContext(), "Um_Event_click_vip_right_show");
    }

    private MemberRadioView radioView;
    private MemberBookView bookView;
    /**
     * These rects are reused on every scroll callback; getHitRect fills them and
     * getLocalVisibleRect then overwrites them.
     */
    private Rect radioVisibleRect = new Rect();
    private Rect bookVisibleRect = new Rect();
    // radio 上报滚动状态
    private int radioScrollState = -1;
    // book 上报滚动状态
    private int bookScrollState = -1;

	/**
	 * Called from onDismiss before the goods adapter is cleared.
	 */
	public interface DismissListener{
		void onDismiss();
	}

	/**
	 * Toggles the agreement check box; shouldReport reads its selected state and onPayFailed sets
	 * it back to selected.
	 */
	View.OnClickListener checkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			checkView.setSelected(!checkView.isSelected());
		}
	};
    /**
     * The adapter selection must change first, because each of the following updates reads
     * getSelectedGoods or getSelectedPosition from it.
     */
    private final OnItemClickListener goodsSelectListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            goodsAdapter.setSelectedPosition(position);
            updatePayChannelVisibility();
            updateBuyMemberButton(loginData, goodsList);
            updateCheckState();
            refreshSelectedPayChannel();
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    };
    /**
     * Holds the goods position for which market info was last requested, with -1 for none. It
     * skips a repeat request for the same position and lets showMarketInfo drop stale replies.
     * Example: selecting item 2 sets it to 2 and requests index 2, so a late reply for index 0 is
     * ignored.
     */
    private int selectedPayChannel = -1;

    /**
     * Fills the buy button and the remark line from the selected goods; the isAdded guard is
     * needed because getString requires an attached fragment.
     */
    private void updateBuyMemberButton(DataLogin dataLogin, List<DataGoods> dataGoods) {
        if (!isAdded()) {
			Logger2.info(TAG, "updateBuyMemberBtn, but the fragment is not added");
            return;
        }
        int selPos = goodsAdapter.getSelectedPosition();
        // The size check skips the update when the list is null, empty or shorter than the
        // selected position.
        if (dataGoods != null && dataGoods.size() > selPos) {
            String remark = dataGoods.get(selPos).getRemark();
            if (!TextUtils.isEmpty(remark)) {
                buyGoodsDesView.setVisibility(View.VISIBLE);
                buyGoodsDesView.setText(remark);
            } else {
                buyGoodsDesView.setVisibility(View.GONE);
            }
            // When this flag is true the Google price is preferred, and the plain price string is
            // used if the Google price is empty; when false the plain price string is always used.
            boolean isGoolgle = PersonPermissionHelper.INSTANCE.isBookFeatureEnabled();
            String priceStr = isGoolgle ? TextUtils.isEmpty(dataGoods.get(selPos).getGooglePrice())?dataGoods.get(selPos).getPriceStr():dataGoods.get(selPos).getGooglePrice() : dataGoods.get(selPos).getPriceStr();
            // Logged-in VIP users see the renew wording and everyone else sees the buy wording,
            // both formatted with the same price.
            String formatPrice = dataLogin != null && dataLogin.isVipUser() ? getString(R.string.renew_member_immediately, priceStr) : getString(R.string.buy_member_immediately, priceStr);
            // 特殊处理，需要移除人民币元
            if (isGoolgle) {
                // On the Google-price path the localized yuan word is removed from the finished
                // text.
                formatPrice = formatPrice.replace(getString(R.string.person_rmb_yuan), "");
            }
            buyMemberButton.setText(formatPrice);
        }
    }

    /**
     * Shows the agreement check box only for goods that ask for it; INVISIBLE keeps its layout
     * space so the row does not shift.
     */
    private void updateCheckState() {
        if (checkView == null || goodsAdapter == null) {
            Logger2.info(TAG, "mIvCheck == null || mGoodsAdapter == null");
            return;
        }
        DataGoods selectedGoods = goodsAdapter.getSelectedGoods();
        if (selectedGoods == null) {
            Logger2.info(TAG, "selectedGoods == null");
            return;
        }
        checkView.setVisibility(selectedGoods.isShowCheck() ? View.VISIBLE : View.INVISIBLE);
    }

    private void updatePayChannelVisibility() {
        if (payChannelView == null || goodsAdapter == null) {
            return;
        }
        DataGoods selectedGoods = goodsAdapter.getSelectedGoods();
        if (selectedGoods == null) {
            return;
        }
        // Goods flagged isHideWxPay hide the channel picker, and getPayChannel then fixes the
        // channel to 1 for them.
        payChannelView.setVisibility(selectedGoods.isHideWxPay() ? View.GONE : View.VISIBLE);
        updatePayChannelMoreView();
    }

    /**
     * Creates a new privilege section from the member privilege list and appends it to the
     * container; nothing happens without a context or with a null or empty list.
     */
    private void updatePrivilegeView() {
        if (getContext() == null) {
            return;
        }
        if (radioAndPrivilegeList != null) {
            List<DataMemberPartitionContentResp> memberPrivilege = radioAndPrivilegeList.getMemberPrivilege();
            if(memberPrivilege!=null&&memberPrivilege.size()>0){
                MemberPrivilegeView memberPrivilegeView = new MemberPrivilegeView(getContext());
                memberContainer.removeView(memberPrivilegeView);

                memberPrivilegeView.setData(memberPrivilege,needJumpToNobleCenter);
                memberPrivilegeView.setMemberPrivilegeClickListener(new MemberPrivilegeView.MoreClickListener() {
                    @Override
                    public void onMoreClick() {
                        // A non-empty subScene is put on the PayTracker before jumping to the
                        // recharge page.
                        if (!TextUtils.isEmpty(subScene)) {
                            PayTracker.getInstance().setSubScene(subScene);
                        }
                        JumpUtils.jump(getContext(), DeepLinks.vipRechargeNobleUrl());
                        if (getPresenter() != null) {
                            getPresenter().reportClickAllPrivilege(buildReportParams());
                        }
                    }
                });
                memberContainer.addView(memberPrivilegeView);
            }
        }
    }

    /**
     * content-right data, when present, supplies the top message, can override message, and loads
     * a 22x22 icon with a placeholder. The recharge banner is shown only if message is non-empty
     * and the top banner only if topMessage is non-empty; otherwise both are GONE.
     */
    private void updateTopMessage() {
        if (rechargeRemindView == null || rechargeLayout == null) {
            return;
        }
        String topMessage = "";
        if (memberContentRight != null) {
            topMessage = memberContentRight.getTopMessage();
            if (!TextUtils.isEmpty(memberContentRight.getMessage())) {
                message = memberContentRight.getMessage();
            }
            String imageUrl = memberContentRight.getImgUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.getInstance().displayImage(memberIconView, imageUrl, ImageOptions.create().resize(22, 22).placeholder(R.drawable.icon_k));
            }
        }
        if (!TextUtils.isEmpty(message)) {
            rechargeRemindView.setText(message);
            rechargeLayout.setVisibility(View.VISIBLE);
        } else {
            rechargeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topMessage)) {
            topRemindView.setText(topMessage);
            topRemindView.setVisibility(View.VISIBLE);
        } else {
            topRemindView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the collapse decision to the more-view, which also gets the channel view.
     */
    private void updatePayChannelMoreView() {
        if (payChannelMoreView == null) {
            return;
        }
        payChannelMoreView.updateVisibility(payChannelCollapsed, payChannelView);
    }

    /**
     * The book section is created once and reused; each call removes and re-adds it, which moves
     * it to the end of the container and avoids adding a view that already has a parent, which
     * Android rejects with an exception.
     */
    private void updateBookView() {
        if (getContext() == null) {
            return;
        }
        if (radioAndPrivilegeList == null) {
            return;
        }
        DataMemberPartitionResp dramaPartitionResp = radioAndPrivilegeList.getDramaPartitionResp();
        if (dramaPartitionResp == null) {
            return;
        }
        ArrayList<Book> novelV2RespList = dramaPartitionResp.getNovelV2RespList();
        if(novelV2RespList!=null&&!novelV2RespList.isEmpty()){
                if (bookView == null) {
                    bookView = new MemberBookView(getContext());
                    bookView.setMemberBookViewClickListener(new MemberBookView.OnMemberBookClickListener() {
                        @Override
                        public void onMoreClick(long materialId, String title) {
                            DataLogin loginData = LoginInfoManager.getInstance().getDataLogin();
                            MemberMoreActivity.start(getContext(), materialId, title, loginData);
                            if (getPresenter() != null) {
                                getPresenter().reportClickNovel("click_all_novel_button", 0L, buildReportParams());
                            }
                        }
                        @Override
                        public void onBookClick(Book book) {
                            if (book != null) {
                                JumpServiceHub.getInstance().getReaderJumpService().jumpToBookReader(getContext(), book);

                                if (getPresenter() != null) {
                                    getPresenter().reportClickNovel("novel_click", book.getNovel_id(), buildReportParams());
                                }
                            }
                        }
                    });
                    // The scroll listener checks both the radio and the book view, so whichever
                    // section is created first binds it.
                    bindScrollListener();
                }
                memberContainer.removeView(bookView);
                bookView.setData(radioAndPrivilegeList.getDramaPartitionResp());
                memberContainer.addView(bookView);
            }
    }

    /**
     * Same scheme as updateBookView, driven by the radio drama list of the same partition
     * response.
     */
    private void updateRadioView() {
        if (getContext() == null) {
            return;
        }
        if (radioAndPrivilegeList == null || radioAndPrivilegeList.getDramaPartitionResp() == null) {
            return;
        }
        ArrayList<DataRadioDrama> radioDramaRespList = radioAndPrivilegeList.getDramaPartitionResp().getRadioDramaRespList();
        if(radioDramaRespList!=null&&radioDramaRespList.size()>0){
                if (radioView == null) {
                    radioView = new MemberRadioView(getContext());
                    radioView.setMemberRadioViewClickListener(new MemberRadioView.MemberRadioClickListener() {
                        @Override
                        public void onMoreClick(long materialId, String title) {
                            DataLogin loginData = LoginInfoManager.getInstance().getDataLogin();
                            MemberMoreActivity.start(getContext(), materialId, title, loginData);
                            if (getPresenter() != null) {
                                getPresenter().reportClickRadio("click_all_radio_button", 0L, buildReportParams());
                            }
                        }

                        @Override
                        public void onItemClick(DataRadioDrama dataRadioDrama) {
                            if (dataRadioDrama != null) {
                                JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioDetail(getContext(), dataRadioDrama.getRadioDramaId());
                                if (getPresenter() != null) {
                                    getPresenter().reportClickRadio("click_radioplay", dataRadioDrama.getRadioDramaId(), buildReportParams());
                                }
                            }
                        }
                    });
                    bindScrollListener();
                }
                memberContainer.removeView(radioView);
                radioView.setData(radioAndPrivilegeList.getDramaPartitionResp());
                memberContainer.addView(radioView);
            }
    }

    /**
     * On each scroll it computes visibility for both sections as 1 or 0; the update methods report
     * only on a change into the visible state.
     */
    private void bindScrollListener() {
        nestedScrollView.setOnScrollListener(new PersonalCenterNestedScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                boolean radioInVisible = isRadioInViewport();
                updateRadioScrollState(radioInVisible ? 1 : 0, radioInVisible);
                boolean bookInVisible = isBookInViewport();
                updateBookScrollState(bookInVisible ? 1 : 0, bookInVisible);
            }
        });
    }

    /**
     * 获取上报参数
     * @return 上报参数
     */
    private HashMap<String, Object> buildReportParams() {

        // 确保 subScene 在通用上报参数中可用
        ensureSubScene();
        // Later puts override earlier ones: the presenter's common params, added only when
        // extraParams is non-null, can replace the copied extras, and subScene, scene "2" and
        // windowType "subscribe" are written last. Example: extraParams {radioId: "55"} gives
        // contentid "55" plus scene and windowType.
        HashMap<String, Object> reportParams = new HashMap<>(8);
        // member_type is taken from the account service, not from loginData.
        DataLogin marketData = ServiceLocator.getInstance().getAccountService().getAccount();
        if (marketData != null) {
            reportParams.put("member_type", String.valueOf(marketData.getMemberType()));
        }
        if (extraParams != null) {
            if(extraParams.containsKey("radioId")) {
                reportParams.put("contentid", extraParams.get("radioId"));
            }
            if(extraParams.containsKey("radio_charge_type")){
                reportParams.put("radio_charge_type", extraParams.get("radio_charge_type"));
            }
            if(extraParams.containsKey("biz_type")){
                reportParams.put("biz_type", extraParams.get("biz_type"));
            }
            if (getPresenter() != null) {
                Map<String, String> commonParams = getPresenter().getCommonParams();
                if (commonParams != null && !commonParams.isEmpty()) {
                    reportParams.putAll(commonParams);
                }
            }
        }
        if (!TextUtils.isEmpty(subScene)) {
            reportParams.put("subScene", subScene);
        }
        reportParams.put("scene", "2");
        reportParams.put("windowType", "subscribe");
        return reportParams;
    }
    /**
     * 确保 PayTracker 持有非空的 subScene
     */
    private void ensureSubScene() {
        // Fills the tracker only when it has no subScene yet, so a value set elsewhere is never
        // overwritten.
        if (TextUtils.isEmpty(PayTracker.getInstance().getSubScene()) && !TextUtils.isEmpty(subScene)) {
            PayTracker.getInstance().setSubScene(subScene);
        }
    }
    /**
     * 结束 Activity
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    /**
     * 更新 book 滚动状态并上报
     * @param scrollState 状态值
     * @param isInViewport 是否在可视区域内
     */
    private void updateBookScrollState(int scrollState, boolean isInViewport) {
        // Because the state starts at -1, the first scroll event always records a state. Sequence
        // -1→1 reports, 1→1 does nothing, 1→0 only records, and 0→1 reports again, so each entry
        // into view is reported once.
        if (bookScrollState != scrollState) {
            bookScrollState = scrollState;
            if (isInViewport) {
                if (getPresenter() != null) {
                    getPresenter().reportNovelShow(radioAndPrivilegeList, buildReportParams());
                }
            }
        }
    }
    /**
     * 更新 radio 滚动状态并上报
     * @param scrollState 状态值
     * @param isInViewport 是否在可视区域内
     */
    private void updateRadioScrollState(int scrollState, boolean isInViewport) {
        // Same transition rule as updateBookScrollState, for the radio section.
        if (radioScrollState != scrollState) {
            radioScrollState = scrollState;
            if (isInViewport) {
                if (getPresenter() != null) {
                    getPresenter().reportRadioShow(radioAndPrivilegeList, buildReportParams());
                }
            }
        }
    }
    /**
     * 获取支付渠道类型
     * @param dataGoods 商品数据
     * @return 支付渠道
     */
    private int getPayChannel(DataGoods dataGoods) {
        // Null goods give 0, goods that hide the picker give the fixed channel 1, and all others
        // give whatever the channel view currently has chosen.
        if (dataGoods == null) {
            return 0;
        }
        int payChannel;
        if (dataGoods.isHideWxPay()) {
            payChannel = 1;
        } else {
            payChannel = payChannelView.getChoosePayChannel();
        }
        return payChannel;
    }
    /**
     * 解析参数并初始化 UI
     */
    private void parseArguments() {
        // Arguments are read first because the later steps use subScene and needJumpToNobleCenter;
        // the presenter's common params are loaded only when arguments exist.
        Bundle arguments = getArguments();
        if (arguments != null) {
            source = arguments.getInt("source");
            openVipNeedReport = arguments.getBoolean("openVipIsNeedReport", true);
            needJumpToNobleCenter = arguments.getBoolean("isNeedJumpToNobleCenter", true);
            subScene = arguments.getString("subScene");
            roomId = arguments.getLong("roomId");
            payChannelCollapsed = arguments.getBoolean(PAY_CHANNEL_COLLAPSE_KEY);
            getPresenter().loadCommonParams(subScene, getContext());
        }
        updateTopMessage();
        // With no goods, none of the goods-dependent views are filled, and the radio, book and
        // privilege sections are not built either.
        if (goodsList != null && goodsList.size() > 0) {
            // 默认情况下，默认选中第一个
            goodsList.get(0).setRechargeChecked(true);
            goodsAdapter.setItems(goodsList);
            updatePayChannelVisibility();
            updateBuyMemberButton(loginData, goodsList);
            updateRadioView();
            updateBookView();
            updatePrivilegeView();
            updateCheckState();
            refreshSelectedPayChannel();
        }
    }

    /**
     * 绑定开通按钮点击事件与选择事件
     */
    private void bindOpenVipButton() {
        // Goods selection and the buy button are wired after parseArguments has filled the
        // adapter.
        goodsAdapter.setOnItemClickListener(goodsSelectListener);
        buyMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracker is reset and given the common params first. The click report reads
                // the selected goods, startBuy runs, and reportSubscribeClick then stores the hide
                // flag, pay type and order params on the tracker.
                PayTracker.getInstance().reset();
                if (getPresenter() != null) {
                    PayTracker.getInstance().setCommonParams(getPresenter().getCommonParams());
                }
                // 上报点击开通按钮事件
                reportOpenVipClick();
                // 调用开通vip
                startPay();
                // 上报点击开通dialog确认事件
                reportSubscribeClick();
            }
        });
    }

    /**
     * 初始化 UI 视图
     * @param contentView 根视图
     */
    private void initViews(View contentView) {
        // Looks up every view the other methods use, so it must run before parseArguments.
        nestedScrollView =contentView.findViewById(R.id.nested_scroll_view);
        checkView = contentView.findViewById(R.id.iv_vip_check);
        memberContainer = contentView.findViewById(R.id.ll_member_container);
        topRemindView = contentView.findViewById(R.id.tv_member_top_remind);
        rechargeLayout = contentView.findViewById(R.id.member_recharge_layout);
        memberIconView = contentView.findViewById(R.id.iv_member_icon);
        rechargeRemindView = contentView.findViewById(R.id.tv_member_recharge_remind);
        RecyclerView goodsListView = contentView.findViewById(R.id.rv_member_rights_goods_list);
        buyGoodsDesView = contentView.findViewById(R.id.tv_buy_goods_des);
        protocolView = contentView.findViewById(R.id.tv_member_protocol);
        buyMemberButton = contentView.findViewById(R.id.tv_buy_member_goods);
        payChannelView = contentView.findViewById(R.id.pay_channel_view);
        payChannelMoreView = contentView.findViewById(R.id.pay_channel_more_view);
        // The goods row scrolls horizontally with 12dp spacing, and the adapter is given the
        // window width.
        int itemSpacing = DensityUtils.dip2px(getContext(), 12.0F);
        BaseItemDecoration itemDecoration = new BaseItemDecoration(itemSpacing, 0, itemSpacing, 0, itemSpacing, 0);
        goodsListView.addItemDecoration(itemDecoration);
        goodsListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new RechargeGoodsAdapter2(getContext(), getWindowWidth());
        goodsListView.setAdapter(goodsAdapter);

        if (!TextUtils.isEmpty(protocolText)) {
            // LinkMovementMethod makes links in the HTML protocol text clickable; the text is set
            // only when non-empty.
            protocolView.setText(HtmlCompat.fromHtml(protocolText, 63));
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Visible by default; updateCheckState may hide it once a goods item is selected.
        checkView.setVisibility(View.VISIBLE);
        checkView.setOnClickListener(checkClickListener);
        payChannelView.setOnPayChannelChangedCallback(this);
    }

    /**
     * 检查 book 是否在可视区域
     * @return true 表示可见
     */
    private boolean isBookInViewport() {
        // getHitRect puts the scroll view's bounds in the rect, getLocalVisibleRect then replaces
        // them with the book view's visible part and returns whether any part is on screen; it
        // returns false before the book view exists.
        if (bookView != null && nestedScrollView != null) {
            if (bookVisibleRect == null) {
                bookVisibleRect = new Rect();
            }
            nestedScrollView.getHitRect(bookVisibleRect);
            return bookView.getLocalVisibleRect(bookVisibleRect);
        }
        return false;
    }
    /**
     * 检查 radio 是否在可视区域
     * @return true 表示可见
     */
    private boolean isRadioInViewport() {
        // Same check as isBookInViewport, for the radio view.
        if (radioView != null && nestedScrollView != null) {
            if (radioVisibleRect == null) {
                radioVisibleRect = new Rect();
            }
            nestedScrollView.getHitRect(radioVisibleRect);
            return radioView.getLocalVisibleRect(radioVisibleRect);
        }
        return false;
    }

    /**
     * Returns true if the partition has any radio drama or any novel; onActivityCreated uses it to
     * give the dialog a fixed tall window.
     */
    private boolean hasPartitionContent() {
        if (radioAndPrivilegeList != null) {
            DataMemberPartitionResp partition = radioAndPrivilegeList.getDramaPartitionResp();
            if (partition != null) {
                ArrayList<DataRadioDrama> radios = partition.getRadioDramaRespList();
                if (radios != null && !radios.isEmpty()) {
                    return true;
                }
                ArrayList<Book> novels = partition.getNovelV2RespList();
                if (novels != null && !novels.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The keys written here are the ones parseArguments reads back.
     */
    public static MemberRightPayDialogFragment newInstance(int source, boolean openVipIsNeedReport, boolean isNeedJumpToNobleCenter, String subScene, long roomId, boolean payChannelCollapsed) {
        MemberRightPayDialogFragment fragment = new MemberRightPayDialogFragment();
        Bundle args = new Bundle();
        args.putInt("source", source);
        args.putBoolean("openVipIsNeedReport", openVipIsNeedReport);
        args.putBoolean("isNeedJumpToNobleCenter", isNeedJumpToNobleCenter);
        args.putString("subScene", subScene);
        args.putLong("roomId", roomId);
        args.putBoolean(PAY_CHANNEL_COLLAPSE_KEY, payChannelCollapsed);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports the selected goods' member type under a single key.
     */
    private void reportOpenVipClick() {
        DataGoods selectedGoods = goodsAdapter.getSelectedGoods();
        HashMap<String, String> reportParams = new HashMap<>(2);

        reportParams.put("Um_Key_vip_type", selectedGoods.getBuyMemberType());
        AnalyticsHelper.trackEvent(getContext(), "Um_Event_click_vip_open_button", reportParams);
    }

    /**
     * 上报点击 subscribe 确认事件
     */
    private void reportSubscribeClick() {
        // Builds the confirm-click report from the shared report params plus productId, and puts
        // the same map on the PayTracker as its order params.
        if (goodsAdapter != null && goodsAdapter.getSelectedGoods() != null) {
            HashMap<String, Object> eventParams = buildReportParams();
            // 获取选中的商品
            DataGoods goods = goodsAdapter.getSelectedGoods();
            if (goods != null) {
                eventParams.put("productId", String.valueOf(goods.getId()));
                PayTracker.getInstance().setHideWxPay(goods.isHideWxPay());
                // The pay type combines the renewal flag with the channel from getPayChannel, so
                // goods with a hidden picker resolve with channel 1.
                int finalPayType = MemberPayManager.resolvePayType(goods.isRenewal(), getPayChannel(goods));
                PayTracker.getInstance().setPayType(finalPayType);
                PayTracker.getInstance().setOrderParams(eventParams);
            }
            Analytics.AnalyticsEventBuilder event = Analytics.getInstance().newEvent(getContext(), "consume", "click_confirm_member_subscribe").setEventId("1").setParams(eventParams);
            // The presenter's video params are added to the event only when present.
            Map<String, String> extraParams = getPresenter().getVideoParams();
            if (extraParams != null && !extraParams.isEmpty()) {
                event.addParams(extraParams);
            }
            event.report();
        }
    }
    /**
     * 上报 subscribe dialog 曝光事件
     */
    private void reportSubscribeLayerShow() {
        // The event id comes from the presenter's pay channel for subScene; this runs from
        // onResume, so each resume reports one exposure.
        Analytics.AnalyticsEventBuilder event = Analytics.getInstance().newEvent(getContext(), "consume", "member_subscribe_layer_show").setEventId(getPresenter().getPayChannel(subScene)).setParams(buildReportParams());
        Map<String, String> reportParams = getPresenter().loadVideoParams(subScene, getContext());
        if (reportParams != null && !reportParams.isEmpty()) {
            event.addParams(reportParams);
        }
        event.report();
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order is required: initViews creates the adapter and views that parseArguments
        // fills, and the button listener is bound only after the adapter has items.
        View contentView =inflater.inflate(R.layout.fragment_member_goods_pay_layout,container);
        // 初始化 UI 视图
        initViews(contentView);
        // 解析参数并设置数据
        parseArguments();
        // 绑定开通按钮事件
        bindOpenVipButton();
        // 上报会员权益曝光
        trackVipRightShow();
        return contentView;
    }

    /**
     * The fields are read only once, in createContentView, so this must be called before the view
     * is created for the data to show.
     */
    public void setPayData(List<DataGoods> goodsList, DataLogin dataLogin, String message, String protocolText, DataRadioAndPrivilegeList radioAndPrivilegeList) {
        this.goodsList = goodsList;
        this.loginData = dataLogin;
        this.message = message;
        this.protocolText = protocolText;
        this.radioAndPrivilegeList = radioAndPrivilegeList;
    }


    /**
     * Leaves radioAndPrivilegeList unchanged, so the content sections appear only if it was set
     * earlier.
     */
    public void setPayDataWithoutRadio(List<DataGoods> goodsList, DataLogin dataLogin, String message, String protocolText) {
        this.goodsList = goodsList;
        this.loginData = dataLogin;
        this.message = message;
        this.protocolText = protocolText;
    }

    /**
     * Read by updateTopMessage when the view is created.
     */
    public void setContentRight(DataMemberContentRightResp contentRight) {
        this.memberContentRight = contentRight;
    }

    public void setDismissListener(DismissListener dismissListener){
		this.dismissListener = dismissListener;
	}

	@Override
	protected MemberRightPayPresenter createPresenter() {
		 return new MemberRightPayPresenter();
	}

	@Override
	protected float getDimAmount() {
		return 0.6f;
	}

	@Override
	protected MarketView createViewCallback() {
		return this;
	}

	/**
	 * Shows a single-button prompt with the pay success text.
	 */
	@Override
	public void showLoading() {
		CommonUseDialog dialog = new CommonUseDialog(getActivity(), 1);
		dialog.setTitle(getString(R.string.warm_prompt))
				.setConfirmBtnText(getString(R.string.permission_know_button))
				.setMessge(getString(R.string.pay_success))
				.setCloseBtnVisibility(View.VISIBLE)
				.justShowConfirmBtn()
				.show();
	}
	
	/**
	 * An empty error falls back to a generic no-data string.
	 */
	@Override
	public void showErrorMessage(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToast(errorMessage);
        } else {
            ToastUtils.showToast(getString(R.string.user_no_data_ex));
        }
	}

	/**
	 * Confirming the order-info dialog finishes the host activity.
	 */
	@Override
	public void showOrderInfo(String msg) {
	    new CommonUseDialog(getActivity()).hideTitleView().setMessge(msg).justShowConfirmBtn().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                finishActivity();
            }
        }).show();
	}
	
	/**
	 * Returns early when detached or without a context; an empty message falls back to a fixed
	 * alert string.
	 */
	@Override
	public void showPayResult(String message) {
		if (isDetached() || getContext() == null) {
			return;
		}
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.already_buy_by_ios_alert);
        }
		CommonUseDialog dialog = new CommonUseDialog(getContext());
		dialog.hideTitleView()
				.justShowConfirmBtn()
				.setMessge(message)
				.setConfirmBtnText(getContext().getString(R.string.i_know))
				.setCloseBtnVisibility(View.VISIBLE)
				.setCancelable(true);
		dialog.show();
	}
	
	@Override
	public void onDefaultChannel(int wechatDefaultSelectedChannel) {
    }

    /**
     * Clearing selectedPayChannel to -1 stops selectPayChannel from skipping the current position,
     * so market info is requested again.
     */
    public void resetAndRefresh() {
        selectedPayChannel = -1;
        refreshSelectedPayChannel();
    }

    @Override
    public void showRechargeDialog() { //do nothing
    }

    /**
     * Reports the newly chosen channel together with the shared report params.
     */
    @Override
    public void onChannelChanged(int channel) {
        HashMap<String, Object> params = buildReportParams();
        params.put("payChannel", channel);
        Analytics.AnalyticsEventBuilder event = Analytics.getInstance().newEvent(getContext(), "consume", "click_change_payments")
                .setEventId("1");

        event.setParams(params).report();
    }

    @Override
    public void onPaySucceeded() {
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    /**
     * Re-selects the agreement check box after a failed payment.
     */
    @Override
    public void onPayFailed() {
        ImageView view = checkView;
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * Asks the account service to reload user info.
     */
    @Override
	public void hideLoading() {
		Logger2.info(TAG, "sendHandleVipSuccessEventMsg,can start downloading");
        ServiceLocator.getInstance().getAccountService().queryUserInfo();
	}

	/**
	 * Activates and starts PayTracker; onDestroy clears it and deactivates it.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.LibraryDialog);
		PayTracker.getInstance()
				.setActive(true)
				.setMode(0)
				.start(getContext());
	}

	/**
	 * When there is radio or book content, the window becomes full width and its height is the
	 * screen height minus 190dp. Example: a 2000px screen at density 3 gives 2000 − 570 = 1430px.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        if (hasPartitionContent()) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    int dialogHeight = DensityUtils.getScreenHeight(getContext()) - DensityUtils.dip2px(getContext(), 190.0F);
                    window.setLayout(width, dialogHeight);
                }
            }
        }
	}

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * A K VIP closes the host activity. Anyone else gets a fresh market request and a login
     * update, which can resume a payment stopped for a visitor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (LoginInfoManager.getInstance().isKVip()) {
            finishActivity();
        } else {
            resetAndRefresh();
            onLoginUpdated(LoginInfoManager.getInstance().getDataLogin());
        }
    }

    /**
     * Runs only when one of the is12, is0 or is801 client checks passes, the user is logged in and
     * a goods item is selected; it forwards the selected position.
     */
    public void refreshSelectedPayChannel() {
        if (!ClientStatusChecker.getInstance().is12()
                && !ClientStatusChecker.getInstance().is0()
                && !ClientStatusChecker.getInstance().is801()) {
            return;
        }
        if (!ServiceLocator.getInstance().getLoginService().isLogin()) {
            return;
        }
        if (goodsAdapter == null) {
            return;
        }
        DataGoods selectedGoods = goodsAdapter.getSelectedGoods();
        if (selectedGoods == null) {
            return;
        }
        int selectedPos = goodsAdapter.getSelectedPosition();
        selectPayChannel(selectedPos, selectedGoods);
    }

    /**
     * 根据角标位置和套餐，获取对应的渠道进行请求
     * @param position 选中位置
     * @param useDataGoods 选中的套餐
     */
    private void selectPayChannel(int position, DataGoods useDataGoods) {
        // The goods position itself is used as the market index passed to loadPayMarket, and a
        // repeat of the current position is skipped.
        if (useDataGoods == null) {
            return;
        }
        if (position == selectedPayChannel) {
            return;
        }

        selectedPayChannel = position;
        MemberRightPayPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        int payChannel = position;
        presenter.loadPayMarket(useDataGoods.getPrice(), payChannel);
    }

    /**
     * Returns true when any view or selection is missing or the goods needs no check box;
     * otherwise returns the check box's selected state.
     */
    @Override
    public boolean shouldReport() {
        if (checkView != null && goodsAdapter != null && goodsAdapter.getSelectedGoods() != null) {
            if (!goodsAdapter.getSelectedGoods().isShowCheck()) {
				Logger2.info(TAG, "!mGoodsAdapter.getSelectedGoods().isShowCheck()");
                return true;
            }

            return checkView.isSelected();
        } else {
			Logger2.info(TAG, "ui or data == null");
            return true;
        }
    }

    /**
     * Only the reply for the current selectedPayChannel is applied, so a late reply for an earlier
     * selection cannot overwrite the channel view.
     */
    @Override
    public void showMarketInfo(DataPayMarketInfo marketInfo, int index) {
        if (index != selectedPayChannel) {
            return;
        }
        if (payChannelView == null) {
            return;
        }
        payChannelView.setMarketInfo(marketInfo);
    }

    /**
     * 点击开通按钮
     */
    public void startPay() {
        // Returns without a selected goods item. The pay manager is built once with this
        // fragment's flags and reused; it gets the market info for the resolved channel and the
        // roomId.
        if (goodsAdapter == null || goodsAdapter.getSelectedGoods() == null) {
            return;
        }
        DataGoods selDG = goodsAdapter.getSelectedGoods();
        if (payManager == null) {
            payManager = new MemberPayManager(getActivity(), this, openVipNeedReport, true, needJumpToNobleCenter, subScene);
            payManager.setMemberPayListener(this);
            if (getPresenter() != null) {
                payManager.setExtraParams(getPresenter().getVideoParams());
            }
        }
        int payChannel = getPayChannel(selDG);
        DataPayMarketInfo dataPayMarketInfo = null;
        if (payChannelView != null) {
            dataPayMarketInfo = payChannelView.getMarketInfo(payChannel);
        }
        payManager.startBuy(selDG, payChannel, dataPayMarketInfo, roomId);
    }

    @Override
    public void onResume() {
        // Reports the subscribe layer exposure on every resume.
        super.onResume();
        // 上报 subscribe dialog 曝光事件
        reportSubscribeLayerShow();
    }

    @Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		// The dismiss listener runs before the adapter data is cleared.
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
		goodsAdapter.clearData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pay manager's listener is removed before release, so no pay callback reaches this
		// fragment after destroy.
		PayTracker.getInstance().clear();
		PayTracker.getInstance().setActive(false);
        if (payManager != null) {
            payManager.setMemberPayListener(null);
            payManager.release();
            payManager = null;
        }
	}

	/**
	 * Stored for buildReportParams, which reads only three known keys from it.
	 */
	public void setReportParams(Map<String,String> extraParams){
	    this.extraParams = extraParams;
    }

	@Override
	public void closeAndNotify() {
		// BuySuccessEvent is posted only when a host activity exists.
		if (getActivity() != null) {
			getActivity().finish();
			EventBus.post(new BuySuccessEvent());
		}
	}

	public void onLoginUpdated(DataLogin dataLogin) {
	    // Ignored until startPay has created the pay manager; a paying VIP stops here after
	    // loginData is updated, and otherwise the payment restarts if the manager reports a
	    // stopped visitor purchase.
	    if (dataLogin == null || payManager == null) {
	        return;
        }
	    loginData = dataLogin;

	    boolean isVip = dataLogin.isPayVipUser();
	    if (isVip) {
	        return;
        }

	    boolean needContinue = payManager.isVisitorIntercepted();
        if (needContinue) {
            Logger2.info(TAG, "visitor login success continue pay");
            startPay();
        }
    }

}
