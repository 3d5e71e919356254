/*
 * Receives a map of string parameters once they have been put together.
 */
package app.ui;

import java.util.HashMap;

public interface ParamsCallback {
    void onParamsReady(HashMap<String, String> hashMap);
}
