package com.solrino.person.edit

import android.view.View
import android.widget.EditText
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.input.CommonInputActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile editor as the mine tab's "Edit profile" opens it, with the signed-in user from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditUserInfoActivityTest : BackendTest() {

    private fun nickname(token: String) = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!.get("nickname").asString

    @Test
    fun editProfileFromTheMineTabShowsTheSignedInUser() {
        val token = ShellTestSupport.signIn()
        val main = ShellTestSupport.openMineTab()
        val edit = main.findViewById<View>(R.id.personalInfoCardView).findViewById<View>(R.id.editor_tv)
        ShellTestSupport.await { edit.isShown }

        edit.performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(EditUserInfoActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(EditUserInfoActivity::class.java, intent).setup().visible().get()
        val root = page.window.decorView
        ShellTestSupport.await { "Reads before bed." in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), nickname(token) in texts)
        assertTrue(texts.toString(), "Reads before bed." in texts)
    }

    /** The nickname row's input: a blank name is refused and the page stays; a name is kept by the stand-in. */
    @Test
    fun nicknameIsSavedAndABlankOneRefused() {
        val token = ShellTestSupport.signIn()
        val before = nickname(token)
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().visible().get()
        ShellTestSupport.settle()
        edit.findViewById<View>(R.id.nickname).performClick()
        val input = Robolectric.buildActivity(CommonInputActivity::class.java, ShellTestSupport.nextStarted()!!).setup().visible().get()
        val text = input.findViewById<EditText>(R.id.content_et)
        val save = input.findViewById<View>(R.id.tv_right)

        text.setText("  ")
        save.performClick()
        ShellTestSupport.settle()
        assertFalse(input.isFinishing)
        assertEquals(before, nickname(token))

        text.setText("Lin Yue Two")
        save.performClick()
        assertTrue(ShellTestSupport.await { nickname(token) == "Lin Yue Two" })
    }

    /** The signature row's input: a new signature is kept by the stand-in and shows on the editor's row on return. */
    @Test
    fun signatureIsSavedAndShownOnReturn() {
        val token = ShellTestSupport.signIn()
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().visible().get()
        ShellTestSupport.settle()
        edit.findViewById<View>(R.id.user_sign).performClick()
        val input = Robolectric.buildActivity(CommonInputActivity::class.java, ShellTestSupport.nextStarted()!!).setup().visible().get()

        input.findViewById<EditText>(R.id.content_et).setText("Writes at dawn.")
        input.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(ShellTestSupport.await { input.isFinishing })
        val me = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!
        assertEquals("Writes at dawn.", me.get("introduction").asString)
        assertTrue(ShellTestSupport.await { "Writes at dawn." in ShellTestSupport.texts(edit.findViewById(R.id.user_sign)) })
    }
}
