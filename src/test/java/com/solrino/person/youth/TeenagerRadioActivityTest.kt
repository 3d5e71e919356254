package com.solrino.person.youth

import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.Gson
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R
import com.solrino.person.youth.radio.TeenagerRadioActivity
import com.solrino.person.youth.teenager.TeenagerRadioPlayService
import com.solrino.person.youth.teenager.TeenagerRadioServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The youth radio player page. Only the left-out youth home page and the youth search page (for a
 * radio item, which the stand-in's youth content has none of) open it, so the test hands the play
 * list to the service manager and starts the page by `TeenagerRadioActivity.launch`, as they do. The
 * page binds the play service, which plays the chosen item on the platform player: the page shows its
 * title and that it plays, and its play button pauses it.
 */
@RunWith(RobolectricTestRunner::class)
class TeenagerRadioActivityTest : BackendTest() {

    /** The radio page started as the youth home starts it, once its service plays the chosen item. */
    private fun playing(): TeenagerRadioActivity {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1/radio/2.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(60000, 0))
        val service = Robolectric.buildService(TeenagerRadioPlayService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TeenagerRadioPlayService::class.java), service.onBind(null))
        val items = Gson().fromJson(
            """[{"type":2,"title":"A video","link":"http://127.0.0.1/v/1"},
                {"type":105,"title":"Night radio","link":"$url"}]""",
            Array<DataTeenagerMode>::class.java).toCollection(ArrayList())
        TeenagerRadioServiceManager.getInstance().setPlayList(items, 1)

        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TeenagerRadioActivity.launch(host)
        val intent = ShellTestSupport.nextStarted(TeenagerRadioActivity::class.java)
        assertNotNull("radio page", intent)
        val page = Robolectric.buildActivity(TeenagerRadioActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("plays", ShellTestSupport.await { TeenagerRadioServiceManager.getInstance().isPlaying() })
        return page
    }

    @Test
    fun thePagePlaysTheChosenItemAndItsButtonPausesIt() {
        val page = playing()
        val player = TeenagerRadioServiceManager.getInstance()
        assertEquals("Night radio", page.findViewById<TextView>(R.id.tv_radio_title).text.toString())

        page.findViewById<android.view.View>(R.id.iv_play).performClick()
        assertFalse(player.isPlaying())
        assertTrue(player.getTotalTime() > 0)
        page.finish()
    }

    /** The service's receiver: unplugging the headset pauses, the notification's play button plays again. */
    @Test
    fun unpluggingTheHeadsetPausesAndTheNotificationsPlayButtonResumes() {
        val page = playing()
        val app = RuntimeEnvironment.getApplication()
        val player = TeenagerRadioServiceManager.getInstance()

        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        assertTrue(ShellTestSupport.await { !player.isPlaying() })
        app.sendBroadcast(Intent("com.belvazo.novels.action_play_pause"))
        assertTrue(ShellTestSupport.await { player.isPlaying() })
        page.finish()
    }
}
