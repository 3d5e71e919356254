package app.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import app.jump.JumpServiceHub;
import app.jump2.NavigationRouter;
import app.live.stub.DefaultCommonService;
import app.live.stub.DefaultUserSession;
import kotlin.UninitializedPropertyAccessException;

public class ServiceLocatorTest {

    /** A service passed in is the one handed out; each one left out gets its default. */
    @Test
    public void setServicesKeepsGivenAndDefaultsTheRest() {
        ServiceLocator locator = new ServiceLocator();
        AccountService account = new DefaultUserSession();
        locator.setServices(account, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null);
        assertSame(account, locator.accountService());
        assertSame(account, locator.getLoginManager());
        assertTrue(locator.commonExpandService() instanceof DefaultCommonService);
    }

    /** Nothing is handed out before the services are set. */
    @Test
    public void readingBeforeSetServicesThrows() {
        try {
            new ServiceLocator().accountService();
            fail();
        } catch (UninitializedPropertyAccessException expected) {
            // the services are lateinit
        }
    }

    /** The hub's routers are there once initServices has run, the built-in one where none is given. */
    @Test
    public void jumpHubFallsBackToBuiltInRouters() {
        JumpServiceHub hub = JumpServiceHub.getInstance();
        hub.initServices(null, null, null, null, null, null, null, null, null, null, null, null, null);
        assertTrue(hub.getAppJumpService() instanceof NavigationRouter);
    }
}
