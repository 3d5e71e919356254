package com.solrino.imsdk.core.refactor.push.handler;

import com.solrino.imsdk.core.refactor.messages.ResponseMessage;
import com.solrino.imsdk.core.refactor.services.AuthInfoSource;

import java.util.HashMap;

/**
 * Handler2 base class, common logic: <br/>
 * 1. keep the response message and environment variables<br/>
 * 2. Determine whether the authentication of the connection matches the target of the message
 */
public abstract class AbstractHandler implements Handler2 {

    /**
     * Authentication details of the current connection
     */
    protected AuthInfoSource authProvider;
    /**
     * Response message
     */
    protected ResponseMessage message;

    /**
     * environment variable
     */
    protected HashMap<Integer, Object> params;

    /**
     * Check if the current uid is the target uid of the message
     */
    @Override
    public boolean matchesAuth() {
        // True only when the connection's uid equals the message's target uid. Both fields are
        // read at call time, so init must run before this.
        return !(authProvider.getUid() != message.getTargetUid());
    }

    /**
     * Initialize data
     *
     * @param auth   authentication data
     * @param msg    response message
     * @param params environment variable
     */
    @Override
    public Handler2 init(AuthInfoSource auth, ResponseMessage msg,
                         HashMap<Integer, Object> params) {
        this.authProvider = auth;
        this.message = msg;
        this.params = params;
        // Returns this so that construction and initialization chain in one expression, as
        // HandlerFactory does.
        return this;
    }

    @Override
    public ResponseMessage getMessage() {
        return message;
    }
}
