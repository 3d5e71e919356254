/*
 * Checks click throttling under Robolectric: a second immediate click on the same listener is
 * dropped, and a click is counted again once the clock has moved on by
 * ViewClickListener.MIN_CLICK_INTERVAL. A second test shows that a NoDoubleClickListener subclass
 * gets a single click through its onNoDoubleClick hook.
 */
package listener;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewClickListenerTest {

    @Test
    public void secondClickWithinIntervalIsDropped() {
        // The count sits in a one-element array because the anonymous listener can only capture
        // effectively final locals, so it changes the element and not the variable.
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new click.ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                clicks[0]++;
            }
        });

        // Robolectric's clock does not move between these two calls, so the second click comes
        // zero milliseconds after the first.
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        // The clock moves by exactly the interval, and the expected count of 2 shows that a gap
        // equal to the interval is accepted.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ViewClickListener.MIN_CLICK_INTERVAL));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void namedHookGetsTheClick() {
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        // A new listener has no earlier click to measure against, so its first click goes through.
        view.performClick();
        assertEquals(1, clicks[0]);
    }
}
