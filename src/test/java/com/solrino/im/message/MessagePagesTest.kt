package com.solrino.im.message

import android.app.Activity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.ShellTestSupport.await
import com.belvazo.novels.ShellTestSupport.texts
import com.belvazo.novels.homepage.MainActivity
import com.solrino.im.message.belike.PraiseOrCommentMsgActivity
import com.solrino.im.message.official.MessageListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The like and comment inboxes (PraiseOrCommentMsgActivity) and an official account's messages
 * (official.MessageListActivity). Only JumpServiceImpl's jumpToBanner, jumpToWallet and jumpToUser open
 * them, and nothing calls those, so the tests start them by their start functions over MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class MessagePagesTest : BackendTest() {

    private fun <T : Activity> open(page: Class<T>): T =
        Robolectric.buildActivity(page, ShellTestSupport.nextStarted(page)).setup().visible().get()

    @Test
    fun theInboxesListWhoLikedAndWhoAnsweredTheReadersComment() {
        // reader 10002 likes reader 10001's comment on book 1 and answers it
        val other = ShellTestSupport.signIn("13800000002")
        ShellTestSupport.post("content/like", "contentId=900002&opt=1", other)
        ShellTestSupport.post("comment/write", "rootId=1&parentId=900002&content=Me too", other)
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        PraiseOrCommentMsgActivity.start(host, PraiseOrCommentMsgActivity.TYPE_PRAISE)
        val likes = open(PraiseOrCommentMsgActivity::class.java).window.decorView
        assertTrue(texts(likes).toString(), await { texts(likes).any { "liked your comment" in it } })
        assertTrue(texts(likes).toString(), texts(likes).any { "Waiting for the next chapter!" in it })

        PraiseOrCommentMsgActivity.start(host, PraiseOrCommentMsgActivity.TYPE_COMMENT)
        val answers = open(PraiseOrCommentMsgActivity::class.java).window.decorView
        assertTrue(texts(answers).toString(), await { texts(answers).any { "Me too" in it } })
    }

    @Test
    fun anOfficialAccountsMessagesShow() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MessageListActivity.start(host, 20001)
        val page = open(MessageListActivity::class.java).window.decorView
        // the account's newest messages, the link in one shown as its text
        assertTrue(texts(page).toString(), await { texts(page).contains("Your reading streak reached 7 days.") })
        assertTrue(texts(page).toString(), texts(page).contains("New this week: the ranking is updated."))
    }
}
