package com.solrino.im.manager

import android.content.Context
import android.os.SystemClock
import app.signal.ConnectionListener
import app.core.ServiceLocator
import app.shared.AppContextHolder
import chat.room.MessageListener
import chat.room.RoomResultListener
import chatevent.ChatEventListener
import com.solrino.im.core.ChatCore
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.data.chat.DataChatMsgContent
import com.solrino.imsdk.core.ImClient
import com.solrino.imsdk.core.manager.AlarmScheduler
import imlistener.ImMessageListener
import logging.Logger2
import resources.R
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import android.os.Handler
import android.os.Looper
import app.signal.ResultCallback
import com.google.gson.JsonParser
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData
import com.solrino.base.utils.JsonUtils
import com.solrino.im.bean.IMInteractiveParams
import com.solrino.im.bean.IMSessionType
import com.solrino.imsdk.core.request.RichMessageRequest
import message.MessageListener as SessionMessageListener
import connection.ConnectionListener as ChatConnectionListener

/**
 * 私信连接：跟踪 IM socket 的连接状态，并把状态变化通知给会话监听者
 */
class ChatManager private constructor() : ConnectionListener {

    private val listeners = CopyOnWriteArraySet<ImMessageListener>()
    private var messageListener: MessageListener? = null
    private var roomListener: RoomResultListener? = null
    private var inputListener: chat.room.ImMessageListener? = null

