/*
 * Callbacks for session changes: logout with a tag, new user info, a new user id, and a token that
 * may be null.
 */
package com.solrino.base.network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionListener {
    void logout(@NotNull String tag);

    void onUserInfoUpdated(@NotNull NetworkReportEvent userInfo);

    void onUserIdUpdated(@NotNull String userId);

    void onTokenUpdated(@Nullable String token);
}
