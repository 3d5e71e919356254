/*
 * Robolectric tests for PermissionCardDialog. They grant permissions through the application
 * shadow, show the dialog, and then check the visibility and click wiring of each permission row
 * and its select mark by AppResources id. Before each test, setUp initialises AppContextHolder
 * with the application and then builds a fresh activity; the dialog is always created after both.
 * The settings check accepts a started intent from either the application or the activity shadow.
 */
package com.solrino.basemodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.AppResources;
import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionCardDialogTest {

    /**
     * Rebuilt by setUp before each test, so no dialog from an earlier test stays attached to it.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Runs before every test because Robolectric gives each test a new application instance.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A granted item is marked and inert; a missing one opens the settings; close dismisses. */
    @Test
    public void grantedItemsAreMarkedAndMissingOnesOpenSettings() {
        // Only camera is granted here, so the camera row counts as granted and the mike row as
        // missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionCardDialog dialog = new PermissionCardDialog(activity);
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(AppResources.IdRes.iv_permission_camera_select).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(AppResources.IdRes.iv_permission_mike_select).getVisibility());
        // A granted row carries no click listener at all, not just a listener that does nothing.
        assertFalse(dialog.findViewById(AppResources.IdRes.ll_permission_camera).hasOnClickListeners());

        dialog.findViewById(AppResources.IdRes.ll_permission_mike).performClick();
        // The settings intent may be started from the application context or from the activity, so
        // the test checks both shadows and needs only one of them to be non-null.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (settings == null) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(settings != null);

        dialog.findViewById(AppResources.IdRes.card_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Compact mode shows only the photo item while storage is not granted. */
    @Test
    public void compactModeKeepsOnlyThePhotoItem() {
        // No permission is granted in this test, so storage is missing and compact mode hides the
        // camera and mike rows.
        PermissionCardDialog dialog = new PermissionCardDialog(activity, PermissionCardDialog.MODE_COMPACT);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(AppResources.IdRes.ll_permission_camera).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(AppResources.IdRes.ll_permission_mike).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(AppResources.IdRes.ll_permission_photo).getVisibility());
    }
}
