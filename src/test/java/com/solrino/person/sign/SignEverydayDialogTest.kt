package com.solrino.person.sign

import android.os.Looper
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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.BackendServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/**
 * Daily sign-in as a page of the app starts it (SignManager.startSign): today is checked in with
 * the stand-in, which keeps the day and its reward, and the dialog shows the run.
 */
@RunWith(RobolectricTestRunner::class)
class SignEverydayDialogTest {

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

        /** Calls the stand-in as the app does and returns the reply's envelope. */
        fun call(path: String, form: String?, token: String?): HttpResponse<String> {
            val b = HttpRequest.newBuilder(URI.create(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path))
            if (form != null) {
                b.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form))
            }
            token?.let { b.header("x-auth-token", it) }
            return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString())
        }

        fun data(reply: HttpResponse<String>): JsonObject =
            JsonParser.parseString(reply.body()).asJsonObject.getAsJsonObject("data")

        /** Signs the seed's first reader in, as the login screen leaves the app. */
        fun signIn(): String {
            val login = call("user/login/password", "mobile=13800000001&password=123456", null)
            val token = login.headers().firstValue("x-auth-token").orElseThrow()
            LoginFactory.getInstance().loginUtil.initUserInfo(Gson().fromJson(data(login), DataLogin::class.java), token)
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
    }

    @After
    fun signOut() {
        LoginInfoManager.getInstance().clearAccount()
        HttpClientManager.clearAuthToken()
    }

    @Test
    fun signingInRecordsTodayAndItsRewardAndShowsTheRun() {
        val token = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignManager.getInstance().startSign(main, null, false, 0L) { }
        await { ShadowDialog.getLatestDialog() is SignEverydayDialog }

        val dialog = ShadowDialog.getLatestDialog() as SignEverydayDialog
        assertTrue(dialog.isShowing)
        val run = dialog.findViewById<TextView>(R.id.tv_serialize_sign).text.toString()
        assertTrue(run, run.endsWith("1"))
        assertEquals(7, dialog.findViewById<RecyclerView>(R.id.rv_everyday_list).adapter!!.itemCount)
        val info = data(call("user/checkIn/info", null, token))
        assertTrue(info.get("isAlreadyCheckIn").asBoolean)
        assertEquals(1, info.get("today").asInt)
        // The first day's reward (5 exp) was added to the reader's 240.
        assertEquals(245, data(call("user/level/info?uid=10001", null, token)).getAsJsonObject("levelInfo").get("exp").asInt)

        // A second start the same day shows the signed day again and checks in no more.
        SignManager.getInstance().startSign(main, null, false, 0L) { }
        await { ShadowDialog.getLatestDialog() !== dialog }
        assertTrue(ShadowDialog.getLatestDialog() is SignEverydayDialog)
        assertEquals(245, data(call("user/level/info?uid=10001", null, token)).getAsJsonObject("levelInfo").get("exp").asInt)
    }
}
