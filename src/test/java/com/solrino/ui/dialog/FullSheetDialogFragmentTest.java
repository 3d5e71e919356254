/*
 * Shows a minimal FullSheetDialogFragment twice from the same fragment instance and counts how
 * often its dismiss callback fires. After the first show it checks that the dialog is a
 * LeakSafeBottomSheetDialog and that the bottom sheet behavior is available. Each show and dismiss
 * is followed by idling the main looper so the transaction has run before the next step. The count
 * must still be 1 after the second dismiss.
 */
package com.solrino.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;

import com.solrino.base.baseclass.dialogleak.LeakSafeBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullSheetDialogFragmentTest {

    /**
     * Only onCreateView is overridden, and it returns an empty TextView so the sheet has content.
     */
    public static class Sheet extends FullSheetDialogFragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(inflater.getContext());
        }
    }

    /** The sheet shows with its behaviour at hand, and its dismiss callback fires once, on the first dismiss only. */
    @Test
    public void sheetShowsAndCallsBackOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An AppCompat theme is set on the activity before the sheet is shown.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // A one-element array lets the callback lambda increment the count.
        int[] dismissed = {0};
        Sheet sheet = new Sheet();
        sheet.setDismissCallback(() -> dismissed[0]++);

        sheet.show(activity.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog() instanceof LeakSafeBottomSheetDialog);
        // The behavior can be reached once the dialog is showing.
        assertNotNull(sheet.getBottomSheetBehavior());
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);

        // The same instance is shown again; a second dismiss must not raise the count above 1.
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);
    }
}
