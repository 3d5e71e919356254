/*
 * Gives the pages one entry point for server calls on comments, likes, follows, blocks,
 * collections, configuration, push switches, feed posts, gifts, tips and orders. Almost every
 * method does one of two things. It builds a Retrofit call on ApiService and passes it to
 * enqueue(), which wraps it with the callback in an ApiCall and starts it. Or it forwards to
 * another method of this class under a second name. Order and pay calls are built on PersonApi,
 * and the single-comment query on CommentQueryApi. Overloads fill the arguments they do not take
 * with null or 0 before the call is built.
 */
package app.api;

import java.util.List;
import com.solrino.base.network.BaseResponse;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;
import app.person.api.PersonApi;
import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.base.network.HttpClientManager;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.common.ResponseCreateAudioReward;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.response.PushSwitchResponse;
import com.solrino.response.PushSwitchStateResponse;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseCommonConfiguration;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.response.ResponseCreateVideoReward;
import com.solrino.response.ResponseDarkModeResp;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.response.ResponseDataGiftWake;
import com.solrino.response.ResponseDataGiftWakeCondition;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDataPrinoLiaBigCard;
import com.solrino.response.ResponseDataTagsFeed;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseMyMusicList;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePlayHistory;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseShareInfo;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.response.ResponseUser;

import network.RequestTag;
import retrofit2.Call;

/**
 * Process-wide singleton over ApiService: comments, likes, follows, collections, configuration,
 * tips, orders and the user's info. Each method builds the call, wraps it with the callback and
 * starts it straight away; the returned ApiCall can cancel it.
 */
public class CommentApi {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CommentApi instance;

    /**
     * Filled by api() on the first request; every ApiService call in the class goes through api()
     * rather than reading this field.
     */
    private ApiService service;

    /**
     * Private: instances come only from getInstance and its aliases.
     */
    private CommentApi() {
    }

    /**
     * Checks once without the lock and again inside it, so only the first callers contend and a
     * single instance is built.
     */
    public static CommentApi getInstance() {
        if (instance == null) {
            synchronized (CommentApi.class) {
                if (instance == null) {
                    instance = new CommentApi();
                }
            }
        }
        return instance;
    }

    /**
     * getService, getApi and getDefault are other names for getInstance and return the same
     * object.
     */
    public static CommentApi getService() {
        return getInstance();
    }

    public static CommentApi getApi() {
        return getInstance();
    }

    public static CommentApi getDefault() {
        return getInstance();
    }

    private ApiService api() {
        // The service is created on the first request and reused afterwards.
        if (service == null) {
            service = HttpClientManager.createService(ApiService.class);
        }
        return service;
    }

    /** The order and pay endpoints are PersonApi's. */
    private static PersonApi personApi() {
        // Built through HttpClientManager on each call and not stored, unlike service.
        return HttpClientManager.createService(PersonApi.class);
    }

    /**
     * Shared by every request method: the call is started here, so a method that returns has
     * already sent its request.
     */
    private static <R> ApiCall<R> enqueue(Call<R> call, HomeBgAdapter<R> callback) {
        return new ApiCall<>(call, callback).enqueue();
    }

    // ---- configuration ----

    public ApiCall<ResponseConfiguration> queryConfiguration(int clientVersion, String pageName, HomeBgAdapter<ResponseConfiguration> callback) {
        // Each configuration overload fills the argument it lacks: deviceInfo is null here, and
        // clientVersion is 0 in the next one.
        return enqueue(api().getConfiguration(clientVersion, null, pageName), callback);
    }

    public ApiCall<ResponseConfiguration> queryConfiguration(String deviceInfo, String pageName, HomeBgAdapter<ResponseConfiguration> callback) {
        return enqueue(api().getConfiguration(0, deviceInfo, pageName), callback);
    }

    public ApiCall<ResponseConfiguration> getConfiguration(int clientVersion, String pageName, HomeBgAdapter<ResponseConfiguration> callback) {
        return queryConfiguration(clientVersion, pageName, callback);
    }

    public ApiCall<ResponseCommonConfiguration> queryCommonConfiguration(int clientVersion, String pageName, HomeBgAdapter<ResponseCommonConfiguration> callback) {
        // Same argument shape as queryConfiguration, with deviceInfo null, but sent to the
        // bootstrap endpoint and answered as ResponseCommonConfiguration.
        return enqueue(api().getBootstrapConfiguration(clientVersion, null, pageName), callback);
    }

    public ApiCall<ResponseDarkModeResp> queryDarkModeConfig(String pageName, HomeBgAdapter<ResponseDarkModeResp> callback) {
        return enqueue(api().getDarkModeResource(pageName), callback);
    }

