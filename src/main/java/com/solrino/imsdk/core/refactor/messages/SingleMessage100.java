/*
 * Sends a RichMessageRequest as JSON in field "request" under a RequestHeader with operation 6,
 * and requires an ack. One constructor keeps the superclass's default queue mode; the other lets
 * the caller choose the QueueMode.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.RichMessageRequest;

public class SingleMessage100 extends BaseMessage2 {
  private RichMessageRequest request;

  public SingleMessage100(ImClient client, RichMessageRequest request) {
    super(client);
    this.request = request;
    header = new RequestHeader(9, 6, services);
  }

  /**
   * Both constructors build the same header, so the only difference is the queue mode handed to
   * the superclass.
   */
  public SingleMessage100(ImClient client, RichMessageRequest request, QueueMode queueMode) {
    super(client, queueMode, false);
    this.request = request;
    header = new RequestHeader(9, 6, services);
  }

  @Override public String getTypeName() {
    return null != request ? request.getContent() : "Single100Message";
  }

  public RichMessageRequest getRequest() {
    return request;
  }

  /**
   * Replacing the request also changes what getTypeName returns and what the next createPostData
   * sends.
   */
  public void setRequest(RichMessageRequest request) {
    this.request = request;
  }

  @Override public boolean isAckRequired() {
    return true;
  }

  @Override
  public String getMessageName() {
    return "Single100Message";
  }

  @Override public PostData createPostData(boolean published) {
    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
