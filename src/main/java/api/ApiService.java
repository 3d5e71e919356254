/*
 * Declares a Retrofit service interface in which each abstract method describes one HTTP endpoint
 * through its annotations, and Retrofit.create turns it into a working client at runtime. Every
 * method returns an unexecuted Call whose body is converted to the declared response type by the
 * converter registered on the Retrofit instance. Paths carry no leading slash, so they resolve
 * against that instance's base URL. Nearly every method passes a "request-page" header value, and
 * only the two pendant-list methods omit it. The interface holds no state of its own: each
 * invocation builds a fresh Call that the caller must execute or enqueue exactly once, cloning it
 * to repeat the request.
 */
package api;

import com.solrino.base.network.ResponseNoData;
import com.solrino.data.hometab.ResponseHomeTab;
import com.solrino.response.DataHomeLiveAdvertListResponse;
import com.solrino.response.LevelUpgradeResponse;
import com.solrino.response.ResponsNoveHotlList;
import com.solrino.response.ResponseAttentionVirtualBoy;
import com.solrino.response.ResponseBindInfo;
import com.solrino.response.ResponseChatRoomDetail;
import com.solrino.response.ResponseClientUpdate;
import com.solrino.response.ResponseColumnAvdsList;
import com.solrino.response.ResponseColumnInfo;
import com.solrino.response.ResponseColumnInfoList;
import com.solrino.response.ResponseConfigurationSub;
import com.solrino.response.ResponseDynamicShare;
import com.solrino.response.ResponseFansGroupRespList;
import com.solrino.response.ResponseFindAnchor;
import com.solrino.response.ResponseGetGashapon;
import com.solrino.response.ResponseGuideGroup;
import com.solrino.response.ResponseHome;
import com.solrino.response.ResponseHomeLiveLane;
import com.solrino.response.ResponseHomeRecommendData;
import com.solrino.response.ResponseLinkShare;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseMoreAnchorRankList;
import com.solrino.response.ResponseMyVideo;
import com.solrino.response.ResponseNovelList;
import com.solrino.response.ResponseNovelPayList;
import com.solrino.response.ResponseOfficalMessageDetail;
import com.solrino.response.ResponseParty;
import com.solrino.response.ResponsePeopleSettingCardShare;
import com.solrino.response.ResponsePiaPraiseMessage;
import com.solrino.response.ResponsePresentAct;
import com.solrino.response.ResponseProfitDetail;
import com.solrino.response.ResponseQueryPendants;
import com.solrino.response.ResponseQuestionShare;
import com.solrino.response.ResponseRecomdAttentionList;
import com.solrino.response.ResponseRecomdContentList;
import com.solrino.response.ResponseRecommendFeed;
import com.solrino.response.ResponseSharePlatformContent;
import com.solrino.response.ResponseStarRankInfo;
import com.solrino.response.ResponseSubjectDetail;
import com.solrino.response.ResponseTagList;
import com.solrino.response.ResponseTestQuestion;
import com.solrino.response.ResponseWorksList;

import network.RequestTag;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * 所有请求接口
 */
public interface ApiService {

    // =======================================home Start=====================================================================
    @GET("index/choice/paved")
    Call<ResponseHomeLiveLane> getPavedChoice(@Header("request-page") String requestPage);

    /**
     * Takes no query or body parameters, so the only per-call input is the "request-page" header.
     * Retrofit omits a header whose argument is null rather than sending an empty one. The
     * endpoint sits one path segment below getPavedChoice but returns a different response type.
     */
    @GET("index/choice")
    Call<ResponseHomeRecommendData> getHomeChoice(@Header("request-page") String requestPage);


