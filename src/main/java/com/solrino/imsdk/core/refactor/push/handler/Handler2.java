package com.solrino.imsdk.core.refactor.push.handler;

import com.solrino.imsdk.core.refactor.messages.ResponseMessage;
import com.solrino.imsdk.core.refactor.services.AuthInfoSource;

import java.util.HashMap;

/**
 * Message Handler Base Interface
 */
public interface Handler2 {

    /**
     * Initialize the handler with the authentication information, the response message and the
     * environment variables
     *
     * @param auth   authentication data
     * @param msg    response message
     * @param params environment variable
     */
    Handler2 init(AuthInfoSource auth, ResponseMessage msg,
                  HashMap<Integer, Object> params);

    /**
     * processor name
     */
    String name();

    /**
     * Get the response message body instance
     */
    ResponseMessage getMessage();

    /**
     * Check if the authentication is consistent with the message
     */
    boolean matchesAuth();

    /**
     * Environment preparation
     */
    void prepare();

    /**
     * Message processing
     */
    void execute();

}
