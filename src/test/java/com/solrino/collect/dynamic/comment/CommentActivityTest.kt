package com.solrino.collect.dynamic.comment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.ShellTestSupport.await
import com.belvazo.novels.ShellTestSupport.texts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solrino.collect.comment.reply.CommentReplyActivity
import com.solrino.collect.dynamic.flow.view.PostsCardView
import com.solrino.person.personal.homepage.PersonalHomePageDynamicFragment
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.sharedbox.dynamic.InputCommentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The post detail page: a tap on a post in a profile's posts tab opens it with the post, its text and its comments; a comment written there is kept, and the reader's own one deleted. */
@RunWith(RobolectricTestRunner::class)
class CommentActivityTest : BackendTest() {

    private var token = ""

    /** Taps reader 20001's post in her profile's posts tab, as a person does, and opens the page it starts. */
    private fun openPost(): CommentActivity {
        token = ShellTestSupport.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileThemeActivity::class.java)
            .putExtra(UserProfileThemeActivity.KEY_USER_ID, 20001L)
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, intent).setup().get()
        await { find<ViewPager2>(profile.window.decorView) != null }
        val pager = find<ViewPager2>(profile.window.decorView)!!
        await { (pager.adapter?.itemCount ?: 0) == 3 }
        pager.setCurrentItem(2, false)
        await { profile.supportFragmentManager.fragments.any { it is PersonalHomePageDynamicFragment } }
        val posts = profile.supportFragmentManager.fragments.filterIsInstance<PersonalHomePageDynamicFragment>().single()
        await { find<PostsCardView>(posts.requireView()) != null }
        find<PostsCardView>(posts.requireView())!!.performClick()

        val detail = ShellTestSupport.nextStarted()!!
        val pageClass = Class.forName(detail.component!!.className).asSubclass(CommentActivity::class.java)
        return Robolectric.buildActivity(pageClass, detail).setup().get()
    }

    @Test
    fun aTappedPostOpensWithItsTextAndComments() {
        val page = openPost()
        // the post's title, author and text, the count of its comments in the stand-in's store,
        // and (scrolled down to them) the comment itself
        val count = "共 ${postComments().size} 条评论"
        await { texts(page.window.decorView).any { it.contains(count) } }
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)!!
        await {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            texts(page.window.decorView).any { it.contains("Can't wait to read it tonight.") }
        }
        val shown = texts(page.window.decorView)
        assertTrue("detail shows $shown", shown.any { it.contains("New chapter is up") })
        assertTrue("detail shows $shown", shown.any { it.contains("Mo Han") })
        assertTrue("detail shows $shown", shown.any { it.contains("Chapter three of The Ninth Sword is out.") })
        assertTrue("detail shows $shown", shown.any { it.contains(count) })
        assertTrue("detail shows $shown", shown.any { it.contains("Can't wait to read it tonight.") })
        // the group that the post was published to (the first of its tags), in the author's row
        assertTrue("detail shows $shown", shown.any { it.contains("Night Readers") })
    }

    @Test
    fun aCommentWrittenOnThePostIsKeptAndListed() {
        val page = openPost()
        await { texts(page.window.decorView).any { it.contains("条评论") } }
        page.findViewById<View>(R.id.tv_new_comment)!!.performClick()
        await { boxOf(page) != null }
        val dialog = boxOf(page)!!.dialog!!
        dialog.findViewById<EditText>(R.id.et_common_comment_input)!!.setText("Saving it for the weekend.")
        dialog.findViewById<View>(R.id.tv_comment_send)!!.performClick()

        // kept in the stand-in's store under the post, and listed on the page
        await { postComments().contains("Saving it for the weekend.") }
        assertEquals(listOf("Saving it for the weekend.", "Can't wait to read it tonight."), postComments())
        assertTrue(await { texts(page.window.decorView).any { it.contains("Saving it for the weekend.") } })
    }

    @Test
    fun aLikeOnThePostIsKeptAndCounted() {
        val page = openPost()
        await { texts(page.window.decorView).any { it.contains("条评论") } }
        val likes = page.findViewById<TextView>(R.id.tv_like_count)!!
        page.findViewById<View>(R.id.iv_like_icon)!!.performClick()

        // the stand-in keeps reader 10001's like on the post, and the page counts it
        assertTrue(await { post().get("isLike").asInt == 1 && likes.text.toString() == "1" })
        assertEquals(1, post().get("likeCount").asInt)
        assertEquals("1", likes.text.toString())
    }

    @Test
    fun theLikeButtonKeepsOneIconWhenItsPressOnTouchIsChanged() {
        val page = openPost()
        val like = page.findViewById<com.solrino.collect.dynamic.view.SparkButton>(R.id.iv_like_icon)!!
        val children = like.childCount
        like.setPressOnTouch(false)
        assertEquals(children, like.childCount)
    }

    @Test
    fun theReadersOwnCommentIsDeletedFromItsMenuAnotherReadersOffersNoDelete() {
        val mine = "Deleting this one later."
        ShellTestSupport.post("comment/write", "rootId=700001&rootType=38&content=$mine", ShellTestSupport.signIn())
        val page = openPost()
        val list = commentsDownTo(page, mine)
        // another reader's comment on another's post: its menu offers a reply but no delete
        list.findContainingItemView(withText(list, "Can't wait to read it tonight.")!!)!!.performClick()
        val others = ShadowDialog.getLatestDialog()
        assertTrue(others.findViewById<View>(1) != null && others.findViewById<View>(4) == null)
        others.dismiss()

        // a tap on the reader's own comment opens its menu; "delete" asks, and the confirm deletes it
        list.findContainingItemView(withText(list, mine)!!)!!.performClick()
        val menu = ShadowDialog.getLatestDialog()
        menu.findViewById<View>(4)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm)!!.performClick()

        assertTrue(await { mine !in postComments() })
        assertTrue("Can't wait to read it tonight." in postComments())
        assertTrue(await { texts(page.window.decorView).none { it.contains(mine) } })
    }

    @Test
    fun aLikeOnACommentUnderThePostIsKept() {
        val other = "Can't wait to read it tonight."
        val list = commentsDownTo(openPost(), other)
        assertEquals(0, comment(other).get("isLiked").asInt)

        // the row's like button: the stand-in keeps reader 10001's like on that comment
        list.findContainingItemView(withText(list, other)!!)!!.findViewById<View>(R.id.ll_comment_like_container)!!.performClick()
        assertTrue(await { comment(other).get("isLiked").asInt == 1 })
    }

    /** A comment's reply line (its first replies) opens the comment's replies by the group router. */
    @Test
    fun aCommentsReplyLineOpensItsReplies() {
        val reply = ShellTestSupport.data(ShellTestSupport.post("comment/write", "rootId=700001&rootType=38&parentId=900004&content=Same here.", ShellTestSupport.signIn()))!!
        val list = commentsDownTo(openPost(), "Same here.")
        list.findContainingItemView(withText(list, "Same here.")!!)!!.findViewById<View>(R.id.ll_comment_response_container)!!.performClick()
        val replies = ShellTestSupport.nextStarted(CommentReplyActivity::class.java)!!
        // the other tests lay out the post's comments as the seed holds them
        ShellTestSupport.post("comment/delete", "commentId=${reply.get("commentId").asLong}", token)
        assertEquals(900004L, replies.getLongExtra(CommentReplyActivity.EXTRA_COMMENT_ID, 0))
    }

    /** A second page of comments, loaded as the list reaches its end, adds only that page's comments. */
    @Test
    fun aSecondPageOfCommentsIsAddedOnce() {
        val written = (1..20).map {
            ShellTestSupport.data(ShellTestSupport.post("comment/write", "rootId=700001&rootType=38&content=Page note $it", ShellTestSupport.signIn()))!!
        }
        val page = openPost()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<BaseMVPCommentFragment<*>>().single()
        fun contents() = fragment.adapter.items.filter { it.commentId > 0 }.map { it.content }
        await { contents().size == 20 }
        fragment.onLoadMore()
        await { contents().size > 20 }
        written.forEach { ShellTestSupport.post("comment/delete", "commentId=${it.get("commentId").asLong}", token) }
        assertEquals(postComments().size + 20, contents().size)
        assertEquals(contents().distinct(), contents())
    }

    /** The page's list, once its comments have come, scrolled down until the comment text shows. */
    private fun commentsDownTo(page: CommentActivity, text: String): RecyclerView {
        await { texts(page.window.decorView).any { it.contains("条评论") } }
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)!!
        await {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            texts(page.window.decorView).any { it.contains(text) }
        }
        return list
    }

    /** A first-level comment of the post as the stand-in's store holds it for the signed-in reader. */
    private fun comment(text: String): JsonObject =
        (ShellTestSupport.data(ShellTestSupport.post("comment/list/timesort", "rootId=700001", token))!!
            .getAsJsonObject("data").get("data") as JsonArray)
            .map { it.asJsonObject }.first { it.get("content").asString == text }

    private fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString().contains(text) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun boxOf(page: CommentActivity): InputCommentDialog? = page.supportFragmentManager.fragments
        .filterIsInstance<BaseMVPCommentFragment<*>>().single()
        .childFragmentManager.fragments.filterIsInstance<InputCommentDialog>().firstOrNull()

    /** The post as the stand-in's store holds it for the signed-in reader. */
    private fun post(): JsonObject = ShellTestSupport.data(ShellTestSupport.post("dynamic/info/query", "dynamicId=700001", token))!!.getAsJsonObject("imgTxtResp")

    /** The post's first-level comments in the stand-in's store, newest first. */
    private fun postComments(): List<String> =
        (ShellTestSupport.data(ShellTestSupport.post("comment/list/timesort", "rootId=700001"))!!
            .getAsJsonObject("data").get("data") as JsonArray)
            .map { it.asJsonObject.get("content").asString }

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
