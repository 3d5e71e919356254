/*
 * Wraps a CustomMessageRequest as a JSON string in proto field "request" (number 0), sent under a
 * plain RequestHeader and marked as requiring an acknowledgement.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.CustomMessageRequest;

public class ChatMessage100 extends BaseMessage2 {
  private CustomMessageRequest request;

  public ChatMessage100(ImClient client, CustomMessageRequest request) {
    super(client);
    this.request = request;
    header = new RequestHeader(9, 7, services);
  }

  @Override public String getTypeName() {
    // The request's content doubles as the type name; the fixed label is used only when the
    // request is null.
    return null != request ? request.getContent() : "Chat100Message ";
  }

  @Override public boolean isAckRequired() {
    return true;
  }

  @Override
  public String getMessageName() {
    return "Chat100Message";
  }

  @Override public PostData createPostData(boolean published) {
    ProtoMessage body = new ProtoMessage();
    // Requires a non-null request, since toJsonString is called on it directly.
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
