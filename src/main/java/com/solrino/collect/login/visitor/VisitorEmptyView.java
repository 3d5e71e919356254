/*
 * Empty-state view for visitors: it inflates its layout into itself and makes the login text open
 * the permission page through the app jump service. All constructors lead to the three-argument
 * one, so the layout and click listener are set up however the view is created.
 */
package com.solrino.collect.login.visitor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppResources;
import app.jump.JumpServiceHub;

/**
 * 默认空页面
 */

public class VisitorEmptyView extends ConstraintLayout {

    private TextView loginTextView;

    public VisitorEmptyView(Context context) {
        this(context, null);
    }

    public VisitorEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisitorEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.visitor_empty_layout, this);
        loginTextView = findViewById(AppResources.IdRes.login_tv);
        loginTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's Context is cast to Activity, so this view must be created with an
                // Activity context.
                JumpServiceHub.getInstance().getAppJumpService().jumpToPermission((Activity) getContext(),true);
            }
        });
    }

    /**
     * 设置登录按钮背景样式
     *
     * @param resId drawable 资源id
     */
    public void setLoginViewBackgroundResource(@DrawableRes int resId){
        if(loginTextView == null){
            return;
        }

        loginTextView.setBackgroundResource(resId);
    }
}
