/*
 * Puts one UserIdentificationInfoLayout inside a horizontal scroll view with its scroll bar
 * hidden. It is created in the constructor, and the three public methods pass straight to it.
 * setIsNeedShowVip must come before bindData, because the flag is read only while the badges are
 * built.
 */
package com.solrino.sharedbox.identify.identify;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.solrino.live.network.entity.data.DataLogin;

import page.source.LoginActionHandler;

/**
 * A UserIdentificationInfoLayout that scrolls sideways when its badges do not fit.
 */
public class ScrollUserIdentificationInfoLayout extends HorizontalScrollView {
    private final UserIdentificationInfoLayout identificationLayout;

    public ScrollUserIdentificationInfoLayout(Context context) {
        this(context, null);
    }

    public ScrollUserIdentificationInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Created with the Context only, so XML attributes given to this scroll view do not reach
        // the inner layout.
        identificationLayout = new UserIdentificationInfoLayout(context);
        addView(identificationLayout);
    }

    public void setOnUserIdentificationClickListener(LoginActionHandler handler) {
        identificationLayout.setOnUserIdentificationClickListener(handler);
    }

    /**
     * Has no effect on badges already bound; call bindData again after changing it.
     */
    public void setIsNeedShowVip(DataLogin user) {
        identificationLayout.setIsNeedShowVip(user);
    }

    public void bindData(DataLogin user, boolean stealth) {
        identificationLayout.bindData(user, stealth);
    }
}
