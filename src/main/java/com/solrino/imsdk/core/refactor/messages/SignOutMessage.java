/*
 * Wraps a CloseRequest as an outbound message whose header is built with 9, 2 and the inherited
 * services. createPostData logs the request JSON, puts it as string field 0 named "request" into a
 * ProtoMessage and wraps that with the header in PostData.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.CloseRequest;
import com.solrino.imsdk.im.ImLogger;

public class SignOutMessage extends BaseMessage2 {
  private CloseRequest request;

  public SignOutMessage(ImClient service, CloseRequest request) {
    super(service);
    this.request = request;
    this.header = new PollHeader(9, 2, this.services);
  }

  public CloseRequest getRequest() {
    return this.request;
  }

  @Override
  public String getMessageName() {
    return "SignOutMessage";
  }

  @Override
  public PostData createPostData(boolean encrypt) {
    ImLogger.logPayload(this.request.toJsonString());
    ProtoMessage msg = new ProtoMessage();
    msg.addField(new ProtoField<>("request", 0, this.request.toJsonString()));
    return new PostData(this, this.header, msg, encrypt, true);
  }
}
