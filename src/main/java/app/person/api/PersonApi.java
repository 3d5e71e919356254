/*
 * Declares, for Retrofit, the HTTP endpoints for user profiles and homepages, check-in, privacy
 * and notification switches, orders and payment, youth mode, timelines, gifts and decorations.
 * Each method only describes one request. Retrofit builds the implementation from the annotations,
 * and nothing is sent until the returned Call is executed or enqueued, and a Call can be executed
 * only once. The paths are relative, so they resolve against the base URL of the Retrofit instance
 * that creates this interface. Every method sends a request-page header. Several paths are shared
 * by two or three methods that differ only in the parameters they send.
 */
package app.person.api;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.decor.network.data.DataMedalDecorRequest;
import com.solrino.base.network.ResponseNoData;
import com.solrino.person.authinfo.data.ResponseAuthInfo;
import com.solrino.person.claw.data.ResponseClawChange;
import com.solrino.person.claw.data.ResponseClawGet;
import com.solrino.person.claw.data.ResponseClawRadio;
import com.solrino.person.claw.data.ResponseClawRecord;
import com.solrino.person.claw.data.ResponseMyClaw;
import com.solrino.person.history.data.DataHistoryDelete;
import com.solrino.person.network.data.DataSaveStaff;
import com.solrino.person.network.response.DailyRewardsResponse;
import com.solrino.person.network.response.RespPrinoLiaTab;
import com.solrino.person.network.response.ResponseAboutInfo;
import com.solrino.person.network.response.ResponseAttribute;
import com.solrino.person.network.response.ResponseDataAvatarDecor;
import com.solrino.person.network.response.ResponseDataMedalDecor;
import com.solrino.person.network.response.ResponseGift;
import com.solrino.person.network.response.ResponseGiftsCollectionTab;
import com.solrino.person.network.response.ResponseHonorList;
import com.solrino.person.network.response.ResponseLoginMethod;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;
import com.solrino.person.network.response.ResponseMemberPrivilegeList;
import com.solrino.person.network.response.ResponseMyProps;
import com.solrino.person.network.response.ResponseMyTabBar;
import com.solrino.person.network.response.ResponseNobleTab;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.network.response.ResponsePersonTab;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.person.network.response.ResponsePurchase;
import com.solrino.person.network.response.ResponseRadioAndPrivilege;
import com.solrino.person.network.response.ResponseRewardVideoSuccess;
import com.solrino.person.network.response.ResponseRoomAssembleList;
import com.solrino.person.network.response.ResponseShelfRange;
import com.solrino.person.network.response.ResponseSignHistory;
import com.solrino.person.network.response.ResponseTimeDateInfo;
import com.solrino.person.network.response.ResponseUserDramaMaster;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.person.network.response.ResponseWorkPlay;
import com.solrino.person.setting.push.data.ResponseAnchorPushSetting;
import com.solrino.person.youth.data.ResponseTeenagerHomeData;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCollection;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDataNum;
import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.response.ResponseFansList;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponseLiveRange;
import network.response.DataMyGroupListResponse;
import com.solrino.response.ResponseNobleOpenedInfo;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePassword;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseRadioDramaList;
import com.solrino.response.ResponseSignEverydayInfo;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.response.ResponseUserDailyMissionExpList;
import com.solrino.response.ResponseUserMedalList;
import com.solrino.response.ResponseUserPrivacySetting;
import com.solrino.response.ResponseUserTagList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Where the request-page header sits in the parameter list differs between methods: it comes first
 * in some and last in others. Retrofit binds arguments by annotation, not by position, so callers
 * must follow each signature rather than assume a common order. Retrofit leaves null values of
 * boxed or String query, field and header parameters out of the request instead of sending them
 * empty.
 */
public interface PersonApi {

    /**
     * The DataSaveStaff object becomes the whole request body through the converter registered on
     * the Retrofit instance. No query or form fields are sent.
     */
    @POST("user/drama/master/update")
    Call<ResponseNoData> updateDramaMaster(@Header("request-page") String requestPage,
                                           @Body DataSaveStaff param);

    /**
     * Sends only the page header. The personal/member/partition prefix is shared with
     * getPartitionDramas, uploadPartitionButton, getPrivilegeWindow and getMemberPartitionConfig.
     */
    @GET("personal/member/partition")
    Call<ResponseMemberPrivilegeList> getMemberPartition(@Header("request-page") String requestPage);

