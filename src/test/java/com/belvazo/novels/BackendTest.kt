package com.belvazo.novels

import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import stubserver.BackendServer

/**
 * What the tests that run the app against the backend stand-in share: the stand-in runs for the
 * whole class, ARouter starts from this test's application, and no one stays signed in after a test.
 */
abstract class BackendTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            BackendServer.stop()
        }
    }

    @Before
    fun routeFromThisApp() {
        ShellTestSupport.routeFromThisApp()
    }

    @After
    fun signOut() {
        ShellTestSupport.signOut()
    }
}
