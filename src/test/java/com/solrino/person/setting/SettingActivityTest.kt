package com.solrino.person.setting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.SettingsMenuProvider
import com.solrino.person.setting.invisible.PrivacyActivity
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
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/**
 * The settings screen as the mine tab opens it, and a setting screen it leads to, whose switches
 * the stand-in keeps across a reopening.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    companion object {
        private val HTTP = HttpClient.newHttpClient()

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

        fun call(path: String, form: String?, token: String?): JsonObject {
            val b = HttpRequest.newBuilder(URI.create(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path))
            if (form != null) {
                b.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form))
            }
            token?.let { b.header("x-auth-token", it) }
            val reply = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString())
            val o = JsonParser.parseString(reply.body()).asJsonObject
            reply.headers().firstValue("x-auth-token").ifPresent { o.addProperty("token", it) }
            return o
        }

        /** Signs the seed's first reader in, as the login screen leaves the app. */
        fun signIn(): String {
            val login = call("user/login/password", "mobile=13800000001&password=123456", null)
            val token = login.get("token").asString
            LoginFactory.getInstance().loginUtil.initUserInfo(Gson().fromJson(login.get("data"), DataLogin::class.java), token)
            HttpClientManager.setAuthToken(token)
            return token
        }

        fun await(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @After
    fun signOut() {
        LoginInfoManager.getInstance().clearAccount()
        HttpClientManager.clearAuthToken()
        SettingsMenuProvider.clearCache()
    }

    @Test
    fun settingsFromTheMineTabListTheSignedInReadersGroups() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SettingActivity.start(main)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = settings.findViewById<RecyclerView>(R.id.rv_setting)
        assertTrue(list.adapter!!.itemCount >= 4)
        val shown = texts(list)
        assertTrue(shown.toString(), settings.getString(R.string.person_settings_account_and_auth) in shown)
        assertTrue(shown.toString(), settings.getString(R.string.person_settings_black_list) in shown)
    }

    @Test
    fun privacySwitchesAreKeptAcrossAReopening() {
        val token = signIn()
        val first = Robolectric.buildActivity(PrivacyActivity::class.java).setup()
        val rank = first.get().findViewById<ImageView>(R.id.iv_rank_switcher)
        shadowOf(Looper.getMainLooper()).idle()

        rank.performClick()
        await { rank.isSelected }
        assertTrue(rank.isSelected)
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val rankAgain = again.findViewById<ImageView>(R.id.iv_rank_switcher)
        val roomAgain = again.findViewById<ImageView>(R.id.iv_enter_room_switcher)
        await { rankAgain.isSelected }
        assertTrue(rankAgain.isSelected)
        assertFalse(roomAgain.isSelected)
        val state = call("user/privilege/state/query", null, token).getAsJsonObject("data").getAsJsonArray("data")
        assertEquals(true, state[1].asJsonObject.get("state").asBoolean)
    }
}
