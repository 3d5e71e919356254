/*
 * Declares an analytics facade with two init calls: initSdk with an app id, and initWithKey with
 * an app id and server URL. It offers user, account and channel setters plus trackers for value,
 * level, page, revenue, parameterized and JSON events. flushEvents asks for immediate upload,
 * logout ends the session, and getDistinctId is declared never null. Every string argument is
 * marked not null; only the deep-link Uri may be null.
 */
package com.solrino.sharedbox.solarengine;

import android.content.Context;
import android.net.Uri;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

/**
 * trackValueEvent and trackEventWithParams carry amounts or costs with a currency. trackRevenue
 * takes its properties as a pre-built string rather than a JSONObject.
 */
public interface ISolarEngineHelper extends IUxProvider {

    /**
     * 记录数值型事件日志
     */
     void trackValueEvent(@NotNull String eventName, double value, @NotNull String currencyType, int userLevel, @NotNull String vipLevel);

    /**
     * 记录等级型事件日志
     */
     void trackLevelEvent(@NotNull String eventType, @NotNull String eventValue, int userLevel, @NotNull String vipLevel);

    /**
     * 记录页面事件
     */
     void trackPageView(@NotNull String pageName, @NotNull String pageNavigation);

    /**
     * 记录事件
     */
     void trackEventWithParams(@NotNull String eventType, @NotNull String eventValue, int userLevel, @NotNull String vipLevel,
                                @NotNull String vipCost, @NotNull String currencyType);
    /**
     * 设置拓展字段
     */
     void setExtraParam(@NotNull String extraParam);
    /**
     * 初始化SDK
     */
     void initSdk(@NotNull Context context, @NotNull String appId, @NotNull String sdk);

    /**
     * 处理 DeepLink
     */
     void handleDeepLink(@Nullable Uri uri);

    /**
     * 记录支付事件日志
     */
     void trackRevenue(@NotNull String eventName, @NotNull String properties, double amount);

    /**
     * 记录通用事件日志
     */
     void trackJsonEvent(@NotNull String key, @NotNull JSONObject value);

    /**
     * 设置用户 ID
     */
     void setUserId(@NotNull String key);

    /**
     * 设置渠道
     */
     void setChannel(@NotNull String key);

    /**
     * 立即上传数据
     */
     void flushEvents();

    /**
     * 设置账号 ID
     */
     void setAccountId(@NotNull Context context, @NotNull String tdAppId);

    /**
     * 初始化sdk
     */
     void initWithKey(@NotNull Context context, @NotNull String tdAppId, @NotNull String serverUrl);

    /**
     * 获取distinctId
     */
     @NotNull String getDistinctId();

    /**
     * 登出
     */
     void logout();
}
