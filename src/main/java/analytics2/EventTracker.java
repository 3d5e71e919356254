/*
 * Turns app events into analytics reports. buildAccountParams collects the logged-in account's uid
 * and member type. trackEvent passes context, type, category, item name and the parameter maps to
 * the Analytics event builder, which sends them on report().
 */
package analytics2;

import android.content.Context;

import com.solrino.common.analytics.Analytics;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.ServiceLocator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventTracker {
    /**
     * 构建账户参数
     */
    @NotNull
    public static final Map<String, Object> buildAccountParams() {
        // LinkedHashMap keeps uid before member_type. With no account the map comes back empty,
        // not null.
        Map<String, Object> params = new LinkedHashMap();
        DataLogin account = ServiceLocator.Companion.getInstance().getAccountService().getAccount();
        if (account != null) {
            params.put("uid", String.valueOf(account.getUid()));
            params.put("member_type", String.valueOf(account.getMemberType()));
        }
        return params;
    }

    /**
     * 追踪事件
     */
    public static final void trackEvent(@Nullable Context context, @Nullable String type, @Nullable String category, @Nullable String itemName, @Nullable HashMap<String, String> pageParams, @Nullable Map<String, Object> clickParams) {
        Analytics.AnalyticsEventBuilder builder = Analytics.getInstance().newEvent(context, type, category).setItemName(itemName).setPageParams(pageParams);
        // Click parameters are set only when given, while page parameters are passed on even when
        // null.
        if (clickParams != null) {
            builder.setClickParams(clickParams);
        }
        builder.report();
    }

    public static /* synthetic */ void trackEvent$default(Context context, String type, String category, String itemName, HashMap pageParams, Map clickParams, int mask, Object obj) {
        // Bit 32 of mask stands for the sixth argument, clickParams. For example, mask 32 replaces
        // it with null, and mask 0 passes it through unchanged.
        if ((mask & 32) != 0) {
            clickParams = null;
        }
        trackEvent(context, type, category, itemName, pageParams, clickParams);
    }
}
