/*
 * Builds deep-link strings for in-app navigation: most methods fill one private query template
 * with String.format, and the rest return fixed URLs. Templates are static constants, so no
 * mutable state is shared and call order does not matter. Boolean options are turned into 1 or 0
 * before formatting, and string arguments are inserted as given, except the nested page URL in
 * webpageUrl, which is percent-encoded first. Most builders format with the default locale;
 * tagIntegrateUrl passes the locale from AppConfig, and myGroupListUrl delegates to
 * ResourceUtils.formatString.
 */
package app.config2;

import android.annotation.SuppressLint;

import app.shared.AppConfig;

import com.solrino.base.utils.ResourceUtils;

import java.net.URLEncoder;

/**
 * Every member is static, so callers use the class directly and no instance holds state.
 */
public class DeepLinks {

    /**
     * Base of a second scheme, returned only through liveSchemeUrl; all the other templates here
     * use a different scheme.
     */
    private static final String SCHEME_LIVE = "examplestream://";

    /**
     * The two boolean options of backgroundMusicAddUrl arrive here as 1 or 0, e.g. (2, true,
     * false) gives select_mode=2&upload_to_oss=1&preview_music=0.
     */
    private static final String BACKGROUND_MUSIC_ADD_FORMAT = "chnovels://backgroundMusicAdd?select_mode=%d&upload_to_oss=%d&preview_music=%d";
    private static final String MY_PURCHASE_TAB_FORMAT = "chnovels://mypurchase?tabindex=%d";
    public static final String SETTING_URL = "chnovels://setting";
    public static final String MY_DOWNLOAD_URL = "chnovels://mydownload";
    public static final String ACTIVITY_LIST_URL = "chnovels://activitylist";
    public static final String TWICE_GASHAPON_URL = "chnovels://twicegashapon";
    private static final String COLLECTION_FORMAT = "chnovels://collection?uid=%d";
    private static final String MY_GROUP_LIST_FORMAT = "chnovels://myGroupList?tab_index=%d";
    public static final String MY_PURCHASE_URL = "chnovels://mypurchase";
    public static final String WATCH_RECORD_URL = "chnovels://watchrecord";
    private static final String WORKS_LIST_FORMAT = "chnovels://workslist?uid=%d";
    private static final String RADIO_DRAMA_PLAY_FORMAT = "chnovels://radioDramaPlay?radioDramaSetId=%d&radioDramaId=%d";
    /**
     * %1$d names the first argument explicitly; with a single argument it produces the same text
     * as %d.
     */
    private static final String IP_MATERIAL_LIST_FORMAT = "chnovels://ipmateriallist?ip_id=%1$d";
    /**
     * param1: 素材ID
     * param2: 活动ID
     */
    private static final String MATERIAL_VIDEO_FORMAT = "chnovels://materialvideo?material_id=%d&groupActivityId=%d";
    private static final String IP_PARTY_LIST_FORMAT = "chnovels://ippartylist?ip_id=%1$d";
    /**
     * param1: 团类型
     * param2: 分类ID
     * param3: 团ID
     * param4: 分类名称
     */
    private static final String GROUP_LIST_FORMAT = "chnovels://grouplist?group_type=%1$d&classification_id=%2$d&group_id=%3$d&classification_name=%4$s";
    private static final String LIVE_NOTIFICATION_FORMAT = "chnovels://livenotification?roomid=%d";
    private static final String TAG_INTEGRATE_FORMAT = "chnovels://tagintegrate?tag_id=%d";
    private static final String DRESS_SUIT_MALL_FORMAT = "chnovels://dressSuitMall?isPanel=%d";
    private static final String GIFT_RANK_PAGE_FORMAT = "chnovels://giftRankPage?isPanel=%d";
    /**
     * param1: 用户UID
     * param2: 用户昵称
     * param3: 商品ID
     * param4: 礼物tab
     * param5: 来源
     * param6: 是否直接展示
     */
    private static final String HELP_GROUP_PANEL_FORMAT = "chnovels://helpGroupPanel?userId=%1$d&anchorName=%2$s&goodsId=%3$d&tabId=%4$d&sourceType=%5$s&isPanel=%6$d";
    /**
     * param1: 剧id
     * param2: 剧类型
     */
    private static final String RADIO_DRAMA_DETAIL_FORMAT = "chnovels://radioDramaDetail?radioDramaId=%1$d&bizType=%2$d";
    /**
     * The third slot takes the isPanel flag already converted to 1 or 0 by
     * groupGiftBookDetailsUrl.
     */
    private static final String GROUP_GIFT_BOOK_FORMAT = "chnovels://groupGiftBookDetails?groupActivityId=%1$d&shipNo=%2$d&isPanel=%3$d";
    /**
     * isPanel is fixed to 1 in this template; only fromSource varies per call.
     */
    private static final String LIVE_PET_FORMAT = "chnovels://livePet?isPanel=1&fromSource=%1$d";


