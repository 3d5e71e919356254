/*
 * Drives IMLoginManager from a stored visitor id to a started IM SDK, in a plain Application under
 * Robolectric. Before each test the context holder is pointed at that application, and after each
 * test the SDK is stopped. The first test has no stored chat token: the token is fetched and kept,
 * the SDK starts for the visitor, and then the listener hears onClose. The second test shows that
 * initUXIMSdk returns true without starting the SDK while the visitor id is missing, and that the
 * same call starts it once the id is stored.
 */
package com.solrino.im.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvazo.novels.BackendTest;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.LoginInfoAdapter;
import com.solrino.collect.login.LoginServiceImpl;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.imsdk.core.ImClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;
import app.shared.AppContextHolder;
import chat.room.RoomActionListener;
import model.UserInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMLoginManagerTest extends BackendTest {
    /**
     * Stored under the "visitor_user_id" preference and expected back as the SDK user's uid.
     */
    private static final long VISITOR_UID = 4242L;

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stopping the SDK after each test keeps a thread pool from carrying over, which the
        // second test needs: it expects a null pool before the id is stored.
        ImClient.getInstance().stopLiveSdk();
    }

    /**
     * MainActivity's sign-in: without a stored chat token, the token is fetched, kept for the
     * visitor, and the chat SDK is started for the visitor with it before the listener hears
     * onClose.
     */
    @Test
    public void fetchesTokenThenStartsSdk() throws InterruptedException {
        // The empty-token check confirms that the fetch path is the one taken.
        SpUtils.put(RuntimeEnvironment.getApplication(), "visitor_user_id", VISITOR_UID);
        assertEquals("", LoginInfoManager.getInstance().getIMToken());
        final List<String> heard = new ArrayList<>();
        // Events are recorded in the order they arrive; a "select:" entry would show that the
        // other callback fired.
        IMLoginManager.requestImTokenThenInitFromApp(new RoomActionListener() {
            @Override
            public void onSelect(String msg) {
                heard.add("select:" + msg);
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        });
        // Polls for up to 10 s. Each round idles the main looper so that posted callbacks run,
        // then sleeps 20 ms to let background threads progress.
        long end = System.currentTimeMillis() + 10_000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("[close]", heard.toString());
        String token = LoginInfoManager.getInstance().getIMToken();
        assertFalse(token.isEmpty());
        UserInfo user = ImClient.getInstance().getTokenManager().getUserInfo();
        // The SDK's user carries the same token that was stored for the visitor.
        assertEquals(token, user.getToken());
        assertEquals(VISITOR_UID, user.getUid());
        assertTrue(ImClient.getInstance().getThreadPool() != null);
    }

    /**
     * A visitor whose visitor login has not answered yet has no id: the chat does not start, and it
     * starts in full when a later init comes with the id.
     */
    @Test
    public void chatStartsOnlyOnceTheVisitorHasItsId() {
        // Registers the login info adapter and the login service in the locator; all other service
        // slots stay null.
        ServiceLocator.getInstance().setServices(new LoginInfoAdapter(), new LoginServiceImpl(), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        LoginInfoManager.getInstance().setIMToken(false, "visitor-token");

        // The call returns true, but the null thread pool shows that the SDK did not start without
        // a visitor id.
        assertTrue(IMLoginManager.initUXIMSdk(RuntimeEnvironment.getApplication(), "test"));
        assertNull(ImClient.getInstance().getThreadPool());

        // With the id stored, the same call starts the SDK, and the token manager takes its user
        // id from that preference.
        SpUtils.put(RuntimeEnvironment.getApplication(), "visitor_user_id", VISITOR_UID);
        assertTrue(IMLoginManager.initUXIMSdk(RuntimeEnvironment.getApplication(), "test"));
        assertNotNull(ImClient.getInstance().getThreadPool());
        assertEquals(VISITOR_UID, ImClient.getInstance().getTokenManager().getUserId());
    }
}
