/*
 * Drives the settings screen and the pages it leads to through Robolectric, signing a reader in
 * with ShellTestSupport.signIn and reading server state back with ShellTestSupport.get. Most tests
 * open a page, change a switch, destroy the activity and build a new one from the same intent. A
 * passing test therefore shows that the state came back from the server or from storage, not from
 * the old views. The private helpers at the end build intents the way the app does: openSettings
 * and pushSettingsIntent go through a MainActivity, and fromPushSettings taps a row of a real push
 * settings page. clickText finds a row by its exact text and taps the nearest clickable view
 * around it. One test swaps the PersonApi service inside ApiServiceHolder by reflection and puts
 * the real one back in a finally block.
 */
package com.solrino.person.setting

import android.widget.ImageView
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.setting.personaldata.DeviceInfoActivity
import com.solrino.person.setting.personaldata.PersonalDataManagementActivity
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.read.detail.ReadDetailActivityTest
import com.solrino.read.unlock.BookAutoUnlockActivity
import com.solrino.person.R
import com.solrino.person.SettingsMenuProvider
import com.solrino.person.setting.invisible.PrivacyActivity
import com.solrino.person.setting.push.AnchorUpdateActivity
import com.solrino.person.setting.push.NotDisturbActivity
import com.solrino.person.setting.push.PushSettingActivity
import com.solrino.person.setting.shelfrange.NovelShelfRangeActivity
import com.solrino.base.baseclass.view.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.gson.Gson
import com.solrino.base.baseclass.view.LoadingDialog
import com.solrino.base.network.ResponseNoData
import app.person.api.ApiServiceHolder
import app.person.api.PersonApi
import java.lang.reflect.Proxy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The settings screen as the mine tab opens it, and setting screens it leads to, whose switches
 * are kept across a reopening.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : BackendTest() {

    /**
     * Runs after every test, so whatever SettingsMenuProvider has cached during one test's
     * settings screen does not carry into the next test.
     */
    @After
    fun clearMenu() {
        SettingsMenuProvider.clearCache()
    }

    /**
     * A signed-in reader's list has at least four rows, and the account-and-auth and black list
     * rows are among the texts found under the RecyclerView.
     */
    @Test
    fun settingsFromTheMineTabListTheSignedInReadersGroups() {
        ShellTestSupport.signIn()
        val settings = openSettings()

        val list = settings.findViewById<RecyclerView>(R.id.rv_setting)
        val shown = ShellTestSupport.texts(list)
        assertTrue(list.adapter!!.itemCount >= 4)
        assertTrue(shown.toString(), settings.getString(R.string.person_settings_account_and_auth) in shown)
        assertTrue(shown.toString(), settings.getString(R.string.person_settings_black_list) in shown)
    }

    /**
     * The h1200dp qualifier makes the screen 1200dp tall, so the RecyclerView lays out more rows
     * for clickText to search. The auto unlock row must open the page that
     * ReadDetailActivityTest.startNext expects, BookAutoUnlockActivity.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun autoUnlockRowOpensTheAutoUnlockPage() {
        ShellTestSupport.signIn()
        val settings = openSettings()
        clickText(settings.findViewById(R.id.rv_setting), settings.getString(R.string.person_auto_unlock_manager))
        ReadDetailActivityTest.startNext(BookAutoUnlockActivity::class.java)
    }

    /**
     * Tapping the rank switch must survive a full destroy and a fresh activity. The enter-room
     * switch stays off, so only the tapped switch changed.
     */
    @Test
    fun privacySwitchesAreKeptAcrossAReopening() {
        val token = ShellTestSupport.signIn()
        val first = Robolectric.buildActivity(PrivacyActivity::class.java).setup()
        val rank = first.get().findViewById<ImageView>(R.id.iv_rank_switcher)
        // Lets the page's first load finish before the tap, so that load cannot overwrite the
        // tapped state afterwards.
        ShellTestSupport.settle()

        rank.performClick()
        assertTrue(ShellTestSupport.await { rank.isSelected })
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val rankAgain = again.findViewById<ImageView>(R.id.iv_rank_switcher)
        val roomAgain = again.findViewById<ImageView>(R.id.iv_enter_room_switcher)
        assertTrue(ShellTestSupport.await { rankAgain.isSelected })
        assertFalse(roomAgain.isSelected)
        // Entry 1 of the server's privilege state array is checked as well, so the switch is kept
        // on the server and not only in a view.
        val state = ShellTestSupport.data(ShellTestSupport.get("user/privilege/state/query", token))!!.getAsJsonArray("data")
        assertEquals(true, state[1].asJsonObject.get("state").asBoolean)
    }

    /**
     * The live-room switch's update gets a successful HTTP response whose header is unsuccessful.
     * The loading dialog must close anyway and the switch must stay off.
     */
    @Test
    fun anUnsuccessfulAnswerToTheLiveRoomSwitchEndsTheLoading() {
        ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        ShellTestSupport.settle()
        // The switch's update answers with a header code (5504) that reaches onSuccess unsuccessful.
        val refused = Gson().fromJson("{\"baseHeader\":{\"code\":5504,\"msg\":\"busy\"}}", ResponseNoData::class.java)
        // A Call proxy whose enqueue calls the callback's onResponse at once, on the calling
        // thread, with the refused body. No network round trip or settle is needed for the answer
        // to arrive.
        val call = Proxy.newProxyInstance(Call::class.java.classLoader, arrayOf(Call::class.java)) { self, m, a ->
            if (m.name == "enqueue") (a[0] as Callback<ResponseNoData>).onResponse(self as Call<ResponseNoData>, Response.success(refused))
            null
        }
        // Reflection puts a PersonApi proxy into the service field of the ApiServiceHolder
        // instance. setRoomVisibilitySwitch returns the refusing call, and every other method goes
        // to the real service. a.orEmpty() is needed because a reflective proxy gets null args for
        // methods without parameters.
        val field = ApiServiceHolder::class.java.getDeclaredField("service").apply { isAccessible = true }
        val real = field.get(ApiServiceHolder.getInstance())
        field.set(ApiServiceHolder.getInstance(), Proxy.newProxyInstance(PersonApi::class.java.classLoader, arrayOf(PersonApi::class.java)) { _, m, a ->
            if (m.name == "setRoomVisibilitySwitch") call else m.invoke(real, *a.orEmpty())
        })
        // The finally block puts the real service back even when an assertion fails, so later
        // tests do not get the refusing proxy.
        try {
            val room = page.findViewById<ImageView>(R.id.iv_enter_room_switcher)
            room.performClick()
            ShellTestSupport.settle()
            val dialog = ShadowDialog.getLatestDialog()
            // The latest dialog must be the page's LoadingDialog and no longer showing. A dialog
            // left open, or a different latest dialog, fails this check.
            assertTrue(dialog is LoadingDialog && !dialog.isShowing)
            assertFalse(room.isSelected)
        } finally {
            field.set(ApiServiceHolder.getInstance(), real)
        }
    }

    /**
     * createdFromResId tells which drawable resource the switch image was loaded from. The comment
     * switch goes from open to closed pink, and after reopening it is still closed while the
     * praise switch is still open.
     */
    @Test
    fun pushSwitchesAreKeptAcrossAReopening() {
        ShellTestSupport.signIn()
        val intent = pushSettingsIntent()
        val first = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup()
        val comment = first.get().findViewById<ImageView>(R.id.iv_comment)
        assertEquals(R.drawable.icon_push_switch_open, shadowOf(comment.drawable).createdFromResId)

        // performClick fires even on a hidden view, so isShown first makes sure a person could
        // actually tap the switch.
        assertTrue(comment.isShown)
        comment.performClick()
        assertTrue(ShellTestSupport.await { shadowOf(comment.drawable).createdFromResId == R.drawable.icon_switch_close_pink })
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup().get()
        assertEquals(R.drawable.icon_switch_close_pink, shadowOf(again.findViewById<ImageView>(R.id.iv_comment).drawable).createdFromResId)
        assertEquals(R.drawable.icon_push_switch_open, shadowOf(again.findViewById<ImageView>(R.id.iv_praise).drawable).createdFromResId)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun networkDiagnosisFromTheSettingsReportsItsStepsAndCopiesThem() {
        ShellTestSupport.signIn()
        val settings = openSettings()
        clickText(settings.findViewById(R.id.rv_setting), settings.getString(R.string.person_settings_net_digno))
        // nextStartedActivity takes the intent the settings screen started, so its component must
        // be the diagnosis page before that page is built from it.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(NetDiagnoActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(NetDiagnoActivity::class.java, intent).setup().get()
        val button = page.findViewById<Button>(R.id.btn)
        assertTrue(ShellTestSupport.await { button.isEnabled })
        assertEquals(page.getString(R.string.net_diagnose_copy_result), button.text.toString())
        val log = page.findViewById<TextView>(R.id.text).text.toString()
        assertTrue(log, log.contains("Domain: app.readerhost.example"))

        button.performClick()
        assertEquals(log, page.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun personalDataLeadsToThisDevicesInformation() {
        val container = openPersonalData()
        val shown = ShellTestSupport.texts(container.window.decorView)
        assertTrue(shown.toString(), container.getString(R.string.person_setting_app_permission) in shown)
        assertEquals(View.GONE, container.findViewById<View>(R.id.psiv_personalized_advertisement).visibility)

        container.findViewById<View>(R.id.psiv_personal_data_management).performClick()
        val management = Robolectric.buildActivity(PersonalDataManagementActivity::class.java, shadowOf(container).nextStartedActivity).setup().get()
        management.findViewById<View>(R.id.rl_current_device_information).performClick()
        val device = Robolectric.buildActivity(DeviceInfoActivity::class.java, shadowOf(management).nextStartedActivity).setup().get()
        assertEquals(Build.MODEL, device.findViewById<TextView>(R.id.tv_device_model).text.toString())
        assertEquals(device.getString(R.string.app_name), device.findViewById<TextView>(R.id.tv_app_name).text.toString())
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun appPermissionsListTheirRowsAndOpenThisAppsPageInTheSystemSettings() {
        val data = openPersonalData()
        data.findViewById<View>(R.id.psiv_app_permission).performClick()
        val page = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(data).nextStartedActivity).setup().get()
        ShellTestSupport.settle()
        val shown = ShellTestSupport.texts(page.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(page.getString(R.string.person_allow_kila_camera_permission),
            page.getString(R.string.person_allow_kila_sdcard_permission))))
        assertFalse(page.findViewById<View>(R.id.fl_goto_audio_permission).isShown)

        page.findViewById<View>(R.id.fl_goto_camera_permission).performClick()
        val system = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        assertEquals("package:" + page.packageName, system.dataString)
    }

    /**
     * Do not disturb starts closed with its start time row hidden. A tap opens the switch and
     * shows that row, and a fresh page built from the same intent still shows the switch open.
     */
    @Test
    fun doNotDisturbFromThePushSettingsIsKeptAcrossAReopening() {
        ShellTestSupport.signIn()
        val intent = fromPushSettings(R.id.rl_distrub_setting)
        val first = Robolectric.buildActivity(NotDisturbActivity::class.java, intent).setup()
        val switch = first.get().findViewById<ImageView>(R.id.iv_not_distrub)
        assertEquals(R.drawable.icon_switch_close_pink, shadowOf(switch.drawable).createdFromResId)
        assertFalse(first.get().findViewById<View>(R.id.rl_start_time).isShown)

        switch.performClick()
        assertTrue(ShellTestSupport.await { shadowOf(switch.drawable).createdFromResId == R.drawable.icon_push_switch_open })
        assertTrue(first.get().findViewById<View>(R.id.rl_start_time).isShown)
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(NotDisturbActivity::class.java, intent).setup().get()
        assertEquals(R.drawable.icon_push_switch_open, shadowOf(again.findViewById<ImageView>(R.id.iv_not_distrub).drawable).createdFromResId)
    }

    /**
     * Hours set on the server must appear on the page: 22 shows as today_1 followed by "22:00",
     * and 6 shows as next_day followed by "6:00", with no leading zero.
     */
    @Test
    fun doNotDisturbHoursComeBackWithTheSettingsPushSwitches() {
        val token = ShellTestSupport.signIn()
        // what the hour picker's confirm sends (NotDisturbPresenter.saveNotDisturbTime)
        ShellTestSupport.post("user/push/notrouble/time/set", "startTime=22&endTime=6", token)
        // Following the test's name, the hours come back with the push switches loaded by the
        // settings screen. Opening it and settling lets that load finish before the page is built.
        openSettings()
        ShellTestSupport.settle()

        val page = Robolectric.buildActivity(NotDisturbActivity::class.java, fromPushSettings(R.id.rl_distrub_setting)).setup().get()
        assertEquals(page.getString(R.string.today_1) + "22:00", page.findViewById<TextView>(R.id.tv_start_time).text.toString())
        assertEquals(page.getString(R.string.next_day) + "6:00", page.findViewById<TextView>(R.id.tv_end_time).text.toString())
    }

    /**
     * The first followed author's update alert starts open, and the test waits until that author's
     * row is in the list before reading it.
     */
    @Test
    fun updateAlertsForAFollowedAuthorAreKeptAcrossAReopening() {
        val token = ShellTestSupport.signIn()
        val intent = fromPushSettings(R.id.rl_content_update)
        assertEquals(AnchorUpdateActivity::class.java.name, intent.component!!.className)
        val first = Robolectric.buildActivity(AnchorUpdateActivity::class.java, intent).setup()
        val list = first.get().findViewById<View>(R.id.swipe_target)
        assertTrue(ShellTestSupport.await { "Mo Han" in ShellTestSupport.texts(list) })
        val alert = list.findViewById<ImageView>(R.id.iv_anchor_focus_charge)
        assertEquals(R.drawable.icon_push_switch_open, shadowOf(alert.drawable).createdFromResId)

        alert.performClick()
        // Polls the server's notification settings (page 1, 20 per page) until the first entry's
        // switcher has turned false. Destroying the page before then could hide an update still in
        // flight.
        assertTrue(ShellTestSupport.await {
            val kept = ShellTestSupport.data(ShellTestSupport.get("user/anchor/notification/settings?pageNo=1&pageSize=20", token))
            kept!!.getAsJsonArray("settings")[0].asJsonObject.get("switcher").asBoolean.not()
        })
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(AnchorUpdateActivity::class.java, intent).setup().get().findViewById<View>(R.id.swipe_target)
        assertTrue(ShellTestSupport.await { "Mo Han" in ShellTestSupport.texts(again) })
        assertEquals(R.drawable.icon_switch_close_pink, shadowOf(again.findViewById<ImageView>(R.id.iv_anchor_focus_charge).drawable).createdFromResId)
    }

    /**
     * The shelf range offers three labelled choices, starting on everyone. Choosing only-me and
     * confirming through the title bar's right text closes the page, and a new page built from the
     * same intent shows only-me selected and everyone not.
     */
    @Test
    fun theShelfRangeChosenFromTheSettingsIsKept() {
        ShellTestSupport.signIn()
        val settings = openSettings()
        clickText(settings.findViewById(R.id.rv_setting), settings.getString(R.string.person_settings_shelf_visible_range))
        val intent = shadowOf(settings).nextStartedActivity
        val page = Robolectric.buildActivity(NovelShelfRangeActivity::class.java, intent).setup().get()
        val only = page.findViewById<TextView>(R.id.tv_only_shelf_range)
        assertTrue(ShellTestSupport.await { only.text.toString() == "Only me" })
        assertEquals(listOf("Everyone", "My fans"), listOf(R.id.tv_all_shelf_range, R.id.tv_fans_shelf_range).map { page.findViewById<TextView>(it).text.toString() })
        assertTrue(only.isShown)
        assertTrue(page.findViewById<View>(R.id.iv_all_shelf_range).isSelected && !page.findViewById<View>(R.id.iv_only_shelf_range).isSelected)

        only.performClick()
        val confirm = page.findViewById<TitleBar>(R.id.shelf_range_title).rightTextView
        assertTrue(confirm.isShown)
        confirm.performClick()
        assertTrue(ShellTestSupport.await { page.isFinishing })

        val again = Robolectric.buildActivity(NovelShelfRangeActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.await { again.findViewById<View>(R.id.iv_only_shelf_range).isSelected })
        assertFalse(again.findViewById<View>(R.id.iv_all_shelf_range).isSelected)
    }

    /** The intent that PushSettingActivity.start builds on the main page. */
    private fun pushSettingsIntent(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PushSettingActivity.start(main)
        return shadowOf(main).nextStartedActivity
    }

    /** Taps a row of the push settings; the intent of the page it opens. */
    private fun fromPushSettings(row: Int): Intent {
        val push = Robolectric.buildActivity(PushSettingActivity::class.java, pushSettingsIntent()).setup().get()
        assertTrue(push.findViewById<View>(row).isShown)
        push.findViewById<View>(row).performClick()
        return shadowOf(push).nextStartedActivity
    }

    /** The settings' "personal data and permissions" page, for a signed-in reader. */
    private fun openPersonalData(): ContainerActivity {
        ShellTestSupport.signIn()
        val settings = openSettings()
        clickText(settings.findViewById(R.id.rv_setting), settings.getString(R.string.person_setting_personal_data_and_permission))
        val container = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        ShellTestSupport.settle()
        return container
    }

    /**
     * nextStartedActivity removes the intent from the main page's queue, so each call needs the
     * new MainActivity it builds.
     */
    private fun openSettings(): SettingActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SettingActivity.start(main)
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Taps the row that shows text, as a person does. */
    private fun clickText(root: View, text: String) {
        ShellTestSupport.settle()
        var view: View? = find(root, text) ?: throw AssertionError("no \"$text\" in " + ShellTestSupport.texts(root))
        // Climbs from the matching TextView to the first view with a click listener, usually the
        // row around the text. If no view up the tree has a listener, view ends up null and the !!
        // below throws.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.parent as? View
        }
        view!!.performClick()
    }

    /**
     * Searches depth first, children in order, and returns the first TextView whose whole text
     * equals the given text. Views that are neither a TextView nor a ViewGroup never match.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
