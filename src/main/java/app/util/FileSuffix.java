package app.util;

import oj.d_2;

public final class FileSuffix {
    @d_2
    public final static FileSuffix INSTANCE = new FileSuffix();
    /**
     * 单例模式, 避免外部创建
     */
    private FileSuffix() {
    }

    /**
     * Includes the leading dot, so "photo" + PNG_SUFFIX gives "photo.png".
     */
    @d_2 public final static String PNG_SUFFIX = ".png";
}
