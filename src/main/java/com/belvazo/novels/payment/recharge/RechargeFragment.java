/*
 * Builds a recharge screen that shows the signed-in user's avatar, nickname, VIP badge and gold
 * balance, or a login prompt for visitors, above a three-column grid of goods, a reminder list and
 * a pay-channel picker. createContentView inflates the layout and runs initView, addListener and
 * initData in that order, because each later step reads the view fields the first one fills.
 * initData asks the presenter for the recharge config, and onConfigUpdate fills the goods and
 * reminder adapters from it. The recharge button stays disabled and half-transparent until the
 * agreement checkbox is checked. A tap then sends the selected goods, pay channel and novel and
 * chapter ids to the presenter. After a successful payment the user info is queried again with a
 * RechargeSuccessEvent, and onEventMainThread redraws the balance.
 */
package com.belvazo.novels.payment.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.belvazo.novels.R;
import com.solrino.read.homepage.recommend.view.GridSpacingItemDecoration;
import com.solrino.person.recharge.PayChannelView;
import com.belvazo.novels.payment.IPaymentUI;
import com.belvazo.novels.payment.PaymentListAdapter;
import com.belvazo.novels.payment.PaymentPresenter;
import com.belvazo.novels.payment.network.PaymentApi;
import com.belvazo.novels.payment.network.data.DataReminder;
import com.belvazo.novels.payment.network.data.DataGoldConfigList;
import com.belvazo.novels.webview.CHWebViewActivity;
import com.belvazo.novels.webview.ApiUrls;
import com.solrino.base.baseclass.BaseView;
import click.NoDoubleClickListener;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.login.auth.AuthUtil;
import events.RechargeSuccessEvent;
import com.solrino.read.view.CHAvatarImageView;
import com.solrino.data.gift.goods.DataGoods;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as its own IPaymentUI view for a PaymentPresenter typed to DataGoldConfigList, so config
 * results and payment callbacks come back to the methods below.
 */
public final class RechargeFragment extends BaseMVPFragment<PaymentPresenter<DataGoldConfigList>> implements IPaymentUI<DataGoldConfigList> {
    /**
     * Created in initView even when its RecyclerView is missing, so onConfigUpdate always has an
     * adapter to fill with the reminder list.
     */
    @Nullable
    private PaymentListAdapter<DataReminder> remindAdapter;

    @Nullable
    private LinearLayoutCompat llRechargeAgreement;

    @Nullable
    private AppCompatTextView tvRechargeAgreement;

    @Nullable
    private AppCompatCheckBox cbRechargeAgreement;

    @Nullable
    private AppCompatTextView tvRecharge;

    @Nullable
    private AppCompatTextView tvTransactionRecord;

    @Nullable
    private CHAvatarImageView ivHeader;

    @Nullable
    private AppCompatTextView tvNickName;

    @Nullable
    private AppCompatTextView tvBalance;

    @Nullable
    private AppCompatTextView tvClickLogin;

    @Nullable
    private RecyclerView rvRechargeList;

    /**
     * Holds the gold packages from the config; its selected item is what the recharge button pays
     * for.
     */
    @Nullable
    private PaymentListAdapter<DataGoods> rechargeGoodsAdapter;

    /**
     * Supplies the chosen pay channel as an Integer, which is read only when the recharge button
     * is tapped.
     */
    @Nullable
    private PayChannelView payChannelView;

    @Nullable
    private RecyclerView rvRemind;

    /**
     * Starts at 0 rather than null, but the setter accepts null, and the value goes unchanged into
     * presenter.pay.
     */
    @Nullable
    private Long novelId = 0L;

    @Nullable
    private Long chapterId = 0L;

