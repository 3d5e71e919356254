/*
 * Implements PlayerController without a player: every factory returns null, playback and
 * navigation methods return at once, and queries report false, -1 or 0. With no fields,
 * addListener and removeListener keep no PlayerStateListener, so this class never reports a state
 * change to one, and startPlayback or playUrl leave isPlaying false and getCurrentId at -1. Unlike
 * the other classes here, it is not final and carries no nullability annotations, so its
 * signatures do not flag the null returns to callers.
 */
package app.live.stub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.audio.DataLocalAudioBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import page.source.PageSource;
import playback.PlayerController;
import playback.PlayerStateListener;

public class DefaultTimelineNavigator implements PlayerController {

    @Override
    public BaseFragment createDetailFragment(int playerType, int videoType) {
        return null;
    }

    @Override
    public BaseFragment createListFragment(int playerType, int videoType) {
        return null;
    }

    @Override
    public BaseFragment createCommentFragment(int commentType, int commentSubType) {
        return null;
    }

    @Override
    public BaseFragment createFragmentFromBundle(Bundle bundle) {
        // The bundle is not read, so any arguments it carries are dropped, and the result is null.
        return null;
    }

    @Override
    public BaseFragment createFragment(int playerType, int videoType) {
        return null;
    }

    @Override
    public void startPlayback(Activity activity, TimelineItemResp resp, long dramaId,
                              PageSource referSource, int gender, int resType, int width, boolean isVip) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public long getCurrentId() {
        // Still -1 after startPlayback with any dramaId, since nothing is stored.
        return -1;
    }

    @Override
    public void updateTitle(long id, String title) {

    }

    @Override
    public void release() {

    }

    @Override
    public void openPage(Context context, int type) {

    }

    @Override
    public boolean isLiked(long id) {
        return false;
    }

    @Override
    public void openTimelineItem(Context context, TimelineItemResp resp, int type) {

    }

    @Override
    public void playUrl(String url) {

    }

    @Override
    public void openTimeline(Context context, TimelineItemResp resp, PageSource referSource,
                             int resType, int activityType) {
    }

    @Override
    public void addListener(PlayerStateListener playerStateListener) {

    }

    @Override
    public void removeListener(PlayerStateListener playerStateListener) {

    }

    @Override
    public void openBlackScene(Context context, DataLocalAudioBlackScene localAudioBlackScene) {

    }

    @Override
    public int getCurrentPosition() {
        // Position 0 on every call, regardless of any earlier startPlayback or pause.
        return 0;
    }
}
