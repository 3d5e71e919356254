package me.nereo.multi_image_selector.utils;

import java.util.Locale;

/** File checks for the picker's images. */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static boolean isGif(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
