/*
 * Drives two youth-mode pages through their real views. The first is YouthAgeSettingActivity,
 * started from the rules page and worked with a touch gesture on its age wheel. The second is
 * TeenagerRestrictionActivity, launched in anti-addiction mode for a reader whose youth password
 * has been set on the backend. Results are read either from the backend (the saved age) or from
 * the page itself (error text, finishing). Asynchronous work is waited on with
 * ShellTestSupport.await.
 */
package com.solrino.collect.youth

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.ShellTestSupport.await
import com.solrino.collect.youth.setting.YouthAgeSettingActivity
import com.solrino.collect.youth.view.PersonWheelPicker
import com.solrino.ui.pinentry.PinEntryEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.R
import android.os.Looper
import java.time.Duration

/**
 * Youth mode's age page, as the rules page opens it for a reader with no age saved, and the
 * restriction page that the app puts up when a youth reader's time is used up.
 */
@RunWith(RobolectricTestRunner::class)
class YouthAgeAndRestrictionTest : BackendTest() {

    @Test
    fun pickedAgeIsSavedAndLeadsToThePassword() {
        val rules = Robolectric.buildActivity(YouthModelExplainActivity::class.java).setup().get()
        // The launcher starts from the rules activity, and its recorded intent is passed to the
        // page build, so the page sees the extras of a real launch.
        YouthAgeSettingActivity.Launcher.start(rules)
        val page = Robolectric.buildActivity(YouthAgeSettingActivity::class.java, shadowOf(rules).nextStartedActivity).setup().get()
        val next = page.findViewById<TextView>(R.id.tv_youth_switch)
        // The button's text arrives asynchronously, and the button stays disabled until an age is
        // picked.
        assertTrue(await { next.text.toString() == page.getString(R.string.common_next) })
        assertFalse(next.isEnabled)

        // a person turns the wheel up as far as it goes: the last age of the stand-in's list
        val wheel = page.findViewById<PersonWheelPicker>(R.id.age_picker)
        // All three events share one down time t, so the wheel takes them as one gesture: a press
        // at y=100, a drag to y=-2000 by 100 ms, and a release at 200 ms.
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 100f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50f, -2000f, 0))
        // The upward drag of 2100 pixels runs past the end of the list, so the wheel comes to rest
        // on its last entry.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50f, -2000f, 0))
        // 300 ms of main-looper time lets delayed work from the gesture run. Only after that is
        // the button expected to be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(next.isEnabled)

        next.performClick()
        assertTrue(await { shadowOf(page).peekNextStartedActivity() != null })
        assertEquals(YouthSetPassWordActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The age is read back from the backend by posting an empty body to the query endpoint and
        // taking aldaTecResp.age. This proves the page saved the age and did not only show it. The
        // expected 3 is what the wheel's last entry saves.
        val youth = ShellTestSupport.data(ShellTestSupport.post("user/youth/mode/query", ""))!!.getAsJsonObject("aldaTecResp")
        assertEquals(3L, youth.get("age").asLong)
    }

    @Test
    fun restrictionIsLiftedByTheYouthPasswordOnly() {
        // Sets status 1 with the same password typed twice. The restriction page later checks
        // typed pins against this 1234.
        val token = ShellTestSupport.signIn()
        ShellTestSupport.post("user/youth/mode/update/byPassword", "status=1&firstPwd=1234&secondPwd=1234", token)
        // launch is given the application context, so the started intent is read from the
        // application's shadow rather than from an activity's.
        TeenagerRestrictionActivity.launch(RuntimeEnvironment.getApplication(), TeenagerRestrictionActivity.MODE_ANTI_ADDICTION)
        val page = Robolectric.buildActivity(TeenagerRestrictionActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        assertEquals(page.getString(R.string.teenager_anti_addiction), page.findViewById<TextView>(R.id.tv_type_title).text.toString())

        val pin = page.findViewById<PinEntryEditText>(R.id.set_password)
        val error = page.findViewById<TextView>(R.id.tv_ems_input_error)
        // A four-digit pin that does not match shows error text and keeps the page open. The
        // matching pin then closes it.
        pin.setText("9999")
        assertTrue(await { error.text.isNotEmpty() })
        assertFalse(page.isFinishing)

        pin.setText("1234")
        assertTrue(await { page.isFinishing })
    }
}
