package com.solrino.im

import app.signal.SendInterceptor
import chat.room.RoomActionListener
import com.belvazo.novels.BackendTest
import com.solrino.im.manager.ChatManager
import com.solrino.im.manager.IMLoginManager
import com.solrino.imsdk.core.ImClient
import com.solrino.imsdk.core.manager.MessageDeduplicator
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import stubserver.BackendServer
import stubserver.ChatServer

/**
 * What the chat tests share: the chat stand-in runs for each test and the chat starts as
 * MainActivity starts it; after a test the chat is logged out as sign-out leaves it, and the next
 * test has a fresh store at the same address.
 */
abstract class ChatTest : BackendTest() {

    @Before
    fun startChatServer() {
        ChatServer.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun endChat() {
        ChatManager.getInstance().logout(null, true)
        // the client drops a message id it took in the last minute; the next store deals the same ids
        MessageDeduplicator.getInstance().clear()
        ChatServer.stop()
        BackendServer.stop()
        BackendServer.start()
    }

    /** The chat token from im/token/query, then the IM client's connection; listener hears its messages. */
    protected fun startChat(listener: SendInterceptor? = null) {
        IMLoginManager.requestImTokenThenInitFromApp(object : RoomActionListener {
            override fun onSelect(str: String?) {
            }

            override fun onClose() {
                ChatManager.getInstance().initSocket(RuntimeEnvironment.getApplication(), "test")
                ImClient.getInstance().sessionManager.checkPushConnection()
                listener?.let { ImClient.getInstance().addMessageListener(it) }
            }
        })
    }
}
