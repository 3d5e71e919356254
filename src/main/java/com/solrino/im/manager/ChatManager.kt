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
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 私信连接：跟踪 IM socket 的连接状态，并把状态变化通知给会话监听者
 */
class ChatManager private constructor() : ConnectionListener {

    private val listeners = CopyOnWriteArraySet<ImMessageListener>()
    private var messageListener: MessageListener? = null
    private var roomListener: RoomResultListener? = null
    private var inputListener: chat.room.ImMessageListener? = null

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

    override fun onConnected() {
        socketAvailable = true
        ChatCore.getInstance().attach()
    }

    override fun onClosed(code: Int, reason: String?) {
        Logger2.info(TAG, "socket closed code: $code, reason: $reason")
        socketAvailable = false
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
