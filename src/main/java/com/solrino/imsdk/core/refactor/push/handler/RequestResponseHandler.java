package com.solrino.imsdk.core.refactor.push.handler;

import com.solrino.imsdk.core.refactor.push.PushCallback;

public class RequestResponseHandler extends AbstractHandler {

    private static final String TAG = "RequestResponseHandler";
    /**
     * Push client
     */
    private PushCallback client;

    public RequestResponseHandler(PushCallback client) {
        this.client = client;
    }

    /**
     * Replies skip the uid check, so a reply is executed even when its target uid differs from the
     * connection's uid.
     */
    @Override
    public boolean matchesAuth() {
        // Replied messages are not checked for authentication
        return true;
    }

    @Override
    public void prepare() {
        // skip
    }

    /**
     * Pass the response message to the push client
     */
    @Override
    public void execute() {
        // Result code is always 0. The client receives the same message and params references this
        // handler was initialized with.
        client.onResult(0, message, params);
    }

    @Override
    public String name() {
        return "RequestResponseHandler";
    }
}
