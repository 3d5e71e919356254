/*
 * Routes the person module's requests through one shared holder. The static fields and the five
 * accessors all yield the same object, and its PersonApi proxy is built on the first request. Many
 * public methods are aliases that reach the same PersonApi request. Some reorder or convert their
 * arguments before calling it, so a change to a PersonApi signature must be matched here argument
 * by argument.
 */
package app.person.api;

import com.solrino.base.network.ApiCall;
import com.solrino.base.network.HomeBgAdapter;
import com.solrino.response.ResponseFansList;
import com.solrino.person.network.response.ResponseMyProps;
import com.solrino.person.network.response.ResponseRoomAssembleList;
import com.solrino.base.network.HttpClientManager;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.ResponseNoData;
import com.solrino.response.ResponseUserDailyMissionExpList;
import com.solrino.person.authinfo.data.ResponseAuthInfo;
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
import com.solrino.person.network.response.ResponseGift;
import com.solrino.person.network.response.ResponseGiftsCollectionTab;
import com.solrino.person.network.response.ResponseHonorList;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;
import com.solrino.person.network.response.ResponseMemberPrivilegeList;
import com.solrino.person.network.response.ResponseMyTabBar;
import com.solrino.person.network.response.ResponseWorkPlay;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.person.network.response.ResponseNobleTab;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.person.network.response.ResponsePurchase;
import com.solrino.person.network.response.ResponseRadioAndPrivilege;
import com.solrino.person.network.response.ResponseShelfRange;
import com.solrino.person.network.response.ResponseTimeDateInfo;
import com.solrino.person.network.response.ResponseUserDramaMaster;
import com.solrino.person.setting.push.data.ResponseAnchorPushSetting;
import com.solrino.person.youth.data.ResponseTeenagerHomeData;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCollection;
import com.solrino.response.ResponseDataNum;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponseLiveRange;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePassword;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseRadioDramaList;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.response.ResponseUserMedalList;
import com.solrino.response.ResponseUserPrivacySetting;
import com.solrino.response.ResponseUserTagList;

import retrofit2.Call;

/**
 * Process-wide singleton over PersonApi: the user's own pages, membership, wallet, settings and
 * privacy. Each method builds the call, wraps it with the callback and starts it straight away;
 * the returned ApiCall can cancel it.
 */
public class ApiServiceHolder {

    /**
     * Created when the class loads, and the private constructor stops any other instance, so every
     * caller shares this one and its service field.
     */
    public static final ApiServiceHolder instance = new ApiServiceHolder();

    /**
     * A second name for the same object, not a copy. The private api() method below is unrelated
     * to it despite the name.
     */
    public static final ApiServiceHolder api = instance;

    /**
     * Null until the first request; only api() reads or assigns it.
     */
    private PersonApi service;

    private ApiServiceHolder() {
    }

    /**
     * getInstance, instance(), getService, getApi and getPersonApi all return the same instance
     * field, so callers may use whichever name they already have.
     */
    public static ApiServiceHolder getInstance() {
        return instance;
    }

    public static ApiServiceHolder instance() {
        return instance;
    }

    public static ApiServiceHolder getService() {
        return instance;
    }

    public static ApiServiceHolder getApi() {
        return instance;
    }

    public static ApiServiceHolder getPersonApi() {
        return instance;
    }

    private PersonApi api() {
        // The service is created on the first request and reused afterwards.
        if (service == null) {
            // Uses HttpClientManager's main createService, unlike the note audit ApiService, which
            // uses createSecondaryService.
            service = HttpClientManager.createService(PersonApi.class);
        }
        return service;
    }

    /**
     * Shared by every request method. It hands the call and callback to ApiCall and returns what
     * enqueue gives back, which the public method passes straight to its caller.
     */
    private static <R> ApiCall<R> enqueue(Call<R> call, HomeBgAdapter<R> callback) {
        return new ApiCall<>(call, callback).enqueue();
    }

