/*
 * A Robolectric test of BaseActivity's loading dialog through a subclass that only sets a theme.
 * ShadowDialog's latest dialog shows which instance exists and whether it is showing.
 */
package com.solrino.base.baseclass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.solrino.base.baseclass.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityLoadingTest {

    public static class Page extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is already in effect when the base
            // class's onCreate runs.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /** At most one loading dialog shows, dismissLoading closes it, and a destroyed page shows none. */
    @Test
    public void loadingDialogFollowsThePage() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();

        page.showDefaultLoading();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof LoadingDialog);
        assertTrue(first.isShowing());

        page.showDefaultLoading();
        Dialog second = ShadowDialog.getLatestDialog();
        // A second show creates a new dialog and hides the first, so at most one is visible.
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        page.dismissLoading();
        assertFalse(second.isShowing());

        controller.pause().stop().destroy();
        page.showDefaultLoading();
        // Showing after destroy creates no dialog, so the latest is still the second one, already
        // dismissed.
        assertSame(second, ShadowDialog.getLatestDialog());
    }
}
