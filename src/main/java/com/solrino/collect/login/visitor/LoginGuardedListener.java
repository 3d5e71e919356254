/*
 * Item click listener that runs the login check before each click or long click and calls the
 * subclass hook only when the user is logged in; otherwise LoginGuard handles the redirect. Both
 * entry points are final, so subclasses cannot skip the check.
 */
package com.solrino.collect.login.visitor;

import android.view.View;

import com.solrino.base.baseclass.mvp.OnItemClickListener;

/**
 * 需要登录保护的点击事件
 *
 */
public abstract class LoginGuardedListener implements OnItemClickListener {

    @Override
    public final void onItemClick(View view, int position) {
        if (LoginGuard.getInstance().checkLoginOrRedirect(view.getContext())) {
            return;
        }
        onAllowedClick(view, position);
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        if (LoginGuard.getInstance().checkLoginOrRedirect(view.getContext())) {
            return;
        }
        onAllowedLongClick(view, position);
    }

    /**
     * 已登录条件下的点击事件
     *
     * @param v        点击的 View
     * @param position  position
     */
    protected abstract void onAllowedClick(View v, int position);

    /**
     * 已登录条件下的长按事件
     *
     * @param v        长按的 View
     * @param position position
     */
    public abstract void onAllowedLongClick(View v, int position);
}
