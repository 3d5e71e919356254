/*
 * Replaces the alpha byte of an ARGB color int while keeping its RGB bits.
 */
package graphics;

public final class ColorUtils {

    public static int withAlpha(int baseColor, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Example: 0xFF336699 with alpha 128 gives 0x80336699.
        return (baseColor & 0x00FFFFFF) | (alpha << 24);
    }
}
