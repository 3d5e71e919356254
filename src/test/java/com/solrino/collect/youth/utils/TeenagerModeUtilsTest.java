/*
 * Checks two TeenagerModeUtils rules against state stored in the Robolectric application. The
 * first is whether youth mode is enabled, given the stored status. The second is whether the youth
 * dialog is wanted. setUp initialises AppContextHolder before each test, and the first assertion
 * of each test checks the default.
 */
package com.solrino.collect.youth.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

/**
 * The rule SplashActivity applies at start: youth mode is on only for status 1 (as the server's
 * configuration sets it); the youth-mode hint waits until that configuration has been checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeenagerModeUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // needShowYouthDialog is called without a context, so the holder is initialised before
        // every test.
        AppContextHolder.getInstance().init(context);
    }

    @Test
    public void youthModeFollowsTheStoredStatus() {
        assertFalse(TeenagerModeUtils.isTeenagerModeEnabled(context));

        TeenagerModeUtils.setAldaTecStatus(context, 1);
        assertTrue(TeenagerModeUtils.isTeenagerModeEnabled(context));

        // Status 2 turns youth mode off again, so of the values tried only 1 counts as enabled.
        TeenagerModeUtils.setAldaTecStatus(context, 2);
        assertFalse(TeenagerModeUtils.isTeenagerModeEnabled(context));
    }

    @Test
    public void hintWaitsForTheConfigurationAndIsNotShownInYouthMode() {
        assertFalse(TeenagerModeUtils.needShowYouthDialog());

        // Clearing the pending check is what lets the dialog show. Status 1 then suppresses it
        // again.
        TeenagerModeUtils.setPendingCheck(context, false);
        assertTrue(TeenagerModeUtils.needShowYouthDialog());

        TeenagerModeUtils.setAldaTecStatus(context, 1);
        assertFalse(TeenagerModeUtils.needShowYouthDialog());
    }
}
