/*
 * Callbacks for follow and unfollow results by user id and for login that is cancelled or
 * succeeds.
 */
package page.source;

import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

public interface LoginActionHandler {
    void onFollowed(long uid);
    void onLoginCancel();
    /**
     * Both arguments may be null, so implementations must check before use.
     */
    void onLoginSuccess(@Nullable Context activityContext, @Nullable DataLogin useDataLogin);
    void onUnfollowed(long uid);
}
