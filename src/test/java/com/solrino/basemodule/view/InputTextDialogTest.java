/*
 * Robolectric tests that drive InputTextDialog through its real views, looked up by resource id.
 * They type into the input field, read the character counter and the confirm button's enabled
 * state, click the buttons, and then check isShowing. Each test builds its own activity and
 * dialog, so the tests share no state. The listeners are lambdas that write into one-element
 * arrays, because a Java lambda can capture only effectively final locals but can still change an
 * array's element.
 */
package com.solrino.basemodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputTextDialogTest {

    /** The counter follows the text, confirm waits for text, and its listener may keep the dialog open. */
    @Test
    public void countsInputAndConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The confirm listener returns this element, so the test can flip it between the two
        // clicks without building a new dialog.
        boolean[] keepOpen = {true};
        InputTextDialog dialog = new InputTextDialog(activity).setTitleText("Name").setMaxLength(10)
                .setConfirmClickListener(v -> keepOpen[0]);
        dialog.show();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        TextView count = dialog.findViewById(R.id.tv_text_num);
        assertFalse(confirm.isEnabled());
        assertEquals("0/10", count.getText().toString());

        ((EditText) dialog.findViewById(R.id.et_input_text)).setText("hello world, long");
        assertEquals("hello worl", dialog.getInputText());
        assertEquals("10/10", count.getText().toString());
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        assertTrue(dialog.isShowing());
        keepOpen[0] = false;
        confirm.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelAndCloseDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Element 0 counts cancel-listener calls and element 1 counts extra-listener calls; each
        // ends at 1, which shows the close icon reaches the extra listener, not the cancel one.
        int[] calls = {0, 0};
        InputTextDialog dialog = new InputTextDialog(activity)
                .setCancelClickListener(v -> calls[0]++)
                .setExtraClickListener(v -> calls[1]++);
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The same instance is shown again after its dismissal, so a dismissed dialog can be
        // reused.
        dialog.show();
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