    /**
     * Retrofit appends query parameters in declaration order, so getChannelTimeline(3, 1, 20,
     * page) requests room/channel/timeline?tag=3&pageNo=1&pageSize=20. All three are primitive
     * ints, which means every one of them is always present and none can be dropped by passing
     * null.
     */
    @GET("room/channel/timeline")
    Call<ResponseHome> getChannelTimeline(@Query("tag") int tag, @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * Shares its ResponseHome result type with getChannelTimeline, so both feeds can go through
     * the same parsing path. The query here starts with type and genderType instead of tag, for
     * example type=2&genderType=1&pageNo=1&pageSize=20. Like the previous method, it takes only
     * primitive ints, so none of them can be omitted.
     */
    @GET("room/channel/adv/syndication/timeline")
    Call<ResponseHome> getChannelAdvTimeline(@Query("type") int type, @Query("genderType") int genderType,
                                             @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                             @Header("request-page") String requestPage);
    // =======================================home End=====================================================================

    // ===========================用户========Start===========================//
    @GET("wallet/detail")
    Call<ResponseProfitDetail> getWalletDetail(@Query("uid") long uid, @Header("request-page") String requestPage);

    //提现账户信息
    @GET("wallet/withdraw/account/info")
    Call<ResponseBindInfo> getWithdrawAccountInfo(@Header("request-page") String requestPage);

    //提交提现账户
    @FormUrlEncoded
    @POST("wallet/withdraw/account/submit")
    Call<ResponseNoData> submitWithdrawAccount(@Field("accountType") byte accountType,
                                               @Field("account") String account,
                                               @Field("username") String username,
                                               @Field("identityCard") String identityCard,
                                               @Field("cellphone") String cellphone,
                                               @Header("request-page") String requestPage);

    /**
     * A bare GET that sends nothing except the "request-page" header. The result is converted into
     * ResponsePresentAct.
     */
    @GET("user/present/activity")
    Call<ResponsePresentAct> getPresentActivity(@Header("request-page") String requestPage);

    /**
     * Parameter order is irrelevant to the request layout. The header argument goes into the HTTP
     * headers, and the URL carries only ?uid=<value>. Because uid is a primitive long, it is
     * always sent.
     */
    @GET("user/works/list")
    Call<ResponseWorksList> getUserWorksList(@Header("request-page") String requestPage, @Query("uid") long uid);


    /**
     * The form body is built from the non-null fields only. Retrofit drops a null String or
     * Integer field, while the int verifiedType is always written. For example, setUserInfo(0,
     * null, "a", null, page) posts verifiedType=0&nickname=a. Passing null is therefore how a
     * caller leaves introduction, nickname or gender out of the body.
     */
    @FormUrlEncoded
    @POST("user/setUserInfo")
    Call<ResponseNoData> setUserInfo(@Field("verifiedType") int verifiedType, @Field("introduction") String introduction, @Field("nickname") String nickname, @Field("gender") Integer gender, @Header("request-page") String requestPage);

    /**
     * 激活的时候调用
     */
    @FormUrlEncoded
    @POST("user/aso/activate")
    Call<ResponseNoData> activateAso(@Field("deviceBrand") String deviceBrand,
                                     @Field("osVersion") String osVersion,
                                     @Field("osPlatform") String osPlatform,
                                     @Field("vm") String vm,
                                     @Header("request-page") String requestPage);

    //完成新手任务
    @FormUrlEncoded
    @POST("user/complete/new/player/mission")
    Call<ResponseNoData> completeNewPlayerMission(@Field("missionType") int missionType,
                                                  @Header("request-page") String requestPage);

    //清空观看历史
    @FormUrlEncoded
    @POST("user/watch/history/clear")
    Call<ResponseNoData> clearWatchHistory(@Field("uid") long uid, @Header("request-page") String requestPage);

    //挂件列表
    @GET("pendant/list")
    Call<ResponseQueryPendants> getPendantList();

    //指定用户的挂件列表
    @GET("pendant/list")
    Call<ResponseQueryPendants> getUserPendantList(@Query("uid") long uid);


    /**
     * @param dynamicId   动态id
     * @param requestPage 埋点数据
     */
    @GET("dynamic/share")
    Call<ResponseDynamicShare> getDynamicShare(@Query("dynamicId") long dynamicId, @Header("request-page") String requestPage);

    /**
     * @param uid         被分享的uid
     * @param requestPage 埋点
     */
    @GET("user/share")
    Call<ResponsePeopleSettingCardShare> getUserShare(@Header("request-page") String requestPage, @Query("uid") long uid);

    // ===========================用户========End===========================//

    // ===========================商品 Start===========================//

    //分享到社交平台
    @GET("room/new/share")
    Call<ResponseSharePlatformContent> getRoomShareContent(@Query("roomId") long roomId, @Query("shareUid") long shareUid, @Header("request-page") String requestPage, @Tag RequestTag requestTag);

    //创建分享
    @FormUrlEncoded
    @POST("room/share/create")
    Call<ResponseQuestionShare> createRoomShare(@Field("goodsId") long goodsId,
                                                @Field("shareChannel") int shareChannel,
                                                @Field("goodsType") Integer goodsType,
                                                @Field("sourceId") Long sourceId,
                                                @Header("request-page") String requestPage);

    //分享发送成功上报
    @FormUrlEncoded
    @POST("room/share/send/success")
    Call<ResponseNoData> reportShareSuccess(@Field("shareId") long shareId, @Header("request-page") String requestPage);

    //获取短链接
    @GET("short/url/get")
    Call<ResponseLinkShare> getShortUrl(@Query("bizType") int bizType, @Query("contentId") long contentId,
                                        @Header("request-page") String requestPage);

    @FormUrlEncoded
    @POST("room/weibo/send")
    Call<ResponseNoData> sendRoomWeibo(@Field("roomId") long roomId,
                                       @Field("accessToken") String accessToken,
                                       @Field("refreshToken") String refreshToken,
                                       @Header("request-page") String requestPage);
    // ===========================商品 End===========================//

    //获取专区广告
    @GET("category/advList")
    Call<ResponseColumnAvdsList> getCategoryAdvList(@Header("request-page") String requestPage);

    //个人电台
    @GET("category/personalList")
    Call<ResponseColumnInfoList> getPersonalCategoryList(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Header("request-page") String requestPage);

    //他人的个人电台
    @GET("category/personalList")
    Call<ResponseColumnInfoList> getUserCategoryList(@Query("uid") long uid,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Header("request-page") String requestPage);

    //付费专区
    @GET("category/paidList")
    Call<ResponseColumnInfoList> getPaidCategoryList(@Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Header("request-page") String requestPage);

    //全部专区
    @GET("category/list")
    Call<ResponseColumnInfoList> getCategoryList(@Query("cursor") long cursor,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Header("request-page") String requestPage);

    //专区详情
    @GET("category/queryById")
    Call<ResponseColumnInfo> getCategoryById(@Query("categoryId") long categoryId,
                                             @Header("request-page") String requestPage);

    //专区下节目列表
    @GET("category/programList")
    Call<ResponseLivesList> getCategoryProgramList(@Query("categoryId") long categoryId,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Header("request-page") String requestPage);

    //版本更新
    @FormUrlEncoded
    @POST("version/update")
    Call<ResponseClientUpdate> checkVersionUpdate(@Field("isAutoUpdate") int isAutoUpdate,
                                                  @Field("clientVersion") int clientVersion,
                                                  @Field("clientType") String clientType,
                                                  @Header("request-page") String requestPage);

    //子配置查询
    @FormUrlEncoded
    @POST("configuration/sub/query")
    Call<ResponseConfigurationSub> getConfigurationSub(@Field("clientVersion") int clientVersion,
                                                       @Header("request-page") String requestPage);

    //上传通用信息
    @FormUrlEncoded
    @POST("upload/common/info")
    Call<ResponseNoData> uploadCommonInfo(@Field("clientVersion") int clientVersion,
                                          @Header("request-page") String requestPage);

    //预约直播列表
    @GET("room/paidList")
    Call<ResponseLivesList> getRoomPaidList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    //小说列表
    @GET("novel/user/list")
    Call<ResponseNovelList> getUserNovelList(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Paged like the other novel lists, but it takes no uid and returns ResponseNovelPayList
     * instead of ResponseNovelList. The header comes first here, which has no effect on the query
     * string pageNo=..&pageSize=...
     */
    @GET("novel/paid/list")
    Call<ResponseNovelPayList> getPaidNovelList(@Header("request-page") String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //小说热榜列表
    @GET("novel/hot/list")
    Call<ResponsNoveHotlList> getHotNovelList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    //新人推荐
    @GET("room/noviciate/recommend")
    Call<ResponseRecomdContentList> getNoviciateRecommend(@Header("request-page") String requestPage);

    //创建群聊
    @FormUrlEncoded
    @POST("chat/room/create")
    Call<ResponseChatRoomDetail> createChatRoom(@Header("request-page") String request,
                                                @Field("groupId") long groupId,
                                                @Field("name") String name,
                                                @Field("backPic") String backPic,
                                                @Field("isPrivacy") int isPrivacy,
                                                @Field("question") String question,
                                                @Field("answer") String answer,
                                                @Field("canSpectate") Integer canSpectate);

    //聊天详情
    @GET("chat/room/detail")
    Call<ResponseChatRoomDetail> getChatRoomDetail(@Query("id") long id,
                                                   @Query("needTransName") boolean needTransName,
                                                   @Header("request-page") String requestPage);

    /**
     * Sends only the "request-page" header. The reply converts to ResponseTestQuestion, whose
     * contents the caller may feed into the classIds argument of getGashaponGroup.
     */
    @GET("userrecommend/gashapon/question")
    Call<ResponseTestQuestion> getGashaponQuestion(@Header("request-page") String requestPage);

    /**
     * The page index is sent as pageNum here, not the pageNo used by most other list calls, so any
     * shared paging helper must keep this name. classIds is one String value sent under a single
     * key. A null classIds is dropped from the query.
     */
    @GET("userrecommend/gashapon/group")
    Call<ResponseGuideGroup> getGashaponGroup(@Header("request-page") String requestPage, @Query("pageNum") int pageNum,
                                              @Query("pageSize") int pageSize,
                                              @Query("classIds") String classIds);

    /**
     * ids is posted as one form field holding the whole string, not as repeated fields. That
     * differs from reportVideoExposure, which repeats its key. If ids is null, the form has no
     * field to send.
     */
    @FormUrlEncoded
    @POST("userrecommend/gashapon/select/report")
    Call<ResponseNoData> reportGashaponSelect(@Header("request-page") String requestPage,
                                              @Field("ids") String ids);

    /**
     * recommendSource is a primitive int and always present. ids is a single query string that
     * Retrofit URL-encodes and leaves out when null. For example, (page, 1, null) requests
     * userrecommend/get/gashapon?recommendSource=1.
     */
    @GET("userrecommend/get/gashapon")
    Call<ResponseGetGashapon> getGashaponList(@Header("request-page") String requestPage,
                                              @Query("recommendSource") int recommendSource,
                                              @Query("ids") String ids);

    /**
     * Sends only the header. Unlike the other methods, the result type here is
     * LevelUpgradeResponse rather than a Response-prefixed class.
     */
    @GET("user/privilege/list")
    Call<LevelUpgradeResponse> getPrivilegeList(@Header("request-page") String requestPage);

    /**
     * Shares the ResponsePiaPraiseMessage type with getLikeMessageList, so one parser can handle
     * both inboxes. The two methods differ only in their path.
     */
    @GET("inbox/comment/list")
    Call<ResponsePiaPraiseMessage> getCommentMessageList(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Header("request-page") String requestPage);

    /**
     * Its query string is identical to getCommentMessageList, pageNo then pageSize. Only the
     * inbox/like path distinguishes this request.
     */
    @GET("inbox/like/list")
    Call<ResponsePiaPraiseMessage> getLikeMessageList(@Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Header("request-page") String requestPage);

    //官方消息详情
    @GET("officialmessage/queryBySendId")
    Call<ResponseOfficalMessageDetail> getOfficialMessageDetail(@Query("sendUid") long sendUid,
                                                                @Query("requestTime") long requestTime,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Header("request-page") String requestPage);

    /**
     * The varargs parameter becomes a repeated form field. reportVideoExposure(page, "a", "b")
     * posts videoIdRecommend=a&videoIdRecommend=b, with each value URL-encoded. Retrofit skips
     * null elements, and calling the method with no ids leaves the form without any
     * videoIdRecommend entry.
     */
    @FormUrlEncoded
    @POST("small/video/exposure")
    Call<ResponseNoData> reportVideoExposure(@Header("request-page") String requestPage,
                                             @Field("videoIdRecommend") String... videoId);

    //用户小视频列表
    @GET("small/video/user/list")
    Call<ResponseMyVideo> getUserVideoList(@Query("uid") long uid,
                                           @Query("pageNo") long pageNo,
                                           @Query("pageSize") long pageSize,
                                           @Header("request-page") String requestPage);

    //获取分区列表
    @GET("index/recommend/getTabList")
    Call<ResponseHomeTab> getHomeTabList(@Header("request-page") String requestPage);

    //获取有缘人组列表
    @GET("liveAnchorsRank/list/register")
    Call<ResponseRecomdAttentionList> getRegisterAnchorRankList(@Header("request-page") String requestPage);

    //按tag获取有缘人更多推荐
    @GET("liveAnchorsRank/tag")
    Call<ResponseMoreAnchorRankList> getAnchorRankByTag(@Query("tag") String tag,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize,
                                                        @Header("request-page") String requestPage);

    //对精选内容进行个人操作
    @FormUrlEncoded
    @POST("index/choice/personal/operate")
    Call<ResponseNoData> operateChoiceItem(@Field("bizType") int bizType, @Field("id") long id, @Field("type") int type, @Header("request-page") String requestPage);

    //有缘人最新推荐
    @GET("liveAnchorsRank/list/new")
    Call<ResponseFindAnchor> getNewAnchorRankList(@Header("request-page") String requestPage);

    //派对从IP详情界面进入
    @GET("ip/page/adv/list")
    Call<ResponseParty> getIpPageAdvList(@Query("adType") int adType, @Query("ipId") long ipId, @Header("request-page") String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //派对从发现列表进入
    @GET("discovery/event/list")
    Call<ResponseParty> getDiscoveryEventList(@Query("adType") int adType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    //获取兴趣标签
    @GET("room/tag/list")
    Call<ResponseTagList> getRoomTagList(@Header("request-page") String requestPage);

    /**
     * userCreateTime is a boxed Long, so passing null removes it from the query. The other values
     * are primitives and always sent. For example, (page, null, 10, 2, 1) requests
     * index/choice/list?pageSize=10&pageNo=2&personalSwitch=1. Note that pageSize precedes pageNo
     * in this signature, so callers must keep the argument order straight.
     */
    @GET("index/choice/list")
    Call<ResponseRecommendFeed> getChoiceList(@Header("request-page") String requestPage, @Query("userCreateTime") Long userCreateTime, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("personalSwitch") int personalSwitch);

    //专题详情
    @GET("choice/subject/query")
    Call<ResponseSubjectDetail> getSubjectDetail(@Header("request-page") String requestPage, @Query("id") long id);

    //关注页推荐动态
    @GET("dynamic/attention/recommend/timeline")
    Call<ResponseAttentionVirtualBoy> getAttentionRecommendTimeline(@Header("request-page") String requestPage,
                                                                    @Query("pageNo") int pageNo,
                                                                    @Query("pageSize") int pageSize);

    //粉丝排行榜
    @GET("fans/group/rank/list/new")
    Call<ResponseFansGroupRespList> getFansGroupRankList(@Header("request-page") String requestPage, @Query("pageSize") Integer pageSize, @Query("pageNo") int pageNo);

    //明星宠爱榜
    @GET("star/pamper/list/top")
    Call<ResponseStarRankInfo> getStarPamperTopList(@Header("request-page") String requestPage);

    //删除动漫
    @FormUrlEncoded
    @POST("anime/delete")
    Call<ResponseNoData> deleteAnime(@Header("request-page") String requestPage, @Field("animeId") long animeId);

    //删除主题内容
    @FormUrlEncoded
    @POST("theme/content/delete")
    Call<ResponseNoData> deleteThemeContent(@Field("contentId") long contentId, @Header("request-page") String requestPage);

    /**
     * locationId is the only query value and is always sent because it is a primitive int. The
     * response converts to DataHomeLiveAdvertListResponse, the only result type here imported
     * under that naming pattern.
     */
    @GET("room/homepage/v2")
    Call<DataHomeLiveAdvertListResponse> getLiveHomepage(@Query("locationId") int locationId, @Header("request-page") String requestPage);
}
