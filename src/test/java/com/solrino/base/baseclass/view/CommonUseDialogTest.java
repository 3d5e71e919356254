/*
 * Exercises CommonUseDialog's chained setters, its button handling and its show behaviour inside
 * Robolectric Activities. The first test configures one dialog with dismiss-on-confirm off. It
 * then builds a second dialog with LAYOUT_VERTICAL and the default behaviour. The second test
 * shows that show() on a finishing Activity leaves the dialog hidden.
 */
package com.solrino.base.baseclass.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUseDialogTest {

    /** Confirm dismisses unless told not to; cancel always does; each tells its own listener. */
    @Test
    public void buttonsDismissAsConfigured() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] confirms = {0};
        int[] cancels = {0};
        CommonUseDialog dialog = new CommonUseDialog(activity);
        // Each setter returns the dialog, so the chain keeps configuring the same object before
        // show(). The hidden title is then checked as View.GONE.
        dialog.setClickConfirmDismiss(false)
                .setConfirmClickListener(v -> confirms[0]++)
                .setCancelClickListener(v -> cancels[0]++)
                .hideTitleView()
                .setMessge("message")
                .show();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.getTvTitle().getVisibility());

        // Confirm runs its listener but leaves the dialog showing, because dismiss-on-confirm was
        // turned off.
        dialog.getConfirmBtn().performClick();
        assertEquals(1, confirms[0]);
        assertTrue(dialog.isShowing());

        dialog.getCancelBtn().performClick();
        assertEquals(1, cancels[0]);
        assertFalse(dialog.isShowing());

        // The fresh dialog keeps the default setting, so its confirm both bumps the shared counter
        // to 2 and dismisses the dialog.
        CommonUseDialog second = new CommonUseDialog(activity, CommonUseDialog.LAYOUT_VERTICAL);
        second.setConfirmClickListener(v -> confirms[0]++).show();
        second.getConfirmBtn().performClick();
        assertEquals(2, confirms[0]);
        assertFalse(second.isShowing());
    }

    /** A dialog of a finishing page is never shown. */
    @Test
    public void noShowForAFinishingPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // finish() runs before the dialog is built, so show() is called for a page that is already
        // finishing, and nothing may appear.
        activity.finish();
        CommonUseDialog dialog = new CommonUseDialog(activity);
        dialog.show();
        assertFalse(dialog.isShowing());
    }
}
