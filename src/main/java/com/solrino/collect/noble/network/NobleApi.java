/*
 * Declares the Retrofit endpoints for nobles: a form-encoded POST that creates an order and a GET
 * that queries opened-noble info by id. Each endpoint also sends the calling page in a
 * request-page header.
 */
package com.solrino.collect.noble.network;

import com.solrino.response.ResponseNobleOpenedInfo;
import com.solrino.response.ResponseOrder;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface NobleApi {

    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createOrder(
            @Field("goodsId") long goodsId,
            @Field("orderType") int orderType,
            @Field("roomId") long roomId,
            @Header("request-page") String requestPage
    );

    @GET("noble/open/query")
    Call<ResponseNobleOpenedInfo> queryNobleOpenedInfo(
            @Query("nobleId") long nobleId,
            @Header("request-page") String requestPage
    );
}
