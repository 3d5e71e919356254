package com.solrino.person.authinfo

import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.AboutActivityTest
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account page as the settings' "Account and security" row opens it, from the stand-in's account. */
@RunWith(RobolectricTestRunner::class)
class AuthInfoFragmentTest : BackendTest() {

    @Test
    fun accountRowShowsTheUidPhoneAndPasswordState() {
        val intent = AboutActivityTest.settingsRow("Account and security")
        val page = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().visible().get()
        val phone = page.findViewById<TextView>(R.id.tv_bind_phone)
        val password = page.findViewById<TextView>(R.id.tv_pwd_status)
        ShellTestSupport.await { phone.text.isNotEmpty() && password.text.isNotEmpty() }

        assertEquals("10001", page.findViewById<TextView>(R.id.tv_current_user_uid).text.toString())
        assertEquals("13800000001", phone.text.toString())
        assertEquals(page.getString(R.string.person_common_setted), password.text.toString())
    }
}