    public ApiCall<ResponseTooltipRespInfo> fetchTooltip(String pageName, int source, HomeBgAdapter<ResponseTooltipRespInfo> callback) {
        return enqueue(api().getRadioDramaTooltipInfo(pageName, source), callback);
    }

    public ApiCall<ResponseNoData> reportTooltip(String pageName, int type, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().closeRadioDramaTooltip(pageName, type), callback);
    }

    public ApiCall<ResponseDataFileResource> fetchDataFiles(String pageName, int resourceFileType, String channel, HomeBgAdapter<ResponseDataFileResource> callback) {
        // Same listing endpoint as getFileResources, sent with a null request tag.
        return enqueue(api().listPendantResourcesTagged(pageName, resourceFileType, null), callback);
    }

    public ApiCall<ResponseDataFileResource> getFileResources(String pageName, int resourceFileType, RequestTag requestTag, HomeBgAdapter<ResponseDataFileResource> callback) {
        return enqueue(api().listPendantResourcesTagged(pageName, resourceFileType, requestTag), callback);
    }

    // ---- push switches ----

    public ApiCall<PushSwitchResponse> queryPushSwitch(String pageName, HomeBgAdapter<PushSwitchResponse> callback) {
        return enqueue(api().getPushSetting(pageName), callback);
    }

    public ApiCall<PushSwitchStateResponse> setPushSwitch(int type, boolean status, String pageName, HomeBgAdapter<PushSwitchStateResponse> callback) {
        // The switch is chosen by type and set to status; updatePushSwitch is a second name for
        // this call.
        return enqueue(api().setPushSwitch(type, status, pageName), callback);
    }

    public ApiCall<PushSwitchStateResponse> updatePushSwitch(int type, boolean status, String pageName, HomeBgAdapter<PushSwitchStateResponse> callback) {
        return setPushSwitch(type, status, pageName, callback);
    }

    // ---- user ----

    public ApiCall<ResponseUser> getUserInfo(long uid, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseUser> callback) {
        // The second query argument is sent as null; requestUserInfo forwards here unchanged.
        return enqueue(api().queryUserInfo(uid, null, pageName, requestTag), callback);
    }

    public ApiCall<ResponseUser> requestUserInfo(long uid, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseUser> callback) {
        return getUserInfo(uid, pageName, requestTag, callback);
    }

    public ApiCall<ResponseUser> updateUserInfo(String pageName, UpdateUserInfoData data, HomeBgAdapter<ResponseUser> callback) {
        // The six fields are read from data in the order setUserInfo takes them. A null data
        // throws NullPointerException before any request is built.
        return enqueue(api().setUserInfo(data.getIntroduction(), data.getNickname(), data.getGender(), data.getBackPic(),
                data.getHeadPortraitUrl(), data.getBirthday(), pageName), callback);
    }

    public ApiCall<ResponseNoData> updateUserCharacter(String pageName, long uid, int type, UserCharacterResp character, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().updateUserCharacter(pageName, uid, type, character), callback);
    }

    public ApiCall<ResponseBalance> queryBalance(String pageName, HomeBgAdapter<ResponseBalance> callback) {
        return enqueue(api().getBalance(pageName), callback);
    }

    public ApiCall<ResponseBalance> requestUserBalance(String pageName, HomeBgAdapter<ResponseBalance> callback) {
        return queryBalance(pageName, callback);
    }

    public ApiCall<ResponseBalance> getBalance(String pageName, RequestTag requestTag, HomeBgAdapter<ResponseBalance> callback) {
        // Unlike queryBalance and requestUserBalance, this goes to the tagged balance endpoint
        // with the caller's request tag.
        return enqueue(api().getBalanceTagged(pageName, requestTag), callback);
    }

    public ApiCall<ResponsePlayHistory> getPlayHistory(String bizType, int pageNo, int pageSize, String pageName, HomeBgAdapter<ResponsePlayHistory> callback) {
        // One page of watch history for bizType, chosen by pageNo and pageSize.
        return enqueue(api().listWatchHistory(bizType, pageNo, pageSize, pageName), callback);
    }

    public ApiCall<ResponseNoData> reportRead(String pageName, long uid, long contentId, int bizType, HomeBgAdapter<ResponseNoData> callback) {
        // reportReadEvent forwards here; the read is uploaded as a watch-history entry keyed by
        // uid, contentId and bizType.
        return enqueue(api().uploadWatchHistory(pageName, uid, contentId, bizType), callback);
    }

    public ApiCall<ResponseNoData> reportReadEvent(String pageName, long uid, long contentId, int bizType, HomeBgAdapter<ResponseNoData> callback) {
        return reportRead(pageName, uid, contentId, bizType, callback);
    }

    public ApiCall<ResponseMyMusicList> getMyMusicList(String pageName, long uid, Integer pageNo, Integer pageSize, HomeBgAdapter<ResponseMyMusicList> callback) {
        return enqueue(api().listHomepageMusicMenu(pageName, uid, pageNo, pageSize), callback);
    }

    // ---- relations ----

    public ApiCall<ResponseJoinGroupMsgData> followUser(long fromUid, long toUid, String pageName, HomeBgAdapter<ResponseJoinGroupMsgData> callback) {
        // The endpoint's two optional arguments go as null; follow is a second name for this
        // method.
        return enqueue(api().followUser(fromUid, toUid, null, null, pageName), callback);
    }

    public ApiCall<ResponseJoinGroupMsgData> follow(long fromUid, long toUid, String pageName, HomeBgAdapter<ResponseJoinGroupMsgData> callback) {
        return followUser(fromUid, toUid, pageName, callback);
    }

    /**
     * With a request tag: the unfollow that PersonFollowManagerImpl's confirmation sends.
     */
    public ApiCall<ResponseNoData> followUser(long fromUid, long toUid, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseNoData> callback) {
        // Shares its name with the follow above but goes to a different endpoint. The extra
        // RequestTag parameter selects this unfollow, which answers ResponseNoData rather than
        // ResponseJoinGroupMsgData.
        return enqueue(api().unfollowUser(fromUid, toUid, pageName, requestTag), callback);
    }

    public ApiCall<ResponseRelation> getRelation(long fromUid, long toUid, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseRelation> callback) {
        // Asks for the relation from fromUid to toUid; queryRelation forwards here.
        return enqueue(api().isFollowing(fromUid, toUid, pageName, requestTag), callback);
    }

    public ApiCall<ResponseRelation> queryRelation(long fromUid, long toUid, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseRelation> callback) {
        return getRelation(fromUid, toUid, pageName, requestTag, callback);
    }

    public ApiCall<ResponseNoData> addBlackList(Long roomId, long uid, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseNoData> callback) {
        // roomId is boxed, so a null reaches the endpoint unchanged; pullBlack is a second name
        // for this call.
        return enqueue(api().addForbidUser(roomId, uid, pageName, requestTag), callback);
    }

    public ApiCall<ResponseNoData> pullBlack(Long roomId, long uid, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseNoData> callback) {
        return addBlackList(roomId, uid, pageName, requestTag, callback);
    }

    public ApiCall<BaseResponse<List<DataBlackUserInfo>>> queryForbidUsers(String pageName, Long roomId, int type, HomeBgAdapter<BaseResponse<List<DataBlackUserInfo>>> callback) {
        return enqueue(api().getForbidUsers(pageName, roomId, type), callback);
    }

    public ApiCall<ResponseNoData> removeForbidUser(String pageName, Long roomId, long uid, int type, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().removeForbidUser(pageName, roomId, uid, type), callback);
    }

    public ApiCall<BaseResponse<DataForbidWordList>> queryForbidWords(String pageName, HomeBgAdapter<BaseResponse<DataForbidWordList>> callback) {
        return enqueue(api().getForbidWords(pageName), callback);
    }

    public ApiCall<BaseResponse<DataForbidWord>> addForbidWord(String pageName, String content, HomeBgAdapter<BaseResponse<DataForbidWord>> callback) {
        return enqueue(api().addForbidWord(pageName, content), callback);
    }

    public ApiCall<ResponseNoData> deleteForbidWord(String pageName, long id, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().deleteForbidWord(pageName, id), callback);
    }

    public ApiCall<ResponseJoinGroupMsgData> joinGroup(String pageName, long groupId, int type, HomeBgAdapter<ResponseJoinGroupMsgData> callback) {
        // The membership change is decided by type, passed unchanged to changeGroupMember.
        return enqueue(api().changeGroupMember(pageName, groupId, type), callback);
    }

    public ApiCall<ResponseLiveRoomInfo> requestRoomInfo(long roomId, String pageName, RequestTag requestTag, HomeBgAdapter<ResponseLiveRoomInfo> callback) {
        return enqueue(api().getRoomById(roomId, pageName, requestTag), callback);
    }

    // ---- collections ----

    public ApiCall<ResponseNoData> collectContent(String pageName, long contentId, int bizType, int opt, HomeBgAdapter<ResponseNoData> callback) {
        // opt selects the collect operation. updateCollect, cancelCollect, collectRadioDrama and
        // setFavorite all forward here with their arguments unchanged. cancelCollect therefore
        // cancels only when the caller passes the matching opt.
        return enqueue(api().collectContent(pageName, contentId, bizType, opt), callback);
    }

    public ApiCall<ResponseNoData> updateCollect(String pageName, long contentId, int bizType, int opt, HomeBgAdapter<ResponseNoData> callback) {
        return collectContent(pageName, contentId, bizType, opt, callback);
    }

    public ApiCall<ResponseNoData> cancelCollect(String pageName, long contentId, int bizType, int opt, HomeBgAdapter<ResponseNoData> callback) {
        return collectContent(pageName, contentId, bizType, opt, callback);
    }

    public ApiCall<ResponseNoData> collectRadioDrama(String pageName, long contentId, int bizType, int opt, HomeBgAdapter<ResponseNoData> callback) {
        return collectContent(pageName, contentId, bizType, opt, callback);
    }

    public ApiCall<ResponseNoData> setFavorite(String pageName, long contentId, int bizType, int opt, HomeBgAdapter<ResponseNoData> callback) {
        return collectContent(pageName, contentId, bizType, opt, callback);
    }

    // ---- likes ----

    public ApiCall<ResponseNoData> likeContent(long rootId, int bizType, long contentId, int opt, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        // The short like: it sends no content-owner fields and answers ResponseNoData.
        // updateLikeStatus forwards here.
        return enqueue(api().likeContent(rootId, bizType, contentId, opt, pageName), callback);
    }

    public ApiCall<ResponseNoData> updateLikeStatus(long rootId, int bizType, long contentId, int opt, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return likeContent(rootId, bizType, contentId, opt, pageName, callback);
    }

    public ApiCall<ResponseLikeInfo> likeContent(long rootId, int type, long contentId, int opt, Integer bizType, Long contentUid,
                                                 Long contentCreateTime, String pageName, HomeBgAdapter<ResponseLikeInfo> callback) {
        // The long like carries the content owner's uid and creation time and answers
        // ResponseLikeInfo. like and both likeComment overloads end here.
        return enqueue(api().likeContentWithInfo(rootId, type, contentId, opt, bizType, contentUid, contentCreateTime, pageName), callback);
    }

    public ApiCall<ResponseLikeInfo> like(long rootId, int type, long contentId, int opt, Integer bizType, Long contentUid,
                                          Long contentCreateTime, String pageName, HomeBgAdapter<ResponseLikeInfo> callback) {
        return likeContent(rootId, type, contentId, opt, bizType, contentUid, contentCreateTime, pageName, callback);
    }

    public ApiCall<ResponseLikeInfo> likeComment(long rootId, int type, long commentId, int opt, Integer bizType, Long contentUid,
                                                 Long contentCreateTime, String pageName, HomeBgAdapter<ResponseLikeInfo> callback) {
        // The comment id is sent in the contentId position, so comment likes and content likes
        // share one endpoint.
        return likeContent(rootId, type, commentId, opt, bizType, contentUid, contentCreateTime, pageName, callback);
    }

    public ApiCall<ResponseLikeInfo> likeComment(long rootId, int type, long commentId, int opt, String pageName, HomeBgAdapter<ResponseLikeInfo> callback) {
        // bizType, contentUid and contentCreateTime go as null, so this reaches the same endpoint
        // with those fields empty.
        return likeContent(rootId, type, commentId, opt, null, null, null, pageName, callback);
    }

    // ---- comments ----

    public ApiCall<ResponseCommentList> queryCommentList(long rootId, long parentId, int type, int bizType, int pageNo, int pageSize,
                                                         String pageName, HomeBgAdapter<ResponseCommentList> callback) {
        // Time-sorted list with contentUid null and pageSource 0. queryComments sends the same
        // with the caller's pageSource, and loadMoreList also adds a contentUid.
        return enqueue(api().listCommentsTimesort(rootId, parentId, type, bizType, null, pageNo, pageSize, pageName, 0), callback);
    }

    /**
     * The first page of the hot list; sortType is carried by the page mode, not sent.
     */
    public ApiCall<ResponseCommentList> queryCommentList(long rootId, long parentId, int type, int bizType, int pageNo, int pageSize,
                                                         String pageName, int sortType, long lastId, int pageSource,
                                                         HomeBgAdapter<ResponseCommentList> callback) {
        // Differs from queryNextCommentList only in sending lastSetId as null where that method
        // sends lastId.
        return enqueue(api().listHighQualityComments(rootId, parentId, type, bizType, null, null, null, pageNo, pageSize, pageName, pageSource), callback);
    }

    /**
     * A following page: the list goes on after the last id that the previous page held.
     */
    public ApiCall<ResponseCommentList> queryNextCommentList(long rootId, long parentId, int type, int bizType, int pageNo, int pageSize,
                                                             String pageName, int sortType, long lastId, int pageSource,
                                                             HomeBgAdapter<ResponseCommentList> callback) {
        // lastId is boxed into the lastSetId position, while isHighQuality and contentUid still go
        // as null. For example, passing 812 continues from id 812.
        return enqueue(api().listHighQualityComments(rootId, parentId, type, bizType, null, null, lastId, pageNo, pageSize, pageName, pageSource), callback);
    }

    public ApiCall<ResponseCommentList> queryComments(long rootId, long parentId, int type, int bizType, int pageNo, int pageSize,
                                                      String pageName, int pageSource, HomeBgAdapter<ResponseCommentList> callback) {
        return enqueue(api().listCommentsTimesort(rootId, parentId, type, bizType, null, pageNo, pageSize, pageName, pageSource), callback);
    }

    public ApiCall<ResponseCommentList> querySortedComments(long rootId, long parentId, int type, int bizType, Long contentUid, int pageNo,
                                                            int pageSize, String pageName, int pageSource, HomeBgAdapter<ResponseCommentList> callback) {
        // High-quality endpoint with the caller's contentUid, and isHighQuality and lastSetId
        // null.
        return enqueue(api().listHighQualityComments(rootId, parentId, type, bizType, contentUid, null, null, pageNo, pageSize, pageName, pageSource), callback);
    }

    public ApiCall<ResponseCommentList> queryStyledCommentList(long rootId, long parentId, int type, int bizType, int pageNo, int pageSize,
                                                               String pageName, HomeBgAdapter<ResponseCommentList> callback) {
        // The author-comment endpoint with contentUid null; commentStyleList is the same call with
        // the caller's contentUid.
        return enqueue(api().listAuthorComments(rootId, parentId, type, bizType, null, pageNo, pageSize, pageName), callback);
    }

    public ApiCall<ResponseCommentList> commentStyleList(long rootId, long parentId, int type, int bizType, Long contentUid, int pageNo,
                                                         int pageSize, String pageName, HomeBgAdapter<ResponseCommentList> callback) {
        return enqueue(api().listAuthorComments(rootId, parentId, type, bizType, contentUid, pageNo, pageSize, pageName), callback);
    }

    public ApiCall<ResponseCommentList> commentList(long rootId, long parentId, int type, int bizType, Long contentUid, Boolean isHighQuality,
                                                    Long lastSetId, int pageNo, int pageSize, String pageName, int pageSource,
                                                    HomeBgAdapter<ResponseCommentList> callback) {
        // The fullest list call: every optional field is the caller's. The queryReplyList overload
        // with these parameters forwards here.
        return enqueue(api().listHighQualityComments(rootId, parentId, type, bizType, contentUid, isHighQuality, lastSetId, pageNo, pageSize,
                pageName, pageSource), callback);
    }

    public ApiCall<ResponseCommentList> queryReplyList(long rootId, long parentId, int type, int bizType, Long contentUid, Boolean isHighQuality,
                                                       Long lastSetId, int pageNo, int pageSize, String pageName, int pageSource,
                                                       HomeBgAdapter<ResponseCommentList> callback) {
        return commentList(rootId, parentId, type, bizType, contentUid, isHighQuality, lastSetId, pageNo, pageSize, pageName, pageSource, callback);
    }

    public ApiCall<ResponseCommentList> queryReplyList(long rootId, long parentId, int type, int bizType, int pageNo, int pageSize,
                                                       String pageName, int pageSource, HomeBgAdapter<ResponseCommentList> callback) {
        // This shorter queryReplyList goes to the time-sorted list through queryComments, not to
        // the high-quality endpoint of the longer overload.
        return queryComments(rootId, parentId, type, bizType, pageNo, pageSize, pageName, pageSource, callback);
    }

    public ApiCall<ResponseCommentList> loadMoreList(long rootId, long parentId, int type, int bizType, Long contentUid, int pageNo,
                                                     int pageSize, String pageName, int pageSource, HomeBgAdapter<ResponseCommentList> callback) {
        return enqueue(api().listCommentsTimesort(rootId, parentId, type, bizType, contentUid, pageNo, pageSize, pageName, pageSource), callback);
    }

    public ApiCall<ResponseCommentInfo> sendComment(int commentType, long rootId, int rootType, long rootSubId, long parentId, int parentType,
                                                    String title, String content, long danmakuTime, long firstLevelCommentId, long parentUid,
                                                    Long contentUid, Boolean isContentUserComment, Long contentCreateTime, String picList,
                                                    String pageName, HomeBgAdapter<ResponseCommentInfo> callback) {
        // All sixteen values are sent in the order writeComment takes them; the shorter overload
        // below fills the three boxed owner fields and picList with null.
        return enqueue(api().writeComment(commentType, rootId, rootType, rootSubId, parentId, parentType, title, content, danmakuTime,
                firstLevelCommentId, parentUid, contentUid, isContentUserComment, contentCreateTime, picList, pageName), callback);
    }

    public ApiCall<ResponseCommentInfo> sendComment(int commentType, long rootId, int rootType, long rootSubId, long parentId, int parentType,
                                                    String title, String content, long danmakuTime, long firstLevelCommentId, long parentUid,
                                                    String pageName, HomeBgAdapter<ResponseCommentInfo> callback) {
        return sendComment(commentType, rootId, rootType, rootSubId, parentId, parentType, title, content, danmakuTime, firstLevelCommentId,
                parentUid, null, null, null, null, pageName, callback);
    }

    public ApiCall<ResponseCommentInfo> sendReply(int commentType, long rootId, int rootType, long rootSubId, long parentId, int parentType,
                                                  String title, String content, long danmakuTime, long firstLevelCommentId, long parentUid,
                                                  Long contentUid, Boolean isContentUserComment, Long contentCreateTime, String picList,
                                                  String pageName, HomeBgAdapter<ResponseCommentInfo> callback) {
        // sendReply forwards its arguments unchanged, so replies and comments share one endpoint
        // and differ only in the values passed.
        return sendComment(commentType, rootId, rootType, rootSubId, parentId, parentType, title, content, danmakuTime, firstLevelCommentId,
                parentUid, contentUid, isContentUserComment, contentCreateTime, picList, pageName, callback);
    }

    public ApiCall<ResponseNoData> deleteComment(long rootId, long commentId, Integer rootType, Long contentUid, Long contentCreateTime,
                                                 String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().deleteComment(rootId, commentId, rootType, contentUid, contentCreateTime, pageName), callback);
    }

    public ApiCall<ResponseNoData> deleteComment(long rootId, long commentId, Integer rootType, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        // contentUid and contentCreateTime go as null.
        return deleteComment(rootId, commentId, rootType, null, null, pageName, callback);
    }

    /** One comment with its first replies (comment/base/query); childCommentId may be null. */
    public ApiCall<ResponseCommentInfo> queryCommentInfo(long rootId, long commentId, Long childCommentId, String pageName,
                                                         HomeBgAdapter<ResponseCommentInfo> callback) {
        // Goes to CommentQueryApi rather than ApiService. That service is created through
        // HttpClientManager on each call and not stored.
        return enqueue(HttpClientManager.createService(comment.api.CommentQueryApi.class)
                .queryComments(rootId, commentId, childCommentId, pageName), callback);
    }

    // ---- feed ----

    public ApiCall<ResponseNoData> deleteDynamic(long dynamicId, int type, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().deleteDynamicInfo(dynamicId, type, pageName), callback);
    }

    /** One post as the feed lists it (dynamic/info/query). */
    public ApiCall<ResponseDynamicInfo> queryDynamicInfo(int type, long dynamicId, String pageName, HomeBgAdapter<ResponseDynamicInfo> callback) {
        // pageName, type and dynamicId are set, and the remaining five query arguments are null.
        return enqueue(api().queryDynamicInfo(pageName, type, dynamicId, null, null, null, null, null), callback);
    }

    public ApiCall<ResponseShareInfo> getShareInfo(long dynamicId, int type, String pageName, HomeBgAdapter<ResponseShareInfo> callback) {
        return enqueue(api().getDynamicShare(dynamicId, type, pageName), callback);
    }

    public ApiCall<ResponseShareInfo> requestShareInfo(long dynamicId, int type, String pageName, HomeBgAdapter<ResponseShareInfo> callback) {
        // A second name for getShareInfo.
        return getShareInfo(dynamicId, type, pageName, callback);
    }

    public ApiCall<ResponseDataTagsFeed> getTagFeed(String pageName, long tagId, Integer type, Integer categoryType, Integer pageNo,
                                                    Integer pageSize, Integer isDisplayOnline, HomeBgAdapter<ResponseDataTagsFeed> callback) {
        // The boxed paging and filter arguments are passed unchanged, null included.
        return enqueue(api().getTagTimeline(pageName, tagId, type, categoryType, pageNo, pageSize, isDisplayOnline), callback);
    }

    public ApiCall<ResponseNoData> postDynamicAction(int missionBizId, long objectId, int bizType, int probe, String pageName,
                                                     HomeBgAdapter<ResponseNoData> callback) {
        // The post action is sent to the daily-mission completion endpoint, with probe passed
        // through as given.
        return enqueue(api().completeDailyMission(missionBizId, objectId, bizType, probe, pageName), callback);
    }

    public ApiCall<ResponseNoData> reportExposure(String pageName, String activityIdList, HomeBgAdapter<ResponseNoData> callback) {
        // The activity ids go as one string, not a list.
        return enqueue(api().reportGroupActivityExposure(pageName, activityIdList), callback);
    }

    public ApiCall<ResponseNoData> reportExposureIds(String pageName, String contentIdList, String roomIdList, int type,
                                                     HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().reportAdPlanWarmExposure(pageName, contentIdList, roomIdList, type), callback);
    }

    public ApiCall<ResponseNoData> fetchLikeUsers(String pageName, String contentIdList, String uidList, int type,
                                                  HomeBgAdapter<ResponseNoData> callback) {
        // Forwards to reportExposureIds, with its uidList taking the roomIdList position.
        return reportExposureIds(pageName, contentIdList, uidList, type, callback);
    }

    // ---- gifts and tips ----

    public ApiCall<ResponseDataPrinoLia> getPrinoLia(String pageName, long uid, long typeId, int sortType, int isAwake,
                                                    HomeBgAdapter<ResponseDataPrinoLia> callback) {
        return enqueue(api().getPrinoLiaHomepage(pageName, uid, typeId, sortType, isAwake), callback);
    }

    public ApiCall<ResponseDataPrinoLiaBigCard> getPrinoLiaBigCard(String pageName, long id, Long uid, int source,
                                                                  HomeBgAdapter<ResponseDataPrinoLiaBigCard> callback) {
        // requestSpecialGiftBigCard forwards here; requestGiftBigCard below uses the picbook card
        // endpoint instead.
        return enqueue(api().getPrinoLiaDetail(pageName, id, uid, source), callback);
    }

    public ApiCall<ResponseDataPrinoLiaBigCard> requestSpecialGiftBigCard(String pageName, long id, Long uid, int source,
                                                                         HomeBgAdapter<ResponseDataPrinoLiaBigCard> callback) {
        return getPrinoLiaBigCard(pageName, id, uid, source, callback);
    }

    public ApiCall<ResponseDataPrinoLiaBigCard> requestGiftBigCard(String pageName, long goodsId, Long uid, int source,
                                                                  HomeBgAdapter<ResponseDataPrinoLiaBigCard> callback) {
        return enqueue(api().getPicbookCardDetail(pageName, goodsId, uid, source), callback);
    }

    public ApiCall<ResponseDataGiftWake> requestGiftWake(String pageName, long goodsId, HomeBgAdapter<ResponseDataGiftWake> callback) {
        // getGiftWake forwards here too, so both names send doGiftAwake.
        return enqueue(api().doGiftAwake(pageName, goodsId), callback);
    }

    public ApiCall<ResponseDataGiftWake> getGiftWake(String pageName, long goodsId, HomeBgAdapter<ResponseDataGiftWake> callback) {
        return requestGiftWake(pageName, goodsId, callback);
    }

    public ApiCall<ResponseDataGiftWakeCondition> requestGiftWakeCondition(String pageName, long goodsId,
                                                                          HomeBgAdapter<ResponseDataGiftWakeCondition> callback) {
        // Queries the wake-up condition for goodsId; getGiftWakeCondition is a second name.
        return enqueue(api().getGiftAwakeCondition(pageName, goodsId), callback);
    }

    public ApiCall<ResponseDataGiftWakeCondition> getGiftWakeCondition(String pageName, long goodsId,
                                                                      HomeBgAdapter<ResponseDataGiftWakeCondition> callback) {
        return requestGiftWakeCondition(pageName, goodsId, callback);
    }

    public ApiCall<ResponseNoData> chooseGiftEffect(String pageName, long goodsId, int style, HomeBgAdapter<ResponseNoData> callback) {
        // style is passed unchanged as the chosen wake-up style for goodsId.
        return enqueue(api().selectGiftAwakeStyle(pageName, goodsId, style), callback);
    }

    public ApiCall<ResponseCreateAudioReward> createAudioReward(String pageName, long uid, long audioId, int goodsId,
                                                                HomeBgAdapter<ResponseCreateAudioReward> callback) {
        // The argument order changes here: the endpoint takes uid, audioId, goodsId and then
        // pageName, while this method takes pageName first.
        return enqueue(api().createAudioTip(uid, audioId, goodsId, pageName), callback);
    }

    public ApiCall<ResponseCreateVideoReward> createVideoReward(String pageName, long uid, long videoId, int goodsId,
                                                                HomeBgAdapter<ResponseCreateVideoReward> callback) {
        // Same reordering as createAudioReward, with videoId in place of audioId.
        return enqueue(api().createVideoTip(uid, videoId, goodsId, pageName), callback);
    }

    public ApiCall<ResponseCreateFeed> createNovelFeed(String pageName, long novelId, long amount, HomeBgAdapter<ResponseCreateFeed> callback) {
        // The short novel tip sends only novelId and amount. createNovelTip below also sends
        // receiver, chapter, dialog, goods, quantity and tip type.
        return enqueue(api().createNovelTipShort(novelId, amount, pageName), callback);
    }

    public ApiCall<ResponseGoods> getGoodsList(int panelId, long anchorId, long novelId, String pageName, HomeBgAdapter<ResponseGoods> callback) {
        // The gift panel for panelId, scoped to the anchor and the novel.
        return enqueue(api().getGiftPanel(panelId, anchorId, novelId, pageName), callback);
    }

    public ApiCall<ResponseCreateFeed> createNovelTip(long novelId, long amount, long receiveId, long chapterId, long dialogId, int goodsId,
                                                     int quantity, int tipType, String pageName, HomeBgAdapter<ResponseCreateFeed> callback) {
        return enqueue(api().createNovelTip(novelId, amount, receiveId, chapterId, dialogId, goodsId, quantity, tipType, pageName), callback);
    }

    // ---- orders ----

    public ApiCall<ResponseOrder> orderChapter(String pageName, Integer orderType, long novelId, String chapterIds, Integer subscribeNextChapter,
                                               HomeBgAdapter<ResponseOrder> callback) {
        // The chapters go as one chapterIds string; no confId is sent, unlike the next
        // createOrder.
        return enqueue(api().createHongdouOrder(pageName, orderType, novelId, chapterIds, subscribeNextChapter), callback);
    }

    public ApiCall<ResponseOrder> createOrder(String pageName, Integer orderType, long novelId, String chapterIds, Integer confId,
                                              Integer subscribeNextChapter, HomeBgAdapter<ResponseOrder> callback) {
        // submitOrder forwards here unchanged.
        return enqueue(api().createHongdouOrderWithConfig(pageName, orderType, novelId, chapterIds, confId, subscribeNextChapter), callback);
    }

    public ApiCall<ResponseOrder> submitOrder(String pageName, Integer orderType, long novelId, String chapterIds, Integer confId,
                                              Integer subscribeNextChapter, HomeBgAdapter<ResponseOrder> callback) {
        return createOrder(pageName, orderType, novelId, chapterIds, confId, subscribeNextChapter, callback);
    }

    public ApiCall<ResponseOrder> createOrder(int orderType, long goodsId, int payChannel, long roomId, String preConsultId,
                                              String payOperationInfo, Long novelId, Long chapterId, String pageName,
                                              HomeBgAdapter<ResponseOrder> callback) {
        // This createOrder overload is built on PersonApi rather than ApiService; novelId and
        // chapterId are boxed and passed unchanged, null included.
        return enqueue(personApi().createOrderWithRoom(orderType, goodsId, payChannel, roomId, preConsultId, payOperationInfo, novelId,
                chapterId, pageName), callback);
    }

    public ApiCall<ResponsePayMarket> getPayMarket(int payChannel, double totalAmount, Integer scene, String pageName,
                                                   HomeBgAdapter<ResponsePayMarket> callback) {
        // totalAmount goes as a double; scene is boxed and may be null.
        return enqueue(personApi().getMarketingConsult(payChannel, totalAmount, scene, pageName), callback);
    }

    public ApiCall<ResponsePayRecentChannel> getRecentPayChannel(Long uid, String pageName, HomeBgAdapter<ResponsePayRecentChannel> callback) {
        return enqueue(personApi().getRecentPayChannel(uid, pageName), callback);
    }

    public ApiCall<ResponseNoData> autoUnlock(long novelId, int nextChapterAutoPayStatus, long price, String pageName,
                                              HomeBgAdapter<ResponseNoData> callback) {
        // The next-chapter auto-pay status is sent for novelId together with price.
        return enqueue(api().setNovelNextChapterAutoPay(novelId, nextChapterAutoPayStatus, price, pageName), callback);
    }
}
