/*
 * Checks MWCommonUseDialog built through its companion factories. With the default config, the
 * confirm view has a background, runs the given listener once, and dismisses the dialog. With
 * NetConfigHolder initialised from a NetConfig whose second argument is "14", the confirm view has
 * no background. resetClient re-initialises the shared NetConfigHolder.INSTANCE with a default
 * NetConfig after each test, so that setting cannot carry into the next one.
 */
package com.solrino.sharedbox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.belvazo.novels.R;
import com.solrino.base.network.NetConfig;
import com.solrino.base.network.NetConfigHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MWCommonUseDialogTest {

    @After
    public void resetClient() {
        NetConfigHolder.INSTANCE.initialize(new NetConfig());
    }

    private Activity openActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.getInstance().init(activity.getApplicationContext());
        return activity;
    }

    /** The confirm button runs the given listener and closes the dialog. */
    @Test
    public void confirmRunsListenerAndCloses() {
        // A one-element array so the lambda, which can only capture effectively final locals, can
        // still count its calls.
        int[] confirmed = {0};
        MWCommonUseDialog dialog = MWCommonUseDialog.Companion.createWithConfirm(openActivity(),
                0, R.string.base_dialog_confirm, R.string.base_dialog_confirm,
                R.string.base_dialog_cancel, v -> confirmed[0]++);
        dialog.show();
        View confirm = dialog.findViewById(R.id.tv_dialog_confirm);
        // With the default config the confirm button has a background, which is the contrast for
        // client14TakesStrokeStyle.
        assertNotNull(confirm.getBackground());
        confirm.performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    /** Client 14 takes the stroke style in place of the given button background. */
    @Test
    public void client14TakesStrokeStyle() {
        // The config is set before create and show, so the dialog is built while it is in place;
        // resetClient undoes it afterwards.
        NetConfigHolder.INSTANCE.initialize(new NetConfig("", "14", "", "", false, false,
                null, null, null, null, null, "", null));
        MWCommonUseDialog dialog = MWCommonUseDialog.Companion.create(openActivity(),
                0, R.string.base_dialog_confirm, R.string.base_dialog_confirm, R.string.base_dialog_cancel);
        dialog.show();
        assertNull(dialog.findViewById(R.id.tv_dialog_confirm).getBackground());
    }
}
