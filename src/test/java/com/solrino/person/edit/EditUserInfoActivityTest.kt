package com.solrino.person.edit

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile editor as the mine tab's "Edit profile" opens it, with the signed-in user from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditUserInfoActivityTest : BackendTest() {

    @Test
    fun editProfileFromTheMineTabShowsTheSignedInUser() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<BottomNavigationView>(com.belvazo.novels.R.id.navi_bottom).selectedItemId = com.belvazo.novels.R.id.menu_me
        val edit = main.findViewById<View>(R.id.personalInfoCardView).findViewById<View>(R.id.editor_tv)
        ShellTestSupport.await { edit.isShown }

        edit.performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(EditUserInfoActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(EditUserInfoActivity::class.java, intent).setup().visible().get()
        val root = page.window.decorView
        ShellTestSupport.await { "Reads before bed." in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "Lin Yue" in texts)
        assertTrue(texts.toString(), "Reads before bed." in texts)
    }
}
