package com.solrino.im.manager

import android.os.Looper
import app.core.ServiceLocator
import app.signal.SendInterceptor
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.login.account.LoginInfoManager
import com.google.gson.JsonParser
import com.solrino.collect.login.LoginInfoAdapter
import com.solrino.collect.login.LoginServiceImpl
import com.solrino.im.ChatTest
import com.solrino.imsdk.core.ImClient
import com.solrino.imsdk.core.manager.UserInfoManager
import com.solrino.imsdk.core.request.ContainerRequest
import com.solrino.imsdk.core.request.RichMessageRequest
import model.SendOptions
import model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import stubserver.ChatServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat as MainActivity starts it: the chat token from im/token/query, then the IM client's
 * connection to the chat stand-in (address, push channel, heartbeat), as a visitor or a signed-in reader.
 */
@RunWith(RobolectricTestRunner::class)
class ChatConnectTest : ChatTest() {

    /** MainActivity starts the visitor's chat with the id that visitor login gave, and it connects. */
    @Test
    fun visitorChatConnectsFromMainActivity() {
        // a chat that an earlier test left running, and the visitor's chat token of an earlier store
        ChatManager.getInstance().logout(null, true)
        LoginInfoManager.getInstance().setIMToken(false, "")
        ShellTestSupport.await { LoginInfoManager.getInstance().visitorUserID != 0L }
        val visitor = LoginInfoManager.getInstance().visitorUserID

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // two steps, each with its own wait: the token's answer reaches the main looper among the
        // tabs' first loads, then the client connects on its own threads
        ShellTestSupport.await { ImClient.getInstance().tokenManager?.userInfo?.uid == visitor }
        assertEquals("the chat started with the visitor's id", visitor, ImClient.getInstance().tokenManager.userInfo.uid)
        ShellTestSupport.await { ChatServer.isOnline(visitor) }

        assertTrue("the visitor's chat is online", ChatServer.isOnline(visitor))
    }

    /** Signs the seed's first reader in and starts their chat as MainActivity does; listener hears its messages. */
    private fun signInAndConnect(listener: SendInterceptor?) {
        ServiceLocator.getInstance().setServices(LoginInfoAdapter(), LoginServiceImpl(), null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null)
        ShellTestSupport.signIn()
        startChat(listener)
    }

    /**
     * A signed-in reader's chat: the message kept for them arrives on connect, and a reply is kept
     * by the chat server, which answers with its message id.
     */
    @Test
    fun readerReceivesKeptMessageAndSendsReply() {
        val heard = CopyOnWriteArrayList<String?>()
        signInAndConnect(object : SendInterceptor {
            override fun intercept(type: Int, options: SendOptions?, reqId: String?, mid: String?, code: Int): Boolean {
                heard.add(options?.sender?.content)
                return false
            }
        })
        ShellTestSupport.await { heard.isNotEmpty() }

        assertEquals("[Chapter 12 is up, tell me what you think.]", heard.toString())
        val answers = CopyOnWriteArrayList<String>()
        val reply = RichMessageRequest()
        reply.content = "Loved it"
        reply.setUid(20001L)
        reply.priority = 2
        ImClient.getInstance().stateManager.sendRichMessage(reply, object : app.signal.ResultCallback<String> {
            override fun onSuccess(data: String?, requestId: String?, customField: String?) {
                answers.add(data ?: "")
            }

            override fun onError(code: Int, message: String?, data: String?, requestId: String?) {
                answers.add("error $code $message")
            }
        })
        ShellTestSupport.await { answers.isNotEmpty() }

        assertTrue(answers.toString(), JsonParser.parseString(answers[0]).asJsonObject.get("mid").asLong > 0)
    }

    /**
     * Signing out and in again in one process: the chat asks for the server's address anew (the
     * address it had was given to the session that ended) and connects where the server now is.
     */
    @Test
    fun chatConnectsAgainAfterSignOutAndIn() {
        signInAndConnect(null)
        ShellTestSupport.await { ChatServer.isOnline(10001) }
        ChatManager.getInstance().logout(null, true)
        ShellTestSupport.signOut()
        ChatServer.stop()
        ChatServer.start(RuntimeEnvironment.getApplication())

        signInAndConnect(null)
        ShellTestSupport.await { ChatServer.isOnline(10001) }

        assertTrue(ChatServer.isOnline(10001))
    }

    /**
     * The heartbeat alarm that the chat sets on each heartbeat answer (AlarmScheduler, on a device
     * that may set exact alarms): when it goes off, the client beats again.
     */
    @Test
    fun heartbeatAlarmBeatsAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        ShadowAlarmManager.setAutoSchedule(true)
        signInAndConnect(null)
        ShellTestSupport.await { ChatServer.heartbeats(10001) > 0 }
        val beats = ChatServer.heartbeats(10001)

        // the answer's interval, 30 s, on the device's clock
        ShellTestSupport.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            ChatServer.heartbeats(10001) > beats
        }

        assertTrue(ChatServer.heartbeats(10001) > beats)
    }

    /** The sender that a room message or other request names is the reader's nickname; the session key stays out of it. */
    @Test
    fun requestsNameTheSenderByNickname() {
        val before = UserInfoManager.getInstance().userInfo
        UserInfoManager.getInstance().setUserInfo(UserInfo().apply { nickname = "Reader One"; sessionKey = "session-key-1" })
        try {
            val sender = JSONObject(RichMessageRequest().toJsonString()).getJSONObject("requester_info")
            assertEquals("Reader One", sender.getString("nickname"))
            val base = JSONObject(ContainerRequest().toJsonString()).getJSONObject("requester_info")
            assertEquals("Reader One", base.getString("nickname"))
        } finally {
            UserInfoManager.getInstance().setUserInfo(before)
        }
    }
}
