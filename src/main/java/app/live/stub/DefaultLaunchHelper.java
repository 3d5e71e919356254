/*
 * Implements PageNavigator with methods that all return without opening a page, so every
 * navigation request, from openHome to openChat, leaves the current screen unchanged. handleResult
 * likewise reads nothing from the result Intent and returns nothing, so a caller cannot tell
 * whether the result was handled.
 */
package app.live.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.PageNavigator;
import org.jetbrains.annotations.Nullable;
public final class DefaultLaunchHelper implements PageNavigator {

    @Override
    public void openPage(@Nullable FragmentActivity activity, @Nullable String search) {
    }

    @Override
    public void openDetail(@Nullable FragmentActivity activity, @Nullable String path, long viewMoreCnt, @Nullable String source, boolean isLogin, @Nullable Bundle bundle) {
    }

    @Override
    public void openHome(@Nullable FragmentActivity activity) {
    }

    @Override
    public void openProfile(@Nullable FragmentActivity activity, @Nullable String locale, long uid, @Nullable String source) {
    }

    @Override
    public void openChat(@Nullable Activity activity, @Nullable String speakerTitle, long speakerUid, @Nullable String speakerType, boolean isGroup) {
    }

    @Override
    public void handleResult(@Nullable FragmentActivity activity, int requestCode, int resultCode, @Nullable Intent result) {
    }
}
