/*
 * Holder class with a private constructor and one shared INSTANCE; it declares no other members.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
public final class Defaults {
    @NotNull
    public final static Defaults INSTANCE = new Defaults();
    /**
     * 单例模式, 避免外部创建
     */
    private Defaults() {
    }
}
