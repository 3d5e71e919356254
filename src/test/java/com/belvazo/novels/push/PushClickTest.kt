/*
 * Checks each way a push tap reaches a page: the vendor click activities that read the
 * JMessageExtra extra, the notification receiver, and the notification posted for a push that
 * arrives while the app runs. wakeExtra builds that extra as JSON whose n_extras.userData is
 * itself a JSON string holding type and expandInfo. assertOpensNovelOne takes the started link
 * intent, checks that the manifest routes it to HandleSchemaActivity, and builds that activity to
 * see ReadDetailActivity start with novelId 1. PushDispatcher is reset after each test so that a
 * kept message does not carry into the next.
 */
package com.belvazo.novels.push

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.lanuch.SplashActivity
import com.belvazo.novels.utils.NotificationUtil
import com.google.gson.Gson
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.data.person.push.DataJPushInfo
import com.solrino.read.detail.ReadDetailActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tapped push (Huawei, Oppo, JPush's own notification) opens the page its message names. */
@RunWith(RobolectricTestRunner::class)
class PushClickTest : BackendTest() {

    companion object {
        /**
         * novelID=1 in the link is what assertOpensNovelOne expects back as the long extra
         * novelId.
         */
        const val LINK = "chnovels://novelDetail?novelID=1"

        /** The extra that the vendor's click carries: the message id and JPush's extras with the user data. */
        fun wakeExtra(type: Int, link: String): String = JSONObject()
            .put("msg_id", "m1")
            .put("rom_type", 2)
            .put("n_extras", JSONObject().put("userData", JSONObject().put("type", type).put("expandInfo", link).toString()))
            .toString()

        fun nextStarted(): Intent? = ShellTestSupport.nextStarted()

        /** The link, as Android hands it to the app's scheme activity, opens its page: the novel's detail. */
        fun assertOpensNovelOne(link: Intent?) {
            assertEquals(Uri.parse(LINK), link?.data)
            // resolveActivity matches the link against the app's intent filters, which shows that
            // Android would hand it to the scheme activity.
            assertEquals(HandleSchemaActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager
                .resolveActivity(link!!, 0)?.activityInfo?.name)
            // Robolectric only records starts, so the scheme activity is built here by hand, and
            // the detail start that it makes is then taken with nextStarted.
            Robolectric.buildActivity(HandleSchemaActivity::class.java, link).setup()
            val detail = nextStarted()
            assertEquals(ReadDetailActivity::class.java.name, detail?.component?.className)
            assertEquals(1L, detail?.getLongExtra("novelId", 0))
        }
    }

    @After
    fun resetPush() {
        PushDispatcher.getInstance().reset()
    }

    @Test
    fun huaweiClickOfSignedInReaderOpensTheLink() {
        ShellTestSupport.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), HuaWeiPushHandlerActivity::class.java)
            .putExtra("JMessageExtra", wakeExtra(4, LINK))
        val click = Robolectric.buildActivity(HuaWeiPushHandlerActivity::class.java, intent).setup().get()
        // The click activity must already be finishing once setup returns.
        assertEquals(true, click.isFinishing)
        assertOpensNovelOne(nextStarted())
    }

    @Test
    fun oppoClickStartsTheAppFirstWhenSignedOut() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OppoPushClickActivity::class.java)
            .putExtra("JMessageExtra", wakeExtra(4, LINK))
        Robolectric.buildActivity(OppoPushClickActivity::class.java, intent).setup()
        // Signed out, the click starts the splash first instead of the link.
        assertEquals(SplashActivity::class.java.name, nextStarted()?.component?.className)
        // The splash hands on to MainActivity, which takes the kept message up.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // MainActivity may start other pages first; those whose intent has no data are skipped
        // until the link comes.
        var link = nextStarted()
        while (link != null && link.data == null) {
            link = nextStarted()
        }
        assertOpensNovelOne(link)
    }

    @Test
    fun clickWithoutAMessageOnlyCloses() {
        // Built without any intent extras: the activity must finish without starting anything.
        val click = Robolectric.buildActivity(OppoPushClickActivity::class.java).setup().get()
        assertEquals(true, click.isFinishing)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun notificationTapOpensItsLinkOrElseTheApp() {
        val receiver = NotificationReceiver()
        val app = RuntimeEnvironment.getApplication()
        // Type 4 with a link opens that link, while type 6 with text that is no link falls back to
        // the splash.
        receiver.onReceive(app, Intent().putExtra("type", 4).putExtra("expandInfo", LINK).putExtra("messageId", "m2"))
        assertOpensNovelOne(nextStarted())
        receiver.onReceive(app, Intent().putExtra("type", 6).putExtra("expandInfo", "no link"))
        assertEquals(SplashActivity::class.java.name, nextStarted()?.component?.className)
    }

    /** A push that arrives while the app runs is posted in a channel that exists, which Android 8 and later require to show it. */
    @Test
    fun arrivingPushIsPostedInAnExistingChannel() {
        val info = Gson().fromJson("""{"type":4,"content":"A new chapter","expandInfo":"$LINK","messageId":"m3"}""", DataJPushInfo::class.java)
        NotificationUtil.showJPushNotification(info)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        // The posted channel id must be among the channels that the manager holds.
        assertTrue(manager.notificationChannels.any { it.id == posted.channelId })
    }
}
