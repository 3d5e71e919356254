/*
 * Hosts the message tab page in a ContainerActivity, using the arguments built by its newInstance,
 * for a signed-in reader. The test waits for at least two session rows, then checks the title and
 * the peers' nicknames. It opens the more menu three times and picks items 0, 1 and 2: the first
 * two must start the feedback and push-settings activities, and the third must mark every session
 * read in the backend.
 */
package com.solrino.im.message

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.google.gson.JsonParser
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.im.ChatTest
import com.solrino.im.session.list.SessionListAdapter
import com.solrino.person.setting.push.PushSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R

/**
 * The message tab page (MessageFragment): nothing in this tree shows it (no tab, route or caller
 * names it), so it is started directly in a ContainerActivity, as its newInstance builds it. It
 * shows its title and the signed-in reader's sessions, and its more menu opens feedback and the
 * notification settings and reads all sessions.
 */
@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest : ChatTest() {

    @Test
    fun messagePageShowsSessionsAndItsMoreMenuWorks() {
        val token = ShellTestSupport.signIn()
        // The title string resource travels in newInstance's arguments, and createIntent passes
        // them on to the container that builds the fragment.
        val args = MessageFragment.newInstance(R.string.im_message_center_title).arguments
        val activity = Robolectric.buildActivity(ContainerActivity::class.java,
            ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), MessageFragment::class.java, args)).setup().get()
        // The fragment's views appear only after the container sets up, so the test first waits
        // for the list to exist, then for its rows to load.
        ShellTestSupport.await { activity.findViewById<RecyclerView>(R.id.rv_session_list) != null }
        val list: RecyclerView = activity.findViewById(R.id.rv_session_list)
        ShellTestSupport.await { (list.adapter?.itemCount ?: 0) >= 2 }

        assertEquals(activity.getString(R.string.im_message_center_title), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val names = (list.adapter as SessionListAdapter).items.map { it.userInfo?.nickname }
        assertTrue(names.toString(), names.containsAll(listOf("Mo Han", "Qing Shan")))

        val more = activity.findViewById<View>(R.id.iv_more)
        more.performClick()
        // Menu items are found by view ids 0, 1 and 2 in the latest dialog: feedback, notification
        // settings, read all.
        ShadowDialog.getLatestDialog().findViewById<View>(0).performClick()
        assertEquals(ServiceMessageActivity::class.java.name, ShellTestSupport.nextStarted()?.component?.className)
        more.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(1).performClick()
        assertEquals(PushSettingActivity::class.java.name, ShellTestSupport.nextStarted()?.component?.className)

        more.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(2).performClick()
        // Each call queries the backend again and returns every session's messageNumber in list
        // order.
        val unread = {
            JsonParser.parseString(ShellTestSupport.get("im/session/list?page=1&pageSize=20", token).body())
                .asJsonObject.getAsJsonArray("data").map { it.asJsonObject.get("messageNumber").asInt }
        }
        // all is true on an empty list as well; the final assertion also requires exactly three
        // sessions.
        ShellTestSupport.await { unread().all { it == 0 } }
        // Runs the main-looper work queued by the read-all before the final check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 0, 0), unread())
    }
}
