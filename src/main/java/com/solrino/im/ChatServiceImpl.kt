package com.solrino.im

import android.app.Activity
import app.core.PageNavigator
import app.live.stub.DefaultLaunchHelper
import com.solrino.im.chat.KilaChatListActivity

/**
 * The chat module's service (ServiceLocator.chatService): it opens the private chat page. Its other
 * pages (home, details, profiles) are not this module's, so those members answer as
 * DefaultLaunchHelper does.
 */
class ChatServiceImpl : PageNavigator by DefaultLaunchHelper() {

    /** The private chat with the user uid, as a chat row of the message center opens it; a new chat has no session id yet. */
    override fun openChat(activity: Activity, source: String?, uid: Long, name: String?, replaceTop: Boolean) {
        KilaChatListActivity.startChatActivity(activity, 0, uid, name)
    }
}
