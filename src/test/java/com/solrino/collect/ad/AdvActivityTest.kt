package com.solrino.collect.ad

import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.collect.ad.utils.AdCache
import com.solrino.collect.ad.utils.AdPlanUtils
import com.solrino.collect.ad.view.AdContainerLevelTwo
import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.ad.core.data.AdResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration

/**
 * The splash ad screen. Nothing in this tree starts it (AdvActivity.start's only caller is
 * AdvPlanCallback, which only the uncalled AdvActivityHelper.startAdvFlow creates), so the tests
 * start it with AdvActivity.start itself, as that flow would.
 */
@RunWith(RobolectricTestRunner::class)
class AdvActivityTest : BackendTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun plan(interaction: Int, copy: String, userJson: String = "null"): DataAdvertPlan = Gson().fromJson(
        """{"id":7,"screenInteraction":$interaction,"advIdeaRespList":[{"id":1,"url":"","copyText":"$copy","type":1,"userResp":$userJson}]}""",
        DataAdvertPlan::class.java
    )

    private fun open(plan: DataAdvertPlan?): ActivityController<AdvActivity> {
        AdvActivity.start(app, plan)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AdvActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AdvActivity::class.java, intent).setup()
    }

    private fun frames(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A plan shows its copy on the plan's button and the skip countdown; back stays, skip closes the screen. */
    @Test
    fun planShowsItsButtonAndSkipCloses() {
        val page = open(plan(2, "Read the new book")).get()
        assertTrue(ShellTestSupport.texts(page.findViewById(R.id.fl)).contains("Read the new book"))
        assertEquals(7L, AdPlanUtils.shownPlanId)
        assertFalse(LoginGuideManager.getInstance().startupGuideEnabled)

        val skip = page.findViewById<TextView>(R.id.tv_jump_ad)
        val left = skip.text.toString().removePrefix("Skip ").toInt()
        assertTrue(left in 2..5)
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        frames(1000)
        assertEquals("Skip ${left - 1}", skip.text.toString())
        assertFalse(page.isFinishing)
        page.findViewById<View>(R.id.tv_jump_ad).performClick()
        assertTrue(page.isFinishing)
    }

    /** Each interaction view that a plan names opens the advert, which closes the screen: a tap, a swipe up, a shake. */
    @Test
    fun interactionViewsOpenTheAdvert() {
        val tap = open(plan(2, "Go")).get()
        tap.findViewById<View>(R.id.ad_button_view).performClick()
        assertTrue(tap.isFinishing)

        val swipe = open(plan(5, "Swipe up to read")).get()
        frames(100)
        val area = swipe.findViewById<View>(R.id.view_scroll_container)
        val rect = Rect().also { area.getGlobalVisibleRect(it) }
        val scroll = swipe.findViewById<View>(R.id.ad_up_scroll_view)
        val x = rect.exactCenterX()
        val y = rect.exactCenterY()
        val down = SystemClock.uptimeMillis()
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        assertFalse(swipe.isFinishing)
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - area.height / 2f, 0))
        assertTrue(swipe.isFinishing)

        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val shake = open(plan(7, "Shake to read")).get()
        assertTrue(ShellTestSupport.texts(shake.findViewById(R.id.ad_shake_view)).contains("Shake to read"))
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        assertFalse(shake.isFinishing)
        Thread.sleep(150)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(80f, 80f, 9.8f)).build())
        assertTrue(shake.isFinishing)
    }

    /** The attention view (only showAttentionView shows it, and nothing calls that) shows the plan's user; follow opens the advert. */
    @Test
    fun attentionViewShowsTheUserAndFollowOpens() {
        val p = plan(8, "New chapters daily", """{"nickname":"Author Lin","headPortraitUrl":""}""")
        val page = open(p).get()
        val levelTwo = page.findViewById<AdContainerLevelTwo>(R.id.ad_level_two)
        assertNull(levelTwo.findViewById(R.id.ad_attention_view))
        levelTwo.showAttentionView(p.screenInteraction, p)
        val texts = ShellTestSupport.texts(levelTwo.findViewById(R.id.ad_attention_view))
        assertTrue(texts.toString(), texts.containsAll(listOf("Author Lin", "New chapters daily")))
        page.findViewById<View>(R.id.tv_ad_attention).performClick()
        assertTrue(page.isFinishing)
    }

    /** A cached SDK ad shows in the splash container until its countdown ends; closing drops the cache. */
    @Test
    fun cachedSdkAdShowsUntilTheCountdownEnds() {
        val ad = TextView(app).apply { text = "SDK ad" }
        AdCache.setAdResult(AdResult(view = ad))
        val controller = open(null)
        val page = controller.get()
        val texts = ShellTestSupport.texts(page.findViewById(R.id.fl))
        assertTrue(texts.toString(), texts.containsAll(listOf("SDK ad", "Skip 5")))
        frames(4000)
        assertFalse(page.isFinishing)
        frames(1000)
        assertTrue(page.isFinishing)
        controller.pause().stop().destroy()
        assertNull(AdCache.getAdResult())
    }

    /** With no plan and no cached ad, or with a plan of interaction 10 (straight to the splash jump), it closes without showing. */
    @Test
    fun closesWithoutShowing() {
        assertTrue(open(null).get().isFinishing)
        val jump = open(plan(10, "Jump")).get()
        assertTrue(jump.isFinishing)
        assertTrue(jump.supportFragmentManager.fragments.isEmpty())
    }
}
