/*
 * Shows a ScreenShotDialog with a 100 by 200 pixel bitmap and a counting send listener, then
 * checks the image size, the timed notice and both buttons. The image is expected to be as wide as
 * the screen less 96 dp and to keep the bitmap's ratio. The notice is visible at first and gone
 * after four seconds of looper time. Send runs the listener and leaves the dialog open; close
 * dismisses it.
 */
package com.solrino.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.solrino.base.utils.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import res.AppR;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenShotDialogTest {

    /** The shot fills the width less 96 dp at its own ratio, the notice goes away, send and close do their parts. */
    @Test
    public void shotShowsAndButtonsAct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] sent = {0};
        // setScreenshot and setSendClickListener both return the dialog, so the setup is chained.
        ScreenShotDialog dialog = new ScreenShotDialog(activity)
                .setScreenshot(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888))
                .setSendClickListener(v -> sent[0]++);
        dialog.show();
        // Runs the posted layout work so the image size has been set before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        View shot = dialog.findViewById(AppR.IdRes.iv_screen_shot);
        // Worked example: on a 360 dp wide screen at density 1, the width is 360 − 96 = 264 px,
        // and the height is 264 × 2 = 528 px because the bitmap is twice as tall as it is wide.
        int width = DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 96);
        assertEquals(width, shot.getLayoutParams().width);
        assertEquals(width * 2, shot.getLayoutParams().height);

        View notice = dialog.findViewById(AppR.IdRes.tv_notify_info);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // Moves the looper four seconds ahead, so a hide scheduled for any time up to then has
        // already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, notice.getVisibility());

        dialog.findViewById(AppR.IdRes.tv_send_button).performClick();
        assertEquals(1, sent[0]);
        // Send runs the caller's listener once and does not close the dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(AppR.IdRes.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
