package com.solrino.basemodule.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.config.AppResources;
import app.shared.AppContextHolder;
import event.UnreadCountEvent;

/**
 * 统一管理未读角标的显示与文本格式化。
 */
public final class UnreadBadgeHelper {

    private static final int MAX_DISPLAY_COUNT = 99;

    public static final UnreadBadgeHelper INSTANCE = new UnreadBadgeHelper();

    private UnreadBadgeHelper() {
    }

    /**
     * 根据未读事件更新角标显示与数字。
     */
    public final void bindUnreadCount(TextView badgeView, UnreadCountEvent event) {
        if (badgeView == null || event == null) {
            return;
        }

        badgeView.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
        Context context = AppContextHolder.Companion.getInstance().getContext();
        badgeView.setText(event.getCount() > MAX_DISPLAY_COUNT ? context.getString(
                AppResources.StringRes.str_num_more_99) : String.valueOf(event.getCount()));
    }
}
