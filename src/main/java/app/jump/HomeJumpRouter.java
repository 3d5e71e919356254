/*
 * Router contract for the main app shell: host, login, tabs, timeline and video detail, search,
 * ranks, settings, web pages, user pages, chat and update checks. Unlike most routers here, it
 * extends ShareCallback rather than UriHandler. Besides navigation, it declares two queries,
 * isNightMode and isLoginGuideBlocked, and checkAppUpdate. Every default member either has an
 * empty body or returns false, so a shell that does not override them gets no navigation from them
 * and no blocking.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.data.splash.DataSplash;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import page.source.PageSource;
import share.ShareCallback;

public interface HomeJumpRouter extends ShareCallback {
    //主路由
    public void jumpToHost(Context context);
    //登录
    public void jumpToLogin(Context context);
    public void jumpToAccount(Context context, DataLogin account);
    /**
     * Takes an Activity, so it cannot be called with a plain Context.
     */
    public void jumpToHomeTab(Activity activity);
    //档期页
    public void jumpToChannel(Context context,boolean isFirst,int channelId,String title);
    //时间轴详情
    public void jumpToTimelineItem(Activity activity, TimelineItemResp resp, long comment_num, PageSource newPageSource, int anchor, int score, int state, boolean fromHot);
    //视频响应
    public void jumpToVideoPlay(Activity activity, TimelineItemResp resp, final DataHomeVideoContent mVideo, DataLogin dataLogin, int mPositionForList, final DataLocalBlackScene dataLocalBlackScene, String pageType, boolean isOfficial);
    /**
     * Same parameter order as jumpToVideoPlay; only the scene argument is named
     * dataLocalVideoBlackScene here.
     */
    public void jumpToVideoDetail(Activity activity, TimelineItemResp resp, final DataHomeVideoContent mVideo, DataLogin dataLogin, int mPositionForList, final DataLocalBlackScene dataLocalVideoBlackScene, String pageType, boolean isOfficial);
    /**
     * headIndex and anchor are both ints, separated only by topBarName, so swapping them compiles
     * unnoticed.
     */
    public void jumpToFeed(Context context,boolean isFirst, int headIndex, String topBarName, int anchor);
    //rank
    public void jumpToRank(Context context,int type, int tabId, List<DataRankTabResp> rankTabList);
    //banner
    public void jumpToBanner(Context context);
    //tab
    public void jumpToTag(Context context, String name);
    //topic
    public void jumpToTopic(Activity activity,String topicName);
    //用户主页
    public void jumpToUser(Context context,long uid);

    /**
     * Takes an Activity and an int tab. The keyword variant openSearch takes a Context instead,
     * and its default does nothing.
     */
    public void jumpToSearch(Activity activity,int tab);

    /** Opens search with the keyword in view (may be empty). */
    default void openSearch(Context context, String keyword) {
    }
    //广告
    void jumpToAdvert(Activity activity, DataAdvertInfo info);

    //VIP
    void jumpToVip(Context context);

    //照片预览
    void jumpToImageGallery(Context context, ArrayList<ImagePreviewData> list, int position, String pageSourceName, Boolean isBig);

    /**
     * Same as jumpToImageGallery without the Boolean isBig argument.
     */
    void jumpToImagePreview(Context context, ArrayList<ImagePreviewData> list, int position, String pageSourceName);

    void jumpToSetting(Activity activity);

    void jumpToAbout(Context context);

    /**
     * Requires a BaseActivity. Callers holding only a Context have jumpToWebPage, which accepts
     * any Context.
     */
    void jumpToBrowser(BaseActivity context, String url);

    void jumpToWebPage(Context context, String url);

    /**
     * A query rather than a navigation: the implementation reports the current night-mode state.
     */
    public boolean isNightMode();

    void jumpToPermission(Activity activity,boolean isFirst);
    void jumpToPrivacy(Context context);

    void jumpToSplash(Activity activity, DataSplash dataSplash);

    //分类
    void jumpToCategory(Context context, int type);

    /**
     * Like jumpToSplash, with an extra DataAdvertInfo passed alongside the splash data.
     */
    void jumpToSplashAdvert(Activity activity, DataSplash dataSplash, DataAdvertInfo advertInfo);

    void jumpToUserPage(Context context, long userId, String myselfTabId, int tabType);
    void jumpToProfile(Context context,long userId,int sex);
    void jumpToGift(Context context, long paraAnchorId);

    void jumpToHelp(Context context);
    //反馈
    void jumpToFeedback(Context context);
    //历史
    void jumpToHistory(Context context);

    //消息
    void jumpToMessage(Context context);
    //分区页

    void jumpToColumn(Activity activity, int anchor, DataColumnInfo dataColumnInfo);
    //公告
    void jumpToNotice(Context context,String title,String content, int color, boolean isEdit);

    //收益中心
    void jumpToWallet(Context context);
    /**
     * 排行榜首页跳转
     * @param context
     * @param currentIndex tab下标
     * @param rankListCode 排行榜列表code
     * */
    void jumpToRankHome(Context context, int currentIndex, int rankListCode, List<DataRankTabResp> rankTabList);
    /**
     * 排行榜列表页跳转
     * @param currentIndex tab下标
     * @param rankListCode 排行榜列表code
     * */
    void jumpToRankList(Context context, int currentIndex, int rankListCode, List<DataRankTabResp> rankTabList);
    /**
     * 排行榜详细列表页跳转
     * @param rankListCode 排行榜列表code
     * */
    void jumpToRankDetail(Context context, int currentIndex, int rankListCode, List<DataRankTabResp> rankTabList);

    /**
     * Unlike the three rank methods above, rankType comes before currentIndex and there is no
     * rankListCode, so the int arguments sit in different positions.
     */
    void jumpToRankTab(Context context, int rankType, int currentIndex, List<DataRankTabResp> rankTabList);

    /**
     * 跳转到子页面
     * @param activity
     * */
    void jumpToSubPage(Activity activity, int type, boolean isFirst);

    void jumpToCreate(Context context);


    /**
     * Takes two booleans and then a LoginGuideParamModel. isLoginGuideBlocked is the companion
     * query for this entry.
     */
    void jumpToLoginGuide(Activity activity, boolean showTouService, boolean isWhiteStyle, LoginGuideParamModel loginGuideParamModel);

    /** Whether no login guide may show now; none is blocked unless the shell says so. */
    default boolean isLoginGuideBlocked() {
        // The default returns false, so a shell that does not override it reports no block.
        return false;
    }


    void jumpToDraft(Context context);

    void jumpToGroup(Context context, long liveRoomId, String tag, int entrance);

    void jumpToFollow(Context context);

    /**
     * Opens the current user's collection list.
     */
    void openCollection(Context context, boolean isFirst, int tabIndex, String pageName, int bizType);

    /**
     * Opens the list of everyone who fed (rewarded) the target.
     */
    void showFeederList(Context context, long targetId, String fromSource, int rewardType);

    void jumpToRoom(Context context, long id, String pageSourceName);

    /**
     * type and position are both ints placed around the long id, so keep the order type, id,
     * position.
     */
    void jumpToComment(Context context, int type, long id, int position, String pageSourceName);

    void jumpToChannelPage(Context context, boolean isFirst, int tabId);

    void jumpToChatRoom(Context context, long uid, boolean isSelf, String pageSourceName, int tab);

    /**
     * The Context is the third argument here, after the two display flags, unlike most entries
     * that take it first.
     */
    void jumpToShare(boolean showTitle, boolean fullScreen, Context context, String url);

    void jumpToChatList(Context context, DataChatRoomInfo chatRoomInfo, int source);

    /**
     * Same as jumpToChatList plus a pageSourceName.
     */
    void jumpToChatDetail(Context context, DataChatRoomInfo chatRoomInfo, String pageSourceName, int source);

    /**
     * Needs a FragmentActivity rather than a Context or a plain Activity.
     */
    void jumpToDialog(FragmentActivity activity, long uid, String pageSourceName);

    /**
     * The Context comes third, after checkAllVersion and isAutoUpdateCheck, and source is a
     * String.
     */
    void checkAppUpdate(boolean checkAllVersion, boolean isAutoUpdateCheck, Context context, String source);

    void openLogoff(Activity activity);

    /** Opens the live room of an anchor; no router implements it yet. */
    default void openAnchorRoom(Activity activity, long anchorUid, boolean closeCurrent, int source) {
    }

    /** Opens the official QQ group; no router implements it yet. */
    default void joinQqGroup(Activity activity) {
    }

}
