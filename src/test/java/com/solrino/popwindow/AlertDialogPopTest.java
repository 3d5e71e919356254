/*
 * Robolectric test that builds an AlertDialogPop over a bare activity with only a message and a
 * confirm button. It checks which views show, that confirm runs its listener, and that the hidden
 * cancel button still closes the pop.
 */
package com.solrino.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvazo.novels.R;
import com.solrino.popwindow.view.dialog.AlertDialogPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Setting a plain Application here overrides the app's own application class for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogPopTest {

    /** Only the buttons the builder asked for show, and the default cancel closes the pop. */
    @Test
    public void builderShowsRequestedButtonsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda raise the count, since Java lambdas capture only
        // effectively final locals.
        int[] confirmed = {0};
        AlertDialogPop pop = new AlertDialogPop.Builder(activity)
                .setMessage("message")
                .setMeasureButton(true, "OK", v -> confirmed[0]++)
                .build();
        pop.show();
        assertTrue(pop.isShowing());

        Button cancel = pop.findViewById(R.id.wonderful_alert_dialog_cancel_bt);
        Button confirm = pop.findViewById(R.id.wonderful_alert_dialog_measure_bt);
        TextView message = pop.findViewById(R.id.wonderful_alert_dialog_msg_tv);
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("OK", confirm.getText().toString());
        assertEquals("message", message.getText().toString());
        // The custom content area stays hidden because the builder was given no view.
        assertEquals(View.GONE, ((View) pop.findViewById(R.id.wonderful_alert_dialog_view)).getVisibility());

        confirm.performClick();
        assertEquals(1, confirmed[0]);

        // performClick fires the listener even on a GONE view, so this exercises the default
        // cancel handler.
        cancel.performClick();
        assertFalse(pop.isShowing());
    }
}
