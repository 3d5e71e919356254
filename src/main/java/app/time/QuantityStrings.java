package app.time;

import android.content.Context;

import androidx.annotation.PluralsRes;

/**
 * Wraps Resources.getQuantityString so any numeric quantity can pick a plural form, which needs an
 * int.
 */
public class QuantityStrings {
    @org.jetbrains.annotations.Nullable
    private static String getQuantityText(@org.jetbrains.annotations.NotNull Context context, @PluralsRes int pluralsResId,
                                          int quantity, Object... param) {
        // A null context yields an empty string despite the org.jetbrains.annotations.NotNull annotation on the parameter.
        if (context == null) {
            return "";
        }
        // quantity only chooses the plural form. param fills the format arguments, so callers pass
        // the number again to show it.
        return context.getResources().getQuantityString(pluralsResId, quantity, param);
    }

    private static int clampToInt(double quantity) {
        double MAX_INT_AS_DOUBLE = (double) Integer.MAX_VALUE;
        // Values at or above Integer.MAX_VALUE become MAX_VALUE - 1, so a huge long yields
        // 2,147,483,646 instead of overflowing.
        if (quantity >= MAX_INT_AS_DOUBLE) {
            quantity = MAX_INT_AS_DOUBLE - 1;
        }

        // Fractions below one floor to 0 and values above one round up, so 1.11 and 1.5 both
        // become 2. Whole numbers stay unchanged, and zero or negatives truncate toward zero.
        if (quantity > 0.0D && quantity < 1.0D) {
            return (int) Math.floor(quantity);
        } else if (quantity > 1.0D) {
            return (int) Math.ceil(quantity);
        } else {
            return (int) quantity;
        }
    }

    /**
     * quantity: 1.0D => int 1
     * quantity: 1.11D, 1.5D => rounded up to int 2
     * quantity: 0.0D < quantity < 1.0D => int 0
     *
     * @param context       context
     * @param pluralsResId  pluralsResId
     * @param quantity      quantity
     * @param param         param
     * @return text
     */
    @org.jetbrains.annotations.Nullable
    public static String quantityString(@org.jetbrains.annotations.NotNull Context context, @PluralsRes int pluralsResId, double quantity,
                                        Object... param) {
        return getQuantityText(context, pluralsResId, clampToInt(quantity), param);
    }

    /**
     * to {@link Float}
     *
     * @param context       context
     * @param pluralsResId  pluralsResId
     * @param quantity      quantity
     * @param param         param
     * @return text
     */
    @org.jetbrains.annotations.Nullable
    public static String quantityStringFloat(@org.jetbrains.annotations.NotNull Context context, @PluralsRes int pluralsResId, float quantity,
                                        Object... param) {
        return getQuantityText(context, pluralsResId, clampToInt(quantity), param);
    }

    /**
     * to {@link Integer}
     *
     * @param context       context
     * @param pluralsResId  pluralsResId
     * @param quantity      quantity
     * @param param         param
     * @return text
     */
    @org.jetbrains.annotations.Nullable
    public static String quantityStringInt(@org.jetbrains.annotations.NotNull Context context, @PluralsRes int pluralsResId, int quantity,
                                        Object... param) {
        return getQuantityText(context, pluralsResId, quantity, param);
    }

    /**
     * to {@link Long}
     *
     * @param context       context
     * @param pluralsResId  pluralsResId
     * @param quantity      quantity
     * @param param         param
     * @return text
     */
    @org.jetbrains.annotations.Nullable
    public static String quantityStringLong(@org.jetbrains.annotations.NotNull Context context, @PluralsRes int pluralsResId, long quantity,
                                        Object... param) {
        // A long passes through clampToInt, so whole values keep their number up to the cap.
        return getQuantityText(context, pluralsResId, clampToInt(quantity), param);
    }
}