    /**
     * Reads the visibility for one uid and one userAttributeType. Both are primitive and always
     * present in the query. The write in setPersonalVisibility sends no uid at all.
     */
    @GET("personal/getVisibility")
    Call<ResponseShelfRange> getShelfRange(@Header("request-page") String requestPage,
                                           @Query("uid") long uid,
                                           @Query("userAttributeType") int userAttributeType);

    /**
     * Form-encoded, so both ints go in the body as decimal text. For example, 3 and 1 become
     * userAttributeType=3&opt=1. Neither can be null, so both fields are always posted.
     */
    @FormUrlEncoded
    @POST("personal/setVisibility")
    Call<ResponseNoData> setPersonalVisibility(@Header("request-page") String requestPage,
                                               @Field("userAttributeType") int userAttributeType,
                                               @Field("opt") int opt);

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body. The reply is parsed
     * as a plain BaseResponse rather than a typed payload.
     */
    @POST("user/check/update/nickname")
    Call<BaseResponse> checkNicknameUpdate(@Header("request-page") String requestPage);

    /**
     * 获取主页数据
     */
    @GET("personal/homepage/data")
    Call<ResponseMeUser> getHomepageData(@Header("request-page") String requestPage,
                                         @Query("uid") long uid);

    /**
     * Uses the dynamic/homepage prefix, while getHomepageData uses personal/homepage. Both send
     * the same primitive uid query.
     */
    @GET("dynamic/homepage/tab/list")
    Call<ResponsePersonTab> getHomepageTabs(@Header("request-page") String requestPage,
                                            @Query("uid") long uid);

    /**
     * Both ids are primitive longs and are always sent, so a caller with no drama id must still
     * pass some number.
     */
    @GET("radio/drama/set/work/perform/list")
    Call<ResponseWorkPlay> getWorkPerformList(@Header("request-page") String requestPage,
                                               @Query("uid") long uid,
                                               @Query("radioDramaId") long radioDramaId);

    /**
     * The page header comes last here, after the two form fields. Retrofit drops a null
     * timeZoneStr from the form body; uid is always posted.
     */
    @FormUrlEncoded
    @POST("user/checkIn")
    Call<ResponseNoData> signIn(@Field("timeZoneStr") String timeZoneStr,
                                @Field("uid") long uid,
                                @Header("request-page") String requestPage);

    /**
     * 根据时区获取签到信息
     */
    @GET("user/checkIn/info")
    Call<ResponseSignEverydayInfo> getSignInfo(@Query("timeZoneStr") String timeZoneStr,
                                               @Header("request-page") String requestPage);

    /**
     * Pages with both pageNo and cursor. The cursor is a primitive long, so it is sent on every
     * page, including the first.
     */
    @GET("dynamic/gift/timeline")
    Call<ResponseGift> getGiftTimeline(@Header("request-page") String requestPage,
                                       @Query("pageNo") int pageNo,
                                       @Query("pageSize") int pageSize,
                                       @Query("cursor") long cursor);

    /**
     * uid is a boxed Long: passing null makes Retrofit omit the uid query. getMedalList allows the
     * same.
     */
    @GET("personal/gift/wall/collectible/list")
    Call<ResponseGiftsCollectionTab> getCollectibleGifts(@Header("request-page") String requestPage,
                                                         @Query("uid") Long uid);

    /**
     * Sends only the header and parses into RespPrinoLiaTab. getPrinoLiaNav reads under the same
     * personal/gift/wall prefix but for a given uid.
     */
    @GET("personal/gift/wall/tab/list")
    Call<RespPrinoLiaTab> getPrinoLiaTabs(@Header("request-page") String requestPage);

    /**
     * Shares the user/privilege prefix with setRankSwitch, setRoomVisibilitySwitch and
     * signPrivilege. This one is a GET that sends only the header.
     */
    @GET("user/privilege/state/query")
    Call<ResponseUserPrivacySetting> getPrivacyState(@Header("request-page") String requestPage);

    /**
     * 获取登录方式接口
     */
    @GET("user/query/login/method")
    Call<ResponseLoginMethod> getLoginMethods(@Header("request-page") String requestPage);

    /**
     * 更新资料项接口
     */
    @FormUrlEncoded
    @POST("user/attribute/set")
    Call<ResponseNoData> setAttribute(@Field("attributeType") int field,
                                      @Field("attribute") String value,
                                      @Header("request-page") String requestPage);

