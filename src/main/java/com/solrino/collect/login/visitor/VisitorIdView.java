/*
 * Rounded panel that shows a visitor's uid and copies the current account's uid to the clipboard
 * when tapped. The layout is inflated into the view itself, with a fixed background and 12 dp
 * horizontal padding. setVisitorId fills in the text, and the click listener reads the uid from
 * the account service, not from the text shown.
 */
package com.solrino.collect.login.visitor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;

import app.config.AppResources;
import app.core.ServiceLocator;

/**
 * 用户id信息
 */

public class VisitorIdView extends ConstraintLayout {

    private TextView uidTextView;

    public VisitorIdView(Context context) {
        this(context, null);
    }

    public VisitorIdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisitorIdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.visitor_id_layout, this);
        setBackgroundResource(AppResources.DrawableRes.login_rect_f7f7f7_c9);
        // 12 dp is converted to pixels for the current screen, and only left and right get
        // padding.
        int padding = DensityUtils.dpToPx(getContext(), 12f);
        setPadding(padding, 0, padding, 0);
        uidTextView = findViewById(AppResources.IdRes.tv_current_user_uid);
        // 点击复制当前用户uid
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the uid held by the account service, which can differ from the id last
                // passed to setVisitorId.
                ClipData mClipData = ClipData.newPlainText("text", String.valueOf(ServiceLocator.getInstance().getAccountService().getUid()));
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showToast(getContext().getResources().getString(AppResources.StringRes.login_copy_uid_to_cliboad));
            }
        });
    }

    public void setVisitorId(long id) {
        // Ids of 0 or less are ignored, so the previous text stays in place.
        if (uidTextView != null && id > 0) {
            uidTextView.setText(String.valueOf(id));
        }
    }
}
