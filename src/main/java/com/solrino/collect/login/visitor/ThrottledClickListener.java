/*
 * Click listener that drops clicks arriving within a set interval of the last accepted click, then
 * passes accepted clicks on to LoginRequiredClickListener's handling. The time of the last
 * accepted click is kept per listener instance.
 */
package com.solrino.collect.login.visitor;

import android.view.View;

import app.login.click.LoginRequiredClickListener;

/**
 * 增加防抖功能的点击事件，距离上次点击超过设定间隔才触发点击事件
 */

public abstract class ThrottledClickListener extends LoginRequiredClickListener {

    /**
     * 默认1000ms
     */
    public static final int DEFAULT_CLICK_INTERVAL = 1000;

    /**
     * 设置防抖间隔，下次点击事件需要距离上次点击事件的间隔大于设定的间隔
     */
    private int clickIntervalMillis = DEFAULT_CLICK_INTERVAL;

    /**
     * 保存最后一次的点击时间
     */
    private long lastClickTime = 0;

    public ThrottledClickListener() {
    }

    /**
     * 设置两次点击事件的时间间隔，默认时间间隔为1000ms
     *
     * @param clickIntervalMillis 点击事件时间间隔，单位是ms
     */
    public ThrottledClickListener(int clickIntervalMillis) {
        this.clickIntervalMillis = clickIntervalMillis;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // The gap must be strictly greater than the interval: with 1000 ms, a click at t+1000
        // after one at t is dropped, and one at t+1001 passes. Dropped clicks do not update
        // lastClickTime.
        if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime;
            super.onClick(view);
        }
    }

    /** The click that passed the interval and the login check; listeners override this or onNotLoggedIn. */
    public void onThrottledClick(View view) {
    }

    @Override
    public void onNotLoggedIn(View v) {
        // When the base class reports that the user is not logged in, the click is forwarded to
        // onThrottledClick.
        onThrottledClick(v);
    }
}
