package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Stand-in for the Aliyun phone-number auth SDK's binder of a custom auth-page layout
 * (com.mobile.auth.gatewayauth.ui): it is handed the inflated root and finds views in it.
 */
public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    /** Called with the inflated custom layout. */
    public void attach(View view) {
        this.rootView = view;
        onViewCreated(view);
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
