/*
 * Shows a dialog where the user picks a noble tier from a horizontal list and buys or renews it,
 * acting as the view for NobleBuyPresenter. On creation it reads the preselected noble id from its
 * arguments and asks the presenter to load the list from the host activity, which must implement
 * NobleTabsProvider; the NobleView callbacks below then fill the list, price texts, balance and
 * source label. Item clicks go to the presenter's selectNoble, and the resulting callbacks show a
 * low-balance dialog that links to recharge, an upgrade confirmation, or the success screen. The
 * fragment is registered on the app event bus from onCreate to onDestroy, so recharge success and
 * balance updates refresh the balance and can raise a one-time continue prompt. Analytics and
 * StatTracker events are sent along each of these steps.
 */
package com.solrino.person.noble;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.login.click.LoginRequiredClickListener;
import app.core.ServiceLocator;
import app.config2.DeepLinks;
import app.time.QuantityStrings;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import decoration.BaseItemDecoration;
import stats.StatTracker;
import analytics.AnalyticsHelper;
import logging.Logger2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.RechargeSuccessEvent;

public class NobleBuyDialogFragment extends BaseMVPDialogFragment<NobleBuyPresenter>
        implements NobleView, OnItemChildClickListener, View.OnClickListener {

    /**
     * Argument key under which newInstance stores the noble id to preselect; createContentView
     * reads it back.
     */
    private static final String KEY_CHECK_NOBLE_ID = "CHECK_NOBLE_ID";
    private static final String TAG = "NobleBuyDialogFragment";

    /**
     * showContinueDialog reports WINDOW_TYPE_FIRST as analytics windowType "2" and any other
     * value, including WINDOW_TYPE_RECHARGE, as "3".
     */
    public static final int WINDOW_TYPE_FIRST = 1;
    public static final int WINDOW_TYPE_RECHARGE = 2;

    private ImageView avatarView;

    private TextView nameView;

    private TextView sourceView;

    private RecyclerView nobleRecyclerView;

    private NobleGoodsAdapter adapter;

    private TextView giveView;

    private TextView balanceView;

    private TextView buyButton;

    /**
     * The id travels in the arguments bundle rather than a field, so it survives the fragment
     * being recreated by the framework.
     */
    public static NobleBuyDialogFragment newInstance(final long checkNobleId) {
        final Bundle bundle = new Bundle(1);
        bundle.putLong(KEY_CHECK_NOBLE_ID, checkNobleId);
        final NobleBuyDialogFragment fragment = new NobleBuyDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noble_buy, container, false);
        initViews(view);
        long tabId = -1L;
        if (getArguments() != null) {
            tabId = getArguments().getLong(KEY_CHECK_NOBLE_ID);
        }
        if (getActivity() instanceof NobleTabsProvider) {
            getPresenter().loadNobleList((NobleTabsProvider) getActivity(), tabId);
        } else {
            Logger2.warn(TAG, "activity must be INobleBuyDialogData");
        }
        return view;
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    protected NobleBuyPresenter createPresenter() {
        return new NobleBuyPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; the StatTracker session is
        // marked active with page type 0 and sent.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        app.bus.EventBus.register(this);
        StatTracker.getInstance().setActive(true).setPageType(0).send(getContext());
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps bus events from reaching a destroyed fragment, and the tracker
        // session opened in onCreate is marked inactive.
        super.onDestroy();
        app.bus.EventBus.unregister(this);
        StatTracker.getInstance().setActive(false);
    }

    @Override
    protected float getDimAmount() {
        return 0.6F;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_buy && adapter != null) {
            getPresenter().buyNoble(adapter.getOpenState(), adapter.getSelectedNoble());
            trackNobleCheckIn(adapter.getSelectedNoble());
        }
    }

    /**
     * The source label starts hidden and only becomes visible when showNobleMessage receives a
     * non-empty message.
     */
    private void initViews(View view) {
        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        sourceView = (TextView) view.findViewById(R.id.tv_buy_source);
        sourceView.setVisibility(View.GONE);
        nobleRecyclerView = (RecyclerView) view.findViewById(R.id.rev);
        nobleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new NobleGoodsAdapter();
        nobleRecyclerView.setAdapter(adapter);
        int suggestMargin = 12 * DensityUtils.DP_UNIT;
        nobleRecyclerView.addItemDecoration(new BaseItemDecoration(suggestMargin, 0, suggestMargin, 0, suggestMargin, 0));
        adapter.setChildClickListener(this);
        giveView = (TextView) view.findViewById(R.id.give_tv);
        balanceView = view.findViewById(R.id.tv_balance);
        buyButton = (TextView) view.findViewById(R.id.btn_buy);
        // The buy button runs through LoginRequiredClickListener; the purchase itself sits in the
        // onNotLoggedIn override, and getContext hands the listener the host activity.
        buyButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void onNotLoggedIn(View v) {
                if (adapter != null) {
                    getPresenter().buyNoble(adapter.getOpenState(), adapter.getSelectedNoble());
                    trackNobleCheckIn(adapter.getSelectedNoble());
                }
            }
        });
    }

    /**
     * Derives the user's own tier for the event: by default the normal-tier name and id -2; a
     * noble user with a noble record gives that record's id and name; a KVip user gives the member
     * name and -1. For example, a non-noble KVip user clicking a tier sends user_noble_id "-1". A
     * noble user whose record is null keeps -2 and the normal name; nothing is sent when the
     * context, account or clicked noble is null.
     */
    private void trackNobleCheckIn(DataNoble clickNoble) {
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (getContext() == null || dataLogin == null || clickNoble == null) {
            return;
        }
        String nobleName = getResources().getString(R.string.value_noble_normal);
        long userNobleId = -2L;
        long uid = dataLogin.getUid();
        if (dataLogin.isNobleUser()) {
            DataNoble dataNoble = dataLogin.getUserNobleResp();
            if (dataNoble != null) {
                userNobleId = dataNoble.getNobleId();
                nobleName = dataNoble.getName();
            }
        } else if (dataLogin.isKVipUser()) {
            nobleName = getResources().getString(R.string.value_noble_member);
            userNobleId = -1L;
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(uid));
        map.put("noble_name", clickNoble.getName());
        map.put("user_noble_id", String.valueOf(userNobleId));
        map.put("user_noble_name", nobleName);
        AnalyticsHelper.onEvent(getContext(), "click_noble_check_in", map);

    }

    @Override
    public void showNobleLoading() {
        // Fills the header with the avatar and nickname; when there is no login data the header is
        // left as laid out.
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            ImageLoader2.getInstance()
                    .display(avatarView, dataLogin.getHeadPortraitUrl(), ImageOptions.newOptions().setSize(56)
                            .placeholder(R.drawable.pic_me_avatar));
            nameView.setText(dataLogin.getNickname());
        }
    }

    @Override
    public void showNobleList(List<DataNoble> list, DataLogin userLogin) {
        // The login is set first so the adapter already holds the user data when it receives the
        // list.
        adapter.setUserLogin(userLogin);
        adapter.setDataList(list);
    }

    @Override
    public void onNobleItemClick(@org.jetbrains.annotations.NotNull DataNoble dataNoble, int position) {
        adapter.setSelection(dataNoble, position);
        String giveMore;
        String buttonText;
        // Position 200 selects the renew prices; every other position, including ordinary list
        // indexes, uses the first-open prices and bonus.
        if (position == 200) {
            String strUsePrice = NumberFormatUtils.formatGroupedLong(dataNoble.getRenewPrice());
            String strGivePrice = NumberFormatUtils.formatGroupedLong(dataNoble.getRenewReturn());
            giveMore = QuantityStrings.quantityStringLong(getContext(), R.plurals.person_noble_renew_give1,
                    dataNoble.getRenewPrice(), strUsePrice)
                    + QuantityStrings.quantityStringLong(getContext(), R.plurals.person_noble_renew_give2,
                    dataNoble.getRenewReturn(), strGivePrice);
            buttonText = QuantityStrings.quantityStringLong(getContext(),
                    R.plurals.person_noble_btn_renew, dataNoble.getRenewPrice(), strUsePrice);
        } else {
            String strUsePrice = NumberFormatUtils.formatGroupedLong(dataNoble.getFirstOpenPrice());
            String strGivePrice = NumberFormatUtils.formatGroupedLong(dataNoble.getFirstReturn());
            giveMore = QuantityStrings.quantityStringLong(getContext(), R.plurals.person_noble_open_give1,
                    dataNoble.getFirstOpenPrice(), strUsePrice)
                    + QuantityStrings.quantityStringLong(getContext(), R.plurals.person_noble_open_give2,
                    dataNoble.getFirstReturn(), strGivePrice);
            buttonText = QuantityStrings.quantityStringLong(getContext(),
                    R.plurals.person_noble_btn_open, dataNoble.getFirstOpenPrice(), strUsePrice);
        }
        giveView.setText(giveMore);
        buyButton.setText(buttonText);


    }

    @Override
    public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        Object itemData = adapter.getItem(position);
        if (!(itemData instanceof DataNoble)) {
            return;
        }
        DataNoble clickNoble = (DataNoble) itemData;
        getPresenter().selectNoble(clickNoble);
    }

    @Override
    public void onNobleSelected(final DataNoble noble, final int pos, final long defGold) {
        // Returns when detached, since the dialog needs a context. Confirming reads the coin
        // balance, clamps a negative value to 0, records page id "116" with defGold as the amount
        // and opens the charge deep link with that balance and 12.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        CommonUseDialog dialog = new CommonUseDialog(context);
        int person_balance_low_title = R.string.person_balance_low_title;
        dialog.setTitle(getString(person_balance_low_title)).setMessge(R.string.person_balance_low_content)
                .setConfirmBtnText(R.string.person_balance_low_confirmt).setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        long balance = ServiceLocator.getInstance().getAccountService().getCoinBalance();
                        if (balance < 0) {
                            balance = 0;
                        }
                        StatTracker.getInstance().setPageId("116").setAmount(defGold);
                        JumpUtils.openUrl(getContext(), DeepLinks.chargeUrl(balance, 12));
                    }
                })
                .show();
        // The show statistic is sent right after show(), whatever the user later chooses.
        StatTracker.getInstance().setNobleId(noble.getNobleId()).setPosition(pos).setDialogType(1, 7,
                getString(person_balance_low_title)).setPageType(2).send(getContext());

    }

    @Override
    public void onNobleDurationChanged(long nobleId, long duration) {
        // The dismiss allows state loss so it still runs after the activity saved its state. When
        // still attached, the success screen is started with the noble id and duration, and the
        // host is finished if the context is an Activity.
        dismissAllowingStateLoss();
        if (!isAdded() || getContext() == null) {
            return;
        }
        NobleOpenedSuccessfullyActivity.start(getContext(), nobleId, duration);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void showNobleDetail(@org.jetbrains.annotations.NotNull DataNoble noble) {
        // Confirming buys this noble through buyFirstOpen; cancelling only sends a statistic with
        // position 88 and dialog type 1, 8.
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitle(R.string.person_noble_upgrade_confirm_title);
        dialog.setMessge(ResourceUtils.getStringFormatted(R.string.person_noble_upgrade_confirm_message,
                noble.getName())).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().buyFirstOpen(noble);
            }
        }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                StatTracker.getInstance().setNobleId(noble.getNobleId()).setPosition(88).setDialogType(1, 8,
                        getString(R.string.person_noble_no_upgrade_confirm)).setPageType(2).send(getContext());
            }
        }).show();
    }

    @Override
    public void onNobleError() {
        // Retries by simulating a tap, so the request goes back through the button's login
        // listener.
        buyButton.performClick();
    }

    @Override
    public void onNobleRefreshDone() {
        adapter.clearData();
    }

    @Override
    public void showNobleExpireTime(long goldUsefulBalance) {
        long balance = goldUsefulBalance;
        String strBalance = QuantityStrings.quantityStringLong(getContext(), R.plurals.person_redbean_balance,
                balance, NumberFormatUtils.formatGroupedLong(balance));
        balanceView.setText(strBalance);
    }

    @Override
    public void showNobleMessage(String message) {
        // TextUtils.isEmpty treats null as empty, so a null message also hides the label.
        if (!TextUtils.isEmpty(message)) {
            sourceView.setText(ResourceUtils.getStringFormatted(R.string.person_noble_open_source, message));
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNobleTabChanged(int position, int totalSize) {
        // position is one-based: position 3 with totalSize 5 scrolls to index 2, while position 0
        // gives -1 and is ignored, as is anything at or past totalSize.
        int loginTabPosition = position - 1;
        if (nobleRecyclerView != null && (loginTabPosition >= 0 && loginTabPosition < totalSize)) {
            nobleRecyclerView.scrollToPosition(loginTabPosition);
        }
    }

    /**
     * Keeps the presenter's selected noble id unless the user is a noble whose own level is higher
     * than the selected level; for example, selected level 2 and user level 4 switches the tab to
     * the user's noble. The list is then reloaded, and a non-noble user also gets the continue
     * prompt as WINDOW_TYPE_FIRST. Does nothing when detached or when loginInfo is null.
     */
    public void onLoginInfoLoaded(DataLogin loginInfo) {
        if (getActivity() == null) {
            return;
        }
        if (loginInfo == null) {
            return;
        }
        long tabId = getPresenter().getSelectedNobleId();
        DataNoble tabNoble = loginInfo.getUserNobleResp();
        if (loginInfo.isNobleUser() && tabNoble != null && getPresenter().getSelectedLevel() < tabNoble.getLevel()) {
            tabId = tabNoble.getNobleId();
        }
        if (getActivity() instanceof NobleTabsProvider) {
            getPresenter().loadNobleList((NobleTabsProvider) getActivity(), tabId);
        } else {
            Logger2.warn(TAG, "activity must be INobleBuyDialogData");
        }
        if (!loginInfo.isNobleUser()) {
            showContinueDialog(WINDOW_TYPE_FIRST);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        if (null == event) {
            return;
        }
        if (!rechargeWindowShown && event.isSuccess()) {
            rechargeWindowShown = true;
            showContinueDialog(WINDOW_TYPE_RECHARGE);
        }
        Logger2.warn(TAG, "receive RechargeSuccessEvent " + event.isSuccess());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        long balance = ServiceLocator.getInstance().getAccountService().getCoinBalance();
        if (balance < 0) {
            balance = 0;
        }
        this.showNobleExpireTime(balance);
        this.getPresenter().setGoldBalance(balance);
    }

    /**
     * Set on the first successful recharge event and never reset in this class.
     */
    private boolean rechargeWindowShown;

    /**
     * The message is the continue string formatted with the presenter's selected noble name, and
     * the title view is hidden. Confirming refreshes the balance and logs a confirm click;
     * cancelling logs a cancel click; a show event with target "7" is logged as soon as the dialog
     * appears. All three carry the same windowType value.
     */
    private void showContinueDialog(final int windowType) {
        String titleFormat = getString(R.string.person_noble_continue);
        String title = String.format(titleFormat, getPresenter().getSelectedName());
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.setMessge(title).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().refreshBalance();
                HashMap<String, String> param = new HashMap<>(2);
                param.put("windowType", windowType == WINDOW_TYPE_FIRST ? "2" : "3");
                Analytics.getInstance()
                        .event(getContext(), "default", "click_confirm_button").setTarget("1")
                        .setParams(param).send();
            }
        }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                HashMap<String, String> param = new HashMap<>(2);
                param.put("windowType", windowType == WINDOW_TYPE_FIRST ? "2" : "3");
                Analytics.getInstance()
                        .event(getContext(), "default", "click_cancel_button").setTarget("1")
                        .setParams(param).send();
            }
        }).hideTitleView().show();
        HashMap<String, String> param = new HashMap<>(2);
        param.put("windowType", windowType == WINDOW_TYPE_FIRST ? "2" : "3");
        Analytics.getInstance().event(getContext(), "default", "continue_window_show")
                .setTarget("7").setParams(param).send();
    }


}
