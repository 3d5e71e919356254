/*
 * Sends a ResetRequest as JSON under a PollHeader with the same version and operation as
 * JoinRoomMessage, and requires an ack; the request is fixed at construction and exposed only
 * through a getter.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.ResetRequest;
import com.solrino.imsdk.im.ImLogger;

public class LoginMessage extends BaseMessage2 {

  private ResetRequest request;

  public LoginMessage(ImClient client, ResetRequest request) {
    super(client);
    this.request = request;
    header = new PollHeader(9, 2, services);
  }

  public ResetRequest getRequest() {
    return request;
  }

  @Override public boolean isAckRequired() {
    return true;
  }

  @Override public String getMessageName() {
    return "LoginMessage";
  }

  @Override public PostData createPostData(boolean published) {
    // Logged at info level before the body is built; a null request throws here.
    ImLogger.i(request.toJsonString());

    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