    /**
     * Sends PersonApi's checkNicknameUpdate. The answer is a bare BaseResponse with no typed data.
     */
    public ApiCall<BaseResponse> checkEditPermission(String pageName, HomeBgAdapter<BaseResponse> callback) {
        return enqueue(api().checkNicknameUpdate(pageName), callback);
    }

    /**
     * checkMobileBind and getPasswordBindInfo send the same checkMobileBind request and get the
     * same ResponsePassword. getPasswordStatus uses checkPassword instead.
     */
    public ApiCall<ResponsePassword> checkMobileBind(String pageName, HomeBgAdapter<ResponsePassword> callback) {
        return enqueue(api().checkMobileBind(pageName), callback);
    }

    public ApiCall<ResponsePassword> getPasswordBindInfo(String pageName, HomeBgAdapter<ResponsePassword> callback) {
        return enqueue(api().checkMobileBind(pageName), callback);
    }

    public ApiCall<ResponsePassword> getPasswordStatus(String pageName, HomeBgAdapter<ResponsePassword> callback) {
        return enqueue(api().checkPassword(pageName), callback);
    }

    /**
     * Sends PersonApi's getPasswordTip request. The answer carries no data.
     */
    public ApiCall<ResponseNoData> closePasswordTip(String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().getPasswordTip(pageName), callback);
    }

    /**
     * id and type go first and pageName last, in exchangeDiamond's order.
     */
    public ApiCall<ResponseNoData> claimDiamondReward(long id, int type, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().exchangeDiamond(id, type, pageName), callback);
    }

    /**
     * The caller gives pageName before type, and getExchangeBalance takes them in that same order.
     */
    public ApiCall<ResponseBalance> getBalance(String pageName, int type, HomeBgAdapter<ResponseBalance> callback) {
        return enqueue(api().getExchangeBalance(pageName, type), callback);
    }

    /**
     * infoType, anchorId and roomId go first and the page name last, in getAnchorGoodsList's
     * order.
     */
    public ApiCall<ResponseGoods> getGoods(int infoType, long anchorId, long roomId, String pageName, HomeBgAdapter<ResponseGoods> callback) {
        return enqueue(api().getAnchorGoodsList(infoType, anchorId, roomId, pageName), callback);
    }

    /**
     * requestRadioRestoration, requestRestore and restoreBean are three names for one
     * getHongdouRefund request with the page name and content id, each answered with
     * ResponseDataNum.
     */
    public ApiCall<ResponseDataNum> requestRadioRestoration(String pageName, long contentId, HomeBgAdapter<ResponseDataNum> callback) {
        return enqueue(api().getHongdouRefund(pageName, contentId), callback);
    }

    public ApiCall<ResponseDataNum> requestRestore(String pageName, long contentId, HomeBgAdapter<ResponseDataNum> callback) {
        return enqueue(api().getHongdouRefund(pageName, contentId), callback);
    }

    public ApiCall<ResponseDataNum> restoreBean(String pageName, long contentId, HomeBgAdapter<ResponseDataNum> callback) {
        return enqueue(api().getHongdouRefund(pageName, contentId), callback);
    }

    /**
     * confirmRadioRestoration, restore and restoreRadio all send refundDrama with the same two
     * arguments. This is a different request from the getHongdouRefund group above.
     */
    public ApiCall<ResponseDataNum> confirmRadioRestoration(String pageName, long contentId, HomeBgAdapter<ResponseDataNum> callback) {
        return enqueue(api().refundDrama(pageName, contentId), callback);
    }

    public ApiCall<ResponseDataNum> restore(String pageName, long contentId, HomeBgAdapter<ResponseDataNum> callback) {
        return enqueue(api().refundDrama(pageName, contentId), callback);
    }

    public ApiCall<ResponseDataNum> restoreRadio(String pageName, long contentId, HomeBgAdapter<ResponseDataNum> callback) {
        return enqueue(api().refundDrama(pageName, contentId), callback);
    }

    /**
     * goodsId, orderType and roomId go to createRoomGoodsOrder in the caller's order, with
     * pageName last.
     */
    public ApiCall<ResponseOrder> createNobleOrder(long goodsId, int orderType, long roomId, String pageName, HomeBgAdapter<ResponseOrder> callback) {
        return enqueue(api().createRoomGoodsOrder(goodsId, orderType, roomId, pageName), callback);
    }

    /**
     * The caller lists payOperationInfo before novelId and chapterId, but PersonApi's createOrder
     * takes novelId and chapterId first. The call moves it, so createOrder(1, 10, 2, "p", "info",
     * 5L, 7L, ...) reaches PersonApi as (1, 10, 2, "p", 5L, 7L, "info", ...). novelId and
     * chapterId are boxed and may be null.
     */
    public ApiCall<ResponseOrder> createOrder(int orderType, long goodsId, int channelType, String preConsultId, String payOperationInfo, Long novelId, Long chapterId, String pageName, HomeBgAdapter<ResponseOrder> callback) {
        return enqueue(api().createOrder(orderType, goodsId, channelType, preConsultId, novelId, chapterId, payOperationInfo, pageName), callback);
    }

    /**
     * getPayMarket and requestPayMarket send the same getMarketingConsult request. scene is a
     * boxed Integer, so a caller may pass null.
     */
    public ApiCall<ResponsePayMarket> getPayMarket(int payChannel, double totalAmount, Integer scene, String pageName, HomeBgAdapter<ResponsePayMarket> callback) {
        return enqueue(api().getMarketingConsult(payChannel, totalAmount, scene, pageName), callback);
    }

    public ApiCall<ResponsePayMarket> requestPayMarket(int payChannel, double totalAmount, Integer scene, String pageName, HomeBgAdapter<ResponsePayMarket> callback) {
        return enqueue(api().getMarketingConsult(payChannel, totalAmount, scene, pageName), callback);
    }

    /**
     * getPayRecentChannel and getRecentChannel both send getRecentPayChannel. uid is boxed and may
     * be null.
     */
    public ApiCall<ResponsePayRecentChannel> getPayRecentChannel(Long uid, String pageName, HomeBgAdapter<ResponsePayRecentChannel> callback) {
        return enqueue(api().getRecentPayChannel(uid, pageName), callback);
    }

    public ApiCall<ResponsePayRecentChannel> getRecentChannel(Long uid, String pageName, HomeBgAdapter<ResponsePayRecentChannel> callback) {
        return enqueue(api().getRecentPayChannel(uid, pageName), callback);
    }

    /**
     * Goes through toggleCollect with uid, novelId and commonStatus. deleteHistory below uses
     * deleteWatchHistory with a DataHistoryDelete object instead.
     */
    public ApiCall<ResponseNoData> deleteBookHistory(String pageName, long uid, long novelId, int commonStatus, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().toggleCollect(pageName, uid, novelId, commonStatus), callback);
    }

    public ApiCall<ResponseNoData> deleteHistory(String pageName, DataHistoryDelete param, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().deleteWatchHistory(pageName, param), callback);
    }

    public ApiCall<RespPrinoLiaTab> fetchPrinoLiaTabs(String pageName, HomeBgAdapter<RespPrinoLiaTab> callback) {
        return enqueue(api().getPrinoLiaTabs(pageName), callback);
    }

    /**
     * uid is a primitive long here and can't be null, unlike the boxed uid of
     * getGiftCollectionTab.
     */
    public ApiCall<ResponseDataPrinoLia> getAlbumPrinoLia(String pageName, long uid, HomeBgAdapter<ResponseDataPrinoLia> callback) {
        return enqueue(api().getPrinoLiaNav(pageName, uid), callback);
    }

    public ApiCall<ResponseGiftsCollectionTab> getGiftCollectionTab(String pageName, Long uid, HomeBgAdapter<ResponseGiftsCollectionTab> callback) {
        return enqueue(api().getCollectibleGifts(pageName, uid), callback);
    }

    /**
     * Pages by pageNo and pageSize together with a cursor, all passed unchanged to
     * getGiftTimeline.
     */
    public ApiCall<ResponseGift> getGiftList(String pageName, int pageNo, int pageSize, long cursor, HomeBgAdapter<ResponseGift> callback) {
        return enqueue(api().getGiftTimeline(pageName, pageNo, pageSize, cursor), callback);
    }

    public ApiCall<ResponseUserPrivacySetting> fetchPrivacySetting(String pageName, HomeBgAdapter<ResponseUserPrivacySetting> callback) {
        return enqueue(api().getPrivacyState(pageName), callback);
    }

    /**
     * updateLiveRoomHidden and updateRankHidden each send one boolean, to setRoomVisibilitySwitch
     * and setRankSwitch respectively.
     */
    public ApiCall<ResponseNoData> updateLiveRoomHidden(String pageName, boolean hidden, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setRoomVisibilitySwitch(pageName, hidden), callback);
    }

    public ApiCall<ResponseNoData> updateRankHidden(String pageName, boolean hidden, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setRankSwitch(pageName, hidden), callback);
    }

    /**
     * pageNo and pageSize come before pageName, as getAnchorNotificationSettings takes them.
     */
    public ApiCall<ResponseAnchorPushSetting> getAnchorPushSettings(int pageNo, int pageSize, String pageName, HomeBgAdapter<ResponseAnchorPushSetting> callback) {
        return enqueue(api().getAnchorNotificationSettings(pageNo, pageSize, pageName), callback);
    }

    /**
     * notificationType, anchorUid and status go through unchanged for one anchor's switch.
     */
    public ApiCall<ResponseNoData> updateAnchorPushSwitch(int notificationType, long anchorUid, int status, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setNotificationSetting(notificationType, anchorUid, status, pageName), callback);
    }

    /**
     * start and end are passed to setNoTroubleTime as they come; nothing here checks their range
     * or order.
     */
    public ApiCall<ResponseNoData> setNotDisturbTime(int start, int end, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setNoTroubleTime(start, end, pageName), callback);
    }

    /**
     * The caller gives pageName first, but setFollowLetterSwitch takes state first. The call swaps
     * them, so setPushLevel("me", 2, cb) sends setFollowLetterSwitch(2, "me").
     */
    public ApiCall<ResponseNoData> setPushLevel(String pageName, int state, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setFollowLetterSwitch(state, pageName), callback);
    }

    public ApiCall<ResponseAuthInfo> getAuthInfo(String pageName, HomeBgAdapter<ResponseAuthInfo> callback) {
        return enqueue(api().getAuthInfo(pageName), callback);
    }

    /**
     * getClawRadioList and getClawRecords both filter by balanceType. The records call adds pageNo
     * but no page size.
     */
    public ApiCall<ResponseClawRadio> getClawRadioList(String pageName, int balanceType, HomeBgAdapter<ResponseClawRadio> callback) {
        return enqueue(api().getClawHistory(pageName, balanceType), callback);
    }

    /**
     * timeZone is forwarded as the caller's string; the holder doesn't fill it in.
     */
    public ApiCall<ResponseMyClaw> getClawGiftPage(String pageName, String timeZone, HomeBgAdapter<ResponseMyClaw> callback) {
        return enqueue(api().getClawGiftPage(pageName, timeZone), callback);
    }

    public ApiCall<ResponseClawGet> claimClawDailyMission(String pageName, HomeBgAdapter<ResponseClawGet> callback) {
        return enqueue(api().claimClawDailyMission(pageName), callback);
    }

    public ApiCall<ResponseClawRecord> getClawRecords(String pageName, int balanceType, int pageNo, HomeBgAdapter<ResponseClawRecord> callback) {
        return enqueue(api().getClawRecord(pageName, balanceType, pageNo), callback);
    }

    /**
     * Turns the boxed type into text for getHomepageCollection. Type 3 becomes "3", and null stays
     * null without unboxing. requestCollectList and requestCollectionList already take bizType as
     * text and pass it through.
     */
    public ApiCall<ResponseCollection> getCollectionList(String pageName, long uid, Integer type, int pageNo, int pageSize, HomeBgAdapter<ResponseCollection> callback) {
        return enqueue(api().getHomepageCollection(pageName, uid, type == null ? null : String.valueOf(type), pageNo, pageSize), callback);
    }

    public ApiCall<ResponseCollection> requestCollectList(String pageName, long uid, String bizType, int pageNo, int pageSize, HomeBgAdapter<ResponseCollection> callback) {
        return enqueue(api().getHomepageCollection(pageName, uid, bizType, pageNo, pageSize), callback);
    }

    public ApiCall<ResponseCollection> requestCollectionList(String pageName, long uid, String bizType, int pageNo, int pageSize, HomeBgAdapter<ResponseCollection> callback) {
        return enqueue(api().getHomepageCollection(pageName, uid, bizType, pageNo, pageSize), callback);
    }

    /**
     * giftPackType is forwarded unchanged to getGiftPack.
     */
    public ApiCall<DailyRewardsResponse> getDailyRewards(String pageName, int giftPackType, HomeBgAdapter<DailyRewardsResponse> callback) {
        return enqueue(api().getGiftPack(pageName, giftPackType), callback);
    }

    /**
     * Sends getMixTimeline with lat and lng, which may be null, and fills its last two parameters
     * with null. requestDynamicFeedFlow below uses getUserHomepageTimeline, which takes no
     * location.
     */
    public ApiCall<ResponseDynamicFeedFlow> getDynamicFeedFlow(String pageName, long uid, String type, int pageNo, int pageSize, Double lat, Double lng, HomeBgAdapter<ResponseDynamicFeedFlow> callback) {
        return enqueue(api().getMixTimeline(pageName, uid, type, pageNo, pageSize, lat, lng, null, null), callback);
    }

    /**
     * Here type comes first and pageName last; the call puts pageName first and type third for
     * getUserHomepageTimeline.
     */
    public ApiCall<ResponseDynamicFeedFlow> requestDynamicFeedFlow(String type, long uid, int pageNo, int pageSize, String pageName, HomeBgAdapter<ResponseDynamicFeedFlow> callback) {
        return enqueue(api().getUserHomepageTimeline(pageName, uid, type, pageNo, pageSize), callback);
    }

    public ApiCall<ResponseHonorList> getHonorList(String pageName, int pageNo, int pageSize, HomeBgAdapter<ResponseHonorList> callback) {
        return enqueue(api().getHonorList(pageName, pageNo, pageSize), callback);
    }

    /**
     * honorStr goes out as one string; this method does not build it from separate honors.
     */
    public ApiCall<ResponseNoData> saveHonorDisplay(String pageName, String honorStr, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().updateDisplayHonor(pageName, honorStr), callback);
    }

    public ApiCall<ResponseMeUser> getMeUser(long uid, String pageName, HomeBgAdapter<ResponseMeUser> callback) {
        return enqueue(api().getUserInfo(uid, pageName), callback);
    }

    public ApiCall<ResponseMyProps> getPropList(String pageName, HomeBgAdapter<ResponseMyProps> callback) {
        return enqueue(api().getPropList(pageName), callback);
    }

    /**
     * getFollows and getFollowers take the same arguments and return the same ResponseFansList.
     * They differ only in the PersonApi request.
     */
    public ApiCall<ResponseFansList> getFollows(long uid, int pageNo, int pageSize, String pageName, HomeBgAdapter<ResponseFansList> callback) {
        return enqueue(api().getFollows(uid, pageNo, pageSize, pageName), callback);
    }

    public ApiCall<ResponseFansList> getFollowers(long uid, int pageNo, int pageSize, String pageName, HomeBgAdapter<ResponseFansList> callback) {
        return enqueue(api().getFollowers(uid, pageNo, pageSize, pageName), callback);
    }

    public ApiCall<ResponseRoomAssembleList> getLivingAttentionTimeline(String pageName, int type, long uid, HomeBgAdapter<ResponseRoomAssembleList> callback) {
        return enqueue(api().getLivingAttentionTimeline(pageName, type, uid), callback);
    }

    /**
     * The String activityId overload sends getMemberPartitionConfig, and getNoblePrivilege just
     * below sends the same request. The long nobleId overload sends PersonApi's getNoblePrivilege
     * instead.
     */
    public ApiCall<ResponseMemberNoblePrivilege> getMemberNoblePrivilege(String pageName, String activityId, HomeBgAdapter<ResponseMemberNoblePrivilege> callback) {
        return enqueue(api().getMemberPartitionConfig(pageName, activityId), callback);
    }

    public ApiCall<ResponseMemberNoblePrivilege> getNoblePrivilege(String pageName, String activityId, HomeBgAdapter<ResponseMemberNoblePrivilege> callback) {
        return enqueue(api().getMemberPartitionConfig(pageName, activityId), callback);
    }

    /**
     * Chosen when the second argument is a long. A literal null can only match the String overload
     * above.
     */
    public ApiCall<ResponseMemberNoblePrivilege> getMemberNoblePrivilege(String pageName, long nobleId, HomeBgAdapter<ResponseMemberNoblePrivilege> callback) {
        return enqueue(api().getNoblePrivilege(pageName, nobleId), callback);
    }

    public ApiCall<ResponseMemberPrivilegeList> getMemberPrivilegeList(String pageName, HomeBgAdapter<ResponseMemberPrivilegeList> callback) {
        return enqueue(api().getMemberPartition(pageName), callback);
    }

    /**
     * Sends signPrivilege with nothing but the page name.
     */
    public ApiCall<ResponseNoData> submitRenewal(String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().signPrivilege(pageName), callback);
    }

    /**
     * Sends uploadPartitionButton; the answer carries no data.
     */
    public ApiCall<ResponseNoData> reportClickOpenVip(String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().uploadPartitionButton(pageName), callback);
    }

    /**
     * With a cursor this sends getPurchaseTimeline, and the overload without one sends
     * getPurchaseTimelineNoCursor. The cursor here is boxed, so null still picks this overload.
     */
    public ApiCall<ResponsePurchase> getPurchaseList(String pageName, String bizType, int pageNo, int pageSize, Long cursor, HomeBgAdapter<ResponsePurchase> callback) {
        return enqueue(api().getPurchaseTimeline(pageName, bizType, pageNo, pageSize, cursor), callback);
    }

    public ApiCall<ResponsePurchase> getPurchaseList(String pageName, String bizType, int pageNo, int pageSize, HomeBgAdapter<ResponsePurchase> callback) {
        return enqueue(api().getPurchaseTimelineNoCursor(pageName, bizType, pageNo, pageSize), callback);
    }

    /**
     * The caller gives source first, but getPrivilegeWindow takes pageName first; the call swaps
     * them.
     */
    public ApiCall<ResponseRadioAndPrivilege> getRadioAndPrivilege(int source, String pageName, HomeBgAdapter<ResponseRadioAndPrivilege> callback) {
        return enqueue(api().getPrivilegeWindow(pageName, source), callback);
    }

    public ApiCall<ResponseRadioDramaList> getRadioDramaList(String pageName, long partitionId, int pageNo, int pageSize, HomeBgAdapter<ResponseRadioDramaList> callback) {
        return enqueue(api().getPartitionDramas(pageName, partitionId, pageNo, pageSize), callback);
    }

    /**
     * Reading needs uid and userAttributeType. setShelfRange below sends no uid, only
     * userAttributeType and opt, to setPersonalVisibility.
     */
    public ApiCall<ResponseShelfRange> getShelfRange(String pageName, long uid, int userAttributeType, HomeBgAdapter<ResponseShelfRange> callback) {
        return enqueue(api().getShelfRange(pageName, uid, userAttributeType), callback);
    }

    public ApiCall<ResponseNoData> setShelfRange(String pageName, int userAttributeType, int opt, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setPersonalVisibility(pageName, userAttributeType, opt), callback);
    }

    public ApiCall<ResponsePersonalCenter> getUserCenterInfo(String pageName, long uid, HomeBgAdapter<ResponsePersonalCenter> callback) {
        return enqueue(api().getUserCenterInfo(pageName, uid), callback);
    }

    /**
     * uid is boxed and forwarded as is to getMedalList.
     */
    public ApiCall<ResponseUserMedalList> getUserMedals(String pageName, Long uid, HomeBgAdapter<ResponseUserMedalList> callback) {
        return enqueue(api().getMedalList(pageName, uid), callback);
    }

    /**
     * getUserTagList and requestUserTags send the same getUserTags request.
     */
    public ApiCall<ResponseUserTagList> getUserTagList(String pageName, HomeBgAdapter<ResponseUserTagList> callback) {
        return enqueue(api().getUserTags(pageName), callback);
    }

    public ApiCall<ResponseUserTagList> requestUserTags(String pageName, HomeBgAdapter<ResponseUserTagList> callback) {
        return enqueue(api().getUserTags(pageName), callback);
    }

    /**
     * Sends exportLink through exportUserData, the only request this method makes.
     */
    public ApiCall<ResponseNoData> postRequest(String pageName, String exportLink, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().exportUserData(pageName, exportLink), callback);
    }

    /**
     * attributeTypes is a single string for the whole batch and is passed on untouched.
     */
    public ApiCall<ResponseAttribute> queryAttributes(String attributeTypes, String pageName, HomeBgAdapter<ResponseAttribute> callback) {
        return enqueue(api().getAttributesBatch(attributeTypes, pageName), callback);
    }

    /**
     * field and value reach setAttribute ahead of pageName.
     */
    public ApiCall<ResponseNoData> updateAttribute(int field, String value, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setAttribute(field, value, pageName), callback);
    }

    /**
     * uid comes first and pageName second, as getLevelInfo takes them.
     */
    public ApiCall<ResponseLevelCenter> queryLevelCenter(long uid, String pageName, HomeBgAdapter<ResponseLevelCenter> callback) {
        return enqueue(api().getLevelInfo(uid, pageName), callback);
    }

    public ApiCall<ResponseUserDailyMissionExpList> getDailyMissionExpList(String pageName, int pageSource, HomeBgAdapter<ResponseUserDailyMissionExpList> callback) {
        return enqueue(api().getDailyMissionExpList(pageName, pageSource), callback);
    }

    /**
     * missionType is forwarded ahead of pageName to claimNewPlayerMission.
     */
    public ApiCall<ResponseNoData> claimNewPlayerMission(int missionType, String pageName, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().claimNewPlayerMission(missionType, pageName), callback);
    }

    /**
     * queryLiveRange reads with getLiveRange, and updateLiveRange writes opt with setLiveRange.
     */
    public ApiCall<ResponseLiveRange> queryLiveRange(String pageName, HomeBgAdapter<ResponseLiveRange> callback) {
        return enqueue(api().getLiveRange(pageName), callback);
    }

    public ApiCall<ResponseNoData> updateLiveRange(String pageName, int opt, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setLiveRange(pageName, opt), callback);
    }

    public ApiCall<ResponseNobleTab> queryNobleTabs(String pageName, HomeBgAdapter<ResponseNobleTab> callback) {
        return enqueue(api().getNobleTab(pageName), callback);
    }

    /**
     * queryTeenagerHome and searchAldaTec send the same getTeenagerContentList request, with
     * pageNo, pageSize, extra and content unchanged.
     */
    public ApiCall<ResponseTeenagerHomeData> queryTeenagerHome(String pageName, int pageNo, int pageSize, String extra, String content, HomeBgAdapter<ResponseTeenagerHomeData> callback) {
        return enqueue(api().getTeenagerContentList(pageName, pageNo, pageSize, extra, content), callback);
    }

    public ApiCall<ResponseTeenagerHomeData> searchAldaTec(String pageName, int pageNo, int pageSize, String extra, String content, HomeBgAdapter<ResponseTeenagerHomeData> callback) {
        return enqueue(api().getTeenagerContentList(pageName, pageNo, pageSize, extra, content), callback);
    }

    public ApiCall<ResponseUserDramaMaster> queryUserDramaMaster(String pageName, HomeBgAdapter<ResponseUserDramaMaster> callback) {
        return enqueue(api().getDramaMaster(pageName), callback);
    }

    /**
     * Sends the DataSaveStaff object whole to updateDramaMaster; queryUserDramaMaster reads with
     * getDramaMaster.
     */
    public ApiCall<ResponseNoData> updateMasterStaff(String pageName, DataSaveStaff param, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().updateDramaMaster(pageName, param), callback);
    }

    public ApiCall<ResponseAboutInfo> requestAboutInfo(String pageName, HomeBgAdapter<ResponseAboutInfo> callback) {
        return enqueue(api().getAboutInfo(pageName), callback);
    }

    /**
     * sort is boxed and may be null. bizType is an int here, while getUserWorkTimeline below takes
     * it as a String.
     */
    public ApiCall<ResponseWork> getHomepageWorkTimeline(String pageName, long uid, int bizType, Integer sort, int pageNo, int pageSize, int extraCondition, HomeBgAdapter<ResponseWork> callback) {
        return enqueue(api().getHomepageWorkTimeline(pageName, uid, bizType, sort, pageNo, pageSize, extraCondition), callback);
    }

    public ApiCall<ResponseWork> getUserWorkTimeline(String pageName, long uid, String bizType, int pageNo, int pageSize, int performType, HomeBgAdapter<ResponseWork> callback) {
        return enqueue(api().getUserWorkTimeline(pageName, uid, bizType, pageNo, pageSize, performType), callback);
    }

    /**
     * Sends uid and radioDramaId to getWorkPerformList.
     */
    public ApiCall<ResponseWorkPlay> getWorkPerformList(String pageName, long uid, long radioDramaId, HomeBgAdapter<ResponseWorkPlay> callback) {
        return enqueue(api().getWorkPerformList(pageName, uid, radioDramaId), callback);
    }

    /**
     * type is forwarded to getCommonTabs after the page name.
     */
    public ApiCall<ResponseMyTabBar> requestMyTabBar(String pageName, int type, HomeBgAdapter<ResponseMyTabBar> callback) {
        return enqueue(api().getCommonTabs(pageName, type), callback);
    }

    /**
     * uid comes before pageName, as getPersonShareContent takes them.
     */
    public ApiCall<ResponsePersonShareContent> requestPersonShareContent(long uid, String pageName, HomeBgAdapter<ResponsePersonShareContent> callback) {
        return enqueue(api().getPersonShareContent(uid, pageName), callback);
    }

    public ApiCall<ResponseTimeDateInfo> requestTimeDateInfo(String pageName, HomeBgAdapter<ResponseTimeDateInfo> callback) {
        return enqueue(api().getDateInfo(pageName), callback);
    }

    /**
     * itemId, isTop and itemType go to setDynamicTop unchanged, after the page name.
     */
    public ApiCall<ResponseNoData> setDynamicTop(String pageName, long itemId, boolean isTop, int itemType, HomeBgAdapter<ResponseNoData> callback) {
        return enqueue(api().setDynamicTop(pageName, itemId, isTop, itemType), callback);
    }

    /**
     * goodsId, tabId and optType go to dressGoods, and the answer is a
     * ResponseUseDecorationResult.
     */
    public ApiCall<ResponseUseDecorationResult> useDecoration(String pageName, long goodsId, int tabId, int optType, HomeBgAdapter<ResponseUseDecorationResult> callback) {
        return enqueue(api().dressGoods(pageName, goodsId, tabId, optType), callback);
    }
}
