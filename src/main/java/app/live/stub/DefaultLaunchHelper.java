package app.live.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.PageNavigator;
import oj.e_2;

/**
 * PageNavigator whose every method returns without opening a page; handleResult also ignores the
 * request and result codes.
 */
public final class DefaultLaunchHelper implements PageNavigator {

    @Override
    public void openPage(@e_2 FragmentActivity activity, @e_2 String search) {
    }

    @Override
    public void openDetail(@e_2 FragmentActivity activity, @e_2 String path, long viewMoreCnt, @e_2 String source, boolean isLogin, @e_2 Bundle bundle) {
    }

    @Override
    public void openHome(@e_2 FragmentActivity activity) {
    }

    @Override
    public void openProfile(@e_2 FragmentActivity activity, @e_2 String locale, long uid, @e_2 String source) {
    }

    @Override
    public void openChat(@e_2 Activity activity, @e_2 String speakerTitle, long speakerUid, @e_2 String speakerType, boolean isGroup) {
    }

    /**
     * Nothing is consumed, so result Intents passed here are dropped.
     */
    @Override
    public void handleResult(@e_2 FragmentActivity activity, int requestCode, int resultCode, @e_2 Intent result) {
    }
}
