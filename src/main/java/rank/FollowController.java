package rank;

import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * Handed to a follow or tab page that the live module builds, and to rank lists: what a rank row
 * asks its host to do (user, guard rank, album and identity taps). Hosts override what they
 * handle.
 */
public interface FollowController {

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
