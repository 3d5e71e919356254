/*
 * Request to leave a room, carrying a LeaveRoomRequest: the poll header uses type 9 and proto 2,
 * and createPostData logs the request JSON, then puts it in body field 0, named request.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.LeaveRoomRequest;
import com.solrino.imsdk.im.ImLogger;

public class QuitRoomMessage extends BaseMessage2 {
	private LeaveRoomRequest request;

	public QuitRoomMessage(ImClient imClient, LeaveRoomRequest request) {
		super(imClient);
		this.request = request;
		this.header = new PollHeader(9, 2,
				services);
	}

	public LeaveRoomRequest getRequest() {
		return request;
	}

	@Override
	public String getMessageName() {
		return "QuitRoomMessage";
	}

	@Override
	public PostData createPostData(boolean singleQueue) {
		ImLogger.info(request.toJsonString());
		ProtoMessage protoMessage = new ProtoMessage();
		protoMessage.addField(new ProtoField<>("request", 0,
				request.toJsonString()));
		// singleQueue is passed as PostData's secure flag and a response is expected.
		return new PostData(this, header, protoMessage, singleQueue, true);
	}

}
