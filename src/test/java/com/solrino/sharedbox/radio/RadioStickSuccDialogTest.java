/*
 * Opens a RadioStickSuccDialog for a given preference key and content type, then checks which
 * title it shows. The first test uses a radio drama, expects the after-play title, then ticks the
 * box and presses OK to confirm the dialog closes and the choice is stored under its key. The
 * second test uses a novel type and expects the collect title instead. Both tests share the show
 * helper, so only the key and the bizType change between them.
 */
package com.solrino.sharedbox.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvazo.novels.R;
import com.solrino.data.common.BizType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioStickSuccDialogTest {

    /**
     * Every other constructor argument is fixed (1L, 2L and "page"), so only the key and the
     * bizType differ between the two tests.
     */
    private static RadioStickSuccDialog show(Activity activity, String key, int bizType) {
        RadioStickSuccDialog dialog = new RadioStickSuccDialog(activity, key, bizType, 1L, 2L, "page");
        // The dialog is shown through showStickDialog rather than show, and its views are looked
        // up only after that call.
        dialog.showStickDialog();
        return dialog;
    }

    /** A radio drama gets the after-play wording; OK closes it and, ticked, remembers not to ask again. */
    @Test
    public void radioDramaWordingAndNotAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.getInstance().init(activity.getApplicationContext());
        // BizType.RADIO_DRAMA's code is what selects the after-play title.
        RadioStickSuccDialog dialog = show(activity, "stick_radio", BizType.RADIO_DRAMA.getCode());
        assertEquals(activity.getString(R.string.radio_stick_dialog_title_after_play_succeed),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());

        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        // OK is pressed with the box already ticked, so this one tap covers both closing the
        // dialog and saving the choice.
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        // Runs the queued main-thread work before checking that the dialog has closed.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The stored flag is read back under the same key the dialog was built with.
        assertEquals(true, RadioPrefs.getValue("stick_radio", false));
    }

    /** Any other content gets the collect wording. */
    @Test
    public void otherContentCollectWording() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.getInstance().init(activity.getApplicationContext());
        // A novel type stands in for any bizType other than the radio drama.
        RadioStickSuccDialog dialog = show(activity, "stick_novel", BizType.CH_NOVEL.getCode());
        assertEquals(activity.getString(R.string.radio_stick_dialog_title_collect_succeed),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
    }
}
