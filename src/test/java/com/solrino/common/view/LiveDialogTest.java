/*
 * Drives a LiveDialog in a Robolectric Activity, built with three rows (one preselected) and a
 * cancel button. Rows are clicked by view id. The test checks that the listener fires only for a
 * row not already selected, and that it can close the dialog through the view's tag. After the
 * dialog is shown again, the cancel button must also close it.
 */
package com.solrino.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveDialogTest {

    /** A picked row reports its index and reaches its dialog; a row already taken can't be picked; cancel closes. */
    @Test
    public void rowsPickAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        LiveDialog dialog = new LiveDialog(activity)
                .setSelectedItems(new String[]{"Mute"})
                .addSimpleItems(new CharSequence[]{"Report", "Mute", "Block"}, v -> {
                    picked.add(v.getId());
                    ((LiveDialog) v.getTag()).dismiss();
                })
                .setCancelButton("Cancel", null);
        dialog.showDialog(true);

        View window = dialog.getWindow().getDecorView();
        // Row ids follow item indices, so id 1 is the preselected entry and its click must not
        // reach the listener.
        window.findViewById(1).performClick();
        assertTrue(picked.isEmpty());
        window.findViewById(2).performClick();
        // Idling the main looper lets posted work, such as the dismiss, finish before the result
        // and isShowing are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), picked);
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(app.network.config.R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
