/*
 * Covers two ways of using CustomDialog. A list of rows whose click handler finds the dialog
 * through the view's tag and dismisses it, and a view added with addCenteredTransparentView, which
 * must be shown while the button group is hidden. The first dialog also sets a cancel button with
 * a null listener.
 */
package com.solrino.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogTest {

    /** A row reports its index and reaches its dialog; a view laid in transparently hides the title and buttons. */
    @Test
    public void rowsAndTransparentContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        CustomDialog dialog = new CustomDialog(activity)
                .addItems(new CharSequence[]{"Save", "Share"}, v -> {
                    // The row's view id is what gets reported, and the dialog is reached through
                    // the row's tag so the handler can close it.
                    picked.add(v.getId());
                    ((CustomDialog) v.getTag()).dismiss();
                })
                .setCancelButton("Cancel", null);
        dialog.show();
        // The row is found through the window's decor view by id 1, the id the handler then
        // records.
        dialog.getWindow().getDecorView().findViewById(1).performClick();
        assertEquals(List.of(1), picked);
        // The dialog is closed by the handler's dismiss call, not by the dialog itself.
        assertFalse(dialog.isShowing());

        TextView content = new TextView(activity);
        CustomDialog sign = new CustomDialog(activity).addCenteredTransparentView(content);
        sign.show();
        assertTrue(content.isShown());
        // The button group is found by its resource id in the content view and must be GONE while
        // the transparent view is showing.
        View buttons = sign.getContentView().findViewById(res.AppR.IdRes.btnGroup);
        assertEquals(View.GONE, buttons.getVisibility());
    }
}
