/*
 * Drives the pay manager singleton with three channel codes and records what each reports through
 * one shared callback. The callback appends to the two lists, which have been filled by the time
 * the asserts read them, so the test can count and order the outcomes.
 */
package com.solrino.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayManagerTest {

    private final List<PayResult> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    private final PayCallback callback = new PayCallback() {
        @Override
        public void onPayResult(PayResult result) {
            results.add(result);
        }

        @Override
        public void onPayFailed(String msg) {
            failures.add(msg);
        }
    };

    /** Every channel that can take an order leaves it unpaid here; no other code is taken. */
    @Test
    public void ordersStayUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // pay returns whether the channel took the order: codes 1 and 7 do, code 3 does not.
        assertTrue(PayManager.getInstance().pay(activity, 1, "{}", callback));
        assertTrue(PayManager.getInstance().pay(activity, 7, "{\"prepayid\":\"wx1\"}", callback));
        assertFalse(PayManager.getInstance().pay(activity, 3, "{}", callback));

        // Only the two taken orders report a result.
        assertEquals(2, results.size());
        // Results arrive in call order: the first order ends CANCELED, the second FAILED, and
        // neither goes through onPayFailed.
        assertEquals(PayResult.Status.CANCELED, results.get(0).getStatus());
        assertEquals(PayResult.Status.FAILED, results.get(1).getStatus());
        assertTrue(failures.isEmpty());
    }
}
