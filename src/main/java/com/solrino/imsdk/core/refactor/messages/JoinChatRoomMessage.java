/*
 * Sends a UserInfoRequest as JSON in field "request" under a PollHeader with operation 3; it does
 * not override isAckRequired, so the superclass decides whether an ack is needed.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.UserInfoRequest;

public class JoinChatRoomMessage extends BaseMessage2 {

  private UserInfoRequest request;

  public JoinChatRoomMessage(ImClient client, UserInfoRequest request) {
    super(client);
    this.request = request;
    header = new PollHeader(9, 3, services);
  }

  @Override public String getMessageName() {
    return "JoinChatRoomMessage";
  }

  @Override public PostData createPostData(boolean published) {
    ProtoMessage body = new ProtoMessage();
    // The request must be non-null, since it is serialized directly.
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
