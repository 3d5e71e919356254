/*
 * Declares, for Retrofit, the HTTP calls of the decoration centre: dressed-item lists, category
 * tabs, item lists and details, suit mall tabs and details, and dressing or buying items. Nothing
 * is sent until a caller executes or enqueues the returned Call, and each Call object runs once,
 * so a retry needs clone(). Every method sends the request-page header, and Retrofit leaves out
 * any header, query parameter or form field whose argument is null. The GET methods and buySuit
 * also take a RequestTag, which Retrofit attaches to the underlying OkHttp request so the request
 * can be identified by that tag.
 */
package app.decor.api;

import decor.BackgroundDetailResponse;
import decor.CommonDetailResponse;
import decor.TabListResponse;

import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.response.ResponseUseDecorationResult;

import network.RequestTag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface DecorApi2 {
   //获取已装扮的装饰列表
    @GET("user/goods/dressed/list")
    @NotNull
    Call<ResponseSaveAvatarDecor> fetchDressedList(@Header("request-page")
                                                       @Nullable String requestPage,
                                                   @Query("tabId")
                                                 @Nullable Integer tabId,
                                                   @Tag
                                                 @Nullable RequestTag requestTag);
    //使用装饰
    @FormUrlEncoded
    @POST("user/goods/dress")
    @NotNull
    Call<ResponseUseDecorationResult> useDecor(
        @Header("request-page") @Nullable String requestPage,
        @Field("goodsId") @Nullable Long objectId,
        @Field("tabId") @Nullable Integer tabId,
        @Field("optType") @Nullable Integer optType
    );
    //使用装饰（带子项）
    @FormUrlEncoded
    @POST("user/goods/dress")
    @NotNull
    Call<ResponseUseDecorationResult> useDecorWithSubItem(
        @Header("request-page") @Nullable String requestPage,
        @Field("goodsId") @Nullable Long objectId,
        @Field("tabId") @Nullable Integer tabId,
        @Field("optType") @Nullable Integer optType,
        @Field("subItemId") @Nullable Long subItemId

    );
    //获取装饰分类tab
    @GET("dress/center/tab/list")
    @NotNull
    Call<TabListResponse> fetchTabList(@Header("request-page")
                                           @Nullable String requestPage, @Tag
                                         @Nullable RequestTag requestTag);
    //获取装饰列表数据
    @GET("dress/center/list/common")
    @NotNull
    Call<ResponseDecorCenterList> fetchDecorCenterList(@Header("request-page")
                                                           @Nullable String requestPage,
                                                           @Query("tabId")
                                                       @Nullable Integer tabId,
                                                       @Tag
                                                       @Nullable RequestTag requestTag);
    //获取背景装饰详情
    @GET("dress/center/background/detail")
    @NotNull
    Call<BackgroundDetailResponse> fetchBackgroundDetail(@Header("request-page")
                                                             @Nullable String requestPage,
                                                         @Query("objectId")
                                                         @Nullable Long objectId,
                                                         @Tag
                                                         @Nullable RequestTag requestTag);
    //获取通用装饰详情
    @GET("dress/center/detail/common")
    @NotNull
    Call<CommonDetailResponse> fetchCommonDetail(@Header("request-page")
                                                     @Nullable String requestPage,
                                                 @Query("tabId")
                                                 @Nullable Integer tabId,
                                                 @Query("objectId")
                                                 @Nullable Long objectId,
                                                 @Tag
                                                 @Nullable RequestTag requestTag);
    //获取套装商城tab
    @GET("dress/suit/mall/tab/list")
    @NotNull
    Call<response.ResponseSuitMallTabList> fetchSuitMallTabList(@Header("request-page")
                                                                    @Nullable String requestPage,
                                                                @Query("suitId")
                                                                @Nullable Long suitId,
                                                                @Tag
                                                                @Nullable RequestTag requestTag);
    //获取套装商城详情
    @GET("dress/suit/mall/detail")
    @NotNull
    Call<suit.ResponseSuitDetail> fetchSuitDetail(@Header("request-page")
                                                  @Nullable String requestPage,
                                                  @Query("suitId")
                                                  @Nullable Long suitId,
                                                  @Tag
                                                  @Nullable RequestTag requestTag);
    //购买套装（红豆支付）
    @FormUrlEncoded
    @POST("dress/suit/buy")
    @NotNull
    Call<com.solrino.response.ResponseOrder> buySuit(@Header("request-page")
                                                     @Nullable String requestPage,
                                                     @Field("suitId") @Nullable Long suitId,
                                                     @Field("roomId") @Nullable Long roomId,
                                                     @Tag
                                                     @Nullable RequestTag requestTag);
}
