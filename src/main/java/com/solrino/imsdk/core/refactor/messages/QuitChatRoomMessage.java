/*
 * Request to leave a chat room: the poll header uses type 9 and proto 3, and the body holds the
 * update-user-info request as JSON in field 0, named request.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.UpdateUserInfoRequest;

public class QuitChatRoomMessage extends BaseMessage2 {
    private UpdateUserInfoRequest request;


    public QuitChatRoomMessage(ImClient imClient, UpdateUserInfoRequest request) {
        super(imClient);
        this.request = request;
        header = new PollHeader(9, 3,
                services);
    }

    @Override
    public String getMessageName() {
        return "QuitChatRoomMessage";
    }

    @Override
    public PostData createPostData(boolean singleQueue) {
        ProtoMessage protoMessage = new ProtoMessage();
        protoMessage.addField(new ProtoField<>("request", 0,
                request.toJsonString()));
        // The singleQueue argument becomes PostData's secure flag, and the post expects a
        // response.
        return new PostData(this, header, protoMessage, singleQueue, true);
    }
}
