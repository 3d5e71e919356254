/*
 * Checks InputCommentDialog. setUp points AppContextHolder at the application and fills
 * ServiceLocator with the login adapter and login service, leaving every other slot null, before
 * any dialog code runs. One test opens the dialog through DynamicActionHelper.showCommentDialog
 * and follows the send button from disabled to enabled to the submit listener and the close. The
 * other builds the dialog with CommentDialogFactory.createFull and sets a hint before showDialog,
 * then reads it back from the input.
 */
package com.solrino.sharedbox.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.solrino.collect.dynamic.flow.DynamicActionHelper;
import com.solrino.collect.login.LoginInfoAdapter;
import com.solrino.collect.login.LoginServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config2.ResourceIds;
import app.core.ServiceLocator;
import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputCommentDialogTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // Only the first two service slots are filled; dialog paths that reach any other service
        // would meet null.
        ServiceLocator.getInstance().setServices(new LoginInfoAdapter(), new LoginServiceImpl(), null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /** The feed's comment box opens over the page; send hands the text to the listener and closes it. */
    @Test
    public void sendSubmitsTextAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> sent = new ArrayList<>();
        InputCommentDialog dialog = DynamicActionHelper.Companion.getInstance().showCommentDialog(activity, "Android_DynamicFragment", 2,
                (text, images) -> sent.add(String.valueOf(text)));
        // Runs the main-looper work that showing the dialog queued, so its views exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog);
        assertTrue(dialog.isDialogShowing());

        EditText input = dialog.getDialog().findViewById(ResourceIds.Ids.et_common_comment_input);
        // Send starts disabled while the input is empty, and setting text enables it, so the
        // button's state follows the input's content.
        assertFalse(dialog.getDialog().findViewById(ResourceIds.Ids.tv_comment_send).isEnabled());
        input.setText("Nice chapter");
        assertTrue(dialog.getDialog().findViewById(ResourceIds.Ids.tv_comment_send).isEnabled());

        dialog.getDialog().findViewById(ResourceIds.Ids.tv_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener turns the text into a String and ignores the images, so a single send gives
        // a list printed as "[Nice chapter]". The second looper idle lets the close take effect
        // before isDialogShowing is checked.
        assertEquals("[Nice chapter]", sent.toString());
        assertFalse(dialog.isDialogShowing());
    }

    /** A reply hint set before the box first opens shows in the input. */
    @Test
    public void hintSetBeforeFirstShowIsShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The hint is set before showDialog, so the dialog must keep it until its input view
        // exists and then apply it, which the assertion below confirms.
        InputCommentDialog dialog = InputCommentDialog.CommentDialogFactory.createFull("Android_CommentFragment", false, null, false);
        dialog.setHint("Replying@Ann");
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = dialog.getDialog().findViewById(ResourceIds.Ids.et_common_comment_input);
        assertEquals("Replying@Ann", String.valueOf(input.getHint()));
    }
}
