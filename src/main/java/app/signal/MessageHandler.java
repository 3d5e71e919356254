/*
 * Callback that receives a response message along with integer-keyed parameters.
 */
package app.signal;

import com.solrino.imsdk.core.refactor.messages.ResponseMessage;

import java.util.HashMap;

public interface MessageHandler {
    void handleMessage(ResponseMessage resp, HashMap<Integer, Object> params);
}