    /**
     * Used by appendFromSource; it always joins with '&', so the URL passed in needs an existing
     * query for the result to keep a single '?'.
     */
    private static final String FROM_SOURCE_APPEND_FORMAT = "%1$s&fromSource=%2$d";

    // URL_SCHEME
    public static final String SCHEME_CHNOVELS = "chnovels://";

    /**
     * "chnovels://downloading"	我的下载->下载中
     */
    public static final String DOWNLOADING_URL = "chnovels://downloading";

    /**
     * The url slot receives the value already percent-encoded by webpageUrl, so its own '?' and
     * '&' do not split this outer query; ad_apk_name is inserted as given.
     */
    private static final String WEBPAGE_FORMAT = "chnovels://webpage?url=%s&web_type=%d&ad_apk_name=%s";
    /**
     * Shares the userinfo path with USER_INFO_FORMAT but adds is_can_slid as 1 or 0.
     */
    private static final String USER_INFO_SLIDE_FORMAT = "chnovels://userinfo?uid=%d&is_can_slid=%d";
    private static final String VIP_RECHARGE_URL = "chnovels://viprecharge";
    private static final String USER_LEVEL_CENTER_FORMAT = "chnovels://userlevelcenter?uid=%d";
    private static final String GUARDIAN_GROUP_FORMAT = "chnovels://guardianGroup?author_id=%d";

    /**
     * Subtab is fixed at 0 here; homeSubtabUrl builds the same path with any subtab key.
     */
    private static final String HOME_URL = "chnovels://home?subtab=0";
    private static final String SPLASH_URL = "chnovels://splash";
    private static final String GUIDE_NOTIFICATION_DIALOG_URL = "chnovels://guideOpenNotificationDialog";

    /**
     * balance is written as a plain integer, so a balance of 1500 becomes balance=1500.
     */
    private static final String CHARGE_FORMAT = "chnovels://charge?balance=%d&fromPage=%d";

    /**
     * param: tab 索引
     */
    private static final String ANCHOR_RANK_FORMAT = "chnovels://anchorrank?tabindex=%d";

    /**
     * fromlocal is fixed at 1; the other five values come from myDoukaListUrl in template order.
     */
    private static final String MY_DOUKA_LIST_FORMAT = "chnovels://mydoukalist?tabindex=%d&roomid=%d&uid=%d&fromlocal=1&isauthor=%d&contenttype=%d";

    private static final String GROUP_HOMEPAGE_FORMAT = "chnovels://groupHomepage?group_id=%d";

    /**
     * param: 分类ID
     */
    private static final String CATEGORY_FORMAT = "chnovels://category?categoryid=%d";

    /**
     * param: 人物id,人物名字
     */
    private static final String USER_MEDAL_LIST_FORMAT = "chnovels://userMedalList?uid=%d&name=%s";

    /**
     * param: 小说类型, 小说ID, 章节ID
     */
    private static final String NOVEL_FORMAT = "chnovels://novel?novel_type=%d&novel_id=%d&chapter_id=%d";

    // 打开直播间
    // param: 直播间id
    private static final String LIVE_ROOM_FORMAT = "chnovels://live?roomid=%d";

    /**
     * param: video_id, scenario, blackAssociatedId
     */
    private static final String SMALL_VIDEO_FORMAT = "chnovels://smallvideo?video_id=%d&scenario=%d&blackAssociatedId=%d";



