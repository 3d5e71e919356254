/*
 * Runs both leak-avoiding dialog fragments through the same cycle: show, check that the dialog is
 * the matching leak-safe type and is showing, attach a dismiss listener held only by the dialog,
 * request a collection, then dismiss. The shared counter must reach 1 after the first fragment and
 * 2 after the second.
 */
package com.solrino.base.baseclass.dialogleak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvoidLeakDialogFragmentTest {

    /**
     * Both fragments show their leak-safe dialog, and a listener that only the dialog holds
     * still hears the dismiss after a collection.
     */
    @Test
    public void dialogsKeepTheirListenersWhileTheyLive() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // A one-element array, because a Java lambda may only capture effectively final locals.
        int[] dismissed = {0};
        DialogFragment[] fragments = {new AvoidLeakDialogFragment(), new AvoidLeakBottomSheetDialogFragment()};
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].show(activity.getSupportFragmentManager(), "d" + i);
            // show commits the fragment asynchronously, so the looper is idled before getDialog is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = fragments[i].getDialog();
            assertTrue(i == 0 ? dialog instanceof LeakSafeDialog : dialog instanceof LeakSafeBottomSheetDialog);
            assertTrue(dialog.isShowing());
            dialog.setOnDismissListener(d -> dismissed[0]++);
            // System.gc only requests a collection, so the test fails only if one ran and dropped
            // the listener.
            System.gc();
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i + 1, dismissed[0]);
        }
    }
}
