/*
 * Checks LockScreenService's forwarding of screen broadcasts and its restart on destroy, using
 * services built by Robolectric. The provider is a dynamic Proxy of LockCtrProvider that records
 * the action of each Intent passed to handleIntent. The binder returned by onBind is how a test
 * hands the provider over or sets keep-alive.
 */
package com.solrino.basemodule.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockScreenServiceTest {

    /**
     * Actions in arrival order. JUnit creates a new instance for each test, so each test starts
     * with an empty list.
     */
    private final List<String> handled = new ArrayList<>();

    /** The provider that a player hands the service through its binder; it records what it is given. */
    private final LockCtrProvider provider = (LockCtrProvider) Proxy.newProxyInstance(
            LockCtrProvider.class.getClassLoader(), new Class<?>[]{LockCtrProvider.class}, (proxy, method, args) -> {
                if (method.getName().equals("handleIntent")) {
                    handled.add(((Intent) args[1]).getAction());
                }
                return null;
            });

    /** Screen on and off reach the provider once one is set; before that they are dropped. */
    @Test
    public void screenBroadcastsReachTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<LockScreenService> controller = Robolectric.buildService(LockScreenService.class).create();
        // onBind is called directly and its result is cast to ControlBinder, without going through
        // bindService.
        LockScreenService.ControlBinder binder = (LockScreenService.ControlBinder) controller.get().onBind(new Intent());

        // Sent before any provider is set. Idling the main Looper delivers the broadcast, and
        // nothing may be recorded.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, handled.size());

        // The provider is handed over through a supplier lambda. After that, both broadcasts
        // arrive in the order they were sent.
        binder.setCtrProvider(() -> provider);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + Intent.ACTION_SCREEN_OFF + ", " + Intent.ACTION_SCREEN_ON + "]", handled.toString());
    }

    /** Stopped, the service starts itself again unless its binder let it stay stopped. */
    @Test
    public void restartsItselfUnlessKeptStopped() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<LockScreenService> first = Robolectric.buildService(LockScreenService.class).create();
        // Destroying without keep-alive must leave a start request for the service itself, which
        // Robolectric records on the application.
        first.destroy();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), restart.getComponent().getClassName());

        ServiceController<LockScreenService> second = Robolectric.buildService(LockScreenService.class).create();
        // getNextStartedService removes what it returns, so the first restart request is already
        // gone. A null here therefore means this destroy, with keep-alive set, asked for no new
        // start.
        second.get().binder.setKeepAlive(true);
        second.destroy();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
