/*
 * Minimal service contract: start and stop hooks, plus the non-null key under which a keeper files
 * the service.
 */
package com.qiyukf.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;

/**
 * 服务对象接口
 */
public interface Service2<ServiceUniqueId extends com.qiyukf.android.extension.servicekeeper.c.UniqueId> {
    /**
     * 启动任务
     */
    void start();

    /**
     * 停止任务
     */
    void stop();

    @NonNull
    ServiceUniqueId getUniqueId();
}
