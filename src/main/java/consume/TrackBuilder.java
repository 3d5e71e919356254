/*
 * Gathers string parameters for one analytics event in a map and sends them under "pay_amount" /
 * "consume_prompt_show" when show is called. Each setter stores its values as text and returns the
 * builder, so calls chain from create to show.
 */
package consume;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the event sent when a consumption prompt is shown: the noble and order type it concerns,
 * the message shown and its style.
 */
public class TrackBuilder {

    /**
     * Keys are overwritten on repeated calls, so the last value set for a key wins.
     */
    private final Map<String, String> params = new HashMap<>(8);

    public static TrackBuilder create() {
        return new TrackBuilder();
    }

    public TrackBuilder setNobleId(long nobleId) {
        params.put("nobleId", String.valueOf(nobleId));
        return this;
    }

    public TrackBuilder setOrderType(int orderType) {
        params.put("orderType", String.valueOf(orderType));
        return this;
    }

    public TrackBuilder setMessage(int type, int action, String message) {
        params.put("msgType", String.valueOf(type));
        params.put("msgAction", String.valueOf(action));
        // A null message leaves any earlier "message" value in place rather than removing it.
        if (message != null) {
            params.put("message", message);
        }
        return this;
    }

    public TrackBuilder setStyle(int style) {
        params.put("style", String.valueOf(style));
        return this;
    }

    public void show(Context context) {
        Analytics.getInstance().buildEvent(context, "pay_amount", "consume_prompt_show")
                .setParams(params)
                .send();
    }
}
