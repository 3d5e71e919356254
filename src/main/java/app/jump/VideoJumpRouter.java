package app.jump;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

import page.source.PageSource;
import share.UriHandler;

/**
 * Extends UriHandler, so implementers must also provide its methods.
 */
public interface VideoJumpRouter extends UriHandler {
    /**
     * The View is passed along with the room id.
     */
    public void jumpToVideoView(Context context, int rid, View view);

    public void jumpToVideoList(Context context,long uid,int comment_memo);

    public void jumpToVideoRecommend(Context context);
    public void jumpToTimelineDetail(Activity activity, TimelineItemResp dataHomeFeedModel, long commentCount, PageSource uxaPageSource, int anchorIndex, int rank, int step, boolean isShowSound);
    /**
     * Same parameters as jumpToTimelineDetail plus a trailing View.
     */
    public void jumpToTimelineView(Activity activity, TimelineItemResp dataHomeFeedModel, long commentCount, PageSource uxaPageSource, int anchorIndex, int rank, int step, boolean isShowSound, View view);

    public void jumpToCategory(Context context, int login_fail_settings);

    public void jumpToVideoHistory(Context context);

    public void jumpToVideoExtra(Context context, int videoPublish, Bundle bundle);
    public void jumpToTimelineVideo(Activity activity, TimelineItemResp dataHomeFeedModel, long commentCount, int anchorIndex, boolean isOfficial);
    public void jumpToVideoComment(Context currentActivity, long commentCount, boolean isClickBt);

    /**
     * Takes both the result string and a Bitmap, plus the View.
     */
    public void jumpToVideoShare(Context currentActivity, String result, Bitmap bitmap, int videoPublish, View view);

    public void jumpToVideoTab(Context mContext, int loginGuideScene);
    public void jumpToVideoSeries(Activity currentActivity, long liveData, long activeIndex, int pageSource, int activePoint);
    public void jumpToVideoFilter(Context currentActivity, int tabIndex, int subTabIndex, int search_filter_comprehensive);
    public void jumpToVideoCover(Context context, long seriesId,int anchor);
    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * these values.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int PAGE_SIZE = 50;
    public static final int MAX_LENGTH = 140;

    /** The group's page. */
    default void jumpToGroup(Context context, int groupId) {
        openGroupDetail(context, groupId);
    }

    /** Opens a group's detail page; no router implements it yet. */
    default void openGroupDetail(Context context, long groupId) {
    }

    /** Opens a label's detail page; no router implements it yet. */
    default void jumpToLabelDetail(Context context, int labelId) {
    }

    /** Opens the list of a user's groups; no router implements it yet. */
    default void openGroupList(Context context, long uid, boolean isSelf) {
    }

    /** Opens a topic's page; no router implements it yet. */
    default void jumpToTopicPage(Context context, long topicId, long groupId) {
    }

    /** Opens an activity topic's page; no router implements it yet. */
    default void jumpToActivityPage(Context context, long activityId, long groupId) {
    }

    /** Opens a comment's detail page (its replies); no router implements it yet. */
    default void openCommentDetail(Context context, long rootId, long commentId, int rootType, int fromType) {
    }
}
