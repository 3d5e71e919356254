package rank;

import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import page.source.LoginActionHandler;

/**
 * Handed to a follow or tab page that the live module builds, and to rank lists: what a rank row
 * asks its host to do (user, guard rank, album and identity taps). Hosts override what they
 * handle. As the identity layout's LoginActionHandler, follow opens the guardian group, unfollow
 * the level center and login success the user card.
 */
public interface FollowController extends LoginActionHandler {

    @Override
    default void onFollowed(long uid) {
        onCopyLiveId(uid);
    }

    @Override
    default void onUnfollowed(long uid) {
        onCopyShareCode(uid);
    }

    @Override
    default void onLoginSuccess(Context activityContext, DataLogin useDataLogin) {
        onOpenUserCard(activityContext, useDataLogin);
    }

    @Override
    default void onLoginCancel() {
    }

    default void onUserClick(long uid, String nickName) {
    }

    default void onOpenUserCard(Context context, DataLogin userInfo) {
    }

    default void onShowGuardRank(long[] memberIds, int memberBelongIds, boolean isEnd) {
    }

    default void onLiveEvent(long liveRoomId) {
    }

    default void onCopyShareCode(long userId) {
    }

    default void onCopyLiveId(long liveId) {
    }

    default void onCdListClick(long uid) {
    }

    default void onCdClick(long rankId, int position) {
    }

    default void onRankReset() {
    }
}
