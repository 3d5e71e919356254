package com.belvazo.novels.privacy

import android.app.Activity
import app.torberio.TorbeRioService
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.SpUtils
import com.microquation.linkedme.android.LinkedME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The consent that the splash asks for before it hands on: asked once, kept, and a refusal asked again. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyHelperTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private val heard = mutableListOf<String>()
    private val callback = object : PrivacyPolicyHelper.PrivacyCallback {
        override fun onAgree() {
            heard.add("agree")
        }

        override fun onDisagree() {
            heard.add("disagree")
        }
    }

    private fun shownDialog() = ShadowDialog.getLatestDialog() as CommonUseDialog

    @Test
    fun agreeingIsKeptAndNotAskedAgain() {
        // Any Activity will do as the dialog's host.
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacyPolicyHelper.checkPrivacyPolicy(splash, callback)
        assertTrue(shownDialog().isShowing)
        shownDialog().confirmBtn.performClick()
        assertEquals(listOf("agree"), heard)
        assertEquals(true, SpUtils.get(splash, PrivacyPolicyHelper.USER_AGREED_KEY, false))
        // The deep-link SDK starts collecting only now.
        assertTrue(LinkedME.getInstance().privacyStatus)

        // Once consent is kept, a second check calls onAgree at once: heard grows to two entries
        // while the count of shown dialogs stays the same.
        val shown = ShadowDialog.getShownDialogs().size
        PrivacyPolicyHelper.checkPrivacyPolicy(splash, callback)
        assertEquals(listOf("agree", "agree"), heard)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun refusingAsksOnceMoreThenCloses() {
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacyPolicyHelper.checkPrivacyPolicy(splash, callback)
        val first = shownDialog()
        first.cancelBtn.performClick()
        val second = shownDialog()
        // !== compares identity, so the second ask must be a new dialog; nothing is reported
        // between the two refusals.
        assertTrue(second !== first && second.isShowing)
        assertEquals(emptyList<String>(), heard)
        second.cancelBtn.performClick()
        assertEquals(listOf("disagree"), heard)
        // Nothing true is stored after refusing; false is also the fallback that this read returns
        // when nothing is stored.
        assertEquals(false, SpUtils.get(splash, PrivacyPolicyHelper.USER_AGREED_KEY, false))
    }

    /** Switching the deep-link SDK's log off leaves the consent it was given as it was. */
    @Test
    fun theLogSwitchLeavesTheConsent() {
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacyPolicyHelper.checkPrivacyPolicy(splash, callback)
        shownDialog().confirmBtn.performClick()
        // A new TorbeRioService is made after consent; switching its log off must leave the
        // privacy status true.
        TorbeRioService().setLogEnabled(false)
        assertTrue(LinkedME.getInstance().privacyStatus)
    }
}
