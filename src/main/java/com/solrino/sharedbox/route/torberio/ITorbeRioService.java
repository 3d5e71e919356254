/*
 * Declares deep-link service setup: debug and log switches, initialization with a Context, and
 * reading deep-link data from an Intent as a string that may be null.
 */
package com.solrino.sharedbox.route.torberio;

import android.content.Context;
import android.content.Intent;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ITorbeRioService extends IUxProvider {
    /**
     * 设置调试模式
     */
    void setDebugMode(boolean openModeDebugDefault);

    /**
     * 初始化LinkedMe
     */
    void initTorbeRio(@NotNull Context application);

    /**
     * 获取深度链接数据
     * @param intent 包含深度链接数据的Intent
     */
    @Nullable String getDeepLinkData(@NotNull Intent intent);

    /**
     * 设置日志开关
     * @param enable 是否启用日志
     */
    void setLogEnabled(boolean enable);

}