    /**
     * The boolean is turned into text, so the form body carries state=true or state=false.
     */
    @FormUrlEncoded
    @POST("user/privilege/rankSwitch/update")
    Call<ResponseNoData> setRankSwitch(@Header("request-page") String requestPage,
                                       @Field("state") boolean state);

    /**
     * Same shape as setRankSwitch: one boolean state field rendered as true or false. Only the
     * path differs, so calling the wrong one still compiles.
     */
    @FormUrlEncoded
    @POST("user/privilege/enterRoomSwitch/update")
    Call<ResponseNoData> setRoomVisibilitySwitch(@Header("request-page") String requestPage,
                                                 @Field("state") boolean state);

    /**
     * 查询用户已开启的贵族信息
     */
    @GET("noble/open/query")
    Call<ResponseNobleOpenedInfo> getNobleOpenedInfo(@Query("nobleId") long nobleId,
                                                     @Header("request-page") String requestPage);

    /**
     * 收藏或取消收藏接口
     */
    @FormUrlEncoded
    @POST("collect/user/joinorcancel")
    Call<ResponseNoData> toggleCollect(@Header("request-page") String requestPage,
                                       @Field("uid") long uid,
                                       @Field("novel_id") long novelId,
                                       @Field("type") int commonStatus);

    /**
     * Sends only the page header and parses into ResponseDataMedalDecor.
     */
    @GET("user/medal/tab/content")
    Call<ResponseDataMedalDecor> getMedalDecorTab(@Header("request-page") String requestPage);

    /**
     * startTime and endTime are ints posted as decimal text. No range or ordering check happens
     * here, so a start of 22 and an end of 7 are posted unchanged as startTime=22&endTime=7.
     */
    @FormUrlEncoded
    @POST("user/push/notrouble/time/set")
    Call<ResponseNoData> setNoTroubleTime(@Field("startTime") int start,
                                          @Field("endTime") int end,
                                          @Header("request-page") String requestPage);

    /**
     * date is a free String with no format enforced here. If it is null, Retrofit drops it and the
     * form body goes out empty.
     */
    @FormUrlEncoded
    @POST("user/checkIn/supplement")
    Call<ResponseNoData> supplementSignIn(@Header("request-page") String requestPage,
                                          @Field("date") String date);

    /**
     * giftPackType is a primitive int and always appears in the query. The reply type is
     * DailyRewardsResponse.
     */
    @GET("user/gift/pack/get")
    Call<DailyRewardsResponse> getGiftPack(@Header("request-page") String requestPage,
                                           @Query("giftPackType") int giftPackType);

    /**
     * Takes the same uid query as getHomepageData, but uses a different path under
     * personal/homepage and a different reply type.
     */
    @GET("personal/homepage/getUserCenterInfo")
    Call<ResponsePersonalCenter> getUserCenterInfo(@Header("request-page") String requestPage,
                                                   @Query("uid") long uid);

    /**
     * Both type and uid are primitive, so the query always carries both, for example
     * ?type=1&uid=42.
     */
    @GET("room/channel/user/attention/living/timeline")
    Call<ResponseRoomAssembleList> getLivingAttentionTimeline(@Header("request-page") String requestPage,
                                                              @Query("type") int type,
                                                              @Query("uid") long uid);

    /**
     * 主页TABBar
     *
     * @param requestPage 标识页面的字段
     */
    @GET("personal/homepage/commons/tab/list")
    Call<ResponseMyTabBar> getCommonTabs(@Header("request-page") String requestPage,
                                         @Query("type") int type);

    /**
     * Takes uid first and the page header last. getFollowers has the same parameter list and reply
     * type, so only the path tells them apart, and calling the wrong one still compiles.
     */
    @GET("userrelation/getfollows")
    Call<ResponseFansList> getFollows(@Query("uid") long uid,
                                      @Query("pageNo") int pageNo,
                                      @Query("pageSize") int pageSize,
                                      @Header("request-page") String requestPage);

    /**
     * honorStr is posted as a single form field. The caller builds the string, and nothing beyond
     * form URL encoding is applied here.
     */
    @FormUrlEncoded
    @POST("user/update/display/honor")
    Call<ResponseNoData> updateDisplayHonor(@Header("request-page") String requestPage,
                                            @Field("honorStr") String honorStr);

