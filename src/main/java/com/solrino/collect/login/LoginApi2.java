/*
 * Retrofit declarations of the account endpoints, where each method builds a Call that the caller
 * executes or enqueues. Every POST except logout is form-encoded, sending its parameters as form
 * fields. Every method also takes a value for the request-page header. Replies are parsed into
 * typed response classes, with ResponseNoData used where only success or failure matters.
 */
package com.solrino.collect.login;

import com.solrino.base.network.ResponseNoData;
import com.solrino.response.ResponseAreaCodeList;
import com.solrino.response.ResponseAttestation;
import com.solrino.response.ResponseLogin;
import com.solrino.response.ResponsePassword;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginApi2 {

    /**
     * Boxed parameters such as uid are dropped from the form when null, because Retrofit skips
     * null field values.
     */
    @FormUrlEncoded
    @POST("user/queryUserInfo")
    @Nullable
    Call<ResponseLogin> queryUserInfo(@Field("uid") @Nullable Long uid, @Header("request-page") @Nullable String trace);

    /**
     * Sends the password twice, as password and confirmPassword. uid is a primitive long, so it is
     * always present in the form.
     */
    @FormUrlEncoded
    @POST("user/set/password")
    @NotNull
    Call<ResponseNoData> setPassword(@Header("request-page") @Nullable String trace, @Field("password") @Nullable String password, @Field("confirmPassword") @Nullable String confirmPassword, @Field("uid") long uid, @Field("mobile") @Nullable String mobile, @Field("token") @Nullable String token);

    /**
     * Not form-encoded and has no fields, so only the header goes with the request.
     */
    @POST("user/logout")
    @NotNull
    Call<ResponseNoData> logout(@Header("request-page") @Nullable String trace);

    /**
     * 获取国家码列表
     */
    @GET("user/get/areaCode")
    @NotNull
    Call<ResponseAreaCodeList> getAreaCodeList(@Header("request-page") @Nullable String trace);

    /**
     * GET with nothing but the header.
     */
    @GET("user/skipEditUser")
    @Nullable
    Call<ResponseLogin> skipEditUser(@Header("request-page") @Nullable String trace);

    /**
     * Takes the same operator, token, type and os fields as loginWithKey, but posts to the bind
     * path.
     */
    @FormUrlEncoded
    @POST("user/key/bind/cellphone")
    @NotNull
    Call<ResponseNoData> bindCellphone(@Header("request-page") @Nullable String trace, @Field("operator") @Nullable String operator, @Field("token") @Nullable String token, @Field("type") @Nullable Integer type, @Field("os") @Nullable String os);

    @FormUrlEncoded
    @POST("user/push/bind")
    @NotNull
    Call<ResponseNoData> bindPush(@Field("push_platform") @Nullable Integer pushPlatform, @Field("identifier") @Nullable String identifier, @Header("request-page") @Nullable String trace);

    /**
     * The access token and type are sent as form fields, and either is omitted when null.
     */
    @FormUrlEncoded
    @POST("user/microblogLogin")
    @NotNull
    Call<ResponseLogin> loginWithMicroblog(@Field("accessToken") @Nullable String accessToken, @Field("type") @Nullable Integer type, @Header("request-page") @Nullable String trace);

    @FormUrlEncoded
    @POST("user/bindPhone")
    @Nullable
    Call<ResponseAttestation> bindPhone(@Field("mobile") @Nullable String mobile, @Field("code") @Nullable String code, @Field("source") @Nullable String source, @Header("request-page") @Nullable String trace);

    /**
     * Unlike bindPhone, the code goes in a field named co, as in loginWithCellphone.
     */
    @FormUrlEncoded
    @POST("user/checkCode")
    @NotNull
    Call<ResponsePassword> checkCode(@Header("request-page") @Nullable String page, @Field("mobile") @Nullable String mobile, @Field("co") @Nullable String co, @Field("uid") @Nullable Long uid, @Field("source") @Nullable String source);

    @FormUrlEncoded
    @POST("user/cellPhoneLogin")
    @NotNull
    Call<ResponseLogin> loginWithCellphone(@Field("mobile") @Nullable String mobile, @Field("co") @Nullable String co, @Field("source") @Nullable String source, @Header("request-page") @Nullable String trace);

    /**
     * bizType is a primitive int and is always sent, while a null mobile or uid is left out.
     */
    @FormUrlEncoded
    @POST("user/sendValidateCode")
    @NotNull
    Call<ResponseNoData> sendValidateCode(@Field("mobile") @Nullable String mobile, @Field("uid") @Nullable Long uid, @Field("bizType") int bizType, @Field("source") @Nullable String source, @Header("request-page") @Nullable String trace);

    @FormUrlEncoded
    @POST("user/login/password")
    @NotNull
    Call<ResponseLogin> loginWithPassword(@Header("request-page") @Nullable String trace, @Field("mobile") @Nullable String mobile, @Field("password") @Nullable String password, @Field("source") @Nullable String source);

    /**
     * Same field set as bindCellphone, but the reply is parsed as a login response.
     */
    @FormUrlEncoded
    @POST("user/key/login")
    @NotNull
    Call<ResponseLogin> loginWithKey(@Header("request-page") @Nullable String trace, @Field("operator") @Nullable String operator, @Field("token") @Nullable String token, @Field("type") @Nullable Integer type, @Field("os") @Nullable String os);
}
