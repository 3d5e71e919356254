/*
 * Singleton holder for event-name constants; CLICK_EVENT is a compile-time constant that callers
 * inline.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
public final class EventNames {
    @NotNull
    public final static EventNames INSTANCE = new EventNames();
    /**
     * 单例模式, 避免外部创建
     */
    private EventNames() {
    }

    @NotNull
    public final static String CLICK_EVENT = "content_user_click";
}