    /**
     * Same parameter order as getFollows: uid, pageNo, pageSize, then the page header. All three
     * numbers are primitive and always sent.
     */
    @GET("userrelation/getfollowers")
    Call<ResponseFansList> getFollowers(@Query("uid") long uid,
                                        @Query("pageNo") int pageNo,
                                        @Query("pageSize") int pageSize,
                                        @Header("request-page") String requestPage);

    /**
     * Sends only the page header and parses into ResponseUserTagList.
     */
    @GET("tag/describe/list")
    Call<ResponseUserTagList> getUserTags(@Header("request-page") String requestPage);

    /**
     * The bizType query is bound to a String parameter named bidType and is omitted when null.
     * getHomepageWorkTimeline sends bizType as a primitive int instead.
     */
    @GET("personal/homepage/collection")
    Call<ResponseCollection> getHomepageCollection(@Header("request-page") String requestPage,
                                                   @Query("uid") long uid,
                                                   @Query("bizType") String bidType,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize);

    /**
     * 获取可兑换余额
     */
    @GET("account/exchange/balance")
    Call<ResponseBalance> getExchangeBalance(@Header("request-page") String requestPage,
                                             @Query("type") int type);


    /**
     * The exportLink argument is posted under the form name addressEnc. The name on the wire comes
     * from the annotation, not from the Java parameter.
     */
    @FormUrlEncoded
    @POST("user/export")
    Call<ResponseNoData> exportUserData(@Header("request-page") String requestPage,
                                        @Field("addressEnc") String exportLink);


    /**
     * sort is a boxed Integer, so null drops the sort query. uid, bizType, pageNo, pageSize and
     * extraCondition are primitive and always sent.
     */
    @GET("dynamic/homepage/work/timeline")
    Call<ResponseWork> getHomepageWorkTimeline(@Header("request-page") String requestPage,
                                               @Query("uid") long uid,
                                               @Query("bizType") int bizType,
                                               @Query("sort") Integer sort,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("extraCondition") int extraCondition);

    /**
     * cursor is a boxed Long, so passing null here produces the same query as
     * getPurchaseTimelineNoCursor. bizType, a String, is likewise dropped when null.
     */
    @GET("dynamic/buy/timeline")
    Call<ResponsePurchase> getPurchaseTimeline(@Header("request-page") String requestPage,
                                               @Query("bizType") String bizType,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("cursor") Long cursor);

    /**
     * Same path and first four parameters as getPurchaseTimeline, but it never sends a cursor.
     */
    @GET("dynamic/buy/timeline")
    Call<ResponsePurchase> getPurchaseTimelineNoCursor(@Header("request-page") String requestPage,
                                                       @Query("bizType") String bizType,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);

    /**
     * 获取背包信息列表接口
     */
    @GET("backpack/prop/list")
    Call<ResponseMyProps> getPropList(@Header("request-page") String requestPage);

    /**
     * Sends only the page header and parses into ResponseDecorCenterList.
     */
    @GET("goods/package/current/ornaments")
    Call<ResponseDecorCenterList> getCurrentOrnaments(@Header("request-page") String requestPage);

    /**
     * 获取徽章列表
     */
    @GET("user/medal/list")
    Call<ResponseUserMedalList> getMedalList(@Header("request-page") String requestPage, @Query("uid") Long uid);

