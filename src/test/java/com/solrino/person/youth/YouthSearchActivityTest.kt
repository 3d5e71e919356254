package com.solrino.person.youth

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import com.solrino.person.youth.search.YouthSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The youth-mode search page. Only the left-out youth home page opens it, so the test starts it by
 * `YouthSearchActivity.launch`, as that page would: a search lists the youth content that the
 * stand-in serves (user/youth/mode/content/list), in the store's order.
 */
@RunWith(RobolectricTestRunner::class)
class YouthSearchActivityTest : BackendTest() {

    @Test
    fun aSearchListsTheYouthContent() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        YouthSearchActivity.launch(host)
        val intent = ShellTestSupport.nextStarted(YouthSearchActivity::class.java)
        assertNotNull("youth search page", intent)
        val page = Robolectric.buildActivity(YouthSearchActivity::class.java, intent).setup().visible().get()
        page.findViewById<EditText>(R.id.et_search_input).setText("pick")
        page.findViewById<android.view.View>(R.id.tv_search).performClick()

        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        ShellTestSupport.await { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as TeenagerSquareAdapter
        assertEquals("The Ninth Sword", adapter.getItem(0)!!.title)
    }
}
