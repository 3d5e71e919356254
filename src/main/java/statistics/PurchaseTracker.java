/*
 * Builds a string map for each purchase or named event and sends it through Analytics.buildEvent
 * with the application context. trackPurchase also adds the current user's key from getUserKey,
 * which is looked up in the account service on every call.
 */
package statistics;

import com.solrino.common.analytics.Analytics;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.Map;

import app.core.ServiceLocator;
import app.shared.AppContextHolder;

/**
 * Sends purchase events for attribution: each purchase with its order, amount and currency, and
 * one-off events such as the first purchase of the day.
 */
public class PurchaseTracker {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final PurchaseTracker INSTANCE = new PurchaseTracker();

    private PurchaseTracker() {
    }

    /**
     * A null orderId is sent as an empty string, while a null currency or contentType goes into
     * the map as is. price is sent in Float.toString form, so 9.99f becomes "9.99" and 5f becomes
     * "5.0".
     */
    public void trackPurchase(String orderId, float price, String currency, int quantity, String contentType) {
        Map<String, String> params = new HashMap<>(6);
        params.put("orderId", orderId == null ? "" : orderId);
        params.put("price", String.valueOf(price));
        params.put("currency", currency);
        params.put("quantity", String.valueOf(quantity));
        params.put("contentType", contentType);
        // Read when the call is made, so a purchase tracked after sign-out is reported with user
        // "0".
        params.put("user", getUserKey());
        Analytics.getInstance().buildEvent(AppContextHolder.getInstance().getContext(), "purchase", "purchase")
                .setParams(params)
                .send();
    }

    /**
     * Carries no user key, unlike trackPurchase; eventName is passed to buildEvent after the same
     * "purchase" value that trackPurchase uses.
     */
    public void trackEvent(String eventName, String value, float price) {
        Map<String, String> params = new HashMap<>(3);
        params.put("value", value);
        params.put("price", String.valueOf(price));
        Analytics.getInstance().buildEvent(AppContextHolder.getInstance().getContext(), "purchase", eventName)
                .setParams(params)
                .send();
    }

    /**
     * The signed-in user's uid, or "0" for a guest.
     */
    public String getUserKey() {
        DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
        return login == null ? "0" : String.valueOf(login.getUid());
    }
}