    /**
     * param: 用户ID
     */
    private static final String USER_INFO_FORMAT = "chnovels://userinfo?uid=%d";

    /**
     * subtab uses %s, so the key string is inserted verbatim, and a null key yields the text null.
     */
    private static final String HOME_SUBTAB_FORMAT = "chnovels://home?subtab=%s";




    /**
     * param: messageId 消息id
     */
    private static final String MESSAGE_DETAIL_FORMAT = "chnovels://messagedetail?id=%d";

    /**
     * param: session_id, chat_id, name
     */
    private static final String CHAT_FORMAT = "chnovels://chat?session_id=%d&receiver_id=%d&receiver_name=%s";

    private static final String MESSAGE_CENTER_URL = "chnovels://messagecenter";

    /**
     * Nine slots filled by position from commentUrl, whose parameter names do not match these
     * keys.
     */
    private static final String COMMENT_FORMAT = "chnovels://comment?pageType=%d&extraId=%d&authorUid=%d&rootId=%d&rootType=%d&parentId=%d&parentType=%d&type=%d&title=%s";
    /**
     * 子评论页
     */
    private static final String CHILD_COMMENTS_FORMAT = "chnovels://childcomments?commentId=%d&rootId=%d&bizType=%d&authorUid=%d&createTime=%d&pageScene=%d";

    private static final String GROUP_ACTIVITY_DETAIL_FORMAT = "chnovels://groupActivityDetail?activity_id=%d&group_id=%d";

    public static String liveNotificationUrl(long roomId) {
        // The long roomId fills %d directly, e.g. 42 gives roomid=42.
        return String.format(LIVE_NOTIFICATION_FORMAT, roomId);
    }
    /**
     * Silences the lint warning about String.format using the default locale; the formatting
     * itself is unchanged.
     */
    @SuppressLint("DefaultLocale")
    public static String livePetUrl(int fromSource) {
        return String.format(LIVE_PET_FORMAT, fromSource);
    }


    @SuppressLint("DefaultLocale")
    public static String appendFromSource(String schemeUrl, int fromSource) {
        // Appends rather than parses: a?b=1 with 7 gives a?b=1&fromSource=7, while a URL without
        // '?' only gets &fromSource=7 added.
        return String.format(FROM_SOURCE_APPEND_FORMAT, schemeUrl, fromSource);
    }

    public static String liveRoomUrl(long roomId) {
        return String.format(LIVE_ROOM_FORMAT, roomId);
    }

    public static String materialVideoUrl(long material_id, long groupActivityId) {
        // Argument order matches the template: material ID first, then the group activity ID.
        return String.format(MATERIAL_VIDEO_FORMAT, material_id, groupActivityId);
    }

    public static String vipRechargeUrl() {
        return VIP_RECHARGE_URL;
    }


    public static String vipRechargeNobleUrl() {
        // Appends its own query to the fixed recharge URL, giving that URL followed by
        // ?nobleId=-1.
        return VIP_RECHARGE_URL + "?nobleId=-1";
    }

    public static String vipRechargeMemberPopUrl() {
        // Same nobleId=-1 query as vipRechargeNobleUrl, plus showMemberPopView=1.
        return VIP_RECHARGE_URL + "?nobleId=-1&showMemberPopView=1";
    }

    public static String messageCenterUrl() {
        return MESSAGE_CENTER_URL;
    }

    public static String messageDetailUrl(long messageId) {
        return String.format(MESSAGE_DETAIL_FORMAT, messageId);
    }

    public static String myDownloadUrl() {
        return MY_DOWNLOAD_URL;
    }

    public static String myGroupListUrl(int tabIndex) {
        // Formats through ResourceUtils.formatString instead of String.format, so the result
        // follows that helper's formatting.
        return ResourceUtils.formatString(MY_GROUP_LIST_FORMAT, tabIndex);
    }

    public static String myPurchaseUrl() {
        return MY_PURCHASE_URL;
    }

    public static String userInfoUrl(long uid) {
        return String.format(USER_INFO_FORMAT, uid);
    }

    public static String watchRecordUrl() {
        return WATCH_RECORD_URL;
    }

