package com.solrino.collect.audit;

import com.solrino.base.network.ResponseNoData;
import com.solrino.response.ResponseGetRPVerifyToken;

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
 * @Description: 实名认证接口
 */
public interface AuditApi {

    /**
     * 获取认证token
     */
    @GET("user/realname/auth/queryToken")
    @NotNull Call<ResponseGetRPVerifyToken> queryVerifyToken(
            @Header("request-page") @Nullable String tag,
            @Query("authType") int authType,
            @Query("authProgram") int authProgram,
            @Query("metaInfo") @Nullable String metaInfos
    );


    /**
     * 实名认证结果上报
     *
     * @param authType    实名认证类型
     * @param authProgram 认证程序
     * @param certifyId   认证id
     */
    @GET("user/realname/auth/verifyResultReport")
    @NotNull Call<ResponseNoData> reportVerifyResult(
            @Header("request-page") @Nullable String tag,
            @Query("authType") int authType,
            @Query("authProgram") int authProgram,
            @Query("certifyId") @Nullable String certifyId
    );


    /**
     * 实人认证+上报修改青少年模式
     *
     * @param useType     使用类型
     * @param authProgram 认证程序
     * @param certifyId   认证id
     */
    @FormUrlEncoded
    @POST("user/youth/mode/update/byFace")
    @NotNull Call<ResponseNoData> updateAldaTecByFace(
            @Header("request-page") @Nullable String tag,
            @Field("useType") int useType,
            @Field("authProgram") int authProgram,
            @Field("certifyId") @Nullable String certifyId
    );

}
