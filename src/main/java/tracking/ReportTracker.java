package tracking;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Adds the entry source of a payment and the page it started on to a pay event's parameters.
 */
public class ReportTracker {

    public static void track(Context context, String source, Map<String, String> params) {
        if (params == null) {
            return;
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (context instanceof net.melsatia.RequestInfoProvider) {
            String page = ((net.melsatia.RequestInfoProvider) context).getChannel();
            if (!TextUtils.isEmpty(page)) {
                params.put("source_page", page);
            }
        }
    }
}
