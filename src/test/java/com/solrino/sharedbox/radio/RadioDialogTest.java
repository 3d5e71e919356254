/*
 * Shows two RadioDialogs, each under its own preference key, closes each with its right-hand
 * button, and reads RadioPrefs afterwards to see whether the "don't ask again" tick was stored.
 * The keys differ so a value saved by one case cannot satisfy the other case's check. The first
 * dialog has no right listener and its box is left unticked; the second has a counting listener
 * and its box is ticked.
 */
package com.solrino.sharedbox.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvazo.novels.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioDialogTest {

    /** Closing with the box ticked remembers the choice under the dialog's key; unticked it does not. */
    @Test
    public void tickedBoxIsSavedOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shared app context is set before either dialog is built.
        AppContextHolder.getInstance().init(activity.getApplicationContext());
        // A one-element array lets the lambda below change the count.
        int[] confirmed = {0};

        RadioDialog unticked = new RadioDialog(activity, R.style.customDialog, "radio_tip_a")
                .withBuilder(new RadioDialog.RadioDialogBuilder().withRightText("OK"));
        unticked.show();
        ((TextView) unticked.findViewById(R.id.tv_dialog_right)).performClick();
        // Runs the posted main-thread work so the dismiss has finished before the asserts.
        ShadowLooper.idleMainLooper();
        assertFalse(unticked.isShowing());
        // The default passed here is false, so this holds whether nothing was stored or false was
        // stored.
        assertEquals(false, RadioPrefs.getValue("radio_tip_a", false));

        RadioDialog ticked = new RadioDialog(activity, R.style.customDialog, "radio_tip_b")
                .withBuilder(new RadioDialog.RadioDialogBuilder()
                        .withRightText("OK").withRightListener(v -> confirmed[0]++));
        ticked.show();
        ((CheckBox) ticked.findViewById(R.id.checkbox)).setChecked(true);
        ((TextView) ticked.findViewById(R.id.tv_dialog_right)).performClick();
        ShadowLooper.idleMainLooper();
        // The caller's right listener still runs exactly once alongside the dialog's own
        // close-and-save handling.
        assertEquals(1, confirmed[0]);
        assertEquals(true, RadioPrefs.getValue("radio_tip_b", false));
    }
}
