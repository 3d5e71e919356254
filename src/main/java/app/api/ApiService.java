/*
 * Declares the app's Retrofit HTTP endpoints as one interface. Retrofit builds the implementation,
 * and each method returns an unexecuted Call that the caller must execute or enqueue. Each
 * relative path such as "content/like" resolves against the Retrofit instance's base URL. Methods
 * send data in one of three ways: @Query values are appended to the URL; @FormUrlEncoded POSTs put
 * @Field values in the body; JSON POSTs send a @Body object with explicit Content-Type and Accept
 * headers. A null boxed Long, Integer or Boolean argument leaves its key out of the request, while
 * a primitive argument is always sent, including zero.
 */
package app.api;

import java.util.List;
import com.solrino.base.network.BaseResponse;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;
import androidx.annotation.Nullable;

import com.solrino.base.network.ResponseNoData;
import com.solrino.data.common.ResponseCreateAudioReward;
import com.solrino.data.common.ResponseDataFileResourceUnion;
import com.solrino.data.exposure.DataExposureList;
import com.solrino.data.publish.ImgTxtBody;
import com.solrino.data.user.EditCharacterDataBean;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.PushSwitchResponse;
import com.solrino.response.PushSwitchStateResponse;
import com.solrino.response.ResponseAttestation;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseChatMsgList;
import com.solrino.response.ResponseCheckGroupWhiteList;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseCommonConfiguration;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.response.ResponseCreateVideoReward;
import com.solrino.response.ResponseDarkModeResp;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.response.ResponseDataGiftWake;
import com.solrino.response.ResponseDataGiftWakeCondition;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDataPrinoLiaBigCard;
import com.solrino.response.ResponseDataTagsFeed;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseJoinedGroups;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseMediaAdd;
import com.solrino.response.ResponseMusicList;
import com.solrino.response.ResponseMyMusicList;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponsePlayHistory;
import com.solrino.response.ResponseProductWordsCheck;
import com.solrino.response.ResponseReGiftUsers;
import com.solrino.response.ResponseRedPoint;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseReportDeviceInfo;
import com.solrino.response.ResponseRoomPicAndVideo;
import com.solrino.response.ResponseRoomSingleHot;
import com.solrino.response.ResponseSearchTags;
import com.solrino.response.ResponseShareInfo;
import com.solrino.response.ResponseSinaShareContent;
import com.solrino.response.ResponseTimeline;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.response.ResponseUser;
import com.solrino.response.ResponseUserBaseInfo;
import com.solrino.response.ResponseVideoShare;

