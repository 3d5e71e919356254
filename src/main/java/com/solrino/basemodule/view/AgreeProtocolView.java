/*
 * Builds a vertical consent block with a message, a check box and a hint line whose spans either
 * toggle the check box or open a protocol page. The agreeType passed to the constructor picks the
 * hint text: only TYPE_FACE_PROTOCOL produces one, and any other type leaves the hint null.
 * Callers gate their action on checkAgreed. It returns the check box state and, when the box is
 * unchecked, shows a popup below the check box and shakes its row.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.utils.JumpUtils;

import app.shared.AppConfig;
import resources.R;

public class AgreeProtocolView extends LinearLayout {

    /**
     * Picked once, in the static initializer, from AppConfig.isDebug().
     */
    private static final String protocolUrl = AppConfig.isDebug() ? "http://test.example/h5/novel/protocol?type=10" : "https://api.example/h5/novel/protocol?type=10";
    public static final int TYPE_FACE_PROTOCOL = 1;
    public static final int CLICK_INTERVAL_MS = 1000;
    private ConstraintLayout rootView;
    private TextView messageView;
    private TextView hintView;
    private View protocolCheckView;
    private CheckBox checkBox;
    private LinearLayout checkBoxLayout;
    private ProtocolHintPopup tipPopup;
    private int agreeType;
    /**
     * Time of the last accepted link tap; it starts at 0, so the first tap always passes the
     * interval check.
     */
    private long lastClickTime = 0;
    private final int minHeight = 50;

    public AgreeProtocolView(Context context, int agreeType) {
        super(context);
        this.agreeType = agreeType;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_protocol_dialog, this);
        rootView = findViewById(R.id.cl_root_view);
        messageView = findViewById(R.id.tv_dialog_message);
        checkBoxLayout = findViewById(R.id.ll_check_box);
        protocolCheckView = findViewById(R.id.v_cb_protocol);
        checkBox = findViewById(R.id.cb_protocol);
        hintView = findViewById(R.id.tv_protocol_hint);
        messageView.setText(R.string.audit_dialog_content);
        // Without LinkMovementMethod the ClickableSpans in the hint get no taps; the transparent
        // highlight hides the pressed-span background.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setHighlightColor(Color.TRANSPARENT);
        hintView.setText(getAgreeHint());
        // The wider tap area forwards to checkBox.performClick, so toggling and any check box
        // listeners run as for a direct tap.
        protocolCheckView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.performClick();
            }
        });
    }

    private void showTipPopup() {
        // A popup is created only when none is showing; otherwise resetAutoDismiss is called on
        // the visible one, so repeated failed checks never stack popups.
        if (tipPopup == null || !tipPopup.isShowing()) {
            tipPopup = new ProtocolHintPopup(getContext(), R.drawable.base_icon_live_check_frame_remind);
            tipPopup.showBelowView(checkBox);
        } else {
            tipPopup.resetAutoDismiss();
        }
        if (null != checkBoxLayout) {
            DialogUtils.shakeView(checkBoxLayout, minHeight);
        }
    }

    public boolean checkAgreed() {
        // A null check box counts as not agreed and also triggers the popup.
        boolean agreed = null != checkBox && checkBox.isChecked();
        if (!agreed) {
            showTipPopup();
        }
        return agreed;
    }

    private SpannableString getAgreeHint() {
        switch (agreeType) {
            case TYPE_FACE_PROTOCOL:
                // With start 3, characters 0 to 2 toggle the check box and index 4 onward opens
                // the protocol page; index 3 belongs to neither span.
                return buildAgreeSpan(ResourceUtils.getStringById(R.string.audit_dialog_agree_face_protocol), 3, protocolUrl);
            default:
                return null;
        }
    }

    public SpannableString buildAgreeSpan(String agree, int start, String url) {
        // Returns null when the text is empty or has no characters after the prefix, and
        // setText(null) then leaves the hint blank.
        if (TextUtils.isEmpty(agree) || agree.length() <= start) {
            return null;
        }
        SpannableString sps = new SpannableString(agree);
        // text after the prefix opens the protocol page, the prefix itself toggles the check box
        sps.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                long time = System.currentTimeMillis();
                // Taps closer together than CLICK_INTERVAL_MS are dropped: after an accepted tap
                // at 0 ms, one at 600 ms is ignored and one at 1200 ms opens the page.
                if (time - lastClickTime > CLICK_INTERVAL_MS && getContext() != null) {
                    lastClickTime = time;
                    JumpUtils.openUrl(getContext(), url);
                }
            }
        }, start + 1, agree.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline from the prefix span only; the link span keeps the default
                // link drawing.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                checkBox.performClick();
            }
        }, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The color span covers the whole text, both clickable ranges and the gap between them.
        sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B327292B)), 0, sps.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sps;
    }

    /**
     * Replaces the hint chosen from agreeType; pass a result of buildAgreeSpan to keep the
     * clickable ranges.
     */
    public void setAgreeHint(SpannableString hintString) {
        hintView.setText(hintString);
    }

    public void setContentMsg(int contentMsg) {
        messageView.setText(contentMsg);
    }
}
