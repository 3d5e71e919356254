package com.solrino.sharedbox.analytics.radio;

import com.solrino.base.network.ResponseNoData;
import com.solrino.sharedbox.analytics.data.ReportPlayCountEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 广播剧离线播放事件
 *
 */
public interface PlayCountApi {



    /**
     * 离线事件上报
     *
     * @param pageName 上报对应的页面标识
     * @param param    事件统计param
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("radio/drama/set/offline/play")
    @Nullable
    Call<ResponseNoData> reportOfflinePlay(@Header("request-page") @NotNull String pageName, @Body @Nullable ReportPlayCountEvent param);
}
