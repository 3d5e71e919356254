package com.solrino.sharedbox.route;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

/**
 * tracking IO
 */
public interface ITrackingIOHelper extends IUxProvider {


    /**
     * 发送埋点数据
     */
    void sendTrackingEvent(@NotNull String eventName);
}
