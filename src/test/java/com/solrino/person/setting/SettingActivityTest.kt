package com.solrino.person.setting

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import com.solrino.person.SettingsMenuProvider
import com.solrino.person.setting.invisible.PrivacyActivity
import com.solrino.person.setting.push.PushSettingActivity
import org.junit.After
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

/**
 * The settings screen as the mine tab opens it, and setting screens it leads to, whose switches
 * are kept across a reopening.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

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

    @After
    fun signOut() {
        ShellTestSupport.signOut()
        SettingsMenuProvider.clearCache()
    }

    @Test
    fun settingsFromTheMineTabListTheSignedInReadersGroups() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SettingActivity.start(main)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val list = settings.findViewById<RecyclerView>(R.id.rv_setting)
        val shown = ShellTestSupport.texts(list)
        assertTrue(list.adapter!!.itemCount >= 4)
        assertTrue(shown.toString(), settings.getString(R.string.person_settings_account_and_auth) in shown)
        assertTrue(shown.toString(), settings.getString(R.string.person_settings_black_list) in shown)
    }

    @Test
    fun privacySwitchesAreKeptAcrossAReopening() {
        val token = ShellTestSupport.signIn()
        val first = Robolectric.buildActivity(PrivacyActivity::class.java).setup()
        val rank = first.get().findViewById<ImageView>(R.id.iv_rank_switcher)
        ShellTestSupport.settle()

        rank.performClick()
        assertTrue(ShellTestSupport.await { rank.isSelected })
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val rankAgain = again.findViewById<ImageView>(R.id.iv_rank_switcher)
        val roomAgain = again.findViewById<ImageView>(R.id.iv_enter_room_switcher)
        assertTrue(ShellTestSupport.await { rankAgain.isSelected })
        assertFalse(roomAgain.isSelected)
        val state = ShellTestSupport.data(ShellTestSupport.get("user/privilege/state/query", token))!!.getAsJsonArray("data")
        assertEquals(true, state[1].asJsonObject.get("state").asBoolean)
    }

    @Test
    fun pushSwitchesAreKeptAcrossAReopening() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PushSettingActivity.start(main)
        val intent = shadowOf(main).nextStartedActivity
        val first = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup()
        val comment = first.get().findViewById<ImageView>(R.id.iv_comment)
        assertEquals(R.drawable.icon_push_switch_open, shadowOf(comment.drawable).createdFromResId)

        comment.performClick()
        assertTrue(ShellTestSupport.await { shadowOf(comment.drawable).createdFromResId == R.drawable.icon_switch_close_pink })
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup().get()
        assertEquals(R.drawable.icon_switch_close_pink, shadowOf(again.findViewById<ImageView>(R.id.iv_comment).drawable).createdFromResId)
        assertEquals(R.drawable.icon_push_switch_open, shadowOf(again.findViewById<ImageView>(R.id.iv_praise).drawable).createdFromResId)
    }
}
