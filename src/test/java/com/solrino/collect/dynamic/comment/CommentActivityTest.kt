package com.solrino.collect.dynamic.comment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.ShellTestSupport.await
import com.belvazo.novels.ShellTestSupport.texts
import com.solrino.collect.dynamic.flow.view.PostsCardView
import com.solrino.person.personal.homepage.PersonalHomePageDynamicFragment
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.BackendServer

/** The post detail page: a tap on a post in a profile's posts tab opens it with the post and its comment count. */
@RunWith(RobolectricTestRunner::class)
class CommentActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            ShellTestSupport.signOut()
            BackendServer.stop()
        }
    }

    @Test
    fun aTappedPostOpensWithItsTitleAndCommentCount() {
        ShellTestSupport.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileThemeActivity::class.java)
            .putExtra(UserProfileThemeActivity.KEY_USER_ID, 20001L)
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, intent).setup().get()
        val pager = find<ViewPager2>(profile.window.decorView)!!
        await { (pager.adapter?.itemCount ?: 0) == 3 }
        pager.setCurrentItem(2, false)
        await { profile.supportFragmentManager.fragments.any { it is PersonalHomePageDynamicFragment } }
        val posts = profile.supportFragmentManager.fragments.filterIsInstance<PersonalHomePageDynamicFragment>().single()
        await { find<PostsCardView>(posts.requireView()) != null }
        find<PostsCardView>(posts.requireView())!!.performClick()

        val detail = ShellTestSupport.nextStarted()!!
        val pageClass = Class.forName(detail.component!!.className).asSubclass(CommentActivity::class.java)
        val page = Robolectric.buildActivity(pageClass, detail).setup().get()
        // the post's title and author, and the count of its comments in the stand-in's store
        await { texts(page.window.decorView).any { it.contains("共 1 条评论") } }
        val shown = texts(page.window.decorView)
        assertTrue("detail shows $shown", shown.any { it.contains("New chapter is up") })
        assertTrue("detail shows $shown", shown.any { it.contains("Mo Han") })
        assertTrue("detail shows $shown", shown.any { it.contains("共 1 条评论") })
    }

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