    /**
     * One of three methods that post to order/create. The payChannel field is bound to
     * channelType. The nullable preConsultId, novelId, chapterId and payOperationInfo are left out
     * when null. For example, orderType 1, goodsId 5 and channel 2 with all of them null posts
     * only orderType=1&goodsId=5&payChannel=2.
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createOrder(@Field("orderType") int orderType,
                                    @Field("goodsId") long goodsId,
                                    @Field("payChannel") int channelType,
                                    @Field("preConsultId") String preConsultId,
                                    @Field("novelId") Long novelId,
                                    @Field("chapterId") Long chapterId,
                                    @Field("payOperationInfo") String payOperationInfo,
                                    @Header("request-page") String requestPage);

    /**
     * Adds a primitive roomId to the createOrder fields and moves payOperationInfo ahead of
     * novelId and chapterId. preConsultId and payOperationInfo are adjacent Strings here, so
     * swapping them compiles without error.
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createOrderWithRoom(@Field("orderType") int orderType,
                                            @Field("goodsId") long goodsId,
                                            @Field("payChannel") int channelType,
                                            @Field("roomId") long roomId,
                                            @Field("preConsultId") String preConsultId,
                                            @Field("payOperationInfo") String payOperationInfo,
                                            @Field("novelId") Long novelId,
                                            @Field("chapterId") Long chapterId,
                                            @Header("request-page") String requestPage);

    /**
     * The smallest order/create variant. It takes goodsId before orderType and posts only those
     * two and roomId, with no payChannel or pay-related fields.
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createRoomGoodsOrder(@Field("goodsId") long goodsId,
                                             @Field("orderType") int orderType,
                                             @Field("roomId") long roomId,
                                             @Header("request-page") String requestPage);
    /**
     * 预下单营销接口。
     */
     @FormUrlEncoded
     @POST("order/pay/marketing/consult")
     Call<ResponsePayMarket> getMarketingConsult(@Field("payChannel") int payChannel,
                                                 @Field("totalAmount") double totalAmount,
                                                 @Field("scene") Integer scene,
                                                 @Header("request-page") String requestPage);

    /**
     * uid is a boxed Long and is omitted from the query when null. The page header comes last.
     */
    @GET("order/pay/recent/channel")
    Call<ResponsePayRecentChannel> getRecentPayChannel(@Query("uid") Long uid,
                                                       @Header("request-page") String requestPage);

    /**
     * Sends only the page header and parses into ResponseNobleTab.
     */
    @GET("personal/homepage/noble/tab")
    Call<ResponseNobleTab> getNobleTab(@Header("request-page") String requestPage);

    /**
     * Sends only the page header and parses into ResponseAboutInfo.
     */
    @GET("common/about/info")
    Call<ResponseAboutInfo> getAboutInfo(@Header("request-page") String requestPage);

    /**
     * uid comes before the page header. It is primitive, so every level request names a user id.
     */
    @GET("user/level/info")
    Call<ResponseLevelCenter> getLevelInfo(@Query("uid") long uid,
                                           @Header("request-page") String requestPage);

    /**
     * missionType is a primitive and always posted. The reply type carries no data payload.
     */
    @FormUrlEncoded
    @POST("user/reward/new/player/mission")
    Call<ResponseNoData> claimNewPlayerMission(@Field("missionType") int missionType,
                                                  @Header("request-page") String requestPage);

    /**
     * Sends only the header. Unlike getSignInfo and signIn under the same user/checkIn prefix, it
     * passes no time zone.
     */
    @GET("user/checkIn/history")
    Call<ResponseSignHistory> getSignHistory(@Header("request-page") String requestPage);

    /**
     * id and type are primitive and always posted, for example id=7&type=2.
     */
    @FormUrlEncoded
    @POST("wallet/diamond/exchange")
    Call<ResponseNoData> exchangeDiamond(@Field("id") long id,
                                         @Field("type") int type,
                                         @Header("request-page") String requestPage);

    /**
     * Sends contentId as a query on a GET. refundDrama posts the same contentId as a form field,
     * and both return ResponseDataNum.
     */
    @GET("radio/drama/query/hongdou/refund")
    Call<ResponseDataNum> getHongdouRefund(@Header("request-page") String requestPage,
                                           @Query("contentId") long contentId);


    /**
     * The typeId query is bound to a parameter named infoType. getAnchorGoodsList uses the same
     * path and adds anchorId and roomId.
     */
    @GET("goods/list")
    Call<ResponseGoods> getGoodsList(@Query("typeId") int infoType,
                                     @Header("request-page") String requestPage);

    /**
     * Here contentId is sent as a form field, while getHongdouRefund sends it as a query
     * parameter.
     */
    @FormUrlEncoded
    @POST("radio/drama/refund")
    Call<ResponseDataNum> refundDrama(@Header("request-page") String requestPage,
                                      @Field("contentId") long contentId);

    /**
     * 检测用户密码
     */
    @POST("user/checkPassword")
    Call<ResponsePassword> checkPassword(@Header("request-page") String requestPage);

    /**
     * 获取用户头像框
     */
    @GET("avatar/frame/list")
    Call<ResponseDataAvatarDecor> getAvatarFrames(@Header("request-page") String requestPage);

    /**
     * A POST with nothing but the header, so the body is empty. The reply parses into
     * ResponseClawGet.
     */
    @POST("radio/drama/fox/gift/daily/mission/award")
    Call<ResponseClawGet> claimClawDailyMission(@Header("request-page") String requestPage);

