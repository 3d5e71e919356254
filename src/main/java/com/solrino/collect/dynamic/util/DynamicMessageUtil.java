package com.solrino.collect.dynamic.util;

import com.solrino.base.utils.JsonUtils;
import com.solrino.data.chat.DataChatMsgContent;

/**
 * 私信消息内容解析
 */
public final class DynamicMessageUtil {

    private DynamicMessageUtil() {
    }

    /**
     * A chat message's content is its DataChatMsgContent in JSON; null when it does not parse.
     */
    public static DataChatMsgContent parseChatMsg(String content) {
        return JsonUtils.fromJson(content, DataChatMsgContent.class);
    }
}
