package com.solrino.person.personal.homepage

import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The backpack page, which nothing in the app opens: started with its own start, it lists the signed-in user's props
 * from backpack/prop/list, one area per kind with the number held.
 */
@RunWith(RobolectricTestRunner::class)
class MyPropsActivityTest : BackendTest() {

    @Test
    fun startListsTheUsersPropsByKind() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyPropsActivity.start(main)
        val page = Robolectric.buildActivity(MyPropsActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val root = page.window.decorView
        root.findViewById<RecyclerView>(com.solrino.person.R.id.swipe_target)?.layout(0, 0, 1080, 1920)
        assertTrue(ShellTestSupport.await { "Double points card" in ShellTestSupport.texts(root) })
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "Reading cards" in texts && "3" in texts && "Gifts" in texts && "5" in texts)
        assertFalse("Star lamp" in texts)
    }
}
