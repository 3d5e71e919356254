/*
 * Confirm dialog for exchanging a shell mall item for shell balance. show() drops any dialog
 * already under the tag and adds a new one whose data comes from setArgs, which therefore has to
 * run before the view is created. createContentView binds the views, fills them from that data and
 * wires the count picker and recipient views. Count changes recompute the total price against the
 * owned balance. Confirm asks the presenter to exchange for the chosen recipient; the presenter
 * answers through onExchangeSuccess, updateUserInfo and showFans, and success swaps the form for
 * an inflated result view and notifies the listener.
 */
package com.solrino.person.shell.exchange;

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

import com.solrino.base.baseclass.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.RichTextUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ViewSwitchAnimator;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.guard.DataFansBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.person.network.data.DataShellMallExchangeTextData;
import com.solrino.ui.numberpicker.NumberPickerView;

import java.util.ArrayList;

import click.ViewClickListener;
import event.EventCenter;
import event.EventObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import log.Logger;

public class ShellExchangeConfirmDialog extends BaseMVPDialogFragment<ShellExchangeConfirmPresenter>
        implements ShellExchangeConfirmUI, EventObserver {

    private static final String TAG = "ShellExchangeConfirmDialog";
    /**
     * The count picker starts at MIN_COUNT and is capped at MAX_COUNT, or at 1 for forever goods.
     */
    private static final int MIN_COUNT = 1;
    private static final int MAX_COUNT = 99;
    private DataShellMall shellMall;
    private long ownedShell;
    private ShellExchangeTopView topView;

    private ImageView statusImage;
    private TextView haveNumberText;
    private TextView useNumberText;
    private NumberPickerView countPicker;
    private TextView cancelButton;
    private TextView confirmButton;
    private View backgroundView;
    private TextView messageText;
    private ShellExchangeSelectUserTopView userTopView;
    private ShellExchangeSelectUserInfoView userInfoView;
    private ViewStub resultStub;

    /**
     * Read by updateTotalPrice, sent with the exchange request and shown on the result view.
     */
    private long exchangeCount = MIN_COUNT;
    /**
     * Cached product of price and count, so confirmExchange can check the balance without
     * recomputing it.
     */
    private long totalPrice;
    private View container;
    private View resultView;
    private ViewSwitchAnimator successAnimator;
    private long sourceId;
    private OnShellExchangeListener listener;
    private DataShellMallExchangeTextData exchangeTextData;


    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            int id = view.getId();
            // Cancel on the form and the known button on the result view both dismiss the dialog.
            if (id == R.id.btn_shell_cancel || id == R.id.btn_shell_known) {
                close();
            } else if (id == R.id.btn_shell_confirm) {
                // The exchange is requested first; the keyboard is then hidden, since the picker's
                // text field may still hold focus.
                confirmExchange();
                hideKeyboard();
            } else if (id == R.id.view_shell_bg) {
                // Tapping the backdrop only collapses the recipient list and leaves the dialog
                // open.
                userInfoView.collapseList();
            }
        }
    };

    public static void show(FragmentManager manager,
                            DataShellMall dataShellMall,
                            long shell,
                            long sourceId,
                            DataShellMallExchangeTextData exchangeTextData,
                            OnShellExchangeListener listener) {
        // Removing the previous instance in the same transaction keeps at most one dialog under
        // TAG. The data is handed over through setArgs on the new instance, not through fragment
        // arguments.
        Fragment fragment = manager.findFragmentByTag(TAG);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        ShellExchangeConfirmDialog dialog = new ShellExchangeConfirmDialog();
        dialog.setArgs(dataShellMall, shell, sourceId, exchangeTextData, listener);
        transaction.add(dialog, TAG);
        transaction.commit();
    }

    private void hideKeyboard() {
        if (getContext() == null) {
            return;
        }
        // The picker's window token is used because its editable field is the view that raises the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(countPicker.getWindowToken(), 0);
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    protected ShellExchangeConfirmPresenter createPresenter() {
        return new ShellExchangeConfirmPresenter();
    }

    @Override
    protected BaseUI getMvpView() {
        return this;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_shell_exchange_confirm, container, false);
        // Registers with EventCenter here and unregisters in onDestroyView. bindViews must run
        // before refreshViews and setupListeners, because both read the bound fields.
        EventCenter.getInstance().register(this); bindViews(rootView);
        refreshViews();
        setupListeners();
        if (getPresenter() != null) {
            getPresenter().reportDialogShow(shellMall, sourceId);
        }
        return rootView;
    }

    private void refreshViews() {
        // Without item data the views keep their layout defaults, and the total price is never
        // computed.
        if (shellMall == null) {
            return;
        }
        if (exchangeTextData != null) {
            messageText.setText(RichTextUtils.parse(
                    exchangeTextData.getExchangeRemindText(
                            shellMall.getAppId(), shellMall.getExchangeTextType())));
        }
        // The remind text, the owned balance and the header all come from the data given to
        // setArgs.
        userTopView.setCanSend(shellMall.isCanSend());
        haveNumberText.setText(NumberFormatUtils.formatCount(ownedShell));
        topView.setData(R.drawable.person_icon_shell_exchange, shellMall);
        updateTotalPrice();
    }

    private void setupListeners() {
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);
        setupCallbacks();
        // The picker shows the current count before its limits are set. Forever goods get a
        // maximum of 1, are not editable and get no change listener, so exchangeCount stays at 1.
        countPicker.setValue(exchangeCount);
        if (shellMall != null && shellMall.isForeverGoods()) {
            countPicker.setMaxValue(1);
            countPicker.setEditable(false);
        } else {
            countPicker.setMaxValue(MAX_COUNT);
            countPicker.setOnValueChangeListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChanged(long value, NumberPickerView picker) {
                    // Values above MAX_COUNT are ignored, so exchangeCount and the total keep
                    // their last valid values.
                    if (value <= MAX_COUNT) {
                        exchangeCount = value;
                        updateTotalPrice();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //ignore
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //ignore
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //ignore
                }
            });
        }
    }

    private void bindViews(View rootView) {
        container = rootView.findViewById(R.id.shell_exchange_container);
        topView = (ShellExchangeTopView) rootView.findViewById(R.id.shell_top_view);
        countPicker = (NumberPickerView) rootView.findViewById(R.id.np_shell_count);
        useNumberText = (TextView) rootView.findViewById(R.id.tv_shell_use_number);
        haveNumberText = (TextView) rootView.findViewById(R.id.tv_shell_have_number);
        statusImage = (ImageView) rootView.findViewById(R.id.view_shell_status);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_shell_cancel);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_shell_confirm);
        backgroundView = rootView.findViewById(R.id.view_shell_bg);
        messageText = (TextView) rootView.findViewById(R.id.tv_shell_msg);
        userTopView = rootView.findViewById(R.id.shell_user_top_view);
        userInfoView = rootView.findViewById(R.id.shell_user_info_view);
        resultStub = rootView.findViewById(R.id.shell_result_stub);
    }

    private void updateTotalPrice() {
        if (shellMall == null) {
            return;
        }
        long price = shellMall.getPrice();
        // Example: a price of 30 with a count of 3 gives 90. With 80 owned shells the unchecked
        // image is shown, and confirming then only shows the not-enough toast.
        totalPrice = price * exchangeCount;
        useNumberText.setText(NumberFormatUtils.formatCount(totalPrice));
        if (totalPrice > ownedShell) {
            statusImage.setImageResource(R.drawable.gift_refining_confirm_dialog_unchecked);
        } else {
            statusImage.setImageResource(R.drawable.gift_refining_confirm_dialog_checked);
        }
    }

    private void setupCallbacks() {
        // Choosing a recipient type in the top view forwards that type to the info view.
        userTopView.setCallbackFun(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                userInfoView.setSelectType(integer);
                return null;
            }
        });
        // The info view asks the presenter for fans or for a user by phone, and switches the
        // confirm button on or off depending on whether a matching user was found.
        userInfoView.setCallback(new ShellExchangeSelectUserInfoView.Callback() {
            @Override
            public void onRequestFansList(int userId) {
                getPresenter().requestFansList(userId);
            }

            @Override
            public void onConfirmEnabledChanged(boolean hasMatchInfo) {
                confirmButton.setEnabled(hasMatchInfo);
            }

            @Override
            public void getUserInfo(@NonNull String phoneInfo) {
                getPresenter().requestUserInfo(phoneInfo);
            }
        });
    }

    private void confirmExchange() {
        // The balance check comes before the null check; with no item data totalPrice is still 0,
        // so it passes and the null check stops the exchange.
        if (totalPrice > ownedShell) {
            Logger.log(TAG, "checkWithConfirm shell not enough");
            ToastUtils.showToast(R.string.shell_exchange_check_not_enough);
            return;
        }
        if (shellMall == null) {
            Logger.log(TAG, "checkWithConfirm dataShellMall is null");
            return;
        }
        // The recipient is whatever user the info view currently holds, and the count is the
        // picker's last accepted value.
        getPresenter().exchange(shellMall.getId(),
                userInfoView.getCurrentUserResp(), exchangeCount);
    }

    /**
     * Stores the item, owned balance, listener, source id and text data that view creation reads.
     * Must be called before the dialog's view is built.
     */
    public void setArgs(DataShellMall dataShellMall, long ownShell, long sourceId,
                        DataShellMallExchangeTextData exchangeTextData, OnShellExchangeListener onShellExchangeListener) {
        shellMall = dataShellMall;
        ownedShell = ownShell;
        listener = onShellExchangeListener;
        this.sourceId = sourceId;
        this.exchangeTextData = exchangeTextData;
    }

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
        // A transparent window background with full-width, full-height, centered layout lets the
        // dialog's own layout draw its backdrop, dimmed at 0.8 behind it.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.dialog_style;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0.8f);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onExchangeSuccess(DataLogin resp) {
        // The uid returned for the recipient decides whether the listener hears that the item was
        // sent to the logged-in user.
        long uid = resp.getUid();
        Logger.log(TAG, "exchange success, shell name is " + shellMall.getName() +
                ", shell type is " + shellMall.getItemType() + ", send to id is " + uid + ", nickName is " + resp.getNickname());
        // The result view is filled first so the animator has content to switch from the form
        // container to.
        showResult(resp);
        successAnimator = new ViewSwitchAnimator();
        successAnimator.start(getContext(), container, resultView);
        if (shellMall != null && listener != null) {
            boolean sendToMe = uid == LoginInfoManager.getInstance().getUid();
            listener.onShellExchanged(shellMall.getItemType(), shellMall, sendToMe);
        }

        if (getPresenter() != null && userTopView != null) {
            // Reports the recipient type chosen in the top view along with the item and source id.
            getPresenter().reportExchangeSuccess(shellMall, sourceId, userTopView.getMSelectType());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventCenter.getInstance().unregister(this);

        // Releases the animator with the view, so a later success builds a new one.
        if (successAnimator != null) {
            successAnimator.release();
            successAnimator = null;
        }
    }

    @Override
    public void disableEditFocus() {
        if (countPicker != null) {
            countPicker.setEdtFocusable(false);
        }
    }

    private void showResult(DataLogin resp) {
        // The stub is inflated only on the first success; later calls reuse the cached result
        // view.
        if (resultView == null) {
            resultView = resultStub.inflate();
        }
        resultView.findViewById(R.id.btn_shell_known).setOnClickListener(clickListener);
        if (exchangeTextData != null) {
            TextView tvResult =
                    (TextView) resultView.findViewById(R.id.tv_shell_exchange_result);
            tvResult.setText(exchangeTextData.getExchangeSuccessText(shellMall.getAppId(), shellMall.getExchangeTextType()));
        }
        // A null response leaves the name and avatar views as inflated.
        if (resp != null) {
            ((TextView) resultView.findViewById(R.id.tv_success_user_name)).setText(resp.getNickname());
            ImageView ivSuccessAvatar = (ImageView) resultView.findViewById(R.id.iv_success_avatar);
            String headPortraitUrl = resp.getHeadPortraitUrl();
            ImageLoader.getInstance().displayImage(ivSuccessAvatar,
                    headPortraitUrl, ImageOptions.create().setSquareSize(24).setPlaceholder(R.drawable.pic_me_avatar));
        }

        ShellExchangeTopView resultTopView =
                (ShellExchangeTopView) resultView.findViewById(R.id.shell_result_top_view);
        // The result header gets the exchanged count, so the name line includes the count.
        resultTopView.setData(R.drawable.person_icon_shell_exchange_result, exchangeCount, shellMall);
    }

    @Override
    public void updateUserInfo(DataLogin resp) {
        // A found user enables confirm; a null response leaves the button's state unchanged and is
        // still passed to the info view.
        if (resp != null) {
            confirmButton.setEnabled(true);
        }
        userInfoView.setUserInfo(resp);
    }

    @Override
    public void showFans(ArrayList<DataFansBean> dataFansBeans) {
        userInfoView.setFansList(dataFansBeans);
    }

    private void close() {
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

}
