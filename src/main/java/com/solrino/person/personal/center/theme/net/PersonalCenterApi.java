/*
 * Retrofit declarations for the personal center and homepage endpoints. Each method returns an
 * unexecuted Call, so the caller decides when and on which thread to run it. Every method sends
 * the tracking page name in the request-page header, and Retrofit drops nullable query values and
 * headers from the request when they are null.
 */
package com.solrino.person.personal.center.theme.net;

import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.ResponseNoData;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.person.network.response.ResponsePersonTab;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponsePassword;
import com.solrino.response.ResponseUserBaseInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most uid parameters are nullable Long and can be left out. getUserLevelInfo and
 * setUserRemarkName take uid as a primitive long, so for those two the value is always sent.
 * getUserCenterInfo and getDynamicTabList also accept a theme, and getUserCenterInfo additionally
 * accepts a pageSource.
 */
public interface PersonalCenterApi {
    /**
     * 判断用户是否绑定手机号
     *
     * @param requestPage 统计页面
     * @return ResponsePassword
     */
    @POST("user/checkMobileBind")
    @NotNull
    Call<ResponsePassword> checkMobileBind(@Nullable @Header("request-page") String requestPage);

    /**
     * Form-encoded POST: toUid and remarkName go in the request body. A null remarkName is left
     * out of the form, while toUid, being a primitive, is always present.
     */
    @FormUrlEncoded
    @POST("user/setUserRemarkName")
    @NotNull
    Call<ResponseNoData> setUserRemarkName(@Nullable @Header("request-page") String requestPage,
                                           @Field("toUid") long uid, @Field("remarkName") @Nullable String remarkName);

    /**
     * 获取用户等级信息
     */
    @GET("user/level/info")
    @NotNull
    Call<ResponseLevelCenter> getUserLevelInfo(@Query("uid") long uid, @Nullable @Header("request-page") String requestPage);

    /**
     * 获取个人中心页面接口
     */
    @GET("personal/homepage/getUserCenterInfo")
    @NotNull
    Call<ResponsePersonalCenter> getUserCenterInfo(@Nullable @Header("request-page") String requestPage,
                                                   @Nullable @Query("uid") Long uid,
                                                   @Nullable @Query("theme") String theme,
                                                   @Nullable @Query("pageSource") Integer pageSource);

    /**
     * 获取用户基础信息
     */
    @GET("personal/homepage/getUserBaseInfo")
    @NotNull
    Call<ResponseUserBaseInfo> getUserBaseInfo(@Nullable @Header("request-page") String requestPage, @Nullable @Query("uid") Long uid);

    /**
     * 获取个人主页数据信息
     */
    @GET("personal/homepage/getUserDataInfo")
    @NotNull
    Call<BaseResponse<DataHomeUser>> getUserDataInfo(@Nullable @Header("request-page") String requestPage, @Nullable @Query("uid") Long uid);

    /**
     * 获取动态页面Tab信息
     */
    @GET("dynamic/homepage/tab/list")
    @NotNull
    Call<ResponsePersonTab> getDynamicTabList(@Nullable @Header("request-page") String requestPage, @Nullable @Query("uid") Long uid,
                                              @Nullable @Query("theme") String theme);

    /**
     * 获取修改密码提示
     */
    @GET("user/upd/pwd/tip")
    @NotNull
    Call<ResponseNoData> getUpdatePasswordTip(@Nullable @Header("request-page") String requestPage);

    /**
     * 获取主页模块信息
     *
     * @param requestPage 统计页面
     * @param uid         主页用户id
     * @return ResponseMeUser主页用户信息
     */
    @GET("personal/homepage/data")
    @NotNull
    Call<ResponseMeUser> getHomepageData(@Nullable @Header("request-page") String requestPage, @Query("uid") @Nullable Long uid);
}
