/*
 * Copies the source page that a pay page's Activity received in its intent into a report's param
 * map.
 */
package scene;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Adds the page a pay page was opened from to a pay report.
 */
public class SceneReportHelper {

    /**
     * A null map returns at once without reading the context.
     */
    public static void appendSceneParams(Context context, String subScene, Map<String, ? super String> params) {
        if (params == null) {
            return;
        }
        // Only an Activity carries an intent, so any other context leaves params unchanged.
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            String sourcePage = ((Activity) context).getIntent().getStringExtra("key_source_page");
            // A missing or empty extra writes nothing, so any existing source_page value is kept.
            if (!TextUtils.isEmpty(sourcePage)) {
                params.put("source_page", sourcePage);
            }
        }
    }
}
