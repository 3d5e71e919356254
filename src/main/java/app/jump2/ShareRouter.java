/*
 * Both timeline detail entries meet in jumpToTimelineView: jumpToTimelineDetail forwards its
 * arguments with a null View. jumpToTimelineView reads the DynamicModel, packs the item, j and z
 * into a Bundle and starts CommentActivity's timeline comment page. The router keeps no fields, so
 * each call stands alone.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.solrino.collect.dynamic.comment.CommentActivity;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import app.jump.VideoJumpRouter;

import org.jetbrains.annotations.Nullable;

import page.source.PageSource;

/**
 * Implements VideoJumpRouter. A post opens its detail page; every other override has an empty
 * body, so each such call returns without opening any screen.
 */
public final class ShareRouter extends BaseJumpRouter implements VideoJumpRouter {
    @Override
    public void jumpToTimelineVideo(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, long j, int i, boolean z) {
    }

    @Override
    public void jumpToVideoComment(@Nullable Context context, long j, boolean z) {
    }

    @Override
    public void jumpToVideoCover(@Nullable Context context, long j, int i) {
    }

    @Override
    public void jumpToVideoSeries(@Nullable Activity activity, long j, long j2, int i, int i2) {
    }

    @Override
    public void jumpToVideoView(@Nullable Context context, int i, @Nullable View view) {
    }

    @Override
    public void jumpToVideoExtra(@Nullable Context context, int i, @Nullable Bundle bundle) {
    }

    @Override
    public void jumpToVideoTab(@Nullable Context context, int i) {
    }

    /**
     * jumpToTimelineView takes the same arguments plus a trailing View, the card that the page
     * opens from.
     */
    @Override
    public void jumpToTimelineDetail(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, long j, @Nullable PageSource pageSource, int i, int i2, int i3, boolean z) {
        // Passes all eight arguments through in order and adds a null View, so the page opens
        // without a source card.
        jumpToTimelineView(activity, timelineItemResp, j, pageSource, i, i2, i3, z, null);
    }

    @Override
    public void jumpToVideoList(@Nullable Context context, long j, int i) {
    }

    @Override
    public void jumpToCategory(@Nullable Context context, int i) {
    }

    @Override
    public void jumpToVideoFilter(@Nullable Context context, int i, int i2, int i3) {
    }

    @Override
    public void jumpToVideoShare(@Nullable Context context, @Nullable String str, @Nullable Bitmap bitmap, int i, @Nullable View view) {
    }

    @Override
    public void jumpToTimelineView(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, long j, @Nullable PageSource pageSource, int i, int i2, int i3, boolean z, @Nullable View view) {
        // The post's detail page (CommentActivity with the group module's detail fragment): j is
        // the source subtype, z opens it at the comments.
        DynamicModel model = timelineItemResp == null ? null : timelineItemResp.getDynamicModel();
        // Returns before building anything if the activity is null or the item or its DynamicModel
        // is null. Past this check timelineItemResp is known to be non-null, since model would
        // otherwise be null.
        if (activity == null || model == null) {
            return;
        }
        // A null user falls back to uid 0 and the page still opens; getUserResp is called twice,
        // so both calls must return the same object.
        long authorUid = model.getUserResp() == null ? 0 : model.getUserResp().getUid();
        int bizType = timelineItemResp.getBizType();
        Bundle extra = new Bundle();
        // putSerializable compiles only because TimelineItemResp is Serializable. The key strings
        // are literals and must be spelled identically wherever this Bundle is read.
        extra.putSerializable("timeline_item_resp", timelineItemResp);
        extra.putLong("sourceSubtype", j);
        extra.putBoolean("isCommentIconClick", z);
        // After the item and activity, for a post with id 42 and bizType 3 the values run 1, 42,
        // authorUid, 3, 42, 3, 1, null, followed by i3, extra and view as passed.
        CommentActivity.startTimelineCommentPage(timelineItemResp, activity, 1, model.getId(), authorUid, bizType,
                model.getId(), bizType, 1, null, i3, extra, view);
    }

    @Override
    public void jumpToVideoRecommend(@Nullable Context context) {
    }

    @Override
    public void jumpToVideoHistory(@Nullable Context context) {
    }
}
