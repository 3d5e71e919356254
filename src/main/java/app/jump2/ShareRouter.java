package app.jump2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

import app.jump.VideoJumpRouter;

import org.jetbrains.annotations.Nullable;

import page.source.PageSource;

/**
 * Implements VideoJumpRouter. Every override has an empty body, so each call returns without
 * opening any screen.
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
     * jumpToTimelineView takes the same arguments plus a trailing View. The two are separate
     * overrides.
     */
    @Override
    public void jumpToTimelineDetail(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, long j, @Nullable PageSource pageSource, int i, int i2, int i3, boolean z) {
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

    /**
     * The bitmap and view arguments are not read or kept.
     */
    @Override
    public void jumpToVideoShare(@Nullable Context context, @Nullable String str, @Nullable Bitmap bitmap, int i, @Nullable View view) {
    }

    @Override
    public void jumpToTimelineView(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, long j, @Nullable PageSource pageSource, int i, int i2, int i3, boolean z, @Nullable View view) {
    }

    @Override
    public void jumpToVideoRecommend(@Nullable Context context) {
    }

    @Override
    public void jumpToVideoHistory(@Nullable Context context) {
    }
}
