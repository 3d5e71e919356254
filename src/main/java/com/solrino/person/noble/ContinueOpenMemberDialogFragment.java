/*
 * Presents the continue-subscribe offer as a centered, non-cancelable dialog. Its state lives only
 * in fields that the host sets through setPayArguments and addStatParams before adding it, so a
 * fragment rebuilt by the system starts with them empty. Continue starts a purchase through the
 * shared pay manager, records the payment context in PayTracker and reports a click. Give up, or
 * any close request from the content views, dismisses the dialog and finishes the host activity.
 */
package com.solrino.person.noble;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.R2;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.noble.view.MemberPrivilegeSmallView;
import com.solrino.person.noble.view.MemberScrollBookView;
import com.solrino.person.noble.view.MemberScrollRadioView;
import com.solrino.person.recharge.MemberPayManager;

import logging.Logger2;
import tracker.PayTracker;

import java.util.HashMap;

public class ContinueOpenMemberDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "ContinueOpenMemberDialogFragment";

    private MemberPayManager payManager;

    private DataGoods goods;

    private int payChannel;

    private DataPayMarketInfo marketInfo;

    private boolean needReport;

    private DataRadioAndPrivilegeList radioPrivilegeList;

    /**
     * Starts non-null so the content views and the click report can use it even when addStatParams
     * is never called; putAll merges, with later keys overwriting earlier ones.
     */
    private HashMap<String, Object> statParams = new HashMap<>();

    private long roomId;

    public void setPayArguments(MemberPayManager manager,
            DataGoods goods,
            int payChannel,
            DataPayMarketInfo marketInfo,
            boolean needReport,
            DataRadioAndPrivilegeList data,
            long roomId) {
        this.payManager = manager;
        this.goods = goods;
        this.payChannel = payChannel;
        this.marketInfo = marketInfo;
        this.needReport = needReport;
        this.radioPrivilegeList = data;
        this.roomId = roomId;
    }

    public void addStatParams(HashMap<String, Object> params) {
        if (params != null) {
            this.statParams.putAll(params);
        }
    }

    /**
     * Window sizing runs here because the dialog and its window exist by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so nothing is configured.
        if (dialog == null) {
            return;
        }
        // Back presses and outside taps cannot close the dialog; only the buttons and the view
        // close listeners do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null && activity != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R2.StyleRes.LibraryAnimFade);
            int screenWidth = DensityUtils.getScreenWidth(getActivity());
            int horizontalMargin = DensityUtils.dip2px(getActivity(), 24f);
            // Width is the screen minus 24dp on each side; if dip2px gives 72 pixels for 24dp, a
            // 1080-pixel screen yields 1080 - 144 = 936.
            window.setLayout(screenWidth - horizontalMargin * 2, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.3f);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R2.Id.btn_continue) {
            // Without a pay manager no purchase starts, but the tracking and click report below
            // still run.
            if (payManager != null) {
                payManager.startBuy(goods, payChannel, marketInfo, roomId);
            }
            // hideWxPay is updated only when goods is present; otherwise the value already held by
            // PayTracker stays.
            if (goods != null) {
                PayTracker.getInstance().setHideWxPay(goods.isHideWxPay());
            }
            PayTracker.getInstance().setPayChannel(payChannel);
            PayTracker.getInstance().setReportParams(statParams);
            Analytics.getInstance().createEvent(getActivity(), "default", "click_continue_subscribe_on_layer").setType("1").setExtras(statParams).report();
        } else if (view.getId() == R2.Id.btn_give_up) {
            dismissDialog();
        }
    }

    /**
     * Dismissing with state loss allowed and then finishing the host ends the whole continue-open
     * flow, which makes the host post its destroy event.
     */
    private void dismissDialog() {
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R2.StyleRes.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R2.Layout2.dialog_continue_open_member, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        MemberScrollRadioView radioView = view.findViewById(R2.Id.member_radio_view);
        MemberScrollBookView bookView = view.findViewById(R2.Id.member_book_view);
        MemberPrivilegeSmallView privilegeView = view.findViewById(R2.Id.member_privilege_view);
        view.findViewById(R2.Id.btn_continue).setOnClickListener(this);
        view.findViewById(R2.Id.btn_give_up).setOnClickListener(this);
        // A null list comes from the host's timeout path; only the radio and privilege views are
        // hidden in that case.
        if (radioPrivilegeList != null) {
            // One listener is shared by all three content views, and each close goes through
            // dismissDialog.
            OnCloseDialogListener closeListener = new OnCloseDialogListener() {
                @Override
                public void onCloseDialog() {
                    dismissDialog();
                }
            };
            radioView.setCloseDialogListener(closeListener);
            radioView.setData(radioPrivilegeList.getDramaPartitionResp(), statParams);
            bookView.setCloseDialogListener(closeListener);
            bookView.setData(radioPrivilegeList.getDramaPartitionResp(), statParams);
            privilegeView.setCloseDialogListener(closeListener);
            privilegeView.setData(radioPrivilegeList.getMemberPrivilege(), needReport, statParams);
        } else {
            Logger2.info(TAG, "only show two button");
            radioView.setVisibility(View.GONE);
            privilegeView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the embedded content views close the dialog and its host activity.
     */
    public interface OnCloseDialogListener {
        void onCloseDialog();
    }
}
