/*
 * Robolectric tests for ProtocolHintPopup, anchored to a Button set as the activity's content. The
 * main looper's clock is advanced with idleFor, which runs the popup's delayed dismissal, so the
 * tests check timing without real waiting.
 */
package com.solrino.basemodule.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolHintPopupTest {

    /** The hint shows above its anchor and goes away by itself after three seconds, counted from the last reset. */
    @Test
    public void showsAboveTheAnchorAndDismissesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        // Lets the content view attach and lay out before a popup is anchored to it.
        shadowOf(Looper.getMainLooper()).idle();

        ProtocolHintPopup popup = new ProtocolHintPopup(activity, android.R.drawable.ic_dialog_info);
        popup.showAboveView(anchor);
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView().findViewById(R.id.fox_pop) != null);

        // Trace: 2000 ms pass and resetAutoDismiss restarts the timer; 2000 ms more make 4000 ms
        // in total but only 2000 ms since the reset, so the popup still shows. A further 1100 ms
        // bring it to 3100 ms since the reset, past three seconds, so it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        popup.resetAutoDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(popup.isShowing());
    }

    @Test
    public void dismissesAtOnceOnRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        ProtocolHintPopup popup = new ProtocolHintPopup(activity, android.R.drawable.ic_dialog_info);
        // Uses the plain PopupWindow drop-down placement rather than showAboveView.
        popup.showAsDropDown(anchor);
        assertTrue(popup.isShowing());
        popup.dismissImmediately();
        assertFalse(popup.isShowing());
        // Running the clock past three seconds after an immediate dismissal shows that no pending
        // callback shows the popup again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(popup.isShowing());
    }
}
