package com.solrino.person.personal.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.ServiceLocator
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The older profile page's title bar. Only that page (`personal.homepage.UserProfileActivity`, left out)
 * holds it, so it is shown in a plain activity.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileTitleBarTest : BackendTest() {

    /** On the user's own page it shows the name, and its menu's first item opens the profile editor. */
    @Test
    fun onTheOwnPageTheMenuOpensTheProfileEditor() {
        ShellTestSupport.signIn()
        val me = ServiceLocator.getInstance().accountService.getAccount()!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val bar = UserProfileTitleBar(host)
        host.setContentView(bar)
        bar.setData(me, null, "profile")
        assertEquals(me.nickname, bar.findViewById<TextView>(R.id.tv_personal_nickname).text.toString())

        bar.findViewById<View>(R.id.iv_more_user_profile).performClick()
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        var item: View = find(menu, host.getString(R.string.person_edit_user_info))!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        assertNotNull(ShellTestSupport.nextStarted(EditUserInfoActivity::class.java))
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
