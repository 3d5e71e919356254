/*
 * buildPayParams makes a new map from the sub-scene and the launching intent's key_source_page
 * extra. fillPayParams merges that map into a caller's map, overwriting subScene and source_page
 * there when they are present.
 */
package payparams;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters that pay events and pay requests carry: the entry sub-scene and the page the pay page
 * was opened from.
 */
public class PayParams {

    public static Map<String, String> buildPayParams(Context context, String subScene) {
        Map<String, String> params = new HashMap<>(2);
        if (!TextUtils.isEmpty(subScene)) {
            params.put("subScene", subScene);
        }
        // Only an Activity has an intent, so any other context yields at most subScene. Empty
        // values are left out; for example, a null subScene and no extra give an empty map.
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            String sourcePage = ((Activity) context).getIntent().getStringExtra("key_source_page");
            if (!TextUtils.isEmpty(sourcePage)) {
                params.put("source_page", sourcePage);
            }
        }
        return params;
    }

    public static void fillPayParams(Context context, String subScene, Map<String, String> params) {
        // A null map is ignored.
        if (params != null) {
            params.putAll(buildPayParams(context, subScene));
        }
    }
}
