/*
 * Full-screen dialog that confirms exchanging shells for a mall item: the user picks a count and a
 * recipient, sees the total price against the shells owned, and confirms. show passes the item and
 * balance through setExchangeParams before the fragment is added. createContentView then reads
 * those fields to fill the views, set the count picker's limits and record the display event. The
 * presenter does user lookups, fans paging and the exchange request, and answers through the
 * ShellExchangeConfirmView methods. A successful exchange swaps the form for a result view with an
 * animation and reports to the callback.
 */
package com.solrino.collect.shell.exchange;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppResources;
import listener.ViewClickListener;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ContainerAnimator;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.shell.network.data.DataShellMall;
import com.solrino.collect.shell.network.data.DataShellMallExchangeTextData;
import com.solrino.data.guard.DataFansBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.numberpicker.NumberPickerView;
import logger.Logger2;
import app.bus.EventBus;
import eventbus.UserInfoListener;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ShellExchangeConfirmDialog
        extends BaseMVPDialogFragment<ShellExchangePresenter>
        implements ShellExchangeConfirmView, UserInfoListener {

    private static final String TAG = "ShellExchangeConfirmDialog";
    /**
     * Count bounds for the picker; items flagged as forever goods are locked to MIN_COUNT.
     */
    private static final int MIN_COUNT = 1;
    private static final int MAX_COUNT = 99;
    private DataShellMall mall;
    private long ownedShells;
    private ShellExchangeCallback exchangeCallback;
    private long tabId;
    private DataShellMallExchangeTextData exchangeText;
    private boolean anonymous;
    /**
     * Item price times count, recomputed by updatePrice and checked against ownedShells before the
     * request is sent.
     */
    private long totalPrice;
    /**
     * Starts at one, so the first total equals one unit's price.
     */
    private long count = MIN_COUNT;
    private View container;
    private ShellExchangeTopView topView;
    private NumberPickerView countPicker;
    private TextView useNumberText;
    private TextView haveNumberText;
    private ImageView statusIcon;
    private TextView cancelButton;
    private TextView confirmButton;
    private View backgroundView;
    private TextView messageText;
    private ShellExchangeSelectUserTopView userTopView;
    private ShellExchangeSelectUserInfoView userInfoView;
    private ContainerAnimator successAnimHelper;
    /**
     * Inflated from resultStub on the first success and reused after that.
     */
    private View resultView;
    private ViewStub resultStub;

    /**
     * Any dialog already shown under TAG is removed in the same transaction that adds the new one,
     * so at most one copy is attached through this method.
     */
    public static void show(
            FragmentManager manager,
            DataShellMall mall,
            long ownedShells,
            long tabId,
            DataShellMallExchangeTextData exchangeText,
            boolean anonymous,
            ShellExchangeCallback callback) {
        Fragment existingDialog = manager.findFragmentByTag(TAG);
        FragmentTransaction transaction = manager.beginTransaction();
        if (existingDialog != null) {
            transaction.remove(existingDialog);
        }
        ShellExchangeConfirmDialog exchangeDialog = new ShellExchangeConfirmDialog();
        exchangeDialog.setExchangeParams(
                mall, ownedShells, tabId, exchangeText, anonymous, callback);
        transaction.add(exchangeDialog, TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected ShellExchangePresenter createPresenter() {
        return new ShellExchangePresenter();
    }

    @Override
    protected View createContentView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(
                        AppResources.LayoutRes.shell_dialog_exchange_confirm, container, false);
        // Registered here and unregistered in onDestroyView, so the listener lives only as long as
        // the view.
        EventBus.register(this);
        bindViews(view);
        // populateViews computes the first total for a count of one; setupListeners then pushes
        // that same count into the picker and sets its limits.
        populateViews();
        setupListeners();
        if (getPresenter() != null) {
            getPresenter().trackExchangeReviewShow(mall, tabId);
        }
        return view;
    }

    @Override
    public void onDataEmpty() {}

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    /**
     * Turns the dialog window into a transparent, centered, full-screen layer with a dim of 0.8,
     * so only the inflated layout shows over the dimmed screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(AppResources.Color2.transparent);

        // Update window attributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = AppResources.StyleRes.dialog_style;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0.8f);
        window.setAttributes(layoutParams);
    }

    /**
     * Cancels any running success animation and drops the animator, so it does not keep driving
     * views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(this);
        if (successAnimHelper != null) {
            successAnimHelper.cancelAnimations();
            successAnimHelper = null;
        }
    }

    /**
     * A found user enables confirm. A null result leaves the button as it is but is still passed
     * to userInfoView.
     */
    @Override
    public void updateUserInfo(DataLogin dataLogin) {
        if (dataLogin != null) {
            confirmButton.setEnabled(true);
        }
        userInfoView.updateUser(dataLogin);
    }

    @Override
    public void disableEditFocus() {
        // The picker is bound only when the content view is built, hence the null check.
        if (countPicker != null) {
            countPicker.setEdtFocusable(false);
        }
    }

    @Override
    public void showFansList(ArrayList<DataFansBean> dataFansList) {
        userInfoView.onFansLoaded(dataFansList);
    }

    /**
     * Must run before the content view is created, because populateViews, setupListeners and the
     * display event all read these fields.
     */
    public void setExchangeParams(
            DataShellMall mall,
            long ownedShells,
            long tabId,
            DataShellMallExchangeTextData exchangeText,
            boolean anonymous,
            ShellExchangeCallback callback) {
        this.mall = mall;
        this.ownedShells = ownedShells;
        this.exchangeCallback = callback;
        this.tabId = tabId;
        this.exchangeText = exchangeText;
        this.anonymous = anonymous;
    }

    private void bindViews(View view) {
        container = view.findViewById(AppResources.IdRes.shell_exchange_container);
        topView = view.findViewById(AppResources.IdRes.shell_top_view);
        countPicker = view.findViewById(AppResources.IdRes.np_shell_count);
        useNumberText = view.findViewById(AppResources.IdRes.tv_shell_use_number);
        haveNumberText = view.findViewById(AppResources.IdRes.tv_shell_have_number);
        statusIcon = view.findViewById(AppResources.IdRes.view_shell_status);
        cancelButton = view.findViewById(AppResources.IdRes.btn_shell_cancel);
        confirmButton = view.findViewById(AppResources.IdRes.btn_shell_confirm);
        backgroundView = view.findViewById(AppResources.IdRes.view_shell_bg);
        messageText = view.findViewById(AppResources.IdRes.tv_shell_msg);
        userTopView = view.findViewById(AppResources.IdRes.shell_user_top_view);
        userInfoView = view.findViewById(AppResources.IdRes.shell_user_info_view);
        resultStub = view.findViewById(AppResources.IdRes.shell_result_stub);
    }

    /**
     * Without an item nothing is filled in and totalPrice stays 0. The remind text is formatted
     * only when text data was supplied.
     */
    private void populateViews() {
        if (mall == null) {
            return;
        }

        if (exchangeText != null) {
            messageText.setText(
                    ResourceUtils.formatString(
                            exchangeText.getExchangeRemindText(
                                    mall.getAppId(), mall.getExchangeTextType())));
        }

        userTopView.setCanSend(mall.isCanSend());

        haveNumberText.setText(NumberFormatUtils.formatGroupedLong(ownedShells));
        topView.setData(AppResources.DrawableRes.shell_icon_exchange, mall);

        // Shows the total for the starting count of one.
        updatePrice();
    }

    private void setupListeners() {
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);

        setupUserCallbacks();

        countPicker.setCurrentNumber(count);
        // For forever goods the picker is capped at one and made read-only, and no change listener
        // is attached, so count stays one.
        if (mall != null && mall.isForeverGoods()) {
            countPicker.setMaxValue(MIN_COUNT);
            countPicker.setEditable(false);
        } else {
            countPicker.setMaxValue(MAX_COUNT);
            countPicker.setChangeListener(
                    new NumberPickerView.OnNumberChangeListener() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                                {}

                        @Override
                        public void afterTextChanged(Editable s) {}

                        @Override
                        public void onNumberChanged(long number, NumberPickerView view) {
                            // Numbers above 99 are ignored, so count and the total keep their last
                            // accepted value. For example, with a price of 30, moving from 3 to 4
                            // raises the total from 90 to 120.
                            if (number <= MAX_COUNT) {
                                count = number;
                                updatePrice();
                            }
                        }
                    });
        }
    }

    /**
     * Fills the result view for the recipient in dataLogin. A ViewStub can be inflated only once,
     * so the inflated view is kept in resultView and reused.
     */
    private void showSuccessResult(DataLogin dataLogin) {
        if (resultView == null) {
            resultView = resultStub.inflate();
        }
        resultView.findViewById(AppResources.IdRes.btn_shell_known) // View setup
                .setOnClickListener(clickListener);
        // Success text is set only when text data was supplied.
        if (exchangeText != null) {
            ((TextView)
                            resultView.findViewById(
                                    AppResources.IdRes.tv_shell_exchange_result)) // Data population
                    .setText(
                            exchangeText.getExchangeSuccessText(
                                    mall.getAppId(), mall.getExchangeTextType()));
        }
        if (dataLogin != null) {
            TextView nameText =
                    resultView.findViewById(AppResources.IdRes.tv_success_user_name);
            nameText.setText(dataLogin.getNickname());

            ImageView avatarImage =
                    resultView.findViewById(AppResources.IdRes.iv_success_avatar);
            ImageLoader2.getInstance()
                    .display(
                            avatarImage,
                            dataLogin.getHeadPortraitUrl(),
                            ImageOptions.create().size(24).placeholder(AppResources.DrawableRes.pic_me_avatar));
        }

        // The result header uses the three-argument setData, so the name is shown together with
        // the count exchanged.
        ShellExchangeTopView topView =
                resultView.findViewById(AppResources.IdRes.shell_result_top_view);
        topView.setData(AppResources.DrawableRes.shell_icon_exchange_result, count, mall);
    }

    /**
     * Multiplies the unit price by count and sets the status icon. For example, price 50 and count
     * 3 give 150, shown unchecked if ownedShells is 120 and checked if it is 150; only a total
     * strictly above the balance counts as short.
     */
    private void updatePrice() {
        if (mall == null) {
            return;
        }
        totalPrice = mall.getPrice() * count;
        useNumberText.setText(NumberFormatUtils.formatGroupedLong(totalPrice));
        if (totalPrice > ownedShells) {
            statusIcon.setImageResource(
                    AppResources.DrawableRes.gift_refining_confirm_dialog_unchecked);
        } else {
            statusIcon.setImageResource(
                    AppResources.DrawableRes.gift_refining_confirm_dialog_checked);
        }
    }

    /**
     * Links the two user views. The selection type chosen in the top view goes to the info view,
     * and the info view asks the presenter for a user or a fans page and sets whether confirm is
     * enabled.
     */
    private void setupUserCallbacks() {
        userTopView.setCallbackFun(
                new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        userInfoView.setSelectType(integer);
                        return null;
                    }
                });
        userInfoView.setCallback(
                new ShellExchangeSelectUserInfoView.UserSelectCallback() {
                    @Override
                    public void getUserInfo(@NonNull String id) {
                        getPresenter().loadUserInfo(id);
                    }

                    @Override
                    public void onUserSelectionChanged(boolean hasUser) {
                        confirmButton.setEnabled(hasUser);
                    }

                    @Override
                    public void onPageRequested(int page) {
                        getPresenter().loadFans(page);
                    }
                });
    }

    /**
     * Hides the soft keyboard using the picker's window token; does nothing once the fragment has
     * no context.
     */
    private void hideKeyboard() {
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(countPicker.getWindowToken(), 0);
        }
    }

    /**
     * Shared by the form buttons, the background and the result view's button. Cancel and the
     * result button both dismiss, confirm validates and then hides the keyboard, and a background
     * tap closes the user list.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            int id = view.getId();
            if (id == AppResources.IdRes.btn_shell_cancel
                    || id == AppResources.IdRes.btn_shell_known) {
                dismissDialog();

            } else if (id == AppResources.IdRes.btn_shell_confirm) {
                checkWithConfirm();
                hideKeyboard();

            } else if (id == AppResources.IdRes.view_shell_bg) {
                userInfoView.hideList();
            }
        }
    };

    /**
     * Checks the balance first. With no item totalPrice is 0, so that check passes and the null
     * check stops the call. The presenter also drops the request when the current user is null or
     * another request is still in flight.
     */
    private void checkWithConfirm() {
        if (totalPrice > ownedShells) {
            Logger2.log(TAG, "checkWithConfirm shell not enough");
            ToastUtils.show(AppResources.StringRes.shell_exchange_check_not_enough);
            return;
        }
        if (mall == null) {
            Logger2.log(TAG, "checkWithConfirm dataShellMall is null");
            return;
        }
        getPresenter().exchangeShell(mall.getId(), userInfoView.getCurrentUserResp(), count, anonymous);
    }

    /**
     * Called with the recipient the request was sent for. showSuccessResult must run first because
     * it inflates resultView, which the animation moves to. The callback's last argument is true
     * when the recipient is the logged-in account.
     */
    @Override
    public void onExchangeSucceeded(DataLogin dataLogin) {
        long sendToId = dataLogin.getUid();

        Logger2.log(
                TAG,
                "exchange success, shell name is "
                        + mall.getName()
                        + ", shell type is "
                        + mall.getItemType()
                        + ", send to id is "
                        + sendToId
                        + ", nickName is "
                        + dataLogin.getNickname());

        showSuccessResult(dataLogin);

        successAnimHelper = new ContainerAnimator();
        successAnimHelper.playContainerTransition(getContext(), container, resultView);
        if (mall != null && exchangeCallback != null) {
            boolean toMyself = sendToId == LoginInfoManager.getInstance().getUid();
            exchangeCallback.onShellExchanged(mall.getItemType(), mall, toMyself);
        }

        // The completion event records the selection type currently chosen in the top view.
        if (getPresenter() != null && userTopView != null) {
            getPresenter().trackExchangeComplete(mall, tabId, userTopView.getMSelectType());
        }
    }

    /**
     * Allows state loss, so dismissing after the host state is saved does not throw.
     */
    private void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
