/*
 * Shows the diamond-to-gold exchange screen as a three-column grid of goods and turns a tapped
 * goods item into an exchange request. On every resume it asks the presenter for the balance and
 * the goods list. Each answer is stored separately, and refreshGoodsView fills the adapter only
 * once both have arrived. A tapped item leads to a confirm dialog that calls claimReward, or to a
 * noble guide dialog when the exchange is for noble gold and the account is not noble. Header
 * callbacks open links or a rules popup placed under the tapped view.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.AppConfig;
import app.core.ServiceLocator;
import app.config2.DeepLinks;
import app.time.QuantityStrings;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;

import tracker.PayTracker;
import analytics.AnalyticsHelper;

/**
 * Implements DiamondToGoldView so the presenter can hand results back through showBalance,
 * showGoods and showEmpty.
 */
public class DiamondToGoldActivity extends BaseMVPActivity<DiamondToGoldPresenter> implements DiamondToGoldView {

    public static final String TAG = "Android_DiamondToGoldActivity";

    /**
     * start writes this extra and initView reads it back, defaulting to 0 when it is absent.
     */
    public static final String ANCHOR_TYPE_KEY = "key_anchor_type";
    /**
     * Copied from the latest balance; items priced above it are rejected with a toast before any
     * dialog opens.
     */
    private long diamondBalance;
    /**
     * Chooses the title text, the second plural of the confirm message, and whether non-noble
     * accounts get the guide dialog instead of the confirm dialog.
     */
    private boolean isNobleExchange;

    private RechargeGoodsAdapter adapter;

    private View emptyView;
    private RecyclerView recyclerView;
    private TitleBar titleBar;

    /**
     * goodsList and balance stay null until their first response, so refreshGoodsView can tell
     * when both are present.
     */
    private DataGoodsList goodsList;
    private DataBalance balance;
    private int anchorType;

