package me.nereo.multi_image_selector;

import android.content.Context;

/** The texts of the picker's error dialogs. */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /** A plural message whose count is the whole part of quantity and whose argument is text. */
    public static String formatMessage(Context context, int pluralsRes, double quantity, String text) {
        return context.getResources().getQuantityString(pluralsRes, (int) quantity, text);
    }
}
