/*
 * Holds the noble buy dialog's tracking fields in one shared instance. Callers chain the setters,
 * each of which returns that same instance, and then call send, which turns the current fields
 * into a string map for Analytics. Nothing is cleared after sending, so a field left unset keeps
 * its value from the previous event.
 */
package stats;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the fields of the noble buy dialog's events (page, noble, position, the prompt shown)
 * and sends them as one event.
 */
public class StatTracker {

    private static final StatTracker INSTANCE = new StatTracker();

    /**
     * Gates send; it starts false, so no event goes out until setActive(true) is called.
     */
    private boolean active;
    private int pageType;
    /**
     * Also decides whether amount is sent: both are added only when pageId is non-null.
     */
    private String pageId;
    private long amount;
    private long nobleId;
    private int position;
    private int dialogType;
    private int dialogAction;
    private String dialogTitle;

    private StatTracker() {
    }

    public static StatTracker getInstance() {
        return INSTANCE;
    }

    public StatTracker setActive(boolean active) {
        this.active = active;
        return this;
    }

    public StatTracker setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public StatTracker setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public StatTracker setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public StatTracker setNobleId(long nobleId) {
        this.nobleId = nobleId;
        return this;
    }

    public StatTracker setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Sets the three prompt fields together, so a later call with a null title drops dialogTitle
     * from the next event.
     */
    public StatTracker setDialogType(int dialogType, int dialogAction, String dialogTitle) {
        this.dialogType = dialogType;
        this.dialogAction = dialogAction;
        this.dialogTitle = dialogTitle;
        return this;
    }

    /**
     * Sends the collected fields while the dialog is open; nothing is sent once it has closed.
     */
    public void send(Context context) {
        if (!active) {
            return;
        }
        Map<String, String> params = new HashMap<>(8);
        params.put("pageType", String.valueOf(pageType));
        params.put("nobleId", String.valueOf(nobleId));
        params.put("position", String.valueOf(position));
        params.put("dialogType", String.valueOf(dialogType));
        params.put("dialogAction", String.valueOf(dialogAction));
        if (dialogTitle != null) {
            params.put("dialogTitle", dialogTitle);
        }
        if (pageId != null) {
            params.put("pageId", pageId);
            // amount is sent as its decimal string, so 600 becomes "600"; while pageId is null it
            // is left out even if it was set.
            params.put("amount", String.valueOf(amount));
        }
        Analytics.getInstance().buildEvent(context, "pay_amount", "noble_buy")
                .setParams(params)
                .send();
    }
}