    /**
     * Taken from the latest goods list and used as the target of the noble guide dialog's confirm
     * button; when it is empty, that button does not navigate.
     */
    private String jumpUrl;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, DiamondToGoldActivity.class);
        starter.putExtra(ANCHOR_TYPE_KEY, type);
        context.startActivity(starter);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(recyclerView)
                .load(R2.Layout2.person_skeleton_layout_diamond_gold)
                .build();
    }

    @Override
    protected DiamondToGoldPresenter createPresenter() {
        return new DiamondToGoldPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * initView must run first, because it creates the adapter that initListener registers its
     * header callbacks on.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R2.Layout2.activity_diamond_to_gold);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means the balance and goods are fetched again after returning
        // from any page this screen opened.
        loadData();
    }

    private void loadData() {
        initSkeleton();
        // The two requests are independent and may answer in either order; refreshGoodsView copes
        // with both orders.
        getPresenter().loadBalance(anchorType);
        getPresenter().loadGoods();
    }

    @Override
    public void showBalance(DataBalance balance) {
        // A null balance is ignored and the earlier values are kept.
        if (balance == null) {
            return;
        }
        this.balance = balance;
        diamondBalance = balance.getDiamondBalance();
        isNobleExchange = balance.getIsExchangeNobleGold();
        if (titleBar != null) {
            titleBar.setTiteTextView(isNobleExchange ? getString(R2.StringRes.title_diamond_to_noble_gold) :
                    getString(R2.StringRes.title_diamond_to_gold));
        }
        refreshGoodsView();
    }

    @Override
    public void showGoods(DataGoodsList listGoods) {
        // A null list is ignored here; showing the empty view is left to showEmpty.
        if (listGoods != null) {
            this.goodsList = listGoods;
            jumpUrl = goodsList.getJumpUrl();
            refreshGoodsView();
        }
    }

    @Override
    public boolean isEdgeSupported() {
        return true;
    }

    @Override
    public void showEmpty() {
        // Only a hidden empty view is made visible, so repeated calls change nothing.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshGoodsView() {
        // If the balance arrives first, nothing is drawn; when the goods list follows, both are
        // set and the grid is filled, so the order of responses does not matter.
        if (adapter != null && balance != null && goodsList != null) {
            adapter.setData(goodsList.getList());
            // The adapter gets the goods rows and then the balance with the full list, so it can
            // draw the header from both.
            adapter.updateData(balance, goodsList);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isSkeletonEnabled() {
        return false;
    }

    private void initView() {
        Intent intentData = getIntent();
        if (intentData != null) {
            anchorType = getIntent().getIntExtra(ANCHOR_TYPE_KEY, 0);
        }

        titleBar = findViewById(R2.Id.tb_bar);

        // The right title button opens the trade list, choosing the URL by AppConfig.isDebug, and
        // logs a click event.
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppConfig.isDebug() ? "http://test.example/forapp/tradelist" :
                        "https://prod.example/forapp/tradelist";
                JumpUtils.jumpTo(v.getContext(), url);

                AnalyticsHelper.onEvent(DiamondToGoldActivity.this,
                        "click_diamondtogold_records");
            }
        });
        emptyView = findViewById(R2.Id.empty_view);
        // The empty view starts hidden and appears only through showEmpty; each successful refresh
        // hides it again.
        emptyView.setVisibility(View.GONE);
        recyclerView = findViewById(R2.Id.rc_exchange_list);
        // With no item animator, replacing the data on each resume runs no change animations.
        recyclerView.setItemAnimator(null);
        // The adapter's boolean flag is true only when the anchor type extra was 1.
        adapter = new RechargeGoodsAdapter(this, anchorType == 1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll delta is handed to the title bar, which sets its background alpha
                // from it.
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position 0 is not a goods item; goods are offset by one
                if (position == 0) {
                    return;
                }
                // Adapter position 3 maps to goods index 2; a null item makes the tap do nothing.
                if (adapter.getItem(position - 1) != null) {
                    final DataGoods goodsItem = adapter.getItem(position - 1);

                    AnalyticsHelper.onEventWithValue(DiamondToGoldActivity.this,
                            "click_diamondtogold_exchangetype", goodsItem.getId() + "");
                    // Without a logged-in account the tap does nothing after the analytics event.
                    DataLogin loinData = ServiceLocator.getInstance().getAccountService().getAccount();
                    if (loinData != null) {
                        // Noble exchange with a non-noble account opens the guide dialog; every
                        // other case goes straight to the confirm dialog.
                        if (isNobleExchange) {
                            if (!loinData.isNobleUser()) {
                                showNobleGuideDialog(loinData);
                            } else {
                                showExchangeConfirmDialog(goodsItem, loinData);
                            }
                        } else {
                            showExchangeConfirmDialog(goodsItem, loinData);
                        }
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initListener() {
        adapter.setListener(new RechargeGoodsAdapter.HeaderActionListener() {
            @Override
            public void onJumpClick(String url) {
                if (!TextUtils.isEmpty(url)) {
                    // PayTracker's sub-scene is set before leaving, the same as in
                    // onOpenMemberClick, and only when the URL is non-empty.
                    PayTracker.getInstance().setSubScene("19");
                    JumpUtils.jumpTo(DiamondToGoldActivity.this, url);
                }
            }

            @Override
            public void onGoldToBeanRuleClick(View view) {
                // The tapped view anchors the popup, which shows the two exchange rule strings.
                showRulesPopup(DiamondToGoldActivity.this, view,
                        getResources().getString(R2.StringRes.account_exchange_balance_rule_one),
                        getResources().getString(R2.StringRes.account_exchange_balance_rule_two));
            }

            @Override
            public void onOpenMemberClick() {
                PayTracker.getInstance().setSubScene("19");
                String url = DeepLinks.vipRechargeUrl();
                JumpUtils.jumpTo(DiamondToGoldActivity.this, url);
            }
        });
    }

    /**
     * 展示兑换金币信息
     */
    private void showExchangeConfirmDialog(final DataGoods goodsItem, DataLogin loginData) {
        // A price equal to the balance is allowed; for example, a price of 500 against a balance
        // of 300 shows the not-enough toast and returns.
        final long curPrice = goodsItem.getPrice();
        if (curPrice > diamondBalance) {
            ToastUtils.show(getString(R2.StringRes.diamond_not_enough));
            return;
        }
        final int curGolds = goodsItem.getGolds();
        // The bonus depends on isPayedUser, not on noble status; a null login counts as not paid.
        boolean isVip = loginData != null && loginData.isPayedUser();
        // The first half of the message is the plural chosen by the price, filled with the grouped
        // price.
        String txtFormat1 =
                QuantityStrings.quantityString(this,
                        R2.Plurals.diamond_to_gold_dialog_title1,
                        curPrice,
                        NumberFormatUtils.formatGroupedDouble(curPrice));

        // For a paid user with 100 golds and an extra of 20, the exchange count is 120; otherwise
        // it is 100.
        int exchangeCount = isVip ? curGolds + goodsItem.getMemberExtraAddGlods() : curGolds;
        String txtFormat2 = QuantityStrings.quantityStringInt(this,
                isNobleExchange ? R2.Plurals.diamond_to_noble_gold_dialog_title2 : R2.Plurals.diamond_to_gold_dialog_title2,
                exchangeCount,
                NumberFormatUtils.formatGroupedInt(exchangeCount));
        // The two plural strings are joined directly, so any spacing between them has to come from
        // the resources.
        String message = txtFormat1 + txtFormat2;
        new CommonUseDialog(this)
                .hideTitleView()
                .setMessge(message)
                .setConfirmBtnText(R2.StringRes.common_confirm)
                .setCancelBtnText(R2.StringRes.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        AnalyticsHelper.onEvent(DiamondToGoldActivity.this,
                                "click_diamondtogold_windows_confirm");
                        // Only the goods id goes to the presenter; the price and balance checks
                        // above have already passed.
                        getPresenter().claimReward(goodsItem.getId());
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                AnalyticsHelper.onEvent(DiamondToGoldActivity.this, "click_diamondtogold_windows_cancle");
            }
        }).show();
    }

    private void showNobleGuideDialog(DataLogin loginData) {
        if (loginData == null) {
            return;
        }
        // The renew-protect flag switches the message and the confirm label together between the
        // renew and open variants.
        boolean renew = loginData.isNobleRenewProtect();
        new CommonUseDialog(this)
                .hideTitleView()
                .setMessge(renew ?
                        R2.StringRes.person_noble_guide_renew :
                        R2.StringRes.person_noble_guide_open)
                .setConfirmBtnText(renew ?
                        R2.StringRes.live_renew_noble :
                        R2.StringRes.live_open_noble)
                .setCancelBtnText(R2.StringRes.base_gift_waken_cancel_text)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // jumpUrl comes from the latest goods list, not from the login data.
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            JumpUtils.jumpTo(DiamondToGoldActivity.this,
                                    jumpUrl);
                        }
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
            }
        }).show();
    }

    /**
     * Builds a full-width popup with a translucent background and places the rule card just below
     * the tapped view.
     */
    public void showRulesPopup(Context context, View tvRules, String ruleOne, String ruleTwo) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(256);
        View contentView = LayoutInflater.from(context).inflate(R2.Layout2.dialog_guard_rules, null);
        View content = contentView.findViewById(R2.Id.ll_guard_ranking_rules);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        int[] location = new int[2];
        tvRules.getLocationInWindow(location);
        // The popup drops below the title bar, so the window y of the view is shifted by the title
        // bar and status bar heights. For example, with y 400, title bar 150, status bar 60, view
        // height 40 and 5dp equal to 15px, the top margin is 245.
        layoutParams.topMargin = location[1] -
                titleBar.getHeight() -
                DensityUtils.getStatusBarHeight(context) +
                tvRules.getHeight() + DensityUtils.dpToPx(this, 5.0f);
        layoutParams.rightMargin = DensityUtils.dpToPx(this, 24.0f);
        content.setLayoutParams(layoutParams);
        // Setting any click listener, even null, makes the card clickable, so taps on it are
        // consumed and do not fall through to the dismissing area.
        content.setOnClickListener(null);

        TextView tvDiamondToGoldRule = contentView.findViewById(R2.Id.tv_des);
        tvDiamondToGoldRule.setText(ruleOne);
        TextView tvDiamondToGoldRuleTwo = contentView.findViewById(R2.Id.tv_des_2);
        tvDiamondToGoldRuleTwo.setText(ruleTwo);

        // The background alpha is 88 out of 255, so the screen behind stays visible.
        contentView.getBackground().setAlpha(88);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Tapping the space area around the card is the dismiss path built here.
        contentView.findViewById(R2.Id.dialog_guard_rules_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        if (!popupWindow.isShowing()) {

            // From API 24 the height is cut to the distance from the title bar's top edge to the
            // bottom of the display, instead of MATCH_PARENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                titleBar.getGlobalVisibleRect(rect);
                int h = titleBar.getResources().getDisplayMetrics().heightPixels - rect.top;
                popupWindow.setHeight(h);
                popupWindow.showAsDropDown(titleBar);
            } else {
                popupWindow.showAsDropDown(titleBar);
            }

            // Only the card fades in, from 0.1 to full opacity over 256 ms.
            content.startAnimation(alphaAnimation);
        } else {
            popupWindow.dismiss();
        }
    }

}
