package com.solrino.collect.youth

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.AppResources
import com.solrino.ui.pinentry.PinEntryEditText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import com.belvazo.novels.ShellTestSupport.await

/**
 * Youth mode's password: set twice on the set-password page (as YouthModelExplainActivity opens
 * it), then asked for by the verify page that turns youth mode off; a wrong one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class YouthPasswordTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            BackendServer.stop()
        }
    }

    @Test
    fun passwordSetThenWrongOneRefusedAndRightOneTurnsOff() {
        val set = Robolectric.buildActivity(YouthSetPassWordActivity::class.java).setup().get()
        val pin = set.findViewById<PinEntryEditText>(AppResources.IdRes.set_password)
        pin.setText("1234")
        shadowOf(Looper.getMainLooper()).idle()
        pin.setText("1234")
        await { set.isFinishing }
        assertTrue(set.isFinishing)

        val verify = Robolectric.buildActivity(YouthVerifyPassWordActivity::class.java).setup().get()
        val error = verify.findViewById<TextView>(AppResources.IdRes.tv_ems_input_error)
        val input = verify.findViewById<PinEntryEditText>(AppResources.IdRes.set_password)
        input.setText("9999")
        await { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertFalse(verify.isFinishing)

        input.setText("1234")
        await { verify.isFinishing }
        assertTrue(verify.isFinishing)
    }


}