    public static String myPurchaseTabUrl(int tabIndex) {
        // Same path as MY_PURCHASE_URL, with a tabindex query added.
        return String.format(MY_PURCHASE_TAB_FORMAT, tabIndex);
    }

    /**
    * 获取广播剧详情页url
    * @param radioDramaId 剧id
    * @param bizType 剧类型
    **/
    @SuppressLint("DefaultLocale")
    public static String radioDramaDetailUrl(long radioDramaId, int bizType) {
        // The positional slots %1$d and %2$d take radioDramaId, then bizType.
        return String.format(RADIO_DRAMA_DETAIL_FORMAT, radioDramaId, bizType);
    }

    public static String radioDramaPlayUrl(long radioDramaSetId, long radioDramaId) {
        return String.format(RADIO_DRAMA_PLAY_FORMAT, radioDramaSetId, radioDramaId);
    }

    public static String novelUrl(int novelType, long novelId, long chapterId) {
        return String.format(NOVEL_FORMAT, novelType, novelId, chapterId);
    }

    public static String chargeUrl(long balance, int fromPage) {
        return String.format(CHARGE_FORMAT, balance, fromPage);
    }

    @SuppressLint("DefaultLocale")
    public static String dressSuitMallUrl(boolean isPanel){
        // Converts the flag to 1 or 0 because the template slot is an integer.
        int panel = isPanel ? 1 : 0;
        return String.format(DRESS_SUIT_MALL_FORMAT, panel);
    }

    public static String tagIntegrateUrl(int id) {
        // Formats the ID with the locale from AppConfig.getLocale() rather than the device
        // default.
        return String.format(AppConfig.getLocale(), TAG_INTEGRATE_FORMAT, id);
    }

    public static String userInfoNotSlidableUrl(long uid) {
        // Fixes the slide flag to false, so the URL always carries is_can_slid=0.
        return userInfoSlidableUrl(uid, false);
    }

    public static String userInfoSlidableUrl(long uid, boolean isSlidable) {
        return String.format(USER_INFO_SLIDE_FORMAT, uid, isSlidable ? 1 : 0);
    }

    public static String userMedalListUrl(long uid, String name) {
        // name is inserted into a %s slot without encoding, and a null name becomes the text null.
        return String.format(USER_MEDAL_LIST_FORMAT, uid, name);
    }

    public static String webpageUrl(String url, int webType, String appPkgName) {
        // Single-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+', e.g. a?b=1 becomes a%3Fb%3D1.
        String encodeUrl = URLEncoder.encode(url);
        return String.format(WEBPAGE_FORMAT, encodeUrl, webType, appPkgName);
    }

    public static String groupActivityDetailUrl(long activity_id, long group_id) {
        return String.format(GROUP_ACTIVITY_DETAIL_FORMAT, activity_id, group_id);
    }

    /*
     * 作品列表路由
     */
    public static String worksListUrl(long mUid) {
        // mUid fills the uid query, e.g. 9 gives uid=9.
        return String.format(WORKS_LIST_FORMAT, mUid);
    }
    public static String anchorRankUrl(int tabIndex) {
        return String.format(ANCHOR_RANK_FORMAT, tabIndex);
    }

    public static String homeUrl() {
        return HOME_URL;
    }

    public static String splashUrl() {
        return SPLASH_URL;
    }

    public static String backgroundMusicAddUrl(int selectMode, boolean uploadToOss, boolean isPreviewMusic) {
        return String.format(BACKGROUND_MUSIC_ADD_FORMAT, selectMode, uploadToOss ? 1 : 0,
                isPreviewMusic ? 1 : 0);
    }
    public static String smallVideoUrl(long videoid, int scenario, long blackAssociatedId) {
        // Arguments map in order to video_id, scenario and blackAssociatedId.
        return String.format(SMALL_VIDEO_FORMAT, videoid, scenario,blackAssociatedId);
    }

    public static String chatUrl(long sessionId, long receiverId, String receiverName) {
        // receiverName goes into a %s slot unchanged, and null gives the text null.
        return String.format(CHAT_FORMAT, sessionId, receiverId, receiverName);
    }

