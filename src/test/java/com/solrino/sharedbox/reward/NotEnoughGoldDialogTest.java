/*
 * Opens NotEnoughGoldDialog through its static open method with a balance tip and reads the result
 * back from ShadowDialog. The first test checks the three text fields and that cancel closes the
 * dialog. The second checks that recharge closes the dialog and starts an activity. The third
 * checks that null data creates no dialog at all. The tip helper builds every tip, so only the
 * amount needed and the amount remaining change between tests.
 */
package com.solrino.sharedbox.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shared.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotEnoughGoldDialogTest {

    /**
     * Fills in only the three fields the dialog shows; every tip has the same sign title.
     */
    private static RewardBalanceTip tip(int need, long remain) {
        RewardBalanceTip tip = new RewardBalanceTip();
        tip.needPayBeans = need;
        tip.remainBeans = remain;
        tip.signTitle = "sign to get beans";
        return tip;
    }

    /** Shows what must be paid and what is left; cancel closes it. */
    @Test
    public void showsBalanceAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // open takes the activity and the tip and shows the dialog itself, so the test finds it as
        // the latest dialog and not as a return value.
        NotEnoughGoldDialog.open(activity, tip(30, 25));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The type check matters because getLatestDialog returns whatever dialog was shown last.
        assertTrue(dialog instanceof NotEnoughGoldDialog && dialog.isShowing());
        // The expected strings embed the tip's numbers, 30 needed and 25 left, into the dialog's
        // fixed wording.
        assertEquals("需支付30阅读豆", ((TextView) dialog.findViewById(R.id.tv_need_pay_gold)).getText().toString());
        assertEquals("当前剩余25阅读豆", ((TextView) dialog.findViewById(R.id.tv_remain_glod)).getText().toString());
        assertEquals("sign to get beans", ((TextView) dialog.findViewById(R.id.tv_to_sign_title)).getText().toString());

        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancel closes the dialog directly, with no looper idle needed before the check.
        assertFalse(dialog.isShowing());
    }

    /** Recharge closes the dialog and opens the recharge link. */
    @Test
    public void rechargeOpensChargePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The balance differs from the first test (5 left), but the amounts play no part in what
        // recharge does.
        NotEnoughGoldDialog.open(activity, tip(30, 5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_go_recharge).performClick();
        assertFalse(dialog.isShowing());
        // A non-null next started activity shows that recharge launched something from the
        // activity.
        assertNotNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** Without data nothing is shown. */
    @Test
    public void noDataNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotEnoughGoldDialog.open(activity, null);
        // A null latest dialog means open returned without showing anything for null data.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
