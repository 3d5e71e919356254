/*
 * Shows a user's nickname, with an optional keyword highlighted in red, beside an identification
 * layout and a label that appears only when the shown user's id matches a given id. setData fills
 * all three from a DataLogin. The identification layout's click callbacks are wired once in the
 * constructor, and each opens a deep link through JumpUtils.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.common.utils.JumpUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.view.HighlightUtils;

import app.config2.DeepLinks;

import page.source.LoginActionHandler;

import app.config.AppResources;

public class UserNameView extends LinearLayout {
    private String mKeyword;
    private TextView nameView;
    private UserIdentificationInfoLayout ulUserIdentification;
    private View uniqueLabelView;

    public UserNameView(Context context) {
        this(context, null);
    }

    /**
     * Passes the data through updateUserData, which is a different call from the setUserData used
     * in setData. The name and label are left unchanged.
     */
    public void setIdentificationData(DataLogin dataLogin) {
        this.ulUserIdentification.updateUserData(dataLogin);
    }

    public TextView getNameView() {
        return this.nameView;
    }

    public void setDarkStyle() {
        this.nameView.setTextColor(Color.WHITE);
    }

    /**
     * Example: with userId 42 and dataLogin.getId() 42, the identification layout gets true and
     * the label is shown. A null nickname keeps the previous text. A null dataLogin clears the
     * text and the name's click listener, but leaves the label and identification layout as they
     * were.
     */
    public void setData(DataLogin dataLogin, long userId, String keyword) {
        if (dataLogin != null) {
            this.ulUserIdentification.setUserData(dataLogin, userId == dataLogin.getId());
            if (dataLogin.getNickname() != null) {
                // A null or empty keyword shows the nickname without highlighting.
                if (!TextUtils.isEmpty(keyword)) {
                    this.nameView.setText(HighlightUtils.highlightRed(dataLogin.getNickname(), keyword));
                } else {
                    this.nameView.setText(dataLogin.getNickname());
                }
                // Keeps long nicknames on one line.
                this.nameView.setSingleLine(true);
            }
            if (dataLogin.getId() == userId) {
                this.uniqueLabelView.setVisibility(View.VISIBLE);
                return;
            } else {
                this.uniqueLabelView.setVisibility(View.GONE);
                return;
            }
        }
        this.nameView.setText("");
        this.nameView.setOnClickListener(null);
    }

    public void setLightStyle() {
        this.nameView.setTextColor(getContext().getResources().getColor(AppResources.Color2.color_27292B));
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.custom_user_name_view, this, true);
        setOrientation(HORIZONTAL);
        this.nameView = (TextView) findViewById(AppResources.IdRes.tv_nickname);
        this.uniqueLabelView = findViewById(AppResources.IdRes.iv_uniuqe_label);
        UserIdentificationInfoLayout userIdentificationInfoLayout = (UserIdentificationInfoLayout) findViewById(AppResources.IdRes.ul_user_identification);
        this.ulUserIdentification = userIdentificationInfoLayout;
        // Each callback opens a deep link: onFollowed opens the guardian group for uid,
        // onLoginSuccess opens the medal list for the user and nickname, and onUnfollowed opens
        // the level center. onLoginCancel does nothing.
        userIdentificationInfoLayout.setOnUserIdentificationClickListener(new LoginActionHandler() {
            @Override
            public void onFollowed(long uid) {
                JumpUtils.jumpTo(UserNameView.this.getContext(), DeepLinks.guardianGroupUrl(uid));
            }

            @Override
            public void onLoginCancel() {
            }

            @Override
            public void onLoginSuccess(Context context2, DataLogin dataLogin) {
                JumpUtils.jumpTo(UserNameView.this.getContext(), DeepLinks.userMedalListUrl(dataLogin.getUid(), dataLogin.getNickname()));
            }

            @Override
            public void onUnfollowed(long uid) {
                JumpUtils.jumpTo(UserNameView.this.getContext(), DeepLinks.userLevelCenterUrl(uid));
            }
        });
    }
}
