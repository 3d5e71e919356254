/*
 * Restates FollowView's loading and follow-result methods and the inherited dismiss callback,
 * adding nothing new.
 */
package com.solrino.sharedbox.person.follow;

import androidx.annotation.Nullable;

public interface FollowSheet extends FollowView {

    @Override
    void showLoading();

    @Override
    void onFollowResult(boolean isFollowed, @Nullable String errorMessage, @Nullable Throwable throwable);

    @Override
    void onDismiss();
}
