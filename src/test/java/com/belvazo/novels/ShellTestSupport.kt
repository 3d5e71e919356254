package com.belvazo.novels

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.homepage.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.live.network.entity.data.DataLogin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.time.Instant

/** What the app shell's tests share: a sign-in through the stand-in, and waiting on the main looper. */
object ShellTestSupport {

    private val http: HttpClient = HttpClient.newHttpClient()

    /** Posts a form to the stand-in, as the signed-in user when token is given; the reply's body. */
    fun post(path: String, form: String, token: String? = null): HttpResponse<String> {
        val b = HttpRequest.newBuilder(URI.create(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form))
        token?.let { b.header("x-auth-token", it) }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString())
    }

    /** Asks the stand-in for path as the signed-in user of token. */
    fun get(path: String, token: String): HttpResponse<String> = http.send(
        HttpRequest.newBuilder(URI.create(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path))
            .header("x-auth-token", token).GET().build(), HttpResponse.BodyHandlers.ofString())

    /** Signs the seed's first reader in, as the login screen does; returns the token. */
    fun signIn(mobile: String = "13800000001", password: String = "123456"): String =
        keep(post("user/login/password", "mobile=$mobile&password=$password"))

    /** Signs in by a mobile and the code sent to it, which makes a new user for a new mobile. */
    fun signInByCode(mobile: String, code: String): String {
        post("user/sendValidateCode", "mobile=$mobile")
        return keep(post("user/cellPhoneLogin", "mobile=$mobile&co=$code"))
    }

    private fun keep(login: HttpResponse<String>): String {
        val token = login.headers().firstValue("x-auth-token").orElseThrow()
        val data = JsonParser.parseString(login.body()).asJsonObject.get("data")
        LoginFactory.getInstance().getLoginUtil().initUserInfo(Gson().fromJson(data, DataLogin::class.java), token)
        HttpClientManager.setAuthToken(token)
        return token
    }

    fun signOut() {
        LoginInfoManager.getInstance().clearAccount()
        HttpClientManager.clearAuthToken()
    }

    /** The data part of the stand-in's answer. */
    fun data(response: HttpResponse<String>): JsonObject? =
        JsonParser.parseString(response.body()).asJsonObject.getAsJsonObject("data")

    /**
     * Runs the main looper a frame at a time until done holds (at most 10 s); whether it held. The
     * 10 s pass both on the looper's clock (which texts advances by 200 ms a look) and on the wall
     * clock (Instant is not Robolectric's), so the stand-in's answers have that time to come in.
     */
    fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        val wallEnd = Instant.now().plusSeconds(10)
        while (!done() && (System.currentTimeMillis() < end || Instant.now().isBefore(wallEnd))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
        return done()
    }

    /**
     * ARouter keeps the Application and main-thread handler that it was first set up with, which in
     * this JVM are the first test's; each test runs its own, where its starts must land. Call before
     * a test navigates.
     */
    fun routeFromThisApp() {
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        router.getDeclaredField("mHandler").apply { isAccessible = true }.set(null, android.os.Handler(android.os.Looper.getMainLooper()))
    }

    /** The app's main page, shown, with its mine tab chosen as a person taps it. */
    fun openMineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<BottomNavigationView>(R.id.navi_bottom).selectedItemId = R.id.menu_me
        return main
    }

    /**
     * The page that the mine tab's name opens (the own profile), tapped once the tab's data has come (its
     * shortcut row is filled): before that the tab holds no user, and a tap does nothing.
     */
    fun openOwnProfile(): Intent? {
        val main = openMineTab()
        val lane = { main.findViewById<View>(R.id.personalQuickLaneView)?.findViewById<RecyclerView>(R.id.recyclerView) }
        await { (lane()?.adapter?.itemCount ?: 0) > 0 }
        main.findViewById<View>(R.id.personalInfoCardView).findViewById<View>(R.id.tv_user_name).performClick()
        return nextStarted()
    }

    /**
     * The next activity that the app started: ARouter starts its pages after its interceptors ran
     * on a pool thread, so this waits (at most 10 s) for the start to reach the main looper.
     */
    fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The next started activity of the class page, passing over those that the app started before it. */
    fun nextStarted(page: Class<*>): Intent? {
        var intent = nextStarted()
        while (intent != null && intent.component?.className != page.name) {
            intent = nextStarted()
        }
        return intent
    }

    /** Lets the main looper and the app's requests run for about half a second. */
    fun settle() {
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
    }

    /** Every text that the views under view show, after a few frames have laid them out. */
    fun texts(view: View): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return textsNow(view)
    }

    /** Where view stands on the screen: a person looks for a part there. */
    fun onScreen(view: View): Rect = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** The fragments that fm holds, those nested in them too: which pages a screen shows. */
    fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun textsNow(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsNow(view.getChildAt(it)) }
        else -> emptyList()
    }
}