import network.RequestTag;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface ApiService {
    /**
     * 创建声音打赏
     */
    @FormUrlEncoded
    @POST("audio/tip/create")
    Call<ResponseCreateAudioReward> createAudioTip(@Field("uid") long uid,
                                                   @Field("audioId") long audioId,
                                                   @Field("goodsId") int goodsId,
                                                   @Header("request-page") String pageName);


    /**
     * 获取短视频分享信息
     */
    @GET("small/video/share")
    Call<ResponseVideoShare> getSmallVideoShare(@Query("videoId") long videoId,
                                                @Query("bizType") int bizType,
                                                @Query("scenario") int scenario,
                                                @Header("request-page") String pageName);

    /**
     * 查询挂件文件资源列表
     */
    @GET("pendant/file/resource/list")
    Call<ResponseDataFileResourceUnion> listPendantResources(@Header("request-page") String pageName,
                                                             @Query("resourceFileType") int resourceFileType,
                                                             @Query("isHot") int isHot);

    /**
     * 短视频文案关键词校验
     */
    @FormUrlEncoded
    @POST("keyword/check/smallvideo")
    Call<ResponseProductWordsCheck> checkProductWords(@Header("request-page") String pageName,
                                                      @Field("introduce") String introduce,
                                                      @Field("bizType") int bizType);

    /**
     * 查询直播频道导航
     */
    @GET("room/channel/adv/nav/query")
    Call<ResponseRoomSingleHot> queryRoomChannelNav(@Query("type") int type,
                                                    @Header("request-page") String pageName);


    /**
     * 点赞或取消点赞，返回点赞信息
     */
    @FormUrlEncoded
    @POST("content/like")
    Call<ResponseLikeInfo> likeContentWithInfo(@Field("rootId") long rootId,
                                               @Field("type") int type,
                                               @Field("contentId") long contentId,
                                               @Field("opt") int opt,
                                               @Field("bizType") Integer bizType,
                                               @Field("contentUid") Long contentUid,
                                               @Field("contentCreateTime") Long contentCreateTime,
                                               @Header("request-page") String pageName);

    /**
     * 查询动态详情
     * @param type 内容类型
     * @param dynamicId 内容id
     * @param cityCode 城市编码
     * @param adCode 区域编码
     */
    @GET("dynamic/info/query")
    Call<ResponseDynamicInfo> queryDynamicInfo(@Header("request-page") String pageName,
                                               @Query("type") int type, @Query("dynamicId") long dynamicId,
                                               @Query("lat") Double lat, @Query("lng") Double lng,
                                               @Query("location_citycode") String cityCode, @Query("location_adcode") String adCode,
                                               @Query("pageSource") Integer pageSource);

    /**
     * 上报内容曝光
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("content/exposure")
    Call<ResponseNoData> reportContentExposure(@Body DataExposureList requestInfo,
                                                @Header("request-page") String pageName);

    /**
     * 发布音频
     * @param url 音频地址
     * @param duration 音频时长
     * @param size 音频大小
     * @param title 音频标题
     * @param introduce 音频介绍
     * @param tags 标签列表
     */
    @FormUrlEncoded
    @POST("audio/add")
    Call<ResponseTimeline> addAudio(@Header("request-page") String pageName, @Field("url") String url,
                                         @Field("duration") int duration, @Field("size") long size,
                                         @Field("title") String title, @Field("introduce") String introduce,
                                         @Field("tags") String tags,
                                         @Field("groupActivityId") Long groupActivityId);

    /**
     * 添加图文动态
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("imgtxt/add")
    Call<ResponseTimeline> addImgText(@Header("request-page") String pageName, @Body ImgTxtBody params);

    /**
     * 更新图文动态
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("imgtxt/update")
    Call<ResponseNoData> updateImgText(@Header("request-page") String pageName, @Body ImgTxtBody params);

    /**
     * 添加图文动态新增接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("imgtxt/new/add")
    Call<ResponseTimeline> addNewImgText(@Header("request-page") String pageName, @Body ImgTxtBody params);

    /**
     * 保存音频、视频资源
     */
    @FormUrlEncoded
    @POST("content/resource/save")
    Call<ResponseMediaAdd> saveContentResource(@Field("mediaType") int mediaType,
                                               @Field("url") String url,
                                               @Field("duration") Long duration,
                                               @Field("name") String videoName,
                                               @Header("request-page") String pageName);

    /**
     * 删除资源
     */
    @FormUrlEncoded
    @POST("content/resource/delete")
    Call<ResponseNoData> deleteContentResource(@Field("resourceIds") String resourceIds,
                                               @Field("mediaType") int mediaType,
                                               @Header("request-page") String pageName);

    /**
     * 查询标签下的内容流
     */
    @GET("tag/timeline")
    Call<ResponseDataTagsFeed> getTagTimeline(@Header("request-page") String pageName,
                                              @Query("tagId") long tagId,
                                              @Query("type") Integer type,
                                              @Query("categoryType") Integer categoryType,
                                              @Query("pageNo") Integer pageNo,
                                              @Query("pageSize") Integer pageSize,
                                              @Query("isDisplayOnline") Integer isDisplayOnline);


    /**************音乐库**************/


    /**
     * 主页歌单列表
     */
    @GET("dynamic/homepage/music/menu/list")
    Call<ResponseMyMusicList> listHomepageMusicMenu(@Header("request-page") String pageName, @Query("uid") long uid,
                                                    @Query("pageNo") Integer pageNo,
                                                    @Query("pageSize") Integer pageSize);



    /**
     * 分页查询背景音乐
     */
    @GET("content/resource/background/music/list")
    Call<ResponseMusicList> listBackgroundMusic(@Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("pageSource") int pageSource,
                                                @Header("request-page") String pageName);


    /**************搜索**************/

    /**
     * 搜索标签
     */
    @GET("tag/search")
    Call<ResponseSearchTags> searchTags(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                        @Query("keyword") String keyword,
                                        @Header("request-page") String pageName);


    /**
     * 获取打赏模板
     */
    @GET("tip/get/model")
    Call<ResponseGetTipModle> getTipModel(@Query("contentId") long contentId,
                                          @Query("bizType") int bizType,
                                          @Header("request-page") String pageName);

    /**
     * 创建小说打赏
     */
    @POST("novel/tip/create")
    Call<ResponseCreateFeed> createNovelTipShort(@Query("novelId") long novelId,
                                                 @Query("amount") long amount,
                                                 @Header("request-page") String pageName);


    /**
     * 小说章节分享内容
     */
    @GET("novel/chapter/share")
    Call<ResponseShareInfo> getNovelChapterShare(@Query("novelId") long novelId,
                                                 @Query("chapterId") long chapterId,
                                                 @Header("request-page") String pageName);


    /**
     * 获取暗黑模式资源
     */
    @GET("dark/mode/resource/getByAppIdAndPlatform")
    Call<ResponseDarkModeResp> getDarkModeResource(@Header("request-page") String pageName);


    /**
     * 查询打赏价格
     */
    @GET("tip/price/get")
    Call<LiveRoomPriceResponse> getTipPrice(@Header("request-page") String pageName,
                                            @Query("contentId") long contentId,
                                            @Query("bizType") int bizType);

    /**
     * 点赞或取消点赞
     */
    @FormUrlEncoded
    @POST("content/like")
    Call<ResponseNoData> likeContent(@Field("rootId") long rootId,
                                     @Field("bizType") int bizType,
                                     @Field("contentId") long contentId,
                                     @Field("opt") int opt,
                                     @Header("request-page") String pageName);


    @GET("gift/awake/condition")
    Call<ResponseDataGiftWakeCondition> getGiftAwakeCondition(@Header("request-page") String pageName,
                                                              @Query("goodsId") long giftId);

    /**
     * 模拟器设备信息上报
     */
    @FormUrlEncoded
    @POST("user/simulator/device/report")
    Call<ResponseReportDeviceInfo> reportSimulatorDevice(@Header("request-page") String pageName,
                                                         @Field("uxid") String uxid,
                                                         @Field("cpuabi") String cpuabi,
                                                         @Field("host") String host,
                                                         @Field("manufacturer") String manufacturer,
                                                         @Field("vendorManufacturer") String vendorManufacturer,
                                                         @Field("model") String model,
                                                         @Field("characteristics") String characteristics,
                                                         @Field("brand") String brand,
                                                         @Field("vendorBrand") String vendorBrand,
                                                         @Field("board") String board,
                                                         @Field("productName") String productName,
                                                         @Field("version") String version,
                                                         @Field("screenWidth") String screenWidth,
                                                         @Field("screenHeight") String screenHeight);

    /**
     * 实名认证注册
     */
    @FormUrlEncoded
    @POST("user/realname/register")
    Call<ResponseAttestation> registerRealname(@Field("bizType") int bizType,
                                               @Field("cellphone") String cellphone,
                                               @Field("code") String code,
                                               @Field("source") String source,
                                               @Header("request-page") String pageName);

    /**
     * 获取视频分享信息
     */
    @GET("video/share")
    Call<ResponseVideoShare> getVideoShare(@Query("id") long id, @Header("request-page") String pageName);

    /**
     * 直播间素材添加
     */
    @FormUrlEncoded
    @POST("room/share/media/add")
    Call<ResponseRoomPicAndVideo> addRoomShareMedia(@Field("roomId") long roomId,
                                                    @Field("url") String[] url,
                                                    @Field("linkUrl") String linkUrl,
                                                    @Field("mediaType") int mediaType,
                                                    @Field("id") long[] id,
                                                    @Header("request-page") String pageName);

    /**
     * 素材添加接口
     */
    @FormUrlEncoded
    @POST("room/share/media/add")
    Call<ResponseRoomPicAndVideo> addShareMediaUrls(@Field("url") String[] url,
                                                    @Field("linkUrl") String linkUrl,
                                                    @Field("mediaType") int mediaType,
                                                    @Field("id") long[] id,
                                                    @Header("request-page") String pageName);

    /**
     * 查询当前版本的配置
     */
    @FormUrlEncoded
    @POST("configuration/query")
    Call<ResponseConfiguration> getConfiguration(@Field("clientVersion") int clientVersion,
                                                 @Field("deviceInfo") String deviceInfo,
                                                 @Header("request-page") String pageName);

    /**
     * 查询启动配置
     */
    @GET("bootstrap/configuration/query")
    Call<ResponseCommonConfiguration> getBootstrapConfiguration(@Query("clientVersion") int clientVersion,
                                                                @Query("deviceInfo") String deviceInfo,
                                                                @Header("request-page") String pageName);

    /**
     * 获取广播剧提示弹窗信息
     */
    @GET("radio/drama/tooltip/info")
    Call<ResponseTooltipRespInfo> getRadioDramaTooltipInfo(@Header("request-page") String pageName, @Query("source") int source);

    /**
     * 关闭广播剧提示弹窗
     */
    @FormUrlEncoded
    @POST("radio/drama/tooltip/close")
    Call<ResponseNoData> closeRadioDramaTooltip(@Header("request-page") String pageName, @Field("type") int type);

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("userrelation/follow")
    Call<ResponseJoinGroupMsgData> followUser(@Field("fromUid") long fromUid,
                                              @Field("toUid") long toUid,
                                              @Field("roomId") Long roomId,
                                              @Field("source") Integer source,
                                              @Header("request-page") String pageName);

    /**
     * 变更群成员状态
     */
    @FormUrlEncoded
    @POST("group/member/change")
    Call<ResponseJoinGroupMsgData> changeGroupMember(@Header("request-page") String pageName,
                                                     @Field("groupId") long groupId,
                                                     @Field("type") int type);

    /**
     * 创建小说打赏
     */
    @POST("novel/tip/create")
    Call<ResponseCreateFeed> createNovelTip(@Query("novelId") long novelId,
                                             @Query("amount") long amount,
                                             @Query("receiveId") long receiveId,
                                             @Query("chapterId") long chapterId,
                                             @Query("dialogId") long dialogId,
                                             @Query("goodsId") int goodsId,
                                             @Query("quantity") int quantity,
                                             @Query("tipType") int tipType,
                                             @Header("request-page") String pageName);
    /**
     * 查询红点
     */
    @GET("redPoint/query")
    Call<ResponseRedPoint> getRedPoints(@Header("request-page") String pageName);


    /**
     * 收藏或取消收藏
     */
    @FormUrlEncoded
    @POST("collect/add")
    Call<ResponseNoData> collectContent(@Header("request-page") String pageName,
                           @Field("contentId") long contentId,
                           @Field("bizType") int bizType,
                           @Field("opt") int opt);

    /**
     * 查询挂件文件资源列表
     */
    @GET("pendant/file/resource/list")
    Call<ResponseDataFileResource> listPendantResourcesTagged(@Header("request-page") String pageName,
                                                              @Query("resourceFileType") int resourceFileType,
                                                              @Tag RequestTag requestTag);

    /**
     * 查询推送设置
     */
    @GET("user/push/setting/get")
    Call<PushSwitchResponse> getPushSetting(@Header("request-page") String pageName);

    /**
     * 设置推送开关
     */
    @FormUrlEncoded
    @POST("user/push/switcher/set")
    Call<PushSwitchStateResponse> setPushSwitch(@Field("type") int type,
                                                @Field("status") boolean status,
                                                @Header("request-page") String pageName);

    /**
     * 退出登录
     */
    @POST("user/logout")
    Call<ResponseNoData> logout(@Header("request-page") String pageName);


    /******************************分享*********************************************/

    /**
     * 直播间分享数据
     */
    @GET("room/share")
    Call<ResponseSinaShareContent> getRoomShare(@Query("roomId") long roomId,
                                                @Header("request-page") String pageName);

    /**
     * 动态分享链接
     */
    @GET("dynamic/info/share")
    Call<ResponseShareInfo> getDynamicShare(@Query("dynamicId") long dynamicId,
                                            @Query("type") int type,
                                            @Header("request-page") String pageName);

    /**
     * 获取广播剧礼物分享内容
     */
    @GET("radio/drama/gift/share")
    Call<ResponsePersonShareContent> getRadioDramaGiftShare(@Header("request-page") String pageName,
                                                            @Query("radioDramaId") long radioDramaId,
                                                            @Query("giftCode") String giftCode);

    /**
     * 添加屏蔽用户
     */
    @FormUrlEncoded
    @POST("userforbid/addForbidUser")
    Call<ResponseNoData> addForbidUser(@Field("roomId") Long roomId,
                                       @Field("uid") long uid,
                                       @Header("request-page") String pageName,
                                       @Tag RequestTag requestTag);

    /**
     * 屏蔽用户列表（type 1）或房间禁言列表（type 2）
     */
    @GET("userforbid/list")
    Call<BaseResponse<List<DataBlackUserInfo>>> getForbidUsers(@Header("request-page") String pageName,
                                                               @Query("roomId") Long roomId,
                                                               @Query("type") int type);

    /**
     * 移出屏蔽用户列表（type 1）或解除禁言（type 2）
     */
    @FormUrlEncoded
    @POST("userforbid/remove")
    Call<ResponseNoData> removeForbidUser(@Header("request-page") String pageName,
                                          @Field("roomId") Long roomId,
                                          @Field("uid") long uid,
                                          @Field("type") int type);

    /**
     * 屏蔽词列表
     */
    @GET("forbidword/list")
    Call<BaseResponse<DataForbidWordList>> getForbidWords(@Header("request-page") String pageName);

    @FormUrlEncoded
    @POST("forbidword/add")
    Call<BaseResponse<DataForbidWord>> addForbidWord(@Header("request-page") String pageName,
                                                     @Field("content") String content);

    /**
     * Removes a word by its numeric id rather than by its text. Because the id is a primitive
     * long, it is always sent; a zero id goes out as id=0. Duplicate or unknown ids are handled
     * entirely by the server, since this method only forwards the value. The result is
     * ResponseNoData, so success can only be read from the response status fields, not from a
     * returned entry.
     */
    @FormUrlEncoded
    @POST("forbidword/delete")
    Call<ResponseNoData> deleteForbidWord(@Header("request-page") String pageName,
                                          @Field("id") long id);


    /***************************余额相关*********************************/
    /**
     * 获取用户自身的余额
     */
    @GET("account/balance")
    Call<ResponseBalance> getBalance(@Header("request-page") String pageName);

    /**
     * 获取用户自身的余额
     */
    @GET("account/balance")
    Call<ResponseBalance> getBalanceTagged(@Header("request-page") String pageName, @Tag RequestTag requestTag);

    /**
     * 打赏视频
     */
    @FormUrlEncoded
    @POST("video/tip/create")
    Call<ResponseCreateVideoReward> createVideoTip(@Field("uid") long uid,
                                                   @Field("videoId") long videoId,
                                                   @Field("goodsId") int goodsId,
                                                   @Header("request-page") String pageName);

    /***
     * 礼物面板
     */
    @GET("goods/giftPanel")
    Call<ResponseGoods> getGiftPanel(@Query("panelId") int panelId,
                                     @Query("anchorId") long anchorId,
                                     @Query("novelId") long novelId,
                                     @Header("request-page") String pageName);

    /*****************聊天************************************/

    /**
     * 查询私信消息列表
     */
    @GET("personal/letter/message/list")
    Call<ResponseChatMsgList> listPrivateMessages(
            @Header("request-page") String pageName,
            @Query("sessionId") Long sessionId,
            @Query("versionCode") Long versionCode,
            @Query("receiveId") Long receiveId,
            @Query("srcType") long srcType,
            @Query("pageSize") int pageSize);

    /**
     * 置为已读
     */
    @FormUrlEncoded
    @POST("personal/letter/message/read/export")
    Call<ResponseNoData> markMessagesRead(
            @Header("request-page") String pageName,
            @Field("sessionId") long sessionId,
            @Field("srcType") int srcType);


    /**
     * 查询小说角色名列表
     */
    @GET("novel/actor/name/list")
    Call<ResponseReGiftUsers> listNovelActorNames(
            @Header("request-page") String pageName,
            @Query("novelId") long novelId);

    /****我的直播****/

    /**
     * 直播间列表
     */
    @GET("room/liveList")
    Call<ResponseLivesList> listLiveRooms(@Query("uid") long uid,
                                          @Query("cursor") long cursor,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize,
                                          @Header("request-page") String pageName);

    /**
     * 删除直播间
     */
    @FormUrlEncoded
    @POST("room/delete")
    Call<ResponseNoData> deleteRoom(@Field("roomId") long roomId, @Header("request-page") String pageName);

    /****个人资料页****/

    /**
     * 编辑个人资料
     */
    @FormUrlEncoded
    @POST("user/setUserInfo")
    Call<ResponseUser> setUserInfo(@Field("introduction") String introduction,
                                   @Field("nickname") String nickname,
                                   @Field("gender") Integer gender,
                                   @Field("backPic") String backPic,
                                   @Field("headPortraitUrl") String headPortraitUrl,
                                   @Field("birthday") String birthday,
                                   @Header("request-page") String pageName);

    /**
     * Shares its return type, ResponseDataPrinoLiaBigCard, with getPicbookCardDetail, but it
     * queries a different path and keys the lookup on id instead of goodsId. The uid argument is a
     * boxed Long and is omitted when null, while id and source are primitives and are always
     * present. Query keys follow declaration order and the header is not part of the URL. For
     * example, id 7, uid null and source 2 gives personal/gift/wall/detail?id=7&source=2.
     */
    @GET("personal/gift/wall/detail")
    Call<ResponseDataPrinoLiaBigCard> getPrinoLiaDetail(@Header("request-page") String pageName,
                                                        @Query("id") long id,
                                                        @Query("uid") Long uid,
                                                        @Query("source") int source);

    /**
     * 查询礼物图鉴大卡
     */
    @GET("gift/picbook/card/detail")
    Call<ResponseDataPrinoLiaBigCard> getPicbookCardDetail(@Header("request-page") String pageName, @Query("goodsId") long goodsId,
                                                           @Query("uid") Long uid,
                                                           @Query("source") int source);

    /**
     * 上报观看历史
     */
    @FormUrlEncoded
    @POST("user/watch/history/upload")
    Call<ResponseNoData> uploadWatchHistory(@Header("request-page") String pageName,
                                            @Field("uid") long uid,
                                            @Field("contentId") long contentId,
                                            @Field("bizType") long bizType);

    /**
     * 选择礼物唤醒样式
     */
    @FormUrlEncoded
    @POST("gift/awake/select/style")
    Call<ResponseNoData> selectGiftAwakeStyle(@Header("request-page") String pageName,
                                              @Field("goodsId") long goodsId,
                                              @Field("style") int style);


    /**
     * 查询是否关注
     */
    @FormUrlEncoded
    @POST("userrelation/isfollow")
    Call<ResponseRelation> isFollowing(@Field("fromUid") long fromUid,
                                       @Field("toUid") long toUid,
                                       @Header("request-page") String pageName,
                                       @Tag RequestTag requestTag);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("userrelation/unfollow")
    Call<ResponseNoData> unfollowUser(@Field("fromUid") long fromUid,
                                      @Field("toUid") long toUid,
                                      @Header("request-page") String pageName,
                                      @Tag RequestTag requestTag);


    /*********************************************评论**************************************************/

    /**
     * 查询作者的评论
     */
    @GET("comment/list/author")
    Call<ResponseCommentList> listAuthorComments(@Query("rootId") long rootId,
                                                 @Query("parentId") long parentId,
                                                 @Query("type") int type,
                                                 @Query("bizType") int bizType,
                                                 @Query("contentUid") Long contentUid,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Header("request-page") String pageName);

    /**
     * 按时间排序查询评论
     */
    @GET("comment/list/timesort")
    Call<ResponseCommentList> listCommentsTimesort(@Query("rootId") long rootId,
                                                   @Query("parentId") long parentId,
                                                   @Query("type") int type,
                                                   @Query("bizType") int bizType,
                                                   @Query("contentUid") Long contentUid,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Header("request-page") String pageName,
                                                   @Query("pageSource") int pageSource);

    /**
     * 查询精选评论
     */
    @GET("comment/list")
    Call<ResponseCommentList> listHighQualityComments(@Query("rootId") long rootId,
                                                      @Query("parentId") long parentId,
                                                      @Query("type") int type,
                                                      @Query("bizType") int bizType,
                                                      @Query("contentUid") Long contentUid,
                                                      @Query("isHighQuality") Boolean isHighQuality,
                                                      @Query("lastSetId") Long lastSetId,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Header("request-page") String pageName,
                                                      @Query("pageSource") int pageSource);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("comment/delete")
    Call<ResponseNoData> deleteComment(@Field("rootId") long rootId,
                                       @Field("commentId") long commentId,
                                       @Field("rootType") Integer rootType,
                                       @Field("contentUid") Long contentUid,
                                       @Field("contentCreateTime") Long contentCreateTime,
                                       @Header("request-page") String pageName);

    /**
     * 按时间排序查询评论（带跳转来源）
     */
    @GET("comment/list/timesort")
    Call<ResponseCommentList> listCommentsTimesortJump(@Query("rootId") long rootId,
                                                       @Query("parentId") long parentId,
                                                       @Query("type") int type,
                                                       @Query("bizType") int bizType,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize,
                                                       @Header("request-page") String pageName,
                                                       @Query("jumpFromBizType") Integer jumpFromBizType,
                                                       @Query("jumpFromContentId") Long jumpFromContentId,
                                                       @Query("pageSource") int pageSource);

    /**
     * 查询评论（带跳转来源）
     */
    @GET("comment/list")
    Call<ResponseCommentList> listCommentsJump(@Query("rootId") long rootId,
                                               @Query("parentId") long parentId,
                                               @Query("type") int type,
                                               @Query("bizType") int bizType,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Header("request-page") String pageName,
                                               @Query("jumpFromBizType") Integer jumpFromBizType,
                                               @Query("jumpFromContentId") Long jumpFromContentId,
                                               @Query("pageSource") int pageSource);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("comment/write")
    Call<ResponseCommentInfo> writeCommentSimple(@Field("commentType") int commentType,
                                                 @Field("rootId") long rootId,
                                                 @Field("rootType") int rootType,
                                                 @Field("parentId") long parentId,
                                                 @Field("parentType") int parentType,
                                                 @Field("title") String title,
                                                 @Field("content") String content,
                                                 @Field("danmakuTime") long danmakuTime,
                                                 @Field("firstLevelCommentId") long firstLevelCommentId,
                                                 @Field("parentUid") long parentUid,
                                                 @Header("request-page") String pageName);

    /**
     * 带图片发表
     */
    @FormUrlEncoded
    @POST("comment/write")
    Call<ResponseCommentInfo> writeComment(@Field("commentType") int commentType,
                                           @Field("rootId") long rootId,
                                           @Field("rootType") int rootType,
                                           @Field("rootSubId") long rootSubId,
                                           @Field("parentId") long parentId,
                                           @Field("parentType") int parentType,
                                           @Field("title") String title,
                                           @Field("content") String content,
                                           @Field("danmakuTime") long danmakuTime,
                                           @Field("firstLevelCommentId") long firstLevelCommentId,
                                           @Field("parentUid") long parentUid,
                                           @Field("contentUid") Long contentUid,
                                           @Field("isContentUserComment") Boolean isContentUserComment,
                                           @Field("contentCreateTime") Long contentCreateTime,
                                           @Field("picList") String picList,
                                           @Header("request-page") String pageName);

    /**
     * 按时间排序查询评论（简版）
     */
    @GET("comment/list/timesort")
    Call<ResponseCommentList> listCommentsTimesortBrief(@Query("rootId") long rootId,
                                                        @Query("parentId") long parentId,
                                                        @Query("type") int type,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize,
                                                        @Header("request-page") String pageName);

    /**
     * 查询评论
     */
    @GET("comment/list")
    Call<ResponseCommentList> listComments(@Query("rootId") long rootId,
                                           @Query("parentId") long parentId,
                                           @Query("type") int type,
                                           @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize,
                                           @Header("request-page") String pageName);

    /**
     * 查询观看历史
     */
    @GET("user/watch/history/list")
    Call<ResponsePlayHistory> listWatchHistory(@Query("bizType") String bizType,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Header("request-page") String pageName);

    /**
     * 删除观看历史
     */
    @FormUrlEncoded
    @POST("user/watch/history/del")
    Call<ResponseNoData> deleteWatchHistory(@Field("itemId") long itemId,
                                            @Field("bizType") int bizType,
                                            @Header("request-page") String pageName);

    /****************************其他*******************************/
    /**
     * 校验群白名单
     */
    @GET("group/check/white/list")
    Call<ResponseCheckGroupWhiteList> checkGroupWhiteList(@Header("request-page") String pageName,
                                                          @Query("groupId") String groupId);

    /**
     * Pages through joined groups using pageNo and pageSize. Both are primitive ints, so every
     * request carries them, even zeros. The caller must track the page counter itself, because
     * nothing here keeps paging state. For example, type 1, pageNo 2 and pageSize 20 yields
     * group/join/list/simple?type=1&pageNo=2&pageSize=20. The header comes first in the signature
     * but is not part of the URL, so it does not affect query order.
     */
    @GET("group/join/list/simple")
    Call<ResponseJoinedGroups> listJoinedGroups(@Header("request-page") String pageName,
                                                @Query("type") int type,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    @GET("room/queryById")
    Call<ResponseLiveRoomInfo> getRoomById(@Query("roomId") long roomId,
                                           @Header("request-page") String pageName,
                                           @Tag RequestTag requestTag);

    /**************************动态*************************************/

    /**
     * 保存用户描述信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/describe/add")
    Call<ResponseNoData> addUserDescribe(@Header("request-page") String pageName,
                                         @Body EditCharacterDataBean params);

    /**
     * 保存用户性格信息（昵称标签、兴趣等）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/character/update")
    Call<ResponseNoData> updateUserCharacter(@Header("request-page") String pageName,
                                             @Query("uid") long uid,
                                             @Query("type") int type,
                                             @Body UserCharacterResp character);

    /**
     * 请求用户信息
     */
    @FormUrlEncoded
    @POST("user/queryUserInfo")
    Call<ResponseUser> queryUserInfo(@Field("uid") long uid,
                                     @Field("anchorId") Long anchorId,
                                     @Header("request-page") String pageName,
                                     @Tag RequestTag requestTag);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("dynamic/info/delete")
    Call<ResponseNoData> deleteDynamicInfo(@Field("dynamicId") long dynamicId,
                                           @Field("type") int type,
                                           @Header("request-page") String pageName);

    /**
     * 完成每日任务
     */
    @FormUrlEncoded
    @POST("user/daily/mission/complete")
    Call<ResponseNoData> completeDailyMission(@Field("missionBizId") int missionBizId,
                                              @Field("objectId") long objectId,
                                              @Field("bizType") int bizType,
                                              @Field("probe") int probe,
                                              @Header("request-page") String pageName);

    /**
     * 上报小说对话阅读路径曝光
     */
    @FormUrlEncoded
    @POST("novel/dialog/read/path/exposure")
    Call<ResponseNoData> reportNovelDialogExposure(@Field("novelId") long novelId,
                                                   @Field("chapterId") long chapterId,
                                                   @Field("dialogId") long dialogId,
                                                   @Field("optionNum") Integer optionNum,
                                                   @Field("nextChapterId") long nextChapterId,
                                                   @Header("request-page") String pageName);

    /**
     * 查询用户基础信息
     */
    @GET("personal/homepage/getUserBaseInfo")
    Call<ResponseUserBaseInfo> getUserBaseInfo(@Header("request-page") String pageName, @Query("uid") long uid);

    /**
     * 设置小说下一章自动购买
     */
    @FormUrlEncoded
    @POST("novel/tip/chapter/next/auto")
    Call<ResponseNoData> setNovelNextChapterAutoPay(@Field("novelId") long novelId,
                                                    @Field("nextChapterAutoPayStatus") int nextChapterAutoPayStatus,
                                                    @Field("price") long price,
                                                    @Header("request-page") String pageName);

    /**
     * 红豆下单
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrder(@Header("request-page") String pageName,
                                           @Field("orderType") Integer orderType,
                                           @Field("radioDramaId") long radioDramaId,
                                           @Field("setIdList") String setIdList,
                                           @Field("subscribeNextChapter") Integer subscribeNextChapter);

    /**
     * 红豆下单（带配置id）
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrderWithConfig(@Header("request-page") String pageName,
                                                     @Field("orderType") Integer orderType,
                                                     @Field("radioDramaId") long radioDramaId,
                                                     @Field("setIdList") String setIdList,
                                                     @Field("confId") Integer confId,
                                                     @Field("subscribeNextChapter") Integer subscribeNextChapter);

    /**************************礼物*****************************/

    /**
     * 个人礼物墙主页
     */
    @GET("personal/gift/wall/homepage")
    Call<ResponseDataPrinoLia> getPrinoLiaHomepage(@Header("request-page") String pageName,
                                                   @Query("uid") long uid,
                                                   @Query("typeId") long typeId,
                                                   @Query("sortType") int sortType,
                                                   @Query("isAwake") int isAwake);

    /**
     * 执行礼物唤醒
     */
    @FormUrlEncoded
    @POST("gift/awake/doAwake")
    Call<ResponseDataGiftWake> doGiftAwake(@Header("request-page") String pageName, @Field("goodsId") long goodsId);

    /**
     * 上报群活动曝光
     */
    @FormUrlEncoded
    @POST("group/activity/exposure")
    Call<ResponseNoData> reportGroupActivityExposure(@Header("request-page") String pageName,
                                                     @Field("activityIdList") String activityIdList);

    /**
     * 上报广告预热内容曝光
     */
    @FormUrlEncoded
    @POST("adv/plan/warm/content/exposure")
    Call<ResponseNoData> reportAdPlanWarmExposure(@Header("request-page") @Nullable String pageId,
                                                  @Field("contentIdList") @Nullable String contentIdList,
                                                  @Field("roomIdList") @Nullable String roomIdList,
                                                  @Field("type") int type);

}
