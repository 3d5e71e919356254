/*
 * Checks NumberFormatUtils' read-count wording at its unit thresholds and the capped hundred
 * count, with the application context holder set up first.
 */
package com.solrino.base.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberFormatUtilsTest {

    /** Read counts switch to 万 and 亿 at their thresholds and cap at the top. */
    @Test
    public void readCountsUseChineseUnits() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // 9999 stays plain, and 10000 is the first value written with 万.
        assertEquals("9999", NumberFormatUtils.formatReadCount(9999));
        assertEquals("1万", NumberFormatUtils.formatReadCount(10000));
        // 12345 / 10000 = 1.2345, shown with one decimal as 1.2万. Likewise, 250,000,000 /
        // 100,000,000 gives 2.5亿.
        assertEquals("1.2万", NumberFormatUtils.formatReadCount(12345));
        assertEquals("1亿", NumberFormatUtils.formatReadCount(100_000_000));
        assertEquals("2.5亿", NumberFormatUtils.formatReadCount(250_000_000));
        // A thousand million lies past the cap, so it prints the top value 9.9亿+. For
        // formatCountCappedHundred, 100 already prints as 99+.
        assertEquals("9.9亿+", NumberFormatUtils.formatReadCount(1_000_000_000L));
        assertEquals("99+", NumberFormatUtils.formatCountCappedHundred(100));
    }
}
