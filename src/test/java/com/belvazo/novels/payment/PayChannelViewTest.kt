package com.belvazo.novels.payment

import android.view.View
import com.belvazo.novels.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shell's pay channel choice. No page lays it out (the recharge pages use person.recharge's), so the
 * test makes one and taps its rows.
 */
@RunWith(RobolectricTestRunner::class)
class PayChannelViewTest {

    @Test
    fun opensOnAlipayAndTapsSwitchTheChannel() {
        val view = PayChannelView(RuntimeEnvironment.getApplication())
        // the WeChat row is hidden and Alipay (7) chosen
        assertEquals(7, view.choosePayChannel)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_wechat_pay).visibility)
        assertTrue(view.findViewById<View>(R.id.iv_alipay_select).isSelected)

        view.findViewById<View>(R.id.ll_wechat_pay).performClick()
        assertEquals(8, view.choosePayChannel)
        assertTrue(view.findViewById<View>(R.id.iv_wechat_select).isSelected)
        assertFalse(view.findViewById<View>(R.id.iv_alipay_select).isSelected)

        view.findViewById<View>(R.id.ll_alipay).performClick()
        assertEquals(7, view.choosePayChannel)
    }
}
