/*
 * Robolectric tests for the black list page, reached from MainActivity through SettingActivity by
 * clicking the black list row. The companion sends raw HTTP form posts to the test server at
 * BackendServer.BASE_URL_PROPERTY. All of these posts share one token. signIn empties that token
 * so the next post takes it from the response header, then hands it to the app's login util and
 * HTTP client. Each test changes the page through clicks and waits until the server list and the
 * RecyclerView's item count agree. await and signIn are also used by other test classes.
 */
package com.solrino.collect.forbid

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.StartTest.Companion.awaitListItems
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.login.account.LoginFactory
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The settings page's black list (its row in SettingActivity opens it with BlackListActivity.start): its user list and shield words (ShieldWordManagerFragment, the third tab). */
@RunWith(RobolectricTestRunner::class)
class BlackListActivityTest : BackendTest() {

    companion object {
        /**
         * Shared by every post in the process; while it is empty, the next post sends no auth
         * header and stores the token from its response.
         */
        private var token = ""

        fun post(path: String, form: String): com.google.gson.JsonElement? {
            // The path is appended to the base URL property as it stands, and the body is sent as
            // a form-urlencoded string.
            val b = HttpRequest.newBuilder(URI.create(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form))
            if (token.isNotEmpty()) b.header("x-auth-token", token)
            val r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString())
            // Only a post made while the token is empty reads x-auth-token; orElseThrow fails the
            // call if the response has none.
            if (token.isEmpty()) token = r.headers().firstValue("x-auth-token").orElseThrow()
            // Returns the body's "data" member, which is null when the member is absent; a body
            // that is not a JSON object throws.
            return JsonParser.parseString(r.body()).asJsonObject.get("data")
        }

        /** Reader 10001 signs in as the login page does. */
        fun signIn() {
            // Clearing the token first makes the login post take a fresh token rather than reuse
            // one from an earlier test.
            token = ""
            val user = Gson().fromJson(post("user/login/password", "mobile=13800000001&password=123456"), DataLogin::class.java)
            // The same token goes to the app's login state and its HTTP client, so the page's
            // requests and post() act as one signed-in reader.
            LoginFactory.getInstance().getLoginUtil().initUserInfo(user, token)
            HttpClientManager.setAuthToken(token)
        }

        fun await(what: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            // Exits as soon as the condition holds or ten seconds pass; a timeout throws nothing.
            while (!what() && System.currentTimeMillis() < end) {
                // Running queued main-looper tasks delivers UI callbacks from network responses;
                // the short sleep gives background threads time to finish.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /**
         * The word list sits in a "data" array nested inside the outer data object; each element's
         * "content" string is kept in server order.
         */
        fun words(): List<String> = (post("forbidword/list", "")!!.asJsonObject.get("data") as JsonArray).map { it.asJsonObject.get("content").asString }
    }

    /** The settings page's black-list row, tapped as a person does, opens the page. */
    private fun open(): BlackListActivity {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SettingActivity.start(main)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val label = settings.getString(R.string.person_settings_black_list)
        await { ShellTestSupport.texts(settings.findViewById(R.id.rv_setting)).contains(label) }
        // withText finds the label's TextView; the loop below climbs to the first ancestor with a
        // click listener, since the row rather than its text handles the tap. If no ancestor has
        // one, row ends null and the !! throws.
        var row: View? = withText(settings.findViewById(R.id.rv_setting), label)
        while (row != null && !row.hasOnClickListeners()) {
            row = row.parent as? View
        }
        row!!.performClick()
        // Robolectric records the intent of the activity started by the click instead of starting
        // it, so the test builds BlackListActivity from it.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(BlackListActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BlackListActivity::class.java, intent).setup().get()
    }

    /**
     * Matches the whole text exactly and returns the first hit in depth-first order.
     */
    private fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun blockedUserShowsAndIsRemoved() {
        val activity = open()
        val list = activity.window.decorView
        assertEquals(1, awaitListItems(list))
        val row = findList(list)!!.getChildAt(0)
        assertEquals("Su Wan", row.findViewById<TextView>(R.id.tv_name).text.toString())

        row.findViewById<View>(R.id.btn_close).performClick()
        // Both the server's list and the adapter must be empty, so a removal that changes only one
        // side keeps waiting.
        await { (post("userforbid/list", "type=1") as JsonArray).size() == 0 && findList(list)!!.adapter!!.itemCount == 0 }
        assertEquals(0, (post("userforbid/list", "type=1") as JsonArray).size())
        assertEquals(0, findList(list)!!.adapter!!.itemCount)
    }

    @Test
    fun shieldWordIsAddedAndRemovedAndASingleCharacterIsRefused() {
        val activity = open()
        // Index 1 is selected, and idling lets that page's fragment attach before its views are
        // looked up.
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.findViewById<EditText>(R.id.et_shield_word)
        // The server starts with two words, and the list must show both before input is tried.
        await { findList(activity.findViewById(R.id.rv_shield_word))?.adapter?.itemCount == 2 }

        input.setText("x")
        activity.findViewById<View>(R.id.tv_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.collect_shield_word_not_support_single_text), ShadowToast.getTextOfLatestToast())
        // After the one-character refusal, the server list is still the original two words, so the
        // refusal happened before any request.
        assertEquals(listOf("ad link", "spoiler"), words())

        input.setText("twist")
        // the send button takes one tap at a time (ViewClickListener)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tv_submit).performClick()
        // Waits for the server and the adapter to both reach three words.
        await { words().size == 3 && activity.findViewById<RecyclerView>(R.id.rv_shield_word).adapter!!.itemCount == 3 }
        assertTrue(words().contains("twist"))
        val wordList = activity.findViewById<RecyclerView>(R.id.rv_shield_word)
        assertEquals(3, wordList.adapter!!.itemCount)

        val first = wordList.getChildAt(0)
        // The word is read before deleting so that the check after the wait knows which word must
        // be gone.
        val word = first.findViewById<TextView>(R.id.tv_shield_word).text.toString()
        first.findViewById<View>(R.id.iv_delete_shield_word).performClick()
        await { words().size == 2 && wordList.adapter!!.itemCount == 2 }
        assertTrue(word !in words())
        assertEquals(2, wordList.adapter!!.itemCount)
    }

    /**
     * Returns the first RecyclerView found depth-first, or null.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
