package com.solrino.person.personal.homepage

import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile's data tab, made as the profile page makes it, shows the user that the stand-in serves (getUserDataInfo). */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTabFragmentTest : BackendTest() {

    @Test
    fun showsTheUsersIntroduction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PersonalDataTabFragment.newInstance(false, 20002L, "Android_UserProfile"))
            .commitNow()
        val root = activity.findViewById<android.view.View>(android.R.id.content)
        ShellTestSupport.await { "Author of serial fiction." in ShellTestSupport.texts(root) }
        assertTrue("Author of serial fiction." in ShellTestSupport.texts(root))
    }
}