    public static String collectionUrl(long uid) {
        return String.format(COLLECTION_FORMAT, uid);
    }

    public static String categoryUrl(long categoryId) {
        return String.format(CATEGORY_FORMAT, categoryId);
    }

    public static String commentUrl(int pageType, long rootId, long fromUid, long commentId, int oriType, long parentUid, int parentId, int type, String title) {
        // Values map by position, not by name: rootId fills extraId, fromUid fills authorUid,
        // commentId fills rootId, oriType fills rootType, parentUid fills parentId and parentId
        // fills parentType.
        return String.format(COMMENT_FORMAT, pageType, rootId, fromUid, commentId, oriType, parentUid, parentId, type, title);
    }

    public static String childCommentsUrl(long rootId, long commentId, int bizType, long authorUid, long createTime , int pageScene) {
        // commentId is passed before rootId to match the template, which lists commentId first
        // even though the parameters list rootId first.
        return String.format(CHILD_COMMENTS_FORMAT, commentId,rootId, bizType, authorUid, createTime , pageScene);
    }

    public static String downloadingUrl() {
        return DOWNLOADING_URL;
    }

    public static String giftRankPageUrl(boolean isPanel){
        // The panel flag becomes 1 or 0 for the integer isPanel slot.
        int panel = isPanel ? 1 : 0;
        return String.format(GIFT_RANK_PAGE_FORMAT, panel);
    }

    /**
     * 获取组团礼物书地址
     *
     * @param groupActivityId 团ID
     * @param shipNo 船号
     * @param isPanel 是否展示
     */
    @SuppressLint("DefaultLocale")
    public static String groupGiftBookDetailsUrl(long groupActivityId, long shipNo, boolean isPanel){
        int panel = isPanel ? 1 : 0;
        return String.format(GROUP_GIFT_BOOK_FORMAT, groupActivityId, shipNo, panel);
    }

    public static String groupHomepageUrl(int groupId){
        // groupId is an int here while most IDs in this class are long; %d accepts both.
        return String.format(GROUP_HOMEPAGE_FORMAT,groupId);
    }

    public static String groupListUrl(int groupType, long classificationId, int groupId, String classificationName){
        // classificationName fills the fourth, %s, slot and is inserted as given.
        return String.format(GROUP_LIST_FORMAT, groupType, classificationId, groupId, classificationName);
    }


    public static String myDoukaListUrl(int tabIndex, long roomId, long uid, int isAuthor, int contentype){
        return String.format(MY_DOUKA_LIST_FORMAT, tabIndex, roomId, uid, isAuthor, contentype);
    }

    public static String guardianGroupUrl(long uid){
        return String.format(GUARDIAN_GROUP_FORMAT, uid);
    }

    public static String guideOpenNotificationDialogUrl(){
        return GUIDE_NOTIFICATION_DIALOG_URL;
    }

    @SuppressLint("DefaultLocale")
    public static String helpGroupPanelUrl(long uid, String nickName, long goodsId, int tabId, String fromPage, boolean isPanel){
        int panel = isPanel ? 1 : 0;
        // Six positional slots take uid, nickName, goodsId, tabId, fromPage (as sourceType) and
        // the panel flag as 1 or 0.
        return String.format(HELP_GROUP_PANEL_FORMAT, uid,nickName, goodsId,tabId, fromPage,panel);

    }
    public static String homeSubtabUrl(String subtabKey) {
        return String.format(HOME_SUBTAB_FORMAT, subtabKey);
    }
    public static String ipMaterialListUrl(int ipId) {
        return String.format(IP_MATERIAL_LIST_FORMAT, ipId);
    }
    public static String ipPartyListUrl(int ipId) {
        return String.format(IP_PARTY_LIST_FORMAT, ipId);
    }

    public static String kilanovelSchemeUrl() {
        // Returns a literal scheme base that no constant here holds.
        return "kilanovel://";
    }

    public static String liveSchemeUrl() {
        // The only accessor for SCHEME_LIVE.
        return SCHEME_LIVE;
    }

    public static String userLevelCenterUrl(long uid) {
        return String.format(USER_LEVEL_CENTER_FORMAT, uid);
    }
}
