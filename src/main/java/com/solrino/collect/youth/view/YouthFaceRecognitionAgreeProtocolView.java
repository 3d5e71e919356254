/*
 * Consent panel built from a layout: a message, a checkbox, and a hint text whose leading
 * characters toggle the checkbox and whose remainder opens the protocol page. Callers ask
 * checkAgreement before going on; when the box is unticked it returns false, shows a hint popup
 * above the checkbox and shakes the checkbox row. The hint is only built for FACE_PROTOCOL_TYPE,
 * and the setters can replace the message or hint afterwards, while resetCheckBox unticks the box
 * for reuse.
 */
package com.solrino.collect.youth.view;

import android.app.Activity;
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
import com.solrino.common.utils.JumpUtils;
import com.solrino.common.utils.DialogUtils;
import com.solrino.popwindow.data.WonderfulPopGravity;

import app.config.AppResources;

import app.shared.AppConfig;

/**
 *  使用于不同的页面，需要设置不同的内容，比如：内容，协议链接等
 */
public class YouthFaceRecognitionAgreeProtocolView extends LinearLayout {

    private TextView messageText;
    private CheckBox protocolCheckBox;
    private TextView protocolHintView;
    private ConstraintLayout rootLayout;
    private YouthProtocolPopWindow protocolPopWindow;
    private LinearLayout checkBoxLayout;
    public static final int FACE_PROTOCOL_TYPE = 1;

    /**
     * Picks the staging or production page from the test-environment flag, once at class load.
     */
    private static final String PROTOCOL_URL = AppConfig.isTestEnvironment()
            ? "http://staging.example/h5/novel/protocol?type=10"
            : "https://protocol.example/h5/novel/protocol?type=10";

    private final int SHAKE_OFFSET = 50;
    /**
     * Time of the last accepted link click, shared by every link span this view builds; starting
     * at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    public static final int CLICK_INTERVAL_MILLIS = 1000;
    private int protocolType;

    public YouthFaceRecognitionAgreeProtocolView(Context context, int protocolType) {
        super(context);
        this.protocolType = protocolType;
        initView();
    }

    private void initView(){
        setOrientation(VERTICAL);
        View.inflate(getContext(), AppResources.LayoutRes.youth_item_protocol_dialog, this);
        rootLayout = findViewById(AppResources.IdRes.cl_root_view);
        messageText = findViewById(AppResources.IdRes.tv_dialog_message);
        checkBoxLayout = findViewById(AppResources.IdRes.ll_check_box);
        View checkBoxClickArea = findViewById(AppResources.IdRes.v_cb_protocol);
        protocolCheckBox = findViewById(AppResources.IdRes.cb_protocol);
        protocolHintView = findViewById(AppResources.IdRes.tv_protocol_hint);
        messageText.setText(AppResources.StringRes.audit_dialog_content);
        // LinkMovementMethod makes the ClickableSpans respond to taps; the transparent highlight
        // hides the pressed-span background.
        protocolHintView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolHintView.setHighlightColor(Color.TRANSPARENT);

        protocolHintView.setText(getAgreeHint());

        // The larger click area forwards taps to the checkbox so it toggles as if tapped directly.
        checkBoxClickArea.setOnClickListener(view -> protocolCheckBox.performClick());
    }

    /**
     * When the popup is already showing, only its dismiss timer restarts, so no second popup
     * stacks up. Otherwise a new one is anchored left-aligned above the checkbox with margins from
     * dimension resources. The checkbox row shakes in both cases.
     */
    private void showProtocolPop(Activity activity) {
        if (protocolPopWindow != null && protocolPopWindow.isShowing()) {
            protocolPopWindow.resetDismissTimer();
        } else {
            protocolPopWindow = new YouthProtocolPopWindow(activity);
            protocolPopWindow.attachTo(protocolCheckBox, WonderfulPopGravity.ALIGN_LEFT, WonderfulPopGravity.TO_ABOVE);
            if (getResources() != null) {
                int juvenileMarginHeight = getResources().getDimensionPixelOffset(AppResources.DimenRes.youth_protocol_pop_margin_height);
                int juvenileMarginWidth = getResources().getDimensionPixelOffset(AppResources.DimenRes.youth_protocol_pop_margin_width);
                protocolPopWindow.setMarginHeight(juvenileMarginHeight).setMarginWidth(juvenileMarginWidth);
            }
            protocolPopWindow.show();
        }
        if (checkBoxLayout != null) {
            DialogUtils.shakeView(checkBoxLayout, SHAKE_OFFSET);
        }
    }

    /**
     * Only FACE_PROTOCOL_TYPE gets a hint, with a three-character leading part; any other type
     * returns null.
     */
    private SpannableString getAgreeHint() {
        if (protocolType == FACE_PROTOCOL_TYPE) {
            return buildAgreeSpannable(ResourceUtils.getStringById(AppResources.StringRes.audit_dialog_agree_face_protocol), 3, PROTOCOL_URL);
        }
        return null;
    }

    /**
     * Splits content into a checkbox-toggling prefix [0, protocolNameLength) and a link
     * [protocolNameLength + 1, end), then tints the whole string. The character at
     * protocolNameLength stays unclickable. Example: length 10 with prefix length 3 gives
     * characters 0-2 toggling the box, character 3 inert and 4-9 opening the URL. Returns null
     * when content is empty or no longer than the prefix length.
     */
    public SpannableString buildAgreeSpannable(String content, final int protocolNameLength, String protocolUrl) {
        if (TextUtils.isEmpty(content) || content.length() <= protocolNameLength) {
            return null;
        }
        SpannableString spString = new SpannableString(content);
        ClickableSpan clickSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Clicks within CLICK_INTERVAL_MILLIS of the last accepted one are
                        // ignored; clicks at 5000 and 5600 ms open the page only at 5000.
                        if (currentTimeMillis - lastClickTime > CLICK_INTERVAL_MILLIS && getContext() != null) {
                            lastClickTime = currentTimeMillis;
                            JumpUtils.jumpToUrl(getContext(), protocolUrl);
                        }
                    }
                };
        spString.setSpan(clickSpan, protocolNameLength + 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        clickSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        protocolCheckBox.performClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Not calling super leaves the prefix without the default link colour and
                        // underline.
                        ds.setUnderlineText(false);
                    }
                };
        spString.setSpan(clickSpan, 0, protocolNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(
                new ForegroundColorSpan(getResources().getColor(AppResources.Color2.color_B327292B)),
                0,
                spString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spString;
    }

    /**
     * A missing checkbox counts as unticked; activity is only used to create the popup when the
     * result is false.
     */
    public boolean checkAgreement(Activity activity) {
        boolean isChecked = protocolCheckBox != null && protocolCheckBox.isChecked();
        if (!isChecked) {
            showProtocolPop(activity);
        }
        return isChecked;
    }

    public void resetCheckBox(){
        if (protocolCheckBox != null) {
            protocolCheckBox.setChecked(false);
        }
    }

    /**
     * Replaces the hint built at construction; the link movement method set in initView still
     * applies.
     */
    public void setAgreeHint(SpannableString spannableString){
        protocolHintView.setText(spannableString);
    }

    /**
     * contentMsg is a string resource id, passed to TextView.setText(int).
     */
    public void setContentMsg(int contentMsg) {
        messageText.setText(contentMsg);
    }
}
