/*
 * Opens setting pages through the entry points their callers use: static start methods,
 * ContainerActivity.launch and the app's jump service. Each test checks what the page first shows,
 * changes one setting, destroys the activity and builds a new one from the same intent to see that
 * the change is kept. main() provides a fresh MainActivity to start from, and switchRes reads
 * which drawable resource a switch image was loaded from, since several pages show on and off by
 * image rather than by selection. The dark mode test resets the selected mode in a finally block,
 * so an assertion failure does not leave it changed for later tests.
 */
package com.solrino.person.setting

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.utils.SpUtils
import com.solrino.collect.skin.SkinSettings
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.R
import com.solrino.person.setting.background.BackgroundOptimizationActivity
import com.solrino.person.setting.darkmode.DarkModeSettingActivity
import com.solrino.person.setting.infodisplay.PersonalInfoDisplayActivity
import com.solrino.person.setting.personaldata.ManageAdvFragment
import com.solrino.person.setting.personaldata.PersonalizedRecommendationSettingFragment
import com.solrino.person.setting.push.PushLevelPrivilegeActivity
import app.jump.JumpServiceHub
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
import org.robolectric.shadows.ShadowDialog

/**
 * The setting pages that no row of this tree's settings list shows (README: dark mode, personal info
 * display, personalized ads and recommendation, the push level), started as their callers start them,
 * and the background optimization help that the app's jump service opens. Each keeps what is set
 * across a reopening.
 */
@RunWith(RobolectricTestRunner::class)
class SettingPagesTest : BackendTest() {

    /**
     * Each call builds a new MainActivity. Callers take the intent it started from its own queue.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun switchRes(view: ImageView): Int = shadowOf(view.drawable).createdFromResId

    /**
     * Follow-system starts on with light mode selected. Turning it off stores the current color
     * mode under select_app_color_mode; the -1 default means the check fails if that key was never
     * written, unless the color mode itself is -1.
     */
    @Test
    fun turningFollowSystemOffInDarkModeIsKeptAcrossAReopening() {
        val main = main()
        DarkModeSettingActivity.start(main)
        val intent = ShellTestSupport.nextStarted(DarkModeSettingActivity::class.java)
        try {
            val first = Robolectric.buildActivity(DarkModeSettingActivity::class.java, intent).setup()
            val follow = first.get().findViewById<ImageView>(R.id.iv_system_switch)
            assertTrue(follow.isSelected)
            assertTrue(first.get().findViewById<View>(R.id.iv_select_light_mode).isSelected)

            follow.performClick()
            assertFalse(follow.isSelected)
            assertEquals(SkinSettings.getColorMode(), SpUtils.get(main, "select_app_color_mode", -1))
            first.pause().stop().destroy()

            val again = Robolectric.buildActivity(DarkModeSettingActivity::class.java, intent).setup().get()
            assertFalse(again.findViewById<View>(R.id.iv_system_switch).isSelected)
        } finally {
            // Runs even when an assertion fails, handing DarkModeManager the mode from
            // SkinSettings.getExpandType.
            DarkModeManager.getInstance().setSelectMode(main, SkinSettings.getExpandType())
        }
    }

    @Test
    fun backgroundOptimizationFromTheJumpServiceShowsThePowerSavingStateAndOpensARowsHelp() {
        ShellTestSupport.signIn()
        val main = main()
        JumpServiceHub.getInstance().appJumpService.jumpToFeedback(main)
        val intent = ShellTestSupport.nextStarted(BackgroundOptimizationActivity::class.java)
        assertNotNull("background optimization page", intent)
        val page = Robolectric.buildActivity(BackgroundOptimizationActivity::class.java, intent).setup().get()
        val power = page.findViewById<View>(R.id.bov_power_saving)
        assertEquals(page.getString(R.string.person_opt_power_saving_title),
            power.findViewById<TextView>(R.id.tv_optimization_name).text.toString())
        val state = power.findViewById<TextView>(R.id.tv_optimization_setting)
        assertTrue(state.isShown)
        assertEquals(page.getString(R.string.person_opt_closed), state.text.toString())

        page.findViewById<View>(R.id.bov_self_start).findViewById<View>(R.id.tv_optimization_action).performClick()
        val web = ShellTestSupport.nextStarted()!!
        val extras = web.extras!!.keySet().map { web.extras!!.get(it).toString() }
        assertTrue(extras.toString(), extras.any { it.contains("appPlayBootSetting") && it.contains("optionType=1") })
    }

