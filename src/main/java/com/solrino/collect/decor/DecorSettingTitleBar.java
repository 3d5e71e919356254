/*
 * Final DecorCenterAdapter subclass that changes only the string resource returned by
 * getEnabledStringRes, using the title bar setting label.
 */
package com.solrino.collect.decor;

import android.content.Context;

import org.jetbrains.annotations.Nullable;
import app.config.AppResources;

public final class DecorSettingTitleBar extends DecorCenterAdapter {

    public DecorSettingTitleBar(@Nullable Context context) {
        super(context);
    }

    @Override
    protected int getEnabledStringRes() {
        return AppResources.StringRes.decor_title_bar_setting;
    }
}
