package app.util;

import oj.d_2;

public final class EventNames {
    @d_2
    public final static EventNames INSTANCE = new EventNames();
    /**
     * 单例模式, 避免外部创建
     */
    private EventNames() {
    }

    /**
     * Compile-time constant, so callers inline it. Changing it means recompiling them.
     */
    @d_2
    public final static String CLICK_EVENT = "content_user_click";
}