    @Test
    fun hidingTheDiamondsIsKeptAcrossAReopening() {
        val token = ShellTestSupport.signIn()
        PersonalInfoDisplayActivity.startActivity(main())
        val intent = ShellTestSupport.nextStarted(PersonalInfoDisplayActivity::class.java)
        val first = Robolectric.buildActivity(PersonalInfoDisplayActivity::class.java, intent).setup()
        val diamond = first.get().findViewById<View>(R.id.iv_diamond_switch)
        assertTrue(ShellTestSupport.await { first.get().findViewById<View>(R.id.group_guild).visibility == View.VISIBLE })
        assertTrue(diamond.isSelected)

        diamond.performClick()
        assertTrue(ShellTestSupport.await { !diamond.isSelected })
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PersonalInfoDisplayActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.await { !again.findViewById<View>(R.id.iv_diamond_switch).isSelected })
        assertTrue(again.findViewById<View>(R.id.iv_guild_switch).isSelected)
        val kept = ShellTestSupport.data(ShellTestSupport.get("user/attribute/batch/get?attributeTypes=10", token))!!
        assertEquals("0", kept.getAsJsonArray("attributeResp")[0].asJsonObject.get("userAttributeState").asString)
    }

    /** The personal data page's fragment as its (always hidden) row launches it; the page it shows. */
    private fun launch(fragment: Class<out androidx.fragment.app.Fragment>, args: android.os.Bundle?): Intent {
        ContainerActivity.launch(main(), fragment, args)
        return ShellTestSupport.nextStarted(ContainerActivity::class.java)!!
    }

    @Test
    fun turningThePersonalizedAdsOffIsKeptAcrossAReopening() {
        val intent = launch(ManageAdvFragment::class.java, null)
        val first = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup()
        ShellTestSupport.settle()
        val desc = first.get().findViewById<TextView>(R.id.tv_desc).text.toString()
        assertTrue(desc, desc.startsWith(first.get().getString(R.string.person_setting_personalized_advertisement_desc_title_1)))
        val info = first.get().findViewById<View>(R.id.pstiv_info_adv).findViewById<ImageView>(R.id.iv_switch)
        assertEquals(R.drawable.icon_switch_open_pink, switchRes(info))

        info.performClick()
        assertEquals(R.drawable.icon_switch_close_pink, switchRes(info))
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        ShellTestSupport.settle()
        assertEquals(R.drawable.icon_switch_close_pink,
            switchRes(again.findViewById<View>(R.id.pstiv_info_adv).findViewById(R.id.iv_switch)))
        assertEquals(R.drawable.icon_switch_open_pink,
            switchRes(again.findViewById<View>(R.id.pstiv_shark_adv).findViewById(R.id.iv_switch)))
    }

    @Test
    fun turningRecommendationsOffAfterTheWarningIsKeptAcrossAReopening() {
        val intent = launch(PersonalizedRecommendationSettingFragment::class.java,
            android.os.Bundle().apply { putBoolean("fragment_is_mini_showing", true) })
        val first = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup()
        ShellTestSupport.settle()
        val row = first.get().findViewById<View>(R.id.pstiv_personalized_recommendation)
        val switch = row.findViewById<ImageView>(R.id.iv_switch)
        assertEquals(R.drawable.icon_switch_open_pink, switchRes(switch))

        row.performClick()
        val warning = ShadowDialog.getLatestDialog()
        assertEquals(first.get().getString(R.string.person_personalized_recommendation_dialog_title),
            warning.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        // The dialog's cancel button is the one that turns recommendations off.
        warning.findViewById<View>(R.id.tv_dialog_cancel).performClick()
        assertEquals(R.drawable.icon_switch_close_pink, switchRes(switch))
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        ShellTestSupport.settle()
        assertEquals(R.drawable.icon_switch_close_pink,
            switchRes(again.findViewById<View>(R.id.pstiv_personalized_recommendation).findViewById(R.id.iv_switch)))
    }

    @Test
    fun choosingMyFollowForPrivateLettersIsKeptAcrossAReopening() {
        ShellTestSupport.signIn()
        val app = RuntimeEnvironment.getApplication()
        val main = main()
        // The push settings' row passes the level they keep under PrefsFollowLetterSwitchKey.
        val level = { SpUtils.get(app, "PrefsFollowLetterSwitchKey", 0) as Int }
        PushLevelPrivilegeActivity.start(main, level(), 1)
        val first = Robolectric.buildActivity(PushLevelPrivilegeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        assertTrue(first.get().findViewById<View>(R.id.iv_level_privilege_all_person).isShown)

        first.get().findViewById<View>(R.id.fl_level_privilege_my_follow).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertTrue(ShellTestSupport.await { first.get().findViewById<View>(R.id.iv_level_privilege_my_follow).isShown })
        assertFalse(first.get().findViewById<View>(R.id.iv_level_privilege_all_person).isShown)
        first.pause().stop().destroy()

        PushLevelPrivilegeActivity.start(main, level(), 1)
        val again = Robolectric.buildActivity(PushLevelPrivilegeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(again.findViewById<View>(R.id.iv_level_privilege_my_follow).isShown)
    }
}
