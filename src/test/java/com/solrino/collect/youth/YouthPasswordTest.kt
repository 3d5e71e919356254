package com.solrino.collect.youth

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.AppResources
import com.solrino.collect.youth.setting.YouthAgeSettingActivity
import com.solrino.ui.pinentry.PinEntryEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.ShellTestSupport.await
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.youth.utils.TeenagerModeUtils
import org.robolectric.shadows.ShadowDialog

/**
 * Youth mode's password: set twice on the set-password page (as YouthModelExplainActivity opens
 * it), then asked for by the verify page that turns youth mode off; a wrong one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class YouthPasswordTest : BackendTest() {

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

    /**
     * The home page offers youth mode once the server's configuration has come (its youth switch on, the
     * reader's mode off): the dialog's "enter" opens the rules page, whose switch asks for the age first.
     */
    @Test
    fun homeDialogOpensTheRulesPageWhichAsksForTheAgeFirst() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(await { TeenagerModeUtils.needShowYouthDialog() })
        // the dialog shows as the home page comes back to the front
        main.pause().resume()
        ShadowDialog.getLatestDialog().findViewById<View>(com.belvazo.novels.R.id.tv_dialog_confirm).performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(YouthModelExplainActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(YouthModelExplainActivity::class.java, intent).setup().get()
        val switch = page.findViewById<TextView>(AppResources.IdRes.tv_youth_switch)
        assertEquals(page.getString(AppResources.StringRes.open_youth_model), switch.text.toString())
        switch.performClick()
        await { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(YouthAgeSettingActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }
}
