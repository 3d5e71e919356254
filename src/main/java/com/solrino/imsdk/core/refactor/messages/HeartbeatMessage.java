/*
 * Keep-alive that carries an AnchorRoomRequest under a PollHeader with its own ten-second timeout;
 * when that timeout fires, it asks the push manager captured at construction to reset.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.refactor.push.PushCallback;
import com.solrino.imsdk.core.request.AnchorRoomRequest;
import com.solrino.imsdk.im.ImLogger;

public class HeartbeatMessage extends BaseMessage2 {
  private static final String messageName = "HeartbeatMessage";

  private AnchorRoomRequest request;

  /**
   * Read once from the client in the constructor, so a push manager set on the client later is not
   * seen here.
   */
  private final PushCallback pushClient;

  public HeartbeatMessage(ImClient client, AnchorRoomRequest request) {
    super(client);
    pushClient = client.getPushManager();
    this.request = request;
    header = new PollHeader(9, 1, services);
  }

  @Override public void onTimeout() {
    // The superclass timeout handling runs first, then the push side is reset.
    super.onTimeout();
    pushClient.onReset();
  }

  @Override public long getTimeoutNanos() {
    // 10,000,000,000 nanoseconds is 10 seconds.
    return 10000000000L;
  }

  @Override public String getMessageName() {
    return messageName;
  }

  @Override public PostData createPostData(boolean published) {
    ImLogger.i(request.toJsonString());

    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
