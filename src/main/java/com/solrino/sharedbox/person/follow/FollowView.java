/*
 * View that shows loading, receives follow outcomes with optional error text and cause, and gets
 * the sheet dialog's dismiss callback.
 */
package com.solrino.sharedbox.person.follow;

import com.solrino.ui.dialog.FullSheetDialogFragment;

import org.jetbrains.annotations.Nullable;

public interface FollowView extends FullSheetDialogFragment.DismissCallback {
    void showLoading();
    void onFollowResult(boolean isFollowed, @Nullable String errorMessage, @Nullable Throwable throwable);
}