    /** The open private chat pages: by chat target (the other party's uid) and by session id. */
    private val chatTargets = ConcurrentHashMap<Long, ChatConnectionListener>()
    private val sessionListeners = ConcurrentHashMap<Long, SessionMessageListener>()
    /** Each chat's last messages (at most 100, saved as its page stops) and its unsent draft. */
    private val savedMessages = ConcurrentHashMap<Long, List<DataChatMsgContent>>()
    private val drafts = ConcurrentHashMap<Long, String>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** A private message that came in: the page of its session (the sender's uid) shows it. */
    private val sessionMessageListener = ChatEventListener { message, sessionId, _ ->
        val listener = sessionId?.toLongOrNull()?.let { sessionListeners[it] }
        if (message != null && listener != null) {
            listener.notifySingleMessage(message, IMInteractiveParams(0, TAG, 0L, IMSessionType.PRIVATE_SESSION))
        }
    }

    /**
     * 绑定 IM 客户端的连接回调
     */
    fun init(context: Context, from: String) {
        Logger2.info(TAG, "init from: $from")
        ImClient.getInstance().setMessageCallback(this)
        initialized = true
    }

    fun initSocket(context: Context, reason: String) {
        if (!initialized) {
            init(context, reason)
        }
    }

    /**
     * 连接不可用或强制时重新初始化 IM SDK，并启动它的长连接
     */
    fun reconnect(force: Boolean, reason: String) {
        Logger2.info(TAG, "reconnect force: $force, reason: $reason")
        if (force || !socketAvailable) {
            IMLoginManager.reInitIMSdk(AppContextHolder.getInstance().context)
            // 重新初始化后启动长连接（连上后 onConnected）
            ImClient.getInstance().sessionManager?.checkPushConnection()
        }
    }

    /**
     * 连接不可用时重新连接（先绑定 IM 客户端）
     */
    fun reconnectSocket(context: Context?, reason: String) {
        if (context != null) {
            initSocket(context, reason)
        }
        reconnect(false, reason)
    }

    /**
     * 打开或关闭私信长连接
     */
    fun switchSocket(on: Boolean, reason: String) {
        Logger2.info(TAG, "switchSocket on: $on, reason: $reason")
        if (on) {
            ImClient.getInstance().sessionManager?.checkPushConnection()
        } else {
            ImClient.getInstance().stopLiveSdk()
            socketAvailable = false
        }
    }

    /**
     * 重新拉取会话：通知监听者消息已重置
     */
    fun refresh(force: Boolean, from: String) {
        Logger2.info(TAG, "refresh force: $force, from: $from")
        listeners.forEach { it.onMessageReset() }
    }

    /**
     * 按配置的心跳间隔（秒）重新设置心跳
     */
    fun updateHeartbeat() {
        val seconds = LoginInfoManager.getInstance().dataConfiguration?.imDefaultHeartbeat ?: return
        val heartbeat = ImClient.getInstance().heartbeatManager ?: return
        if (seconds > 0) {
            val interval = seconds * 1000L
            heartbeat.cancelAlarm(AlarmScheduler.HEARTBEAT_ALARM_TYPE)
            heartbeat.registerAlarm(AlarmScheduler.HEARTBEAT_ALARM_TYPE, interval, SystemClock.elapsedRealtime() + interval)
        }
    }

    fun addListener(listener: ImMessageListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ImMessageListener) {
        listeners.remove(listener)
    }

    /**
     * 会话监听者：收到的每条私信（ChatCore 转交）
     */
    fun addListener(listener: ChatEventListener) {
        ChatCore.getInstance().addListener(listener)
    }

    fun removeListener(listener: ChatEventListener) {
        ChatCore.getInstance().removeListener(listener)
    }

    fun setMessageListener(listener: MessageListener?) {
        messageListener = listener
    }

    fun setRoomListener(listener: RoomResultListener?) {
        roomListener = listener
    }

    fun setInputListener(listener: chat.room.ImMessageListener?) {
        inputListener = listener
    }

    /**
     * 退出登录：断开 IM 并清空监听（clear 时连同缓存的会话）
     */
    fun logout(context: Context?, clear: Boolean) {
        ImClient.getInstance().stopLiveSdk()
        socketAvailable = false
        initialized = false
        if (clear) {
            listeners.clear()
            chatTargets.clear()
            sessionListeners.clear()
            savedMessages.clear()
            drafts.clear()
            ChatCore.getInstance().sessionManager.cacheSessions(null, true)
        }
    }

    /**
     * 释放直播间使用的监听
     */
    fun release(tag: String) {
        Logger2.info(TAG, "release: $tag")
        messageListener = null
        roomListener = null
        inputListener = null
    }

    fun clearRoom() {
        roomListener = null
    }

    fun exitRoom() {
        roomListener?.onResult(TAG, "exit")
        roomListener = null
    }

    /**
     * 提示收到新消息：私信提示发送者，房间消息提示提到自己的人；静音时不提示
     */
    fun showTips(isPrivate: Boolean, name: String?) {
        if (muted || name.isNullOrEmpty()) {
            return
        }
        val context = AppContextHolder.getInstance().context
        val tips = if (isPrivate) R.string.im_new_private_msg_tips else R.string.im_new_room_msg_tips
        ToastUtils.showToast(context.getString(tips, name))
    }

    /**
     * Whether the signed-in user sent this message (its sender is the account).
     */
    fun isSelfSent(message: DataChatMsgContent?): Boolean {
        val sender = message?.userInfo ?: return false
        return sender.id == ServiceLocator.getInstance().getAccountService().getExpireTime()
    }

    /**
     * 打开消息中的链接
     */
    fun openLink(context: Context?, url: String?) {
        JumpUtils.openUrl(context, url)
    }

    /**
     * A private chat page of target (the other party's uid) hears the connection come up and go down.
     */
    fun registerListener(targetId: Long, listener: ChatConnectionListener) {
        chatTargets[targetId] = listener
    }

    /** A private chat page hears the messages of session sessionId. */
    fun registerMessageListener(sessionId: Long, listener: SessionMessageListener) {
        sessionListeners[sessionId] = listener
        addListener(sessionMessageListener)
    }

    /** The chat page learnt its session's id: it hears that session's messages from now on. */
    fun registerSessionListener(sessionId: Long, listener: SessionMessageListener) {
        registerMessageListener(sessionId, listener)
    }

    fun unregisterListener(targetId: Long, listener: Any) {
        chatTargets.remove(targetId, listener)
        sessionListeners.values.removeIf { it === listener }
    }

    fun clearSession(sessionId: Long) {
        sessionListeners.remove(sessionId)
    }

    /**
     * A chat page asks for its session's messages: its first page and a resync (request types 1
     * and 4) get the messages saved for its target; older pages (type 2) have none here.
     */
    fun sendInteractive(sessionId: Long, targetId: Long, params: IMInteractiveParams) {
        val listener = sessionListeners[sessionId] ?: return
        val messages = if (params.requestType == 2) emptyList() else ArrayList(savedMessages[targetId] ?: emptyList())
        params.responseType = if (params.requestType == 2) 3 else 1
        mainHandler.post { listener.onMessagesLoaded(false, messages, params) }
    }

    fun saveMessages(targetId: Long, messages: List<DataChatMsgContent>) {
        savedMessages[targetId] = ArrayList(messages)
    }

    fun saveDraft(targetId: Long, draft: String?) {
        if (draft.isNullOrEmpty()) {
            drafts.remove(targetId)
        } else {
            drafts[targetId] = draft
        }
    }

    fun getDraft(targetId: Long): String? = drafts[targetId]

    /** Closes the private chat's connection (a page reconnects it after). */
    fun closeSocket(context: Context?, reason: String) {
        Logger2.info(TAG, "closeSocket reason: $reason")
        ImClient.getInstance().stopLiveSdk()
        socketAvailable = false
    }

    /** After a message of session sessionId came or went: the session is read (type 1) in the backend. */
    fun syncSession(sessionId: Long, type: Int, pageName: String) {
        if (sessionId <= 0 || type != 1) {
            return
        }
        ChatCore.getInstance().sessionManager.readSession(sessionId, pageName, object : BaseResponseObserver<ResponseNoData>() {
            override fun onSuccess(response: ResponseNoData?) {
            }

            override fun onErrorResult(throwable: Throwable) {
            }
        })
    }

    /**
     * Sends message to targetUid as a single message of the chat server (a text's content, other
     * messages as their JSON). Its session's page hears the result: sent (0, with the server's
     * message id, in the session of targetUid) or failed (-1).
     */
    fun sendMessage(message: DataChatMsgContent, targetUid: Long) {
        val request = RichMessageRequest()
        request.content = message.txtData?.content ?: JsonUtils.toJson(message)
        request.setUid(targetUid)
        request.priority = 2
        val listener = sessionListeners[message.sessionId] ?: chatTargets[targetUid] as? SessionMessageListener
        ImClient.getInstance().stateManager.sendRichMessage(request, object : ResultCallback<String> {
            override fun onSuccess(data: String?, requestId: String?, customField: String?) {
                val result = parseObject(data)
                val sent = resultOf(message, targetUid, 0, if (result.has("mid")) result.get("mid").asLong else 0L)
                mainHandler.post { listener?.notifyMessageSendResult(0, data, sent) }
            }

            override fun onError(code: Int, msg: String?, data: String?, requestId: String?) {
                val failed = resultOf(message, targetUid, -1, 0L)
                mainHandler.post { listener?.notifyMessageSendResult(code, data, failed) }
            }
        })
    }

    private fun parseObject(data: String?): com.google.gson.JsonObject =
        runCatching { JsonParser.parseString(data).asJsonObject }.getOrDefault(com.google.gson.JsonObject())

    /** A copy of the message sent, with its state, the server's id and the session (targetUid). */
    private fun resultOf(message: DataChatMsgContent, targetUid: Long, status: Int, mid: Long): DataChatMsgContent {
        val json = JsonParser.parseString(JsonUtils.toJson(message)).asJsonObject
        json.addProperty("sendStatus", status)
        json.addProperty("mid", mid)
        json.addProperty("sessionId", targetUid)
        return JsonUtils.fromJson(json.toString(), DataChatMsgContent::class.java)
    }

    override fun onConnected() {
        socketAvailable = true
        ChatCore.getInstance().attach()
        chatTargets.values.forEach { mainHandler.post { it.onIMConnected() } }
    }

    override fun onClosed(code: Int, reason: String?) {
        Logger2.info(TAG, "socket closed code: $code, reason: $reason")
        socketAvailable = false
        chatTargets.values.forEach { mainHandler.post { it.onIMDisconnected() } }
    }

    companion object {
        private const val TAG = "ChatManager"

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var socketAvailable: Boolean = false

        @JvmField
        var muted: Boolean = false

        @JvmField
        var soundEnabled: Boolean = true

        @JvmField
        var personalMsgOpen: Boolean = true

        @JvmField
        var notificationTipsEnabled: Boolean = true

        private val instance = ChatManager()

        @JvmStatic
        fun getInstance(): ChatManager = instance
    }
}
