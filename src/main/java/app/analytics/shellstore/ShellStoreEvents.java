/*
 * Holds the event names for the shell store screens, all prefixed shellstore_: the page, exchange
 * review, exchange complete and shell record shows, plus the exchange button click. Only the
 * INSTANCE object can exist, since the constructor is private.
 */
package app.analytics.shellstore;

import org.jetbrains.annotations.NotNull;

public final class ShellStoreEvents {

    @NotNull
    public static final ShellStoreEvents INSTANCE = new ShellStoreEvents();

    @NotNull
    public static final String EXCHANGE_REVIEW_SHOW = "shellstore_exchangereview_show";

    @NotNull
    public static final String EXCHANGE_COMPLETE_SHOW = "shellstore_exchangecomplete_show";

    @NotNull
    public static final String SHELL_RECORD_SHOW = "shellstore_shellrecord_show";

    @NotNull
    public static final String PAGE_SHOW = "shellstore_page_show";

    @NotNull
    public static final String EXCHANGE_BUTTON_CLICK = "shellstore_exchangebutton_click";

    private ShellStoreEvents() {
    }
}
