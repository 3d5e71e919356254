/*
 * Requests server dispatch for a room login: builds a dispatch message from the request, attaches
 * a handler that turns the reply text into a DispatchResult, and posts it through the client's
 * post manager. The result always carries the raw content; server addresses and expiry are filled
 * in only when the text parses as JSON. One shared instance is created on first use through a
 * holder class.
 */
package com.solrino.imsdk.core.manager;

import android.text.TextUtils;
import android.util.Log;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.DMDispatchMessage;
import com.solrino.imsdk.core.refactor.post.ResponseHandler;
import com.solrino.imsdk.core.request.RoomLoginRequest;
import app.signal.ResultCallback;
import model.DispatchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchManager {

    public void dispatch(RoomLoginRequest request, ResultCallback<DispatchResult> resultCallback) {
        BaseMessage2 baseMessage2 = new DMDispatchMessage(ImClient.getInstance(), request);
        baseMessage2.setQueue(new ResponseHandler<DispatchResult>(resultCallback) {
            @Override
            public DispatchResult parse(String content) {
                DispatchResult dispatchResult = new DispatchResult();
                dispatchResult.setContent(content);

                // Null or empty content gives a result with only the content set.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        Log.i("DispatchManager", "dispatch: " + content);
                        JSONObject jsonObj = new JSONObject(content);
                        JSONArray addressArray = jsonObj.optJSONArray("server_address");
                        if (null != addressArray) {
                            String[] server_address = new String[addressArray.length()];
                            for (int i = 0; i < addressArray.length(); i++) {
                                // Each array element must be a JSON string for this cast; for
                                // example ["a:1","b:2"] yields a two-element address array.
                                server_address[i] = (String) addressArray.get(i);
                            }
                            dispatchResult.setServerAddresses(server_address);
                        }

                        // optInt yields 0 when expired_time is missing or not numeric.
                        dispatchResult.setExpiredTime(jsonObj.optInt("expired_time"));
                    } catch (JSONException e) {
                        // A parse failure keeps whatever fields were already set and still returns
                        // the result.
                        e.printStackTrace();
                    }
                }

                return dispatchResult;
            }
        });
        ImClient.getInstance().getPostManager().postRequest(baseMessage2);
    }

    public static DispatchManager getInstance() {
        return DispatchHolder.instance;
    }

    /**
     * The holder defers creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static class DispatchHolder {
        static DispatchManager instance = new DispatchManager();
    }
}
