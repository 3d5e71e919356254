/*
 * Singleton holder for file suffix constants; PNG_SUFFIX includes the leading dot, so it can be
 * appended directly to a base name.
 */
package app.util;

import org.jetbrains.annotations.NotNull;
public final class FileSuffix {
    @NotNull
    public final static FileSuffix INSTANCE = new FileSuffix();
    /**
     * 单例模式, 避免外部创建
     */
    private FileSuffix() {
    }

    @NotNull public final static String PNG_SUFFIX = ".png";
}
