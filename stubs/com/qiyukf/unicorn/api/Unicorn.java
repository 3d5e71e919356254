/* Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves: only the members the app calls. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

/** Keeps the user for the service chat and opens the chat screen. */
public class Unicorn {

    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        if (userInfo != null) {
            intent.putExtra(ServiceMessageActivity.EXTRA_USER_ID, userInfo.userId);
        }
        if (source != null) {
            intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE, source.sourceTitle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
