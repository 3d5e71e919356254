/*
 * Requests the push interval by wrapping an AnchorRoomRequest in a HeartbeatMessage and handing it
 * to the client's push manager. The attached ResponseHandler reads the "interval" field from the
 * JSON reply, and the caller's callback receives the result.
 */
package com.solrino.imsdk.core.refactor.push;

import app.signal.ResultCallback;
import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.HeartbeatMessage;
import com.solrino.imsdk.core.refactor.post.ResponseHandler;
import com.solrino.imsdk.core.request.AnchorRoomRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PushIntervalFetcher {

  public static void fetchPushInterval(AnchorRoomRequest request, final ResultCallback<String> callback) {
    HeartbeatMessage heartbeatMessage = new HeartbeatMessage(ImClient.getInstance(), request);
    heartbeatMessage.setQueue(new ResponseHandler<String>(callback) {
      @Override
      public String parse(String message) {
        // The result stays empty when the reply is not valid JSON, and optString also gives an
        // empty string when "interval" is absent.
        String t = "";
        try {
          JSONObject json = new JSONObject(message);
          t = json.optString("interval");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return t;
      }
    });
    ImClient.getInstance().getPushManager().onPush(heartbeatMessage);
  }
}
