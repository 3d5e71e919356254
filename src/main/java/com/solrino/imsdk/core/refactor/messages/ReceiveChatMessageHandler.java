/*
 * Handles chat messages pushed by the server: after the base presence check it reads the JSON
 * string at payload key 2, parses it into SendOptions, records timing for the report while not
 * logged in, marks replays, and passes the result to MessageDispatcher.dispatchEvent.
 */
package com.solrino.imsdk.core.refactor.messages;

import android.text.TextUtils;

import com.solrino.imsdk.core.refactor.services.AuthInfoSource;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.ImConstants;

import java.util.HashMap;

import model.SendOptions;
import chat.json.ChatJsonParsers;
import report.ReportManager;

/**
 * 接收消息的处理器
 */
public class ReceiveChatMessageHandler extends MessageHandler {
    private final String handlerName;

    public ReceiveChatMessageHandler(AuthInfoSource context, long seq) {
        super(context, seq);
        handlerName = "ReceiveChatMessageHandler";
    }

    @Override
    public String getMessageName() {
        return "ReceiveChatMessageHandler";
    }

    @Override
    public int checkResult(ResponseMessage response,
                           HashMap<Integer, Object> payload, boolean needReplay) {
        int code = super.checkResult(response, payload, needReplay);
        if (code != 0) {
            return code;
        }
        String msg = CoreUtil.getStringFromMap(payload, 2);
        long endTime = System.currentTimeMillis();// 收到消息的时间
        // An empty or missing message string is not an error: nothing is dispatched and 0 is still
        // returned.
        if (!TextUtils.isEmpty(msg)) {
            // 解析服务器推送过来的消息
            SendOptions options = ChatJsonParsers.MessageParser.parseMessage(msg);
            // Slot 2, the channel, the local receive time as start and the message's own end time
            // go on the sender's record; dispatchEvent later adds the dispatch time and removes
            // the record.
            if (!ImConstants.loggedIn && options.getSender() != null) {
                ReportManager.ReportRecord re = ReportManager.getInstance()
                                               .getOrCreateRecord(
                                                       options.getSender().getId());
                re.setSlot(2);
                re.setChannel(options.getChannel());
                re.setStartTime(endTime);
                re.setConnectEndTime(options.getEndTime());
            }
            // 设置是否是重放操作
            if (needReplay) {// 重放
                options.setReplayed(true);
            }
            // A message without a sender is dispatched with an empty uid string.
            String sendUid = options.getSender() != null ? String.valueOf(options.getSender().getId()) : "";
            // 分发消息
            MessageDispatcher.dispatchEvent(options.getCode(), options,
                    response.getRequestId(), sendUid, options.getDispatchType());
        }
        return 0;
    }
}
