/*
 * Sends a ContainerRequest as JSON in proto field "request" under a RequestHeader, built through
 * the superclass constructor that takes QueueMode.SingleQueueOnly rather than the one-argument
 * constructor.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.ContainerRequest;
import com.solrino.imsdk.im.ImLogger;

public class ChatRoomDispatchMessage extends BaseMessage2 {

  private final String messageName = "ChatRoomDispatchMsg";

  private ContainerRequest request;

  public ChatRoomDispatchMessage(ImClient client, ContainerRequest request) {
    super(client, QueueMode.SingleQueueOnly, false);
    this.request = request;
    header = new RequestHeader(9, 12, services);
  }

  @Override
  public String getMessageName() {
    return messageName;
  }

  @Override public PostData createPostData(boolean published) {
    // The request is serialized twice, once for the info log and once for the body; a null request
    // fails here before any body is built.
    ImLogger.i(request.toJsonString());

    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