    /**
     * One listener is shared by every clickable view and branches on the view id, so a new button
     * needs both a branch here and a registration in addListener.
     */
    @NotNull
    private final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(@Nullable View view) {
            if (view == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.tv_transaction_record) {
                // The user's uid is turned into a string and passed to build the record page URL.
                CHWebViewActivity.Companion.start(RechargeFragment.this.getActivity(),
                        ApiUrls.INSTANCE.getChipsRecordUrl(String.valueOf(LoginInfoManager.getInstance().getUid())));
            } else if (id == R.id.tv_click_login) {
                BaseLoginActivity.launchLoginPage(RechargeFragment.this.getActivity(), true);
            } else if (id == R.id.ll_recharge_agreement) {
                // Tapping the agreement row toggles the checkbox and the recharge button state
                AppCompatCheckBox checkBox = RechargeFragment.this.cbRechargeAgreement;
                // setChecked also fires the change listener set in addListener, which applies the
                // same enabled state and alpha, so both paths leave the button consistent. If the
                // checkbox is null, the else branch runs and enables the button on every tap.
                if (checkBox != null && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    AppCompatTextView rechargeView = RechargeFragment.this.tvRecharge;
                    if (rechargeView != null) {
                        rechargeView.setEnabled(false);
                    }

                    rechargeView = RechargeFragment.this.tvRecharge;
                    if (rechargeView != null) {
                        rechargeView.setAlpha(0.5F);
                    }
                } else {
                    if (checkBox != null) {
                        checkBox.setChecked(true);
                    }

                    AppCompatTextView rechargeView = RechargeFragment.this.tvRecharge;
                    if (rechargeView != null) {
                        rechargeView.setEnabled(true);
                    }

                    rechargeView = RechargeFragment.this.tvRecharge;
                    if (rechargeView != null) {
                        rechargeView.setAlpha(1.0F);
                    }
                }
            } else if (id == R.id.tv_recharge) {
                // Payment goes ahead only when AuthUtil.showBindPhoneDialog returns true; on false
                // the click ends here with no call to the presenter.
                if (!AuthUtil.showBindPhoneDialog(RechargeFragment.this.getActivity(),
                        RechargeFragment.this.getTrackingPageName(), null)) {
                    return;
                }
                PaymentPresenter<DataGoldConfigList> presenter = RechargeFragment.this.getPresenter();
                if (presenter != null) {
                    PaymentListAdapter<DataGoods> goodsAdapter = RechargeFragment.this.rechargeGoodsAdapter;
                    // Null when the adapter is missing or when getSelectedItem returns null;
                    // either way the value is passed on to pay.
                    DataGoods goods = goodsAdapter == null ? null : goodsAdapter.getSelectedItem();
                    Integer payChannel = null;
                    PayChannelView channelView = RechargeFragment.this.payChannelView;
                    if (channelView != null) {
                        payChannel = channelView.getChoosePayChannel();
                    }
                    // goods and payChannel can be null here if their views or adapters were
                    // never created; they are passed on unchanged. novelId and chapterId are 0
                    // unless a caller set them before the click.
                    presenter.pay(goods, 2, payChannel, RechargeFragment.this.getNovelId(),
                            RechargeFragment.this.getChapterId());
                }
            } else if (id == R.id.tv_recharge_agreement) {
                // Opens the agreement text; this is separate from the row tap, which only toggles
                // the checkbox.
                CHWebViewActivity.Companion.start(RechargeFragment.this.getActivity(),
                        ApiUrls.INSTANCE.getProtocolUrl6());
            }
        }
    };

    /**
     * Every lookup gives null when the view is null, so each field below may be null and all later
     * code checks it before use.
     */
    private final void initView(View view) {
        this.tvTransactionRecord = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_transaction_record);
        this.ivHeader = view == null ? null : (CHAvatarImageView) view.findViewById(R.id.iv_header);
        this.tvNickName = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_nick_name);
        this.tvBalance = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_balance);
        this.tvClickLogin = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_click_login);
        this.payChannelView = view == null ? null : (PayChannelView) view.findViewById(R.id.pay_channel_view);
        this.rvRechargeList = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_recharge_list);
        this.rvRemind = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_remind);
        this.llRechargeAgreement = view == null ? null : (LinearLayoutCompat) view.findViewById(R.id.ll_recharge_agreement);
        this.tvRechargeAgreement = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_recharge_agreement);
        this.cbRechargeAgreement = view == null ? null : (AppCompatCheckBox) view.findViewById(R.id.cb_recharge_agreement);
        this.tvRecharge = view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_recharge);
        RecyclerView recyclerView = this.rvRechargeList;
        if (recyclerView != null) {
            // The goods grid has three columns; the decoration below must use the same span count
            // of 3 for the spacing to line up.
            recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        }

        recyclerView = this.rvRechargeList;
        if (recyclerView != null) {
            // The spacings are given in dp (12 and 20) and converted to pixels for the current
            // context before use.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this.getContext(), 12.0F), DensityUtils.dp2px(this.getContext(), 20.0F), false));
        }

        // The adapter is stored before being attached, so the field exists even if rvRechargeList
        // was not found.
        PaymentListAdapter<DataGoods> goodsAdapter = PaymentListAdapter.goods(true);
        this.rechargeGoodsAdapter = goodsAdapter;
        recyclerView = this.rvRechargeList;
        if (recyclerView != null) {
            recyclerView.setAdapter(goodsAdapter);
        }

        recyclerView = this.rvRemind;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }

        PaymentListAdapter<DataReminder> adapter = PaymentListAdapter.reminders();
        this.remindAdapter = adapter;
        recyclerView = this.rvRemind;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        // The button starts disabled at 0.5 alpha, the same state the checkbox listener sets for
        // unchecked. This assumes the checkbox starts unchecked.
        AppCompatTextView rechargeView = this.tvRecharge;
        if (rechargeView != null) {
            rechargeView.setEnabled(false);
        }

        rechargeView = this.tvRecharge;
        if (rechargeView != null) {
            rechargeView.setAlpha(0.5F);
        }

    }

    /**
     * Must run after initView, because it reads the view fields; any field still null gets no
     * listener.
     */
    private final void addListener() {
        AppCompatTextView textView = this.tvTransactionRecord;
        if (textView != null) {
            textView.setOnClickListener(this.noDoubleClickListener);
        }

        textView = this.tvClickLogin;
        if (textView != null) {
            textView.setOnClickListener(this.noDoubleClickListener);
        }

        LinearLayoutCompat layout = this.llRechargeAgreement;
        if (layout != null) {
            layout.setOnClickListener(this.noDoubleClickListener);
        }

        textView = this.tvRechargeAgreement;
        if (textView != null) {
            textView.setOnClickListener(this.noDoubleClickListener);
        }

        textView = this.tvRecharge;
        if (textView != null) {
            textView.setOnClickListener(this.noDoubleClickListener);
        }

        AppCompatCheckBox checkBox = this.cbRechargeAgreement;
        if (checkBox != null) {
            // Keeps the recharge button in step with the checkbox whether the user taps the box
            // itself or the agreement row.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(@Nullable CompoundButton button, boolean isChecked) {
                    AppCompatTextView rechargeView;
                    if (isChecked) {
                        rechargeView = RechargeFragment.this.tvRecharge;
                        if (rechargeView != null) {
                            rechargeView.setEnabled(true);
                        }

                        rechargeView = RechargeFragment.this.tvRecharge;
                        if (rechargeView != null) {
                            rechargeView.setAlpha(1.0F);
                        }
                    } else {
                        rechargeView = RechargeFragment.this.tvRecharge;
                        if (rechargeView != null) {
                            rechargeView.setEnabled(false);
                        }

                        rechargeView = RechargeFragment.this.tvRecharge;
                        if (rechargeView != null) {
                            rechargeView.setAlpha(0.5F);
                        }
                    }

                }
            });
        }

    }

    /**
     * Only the logged-in branch sets the avatar, nickname, balance and VIP badge; the visitor
     * branch shows the default avatar and hides those views. Either way the config is requested at
     * the end.
     */
    private final void initData() {
        if (LoginInfoManager.getInstance().isLogin()) {
            DataLogin userInfo = LoginInfoManager.getInstance().getDataLogin();
            CHAvatarImageView avatarView = this.ivHeader;
            if (avatarView != null) {
                String headImg;
                if (userInfo == null) {
                    headImg = null;
                } else {
                    headImg = userInfo.getHeadPortraitUrl();
                }

                avatarView.setData(headImg);
            }

            AppCompatTextView textView = this.tvNickName;
            if (textView != null) {
                String nickname;
                if (userInfo == null) {
                    nickname = null;
                } else {
                    nickname = userInfo.getNickname();
                }

                textView.setText(nickname);
            }

            // The gold value is read only when getDataLogin returned non-null. For example, a null
            // userInfo or a null gold both end as balance 0, shown through formatCountGrouped.
            Long walletBalance;
            if (userInfo == null) {
                walletBalance = null;
            } else {
                walletBalance = LoginInfoManager.getInstance().getmAccountBean().getGold();
            }

            long balance;
            if (walletBalance == null) {
                balance = 0L;
            } else {
                balance = walletBalance;
            }

            textView = this.tvBalance;
            if (textView != null) {
                textView.setText(NumberFormatUtils.formatCountGrouped(balance));
            }

            textView = this.tvNickName;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = this.tvBalance;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = this.tvClickLogin;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            textView = this.tvTransactionRecord;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            // A null userInfo counts as not VIP, so the gray badge is drawn to the right of the
            // nickname.
            boolean isVip = userInfo != null && userInfo.isVipUser();
            textView = this.tvNickName;
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        isVip ? R.drawable.reader_icon_vip_rect_light : R.drawable.reader_icon_vip_rect_gray, 0);
            }
        } else {
            // The nickname and balance text are left as they were and only hidden.
            CHAvatarImageView avatarView = this.ivHeader;
            if (avatarView != null) {
                avatarView.setImageResource(R.drawable.icon_visitor);
            }

            AppCompatTextView textView = this.tvNickName;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            textView = this.tvBalance;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            textView = this.tvClickLogin;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = this.tvTransactionRecord;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }

        // The request is made for visitors too, so the goods and reminders appear before login.
        PaymentPresenter<DataGoldConfigList> presenter = this.getPresenter();
        if (presenter != null) {
            presenter.requestConfig();
        }

    }

    @Nullable
    public final Long getChapterId() {
        return this.chapterId;
    }

    @Nullable
    public final Long getNovelId() {
        return this.novelId;
    }

    /**
     * The ids must be set before the recharge tap to reach presenter.pay; they are read only at
     * click time.
     */
    public final void setChapterId(@Nullable Long chapterId) {
        this.chapterId = chapterId;
    }

    public final void setNovelId(@Nullable Long novelId) {
        this.novelId = novelId;
    }

    @Override
    @NotNull
    protected PaymentPresenter<DataGoldConfigList> createPresenter() {
        // The presenter is built over PaymentApi::rechargeConfig, which is the config source
        // behind requestConfig.
        return new PaymentPresenter<>(PaymentApi::rechargeConfig);
    }

    @Override
    @NotNull
    protected BaseView createViewCallback() {
        // The fragment itself is the view callback, which matches its IPaymentUI implementation.
        return this;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Registration is needed for onEventMainThread to receive RechargeSuccessEvent.
        return true;
    }

    @Override
    @NotNull
    protected View createContentView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null inflater leaves the view null. The setup methods still run and only null-check
        // fields, and a plain View is returned so the @NotNull contract holds.
        View view;
        if (inflater == null) {
            view = null;
        } else {
            view = inflater.inflate(R.layout.fragment_recharge, container, false);
        }

        this.initView(view);
        this.addListener();
        this.initData();
        return view == null ? new View(this.getContext()) : view;
    }

    public void onEmptyHook() {
    }

    /**
     * Runs on the main thread because it writes to a view. The balance is read again from
     * the account (LoginInfoManager), not from the event, which only signals that a recharge finished.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(@Nullable RechargeSuccessEvent event) {
        // Uses the same fallback as initData: no login data or a null gold shows 0. A null event
        // changes nothing.
        if (event != null) {
            DataLogin userInfo = LoginInfoManager.getInstance().getDataLogin();
            AppCompatTextView balanceView = this.tvBalance;
            if (balanceView != null) {
                Long walletBalance = null;
                if (userInfo != null) {
                    walletBalance = LoginInfoManager.getInstance().getmAccountBean().getGold();
                }

                long balance;
                if (walletBalance == null) {
                    balance = 0L;
                } else {
                    balance = walletBalance;
                }

                balanceView.setText(NumberFormatUtils.formatCountGrouped(balance));
            }
        }

    }

    @Override
    public void onPaySuccess() {
        // The balance is not updated here. A RechargeSuccessEvent(true) is handed to
        // queryUserInfo, and the on-screen balance changes only when onEventMainThread receives
        // that event type and reads the account again.
        LoginFactory.getInstance().getLoginUtil().queryUserInfo(this.getTrackingPageName(), new RechargeSuccessEvent(true));
    }

    @Override
    public void onConfigUpdate(@Nullable DataGoldConfigList data) {
        // A null config passes null to both adapters. The goods and reminder lists are replaced
        // independently, each only if its adapter exists.
        PaymentListAdapter<DataGoods> goodsAdapter = this.rechargeGoodsAdapter;
        if (goodsAdapter != null) {
            goodsAdapter.setDataList(data == null ? null : data.getGold_conf_list());
        }

        PaymentListAdapter<DataReminder> adapter = this.remindAdapter;
        if (adapter != null) {
            adapter.setDataList(data == null ? null : data.getReminder_list());
        }

    }
}
