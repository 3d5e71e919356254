package com.solrino.person.setting.player

import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.jump.JumpServiceHub
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The player setting (play beside other apps) as the app opens it through the person jump service,
 * kept through the shared-preferences provider across a reopening.
 */
@RunWith(RobolectricTestRunner::class)
class SettingPlayerActivityTest : BackendTest() {

    @Test
    fun playingBesideOtherAppsIsKeptAcrossAReopening() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        JumpServiceHub.getInstance().personJumpService.openPlayerSetting(main)
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(SettingPlayerActivity::class.java.name, intent.component?.className)
        val first = Robolectric.buildActivity(SettingPlayerActivity::class.java, intent).setup()
        val switch = first.get().findViewById<ImageView>(R.id.iv_coexist_play)
        assertEquals(false, switch.tag)

        // Turning it on asks first; the switch turns once the dialog is confirmed.
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, switch.tag)
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(SettingPlayerActivity::class.java, intent).setup().get()
        assertEquals(true, again.findViewById<ImageView>(R.id.iv_coexist_play).tag)

        // Turning it off needs no dialog.
        again.findViewById<ImageView>(R.id.iv_coexist_play).performClick()
        assertEquals(false, Robolectric.buildActivity(SettingPlayerActivity::class.java, intent).setup().get()
            .findViewById<ImageView>(R.id.iv_coexist_play).tag)
    }
}
