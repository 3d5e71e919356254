/*
 * Wraps an ExtendedMessageRequest as JSON in field "request" under a plain RequestHeader, so its
 * transaction id does not come from the PollHeader counter; the header uses the same version and
 * operation as DMTextMessage.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.ExtendedMessageRequest;

/**
 * custom message with ack feature
 */
public class CustomMessage100 extends BaseMessage2 {

    private ExtendedMessageRequest request;

    public CustomMessage100(ImClient client, ExtendedMessageRequest request) {
        super(client);
        this.request = request;
        header = new RequestHeader(9, 4, services);
    }

    @Override
    public String getTypeName() {
        // The request's content doubles as the type name; the fixed label is used only while the
        // request is null, for example after setRequest(null).
        return null != request ? request.getContent() : "Custom100Msg";
    }

    public ExtendedMessageRequest getRequest() {
        return request;
    }

    public void setRequest(ExtendedMessageRequest request) {
        this.request = request;
    }

    @Override
    public boolean isAckRequired() {
        return true;
    }

    @Override
    public String getMessageName() {
        return "Custom100Message";
    }

    @Override
    public PostData createPostData(boolean published) {
        ProtoMessage body = new ProtoMessage();
        // The request is used directly, so setRequest(null) before this call makes it throw.
        body.addField(new ProtoField<>("request", 0, request.toJsonString()));

        return new PostData(this, header, body, published, true);
    }
}
