/*
 * Checks that the singleton service manager opens the service chat with the user id its user-info
 * provider supplies, and without one after logout. The provider is installed first, setUserInfo
 * runs next, and only then does toChatActivity start ServiceMessageActivity from the given
 * activity.
 */
package com.solrino.live.thirdplatform.qiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiyuServiceManagerTest {

    /** The service chat opens on the Qiyu stand-in's screen for the user that the provider names. */
    @Test
    public void chatOpensForProvidedUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QiyuServiceManager manager = QiyuServiceManager.getInstance();
        manager.setUserInfoProvider(new QiyuServiceManager.UserInfoProvider() {
            @Override
            public Object getUserInfo() {
                Map<String, Object> info = new HashMap<>();
                // userId goes into the map as a Long, yet the chat intent carries it as the String
                // "42", so the manager converts it on the way.
                info.put("userId", 42L);
                info.put("data", "[]");
                return info;
            }

            @Override
            public int getNotificationIconId() {
                return 0;
            }

            @Override
            public void showToast(String message) {
            }
        });
        // Called after the provider is installed, the order this test follows for the id to reach
        // the chat.
        manager.setUserInfo();
        manager.toChatActivity(activity);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("42", chat.getStringExtra(ServiceMessageActivity.EXTRA_USER_ID));

        // After logout the chat still starts, but its intent carries no user id extra at all, not
        // an empty one.
        manager.logout();
        manager.toChatActivity(activity);
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra(ServiceMessageActivity.EXTRA_USER_ID));
    }
}
