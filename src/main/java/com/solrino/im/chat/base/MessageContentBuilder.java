package com.solrino.im.chat.base;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrino.base.utils.JsonUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;

/**
 * Builds a message that this device sends in a chat session: its type and content (text 1,
 * picture 2, voice 3, shop goods 4), its session, its send time and the client message id (the
 * moment it was built), in the sending state (1). Own messages carry no sender, so the chat list
 * shows them on the user's side.
 */
public class MessageContentBuilder {

    private final JsonObject message = new JsonObject();

    public MessageContentBuilder setSessionId(long sessionId) {
        message.addProperty("sessionId", sessionId);
        return this;
    }

    public MessageContentBuilder setTargetId(long targetId) {
        message.addProperty("targetId", targetId);
        return this;
    }

    public MessageContentBuilder setSendTime(long sendTime) {
        message.addProperty("createTime", sendTime);
        return this;
    }

    public MessageContentBuilder text(String text) {
        JsonObject txt = new JsonObject();
        txt.addProperty("content", text);
        message.addProperty("msgType", 1);
        message.add("txtData", txt);
        return this;
    }

    public MessageContentBuilder image(String url, int width, int height) {
        JsonObject img = new JsonObject();
        img.addProperty("url", url);
        img.addProperty("width", width);
        img.addProperty("height", height);
        message.addProperty("msgType", 2);
        message.add("imgContentResp", img);
        return this;
    }

    /** A voice message of seconds seconds, whose audio is (or will be) at audioUrl. */
    public MessageContentBuilder audio(long seconds, String audioUrl) {
        JsonObject audio = new JsonObject();
        audio.addProperty("audioUrl", audioUrl);
        audio.addProperty("duration", seconds);
        message.addProperty("msgType", 3);
        message.add("audioContentResp", audio);
        return this;
    }

    public MessageContentBuilder shop(DataChatShopContent shopContent) {
        message.addProperty("msgType", 4);
        message.add("shopContentResp", JsonParser.parseString(JsonUtils.toJson(shopContent)));
        return this;
    }

    public DataChatMsgContent build() {
        DataChatMsgContent content = JsonUtils.fromJson(message.toString(), DataChatMsgContent.class);
        content.setClientMsgId(System.currentTimeMillis());
        content.setSendStatus(1);
        return content;
    }
}
