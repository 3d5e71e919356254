/*
 * Member-list query using a poll header of type 9 and proto 3; createPostData returns null, so it
 * yields nothing to post.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;

/**
 * 查询成员列表消息
 */
public class QueryChatMemberMessage extends BaseMessage2 {
	public QueryChatMemberMessage(ImClient imClient) {
		super(imClient);
		this.header = new PollHeader(9, 3,
				services);
	}

	@Override
	public String getMessageName() {
		return "QueryChatMemberMessage";
	}

	@Override
	public PostData createPostData(boolean singleQueue) {
		return null;
	}
}
