package com.solrino.person.personal.center.theme.net;

import com.solrino.base.network.ResponseNoData;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.person.network.response.ResponsePersonTab;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponsePassword;
import com.solrino.response.ResponseUserBaseInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Every call carries the calling page name in the "request-page" header.
 * Retrofit leaves out query parameters whose boxed value is null, so uid, theme or pageSource can
 * be omitted by passing null.
 */
public interface PersonalCenterApi {
    /**
     * 判断用户是否绑定手机号
     *
     * @param requestPage 统计页面
     * @return ResponsePassword
     */
    @POST("user/checkMobileBind")
    @oj.d_2
    Call<ResponsePassword> checkMobileBind(@oj.e_2 @Header("request-page") String requestPage);

    /**
     * Retrofit requires FormUrlEncoded for the Field parameters. toUid and remarkName are sent in
     * the form body, not the query.
     */
    @FormUrlEncoded
    @POST("user/setUserRemarkName")
    @oj.d_2
    Call<ResponseNoData> setUserRemarkName(@oj.e_2 @Header("request-page") String requestPage,
                                           @Field("toUid") long uid, @Field("remarkName") @oj.e_2 String remarkName);

    /**
     * 获取用户等级信息
     */
    @GET("user/level/info")
    @oj.d_2
    Call<ResponseLevelCenter> getUserLevelInfo(@Query("uid") long uid, @oj.e_2 @Header("request-page") String requestPage);

    /**
     * 获取个人中心页面接口
     */
    @GET("personal/homepage/getUserCenterInfo")
    @oj.d_2
    Call<ResponsePersonalCenter> getUserCenterInfo(@oj.e_2 @Header("request-page") String requestPage,
                                                   @oj.e_2 @Query("uid") Long uid,
                                                   @oj.e_2 @Query("theme") String theme,
                                                   @oj.e_2 @Query("pageSource") Integer pageSource);

    /**
     * 获取用户基础信息
     */
    @GET("personal/homepage/getUserBaseInfo")
    @oj.d_2
    Call<ResponseUserBaseInfo> getUserBaseInfo(@oj.e_2 @Header("request-page") String requestPage, @oj.e_2 @Query("uid") Long uid);

    /**
     * 获取动态页面Tab信息
     */
    @GET("dynamic/homepage/tab/list")
    @oj.d_2
    Call<ResponsePersonTab> getDynamicTabList(@oj.e_2 @Header("request-page") String requestPage, @oj.e_2 @Query("uid") Long uid,
                                              @oj.e_2 @Query("theme") String theme);

    /**
     * 获取修改密码提示
     */
    @GET("user/upd/pwd/tip")
    @oj.d_2
    Call<ResponseNoData> getUpdatePasswordTip(@oj.e_2 @Header("request-page") String requestPage);

    /**
     * 获取主页模块信息
     *
     * @param requestPage 统计页面
     * @param uid         主页用户id
     * @return ResponseMeUser主页用户信息
     */
    @GET("personal/homepage/data")
    @oj.d_2
    Call<ResponseMeUser> getHomepageData(@oj.e_2 @Header("request-page") String requestPage, @Query("uid") @oj.e_2 Long uid);
}