    /**
     * The timeZone argument goes out as timeZoneStr, the same query name getSignInfo uses.
     */
    @GET("radio/drama/fox/gift/page")
    Call<ResponseMyClaw> getClawGiftPage(@Header("request-page") String requestPage,
                                         @Query("timeZoneStr")String timeZone);

    /**
     * Pages by pageNo only. No pageSize parameter exists here, so none is sent.
     */
    @GET("radio/drama/fox/gift/record")
    Call<ResponseClawRecord> getClawRecord(@Header("request-page") String requestPage,
                                           @Query("balanceType") int balanceType,
                                           @Query("pageNo") int pageNo);

    /**
     * A GET whose Java and wire names differ: balanceType goes out as type, while num keeps its
     * name. Both are primitive and always present.
     */
    @GET("radio/drama/fox/gift/exchange")
    Call<ResponseClawChange> exchangeClawGift(@Header("request-page") String requestPage,
                                              @Query("type") int balanceType,
                                              @Query("num") int num);

    /**
     * balanceType is sent under the query name type, as in exchangeClawGift.
     */
    @GET("radio/drama/fox/history")
    Call<ResponseClawRadio> getClawHistory(@Header("request-page") String requestPage,
                                           @Query("type") int balanceType);


    /**
     * Parsed into ResponsePassword, the same type as checkPassword. Both are POSTs with an empty
     * body.
     */
    @POST("user/checkMobileBind")
    Call<ResponsePassword> checkMobileBind(@Header("request-page") String requestPage);

    /**
     * 删除用户浏览记录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/watch/history/batch/del")
    Call<ResponseNoData> deleteWatchHistory(@Header("request-page") String requestPage,
                                            @Body DataHistoryDelete param);

    /**
     * Like getHomepageWorkTimeline, but bizType is a String bound to bidType, and a primitive
     * performType replaces sort and extraCondition.
     */
    @GET("dynamic/user/work/timeline")
    Call<ResponseWork> getUserWorkTimeline(@Header("request-page") String requestPage,
                                           @Query("uid") long uid,
                                           @Query("bizType") String bidType,
                                           @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize,
                                           @Query("performType") int performType);

    /**
     * 判断是否需要密码提示
     */
    @GET("user/upd/pwd/tip")
    Call<ResponseNoData> getPasswordTip(@Header("request-page") String requestPage);

