/*
 * Sends a TextMessageRequest as JSON in field "request" under a RequestHeader with the same
 * version and operation as CustomMessage100, using the queue mode chosen by the one-argument
 * superclass constructor.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.TextMessageRequest;
import com.solrino.imsdk.im.ImLogger;

public class DMTextMessage extends BaseMessage2 {

  private TextMessageRequest request;

  public DMTextMessage(ImClient client, TextMessageRequest request) {
    super(client);
    this.request = request;
    header = new RequestHeader(9, 4, services);
  }

  public TextMessageRequest getRequest() {
    return request;
  }

  /**
   * Swapping the request before createPostData changes what is logged and sent; a null request
   * makes createPostData throw.
   */
  public void setRequest(TextMessageRequest request) {
    this.request = request;
  }

  @Override public String getMessageName() {
    return "DMTextMessage";
  }

  @Override public PostData createPostData(boolean published) {
    ImLogger.i(request.toJsonString());
    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));
    return new PostData(this, header, body, published, true);
  }
}
