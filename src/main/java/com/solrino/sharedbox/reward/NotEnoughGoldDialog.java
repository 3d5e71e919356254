/*
 * Dialog telling the user they lack enough beans, with buttons to cancel or go recharge. It is
 * shown only through open, which stores the balance info before show(). onCreate then inflates the
 * layout, finds the views, wires the two buttons, and fills the texts from that info. The recharge
 * path dismisses the dialog, records a statistics event with the amount needed, and opens a charge
 * link.
 */
package com.solrino.sharedbox.reward;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.DeepLinks;
import shared.R;
import app.time.QuantityStrings;
import com.solrino.common.utils.JumpUtils;
import statistics.StatisticsManager;

/**
 * 余额不足提示弹窗
 */
public class NotEnoughGoldDialog extends Dialog implements View.OnClickListener {

    private RewardBalanceTip rewardInfo;

    private View cancelButton;
    private View rechargeButton;
    private TextView needPayGoldText;
    private TextView signTitleText;
    private TextView remainGoldText;

    public NotEnoughGoldDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            this.dismiss();
        } else if (view.getId() == R.id.tv_go_recharge) {
            goToRecharge();
        }
    }

    private void goToRecharge() {
        // Dismissed first so the dialog does not stay over the recharge page.
        this.dismiss();
        StatisticsManager.getInstance().event("123")
                .extra(rewardInfo.needPayBeans);
        JumpUtils.openUrl(getContext(), DeepLinks.chargeUrl(0L, 7));
    }

    private void bindTexts() {
        // The count is passed both to choose the plural form and as the format argument.
        String needPayText = QuantityStrings.quantityStringInt(getContext(), R.plurals.need_pay_read_bead, rewardInfo.needPayBeans, rewardInfo.needPayBeans);
        needPayGoldText.setText(needPayText);
        signTitleText.setText(rewardInfo.signTitle);

        String hasPayText = QuantityStrings.quantityStringLong(getContext(), R.plurals.remain_read_bean, rewardInfo.remainBeans, rewardInfo.remainBeans);
        SpannableString spannableString = new SpannableString(hasPayText);
        // Colours from index 4 for as many characters as remainBeans has digits; for example, 250
        // colours indices 4 to 6. The remain_read_bean text must therefore place the number at
        // index 4 in every locale.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5D51")), 4, String.valueOf(rewardInfo.remainBeans).length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainGoldText.setText(spannableString);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    private void bindViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        rechargeButton = findViewById(R.id.tv_go_recharge);
        needPayGoldText = findViewById(R.id.tv_need_pay_gold);
        remainGoldText = findViewById(R.id.tv_remain_glod);
        signTitleText = findViewById(R.id.tv_to_sign_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feed_gold_no_enough);
        // Views must be found before listeners and texts, since both later steps use them.
        bindViews();
        bindClickListeners();
        bindTexts();
    }

    /**
     * Private, so rewardInfo can only be set through open, which keeps it non-null before onCreate
     * reads it.
     */
    private void setRewardInfo(RewardBalanceTip rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public static void open(Context context, RewardBalanceTip rewardInfo) {
        // A null info shows no dialog, because bindTexts could not fill in the counts.
        if (rewardInfo == null) {
            return;
        }

        NotEnoughGoldDialog dialog = new NotEnoughGoldDialog(context);
        dialog.setRewardInfo(rewardInfo);
        dialog.show();
    }
}