    /**
     * Pages with pageNo and pageSize. Both are primitive and always sent.
     */
    @GET("user/honor/list")
    Call<ResponseHonorList> getHonorList(@Header("request-page") String requestPage,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

    /**
     * Sends only the page header and parses into ResponseTimeDateInfo.
     */
    @GET("common/date/info")
    Call<ResponseTimeDateInfo> getDateInfo(@Header("request-page") String requestPage);

    /**
     * 获取用户属性
     */
    @GET("user/attribute/batch/get")
    Call<ResponseAttribute> getAttributesBatch(@Query("attributeTypes") String attributeTypes,
                                               @Header("request-page") String requestPage);

    /**
     * A GET with only the header, so repeated calls send identical requests. The reply type
     * carries no data payload.
     */
    @GET("user/report/daily")
    Call<ResponseNoData> reportDaily(@Header("request-page") String requestPage);

    /**
     * The Java names differ from the wire names: need becomes status, password becomes firstPwd
     * and repeatPwd becomes secondPwd. No comparison of the two password strings happens on this
     * side.
     */
    @FormUrlEncoded
    @POST("user/youth/mode/update/byPassword")
    Call<ResponseNoData> updateYouthPassword(@Field("status") int need,
                                                   @Field("firstPwd") String password,
                                                   @Field("secondPwd") String repeatPwd,
                                                   @Header("request-page") String requestPage);

    /**
     * The single password value is posted in the form body rather than in the query string.
     */
    @FormUrlEncoded
    @POST("user/youth/mode/password/check")
    Call<ResponseNoData> checkYouthPassword(@Header("request-page") String requestPage, @Field("password") String password);

    /**
     * Shares its path with getTeenagerContentByAge. This variant sends a String extra, omitted
     * when null, in place of an int age.
     */
    @GET("user/youth/mode/content/list")
    Call<ResponseTeenagerHomeData> getTeenagerContentList(@Header("request-page") String requestPage,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("extra") String extra,
                                                          @Query("content") String content);

    /**
     * age is primitive and always sent. content is a String and is dropped from the query when
     * null.
     */
    @GET("user/youth/mode/content/list")
    Call<ResponseTeenagerHomeData> getTeenagerContentByAge(@Header("request-page") String requestPage,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("age") int age,
                                                           @Query("content") String content);

    /**
     * Sends only the header on the room/getVisibility GET. setLiveRange posts to the matching
     * room/setVisibility path.
     */
    @GET("room/getVisibility")
    Call<ResponseLiveRange> getLiveRange(@Header("request-page") String requestPage);

    /**
     * opt is the only form field. It is primitive, so it is always posted.
     */
    @FormUrlEncoded
    @POST("room/setVisibility")
    Call<ResponseNoData> setLiveRange(@Header("request-page") String requestPage,
                                      @Field("opt") int opt);

    /**
     * A POST under the partition prefix with no parameters besides the header, so Retrofit sends
     * an empty body.
     */
    @POST("personal/member/partition/button/upload")
    Call<ResponseNoData> uploadPartitionButton(@Header("request-page") String requestPage);

    /**
     * Sends no uid. getUserHomepageTimeline uses the same path and adds a uid query.
     */
    @GET("dynamic/homepage/timeline")
    Call<ResponseDynamicFeedFlow> getHomepageTimeline(@Header("request-page") String requestPage,
                                                      @Query("type") String type,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    /**
     * uid is primitive and so is always present in this variant. type is a String and is dropped
     * when null.
     */
    @GET("dynamic/homepage/timeline")
    Call<ResponseDynamicFeedFlow> getUserHomepageTimeline(@Header("request-page") String requestPage,
                                                          @Query("uid") long uid,
                                                          @Query("type") String type,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize);

    /**
     * lat and lng are boxed Doubles and the two location codes are Strings, so each is dropped
     * when null. A request without a location still carries uid, type, pageNo and pageSize.
     */
    @GET("dynamic/homepage/mix/timeline")
    Call<ResponseDynamicFeedFlow> getMixTimeline(@Header("request-page") String requestPage,
                                                 @Query("uid") long uid,
                                                 @Query("type") String type,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("lat") Double lat,
                                                 @Query("lng") Double lng,
                                                 @Query("location_citycode") String locationCitycode,
                                                 @Query("location_adcode") String locationAdcode);

    /**
     * A GET that carries the pin flag as a query value. isTop is rendered as true or false, for
     * example ?itemId=9&isTop=true&itemType=1.
     */
    @GET("dynamic/set/top")
    Call<ResponseNoData> setDynamicTop(@Header("request-page") String requestPage,
                                       @Query("itemId") long itemId,
                                       @Query("isTop") boolean isTop,
                                       @Query("itemType") int itemType);

    /**
     * The type query is bound to a parameter named systemGroup. The reply type is imported from
     * network.response, unlike the other reply types.
     */
    @GET("group/join/list")
    Call<DataMyGroupListResponse> getJoinedGroups(@Header("request-page") String requestPage,
                                              @Query("uid") long uid,
                                              @Query("type") int systemGroup,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize);

    /**
     * The user id goes out under the query name sharedUid, not uid.
     */
    @GET("user/person/share")
    Call<ResponsePersonShareContent> getPersonShareContent(@Query("sharedUid") long sharedUid,
                                                           @Header("request-page") String requestPage);

    /**
     * partitionId, pageNo and pageSize are primitive and always sent.
     */
    @GET("personal/member/partition/drama")
    Call<ResponseRadioDramaList> getPartitionDramas(@Header("request-page") String requestPage,
                                                    @Query("partitionId") long partitionId,
                                                    @Query("pageNo") int pageNo,
                                                    @Query("pageSize") int pageSize);

    /**
     * Returns the same ResponseMeUser type as getHomepageData but from the queryUserInfo path.
     * Here uid is listed before the header.
     */
    @GET("personal/homepage/queryUserInfo")
    Call<ResponseMeUser> getUserInfo(@Query("uid") long uid,
                                     @Header("request-page") String requestPage);

    /**
     * A paged read under user/anchor that takes pageNo and pageSize first and the header last.
     * setNotificationSetting posts single changes under user/notification.
     */
    @GET("user/anchor/notification/settings")
    Call<ResponseAnchorPushSetting> getAnchorNotificationSettings(@Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Header("request-page") String requestPage);

    /**
     * All three fields are primitive and always posted, for example
     * notificationType=1&anchorUid=42&status=0.
     */
    @FormUrlEncoded
    @POST("user/notification/settings")
    Call<ResponseNoData> setNotificationSetting(@Field("notificationType") int notificationType,
                                                @Field("anchorUid") long anchorUid,
                                                @Field("status") int status,
                                                @Header("request-page") String requestPage);

    /**
     * missionBizId is always posted. extra is dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("user/daily/watch/video/complete")
    Call<ResponseRewardVideoSuccess> completeRewardVideo(@Header("request-page") String requestPage,
                                                         @Field("missionBizId") int missionBizId,
                                                         @Field("extra") String extra);

    /**
     * source is a primitive and always sent as a query value.
     */
    @GET("personal/member/partition/window")
    Call<ResponseRadioAndPrivilege> getPrivilegeWindow(@Header("request-page") String requestPage,
                                                       @Query("source") int source);

    /**
     * The state argument is posted under the form name type.
     */
    @FormUrlEncoded
    @POST("user/followLetter/switch/set")
    Call<ResponseNoData> setFollowLetterSwitch(@Field("type") int state,
                                               @Header("request-page") String requestPage);

    /**
     * Sends only the header. updateDramaMaster posts a JSON body under the same user/drama/master
     * prefix.
     */
    @GET("user/drama/master")
    Call<ResponseUserDramaMaster> getDramaMaster(@Header("request-page") String requestPage);

    /**
     * Same goods/list path as getGoodsList. anchorId and roomId are primitive, so they are always
     * added to the query.
     */
    @GET("goods/list")
    Call<ResponseGoods> getAnchorGoodsList(@Query("typeId") int infoType,
                                           @Query("anchorId") long anchorId,
                                           @Query("roomId") long roomId,
                                           @Header("request-page") String requestPage);

    /**
     * Sends only the page header and parses into ResponseAuthInfo.
     */
    @GET("user/queryUserInfo/authInfo")
    Call<ResponseAuthInfo> getAuthInfo(@Header("request-page") String requestPage);

    /**
     * 查询贵族专属特权
     */
    @GET("personal/homepage/noble/privilege/query")
    Call<ResponseMemberNoblePrivilege> getNoblePrivilege(@Header("request-page") String requestPage,
                                                         @Query("nobleId") long nobleId);

    /**
     * Parsed into ResponseMemberNoblePrivilege like getNoblePrivilege, but keyed by a String
     * activityId that is omitted when null.
     */
    @GET("personal/member/partition/config")
    Call<ResponseMemberNoblePrivilege> getMemberPartitionConfig(@Header("request-page") String requestPage,
                                                                @Query("activityId") String activityId);

    /**
     * A POST with no parameters besides the header, so Retrofit sends an empty body.
     */
    @POST("user/privilege/sign")
    Call<ResponseNoData> signPrivilege(@Header("request-page") String requestPage);

    /**
     * uid is primitive and always sent alongside the header.
     */
    @GET("personal/gift/wall/homepage/nav")
    Call<ResponseDataPrinoLia> getPrinoLiaNav(@Header("request-page") String requestPage,
                                              @Query("uid") long uid);

    /**
     * pageSource is primitive and always sent.
     */
    @GET("user/daily/mission/exp/list")
    Call<ResponseUserDailyMissionExpList> getDailyMissionExpList(@Header("request-page") String requestPage,
                                                                 @Query("pageSource") int pageSource);

    /**
     * The static headers declare both the request and the expected reply as JSON. The
     * DataMedalDecorRequest body is serialized by the registered converter, and no form or query
     * values are added.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/medal/select")
    Call<ResponseNoData> selectMedalDecor(@Header("request-page") String requestPage, @Body DataMedalDecorRequest param);

    /**
     * goodsId, tabId and optType are all primitive and always posted together, for example
     * goodsId=5&tabId=2&optType=1.
     */
    @FormUrlEncoded
    @POST("user/goods/dress")
    Call<ResponseUseDecorationResult> dressGoods(@Header("request-page") String requestPage,
                                                 @Field("goodsId") long goodsId,
                                                 @Field("tabId") int tabId,
                                                 @Field("optType") int optType);
}
