/*
 * Sends a RoomLoginRequest as JSON in proto field "request" under a RequestHeader, built through
 * the superclass constructor that takes QueueMode.SingleQueueOnly rather than the one-argument
 * constructor.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.RoomLoginRequest;
import com.solrino.imsdk.im.ImLogger;

public class DMDispatchMessage extends BaseMessage2 {

  private final String messageName = "DMDispathMesaage";

  private RoomLoginRequest request;

  public DMDispatchMessage(ImClient client, RoomLoginRequest request) {
    super(client, QueueMode.SingleQueueOnly, false);
    this.request = request;
    header = new RequestHeader(9, 0, services);
  }

  @Override
  public String getMessageName() {
    return messageName;
  }

  @Override public PostData createPostData(boolean published) {
    // The request is serialized once for the info log and again for the body; a null request fails
    // here before any body exists.
    ImLogger.i(request.toJsonString());

    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
