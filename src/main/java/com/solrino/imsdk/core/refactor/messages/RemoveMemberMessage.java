package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.request.DefaultRequest;

/**
 * 从群中删除成员的消息
 */
public class RemoveMemberMessage extends BaseMessage2 {
	private DefaultRequest request;

	/**
	 * No header is assigned, so getHeader() returns null for this message.
	 */
	public RemoveMemberMessage(ImClient imClient, DefaultRequest request) {
		super(imClient);
		this.request = request;
	}

	@Override
	public String getMessageName() {
		return "RemoveMemberMessage";
	}

	@Override
	public PostData createPostData(boolean singleQueue) {
		return null;
	}
}
