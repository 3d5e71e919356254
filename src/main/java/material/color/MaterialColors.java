/*
 * Resolves theme color attributes and mixes colors. Lookups come in two kinds: resolveColor and
 * resolveViewColor fall back to a given color, while getViewColor and resolveColorByName leave
 * failure to resolveOrThrow. The blend methods scale the foreground's alpha by a ratio and then
 * composite it over the background.
 */
package material.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class MaterialColors {
    /**
     * Opacity fractions in the 0 to 1 range that the blend ratio takes; ALPHA_FULL leaves the
     * foreground alpha unchanged.
     */
    public static final float ALPHA_FULL = 1.0f;
    public static final float ALPHA_MEDIUM = 0.54f;
    public static final float ALPHA_DISABLED = 0.38f;
    public static final float ALPHA_LOW = 0.32f;
    public static final float ALPHA_MIN = 0.12f;

    private MaterialColors() {
    }

    @ColorInt
    public static int withAlpha(@ColorInt int originalColor, @IntRange(from = 0, to = 255) int alpha) {
        // Scales the existing alpha instead of replacing it, using integer division. An opaque
        // color at alpha 128 gives 128, but a color already at 128 gives 128*128/255 = 64.
        return ColorUtils.setAlphaComponent(originalColor, alpha * Color.alpha(originalColor)
                / 255);
    }


    @ColorInt
    public static int resolveColor(@NonNull Context context, @AttrRes int attributeResId, @ColorInt int fallbackColor) {
        TypedValue tv = MaterialAttributes.resolve(context, attributeResId);
        // A null TypedValue means the attribute did not resolve, and that selects the fallback.
        if (tv != null) {
            return tv.data;
        } else {
            return fallbackColor;
        }
    }

    @ColorInt
    public static int resolveColorByName(Context context, @AttrRes int attributeResId, String name) {
        return MaterialAttributes.resolveOrThrow(context, attributeResId, name);
    }


    @ColorInt
    public static int getViewColor(@NonNull View view, @AttrRes int colorAttributeResId) {
        return MaterialAttributes.resolveOrThrow(view, colorAttributeResId);
    }

    @ColorInt
    public static int resolveViewColor(@NonNull View view, @AttrRes int attributeResId, @ColorInt int fallbackColor) {
        return resolveColor(view.getContext(), attributeResId, fallbackColor);
    }

    /**
     * @param background the background being composited on.
     * @param foreground the foreground being composited over the background.
     * @return the composite {@code foreground} over the {@code background}.
     * @see ColorUtils#compositeColors(int, int)
     */
    @ColorInt
    public static int compositeColors(@ColorInt int background, @ColorInt int foreground) {
        // ColorUtils takes the foreground first, so the arguments are swapped to keep this
        // method's background-first order.
        return ColorUtils.compositeColors(foreground, background);
    }

    @ColorInt
    public static int blendColors(
            @ColorInt int background, @ColorInt int foreground, @FloatRange(from = 0.0f, to = 1.0f) float ratio) {
        // A ratio of 0.5 on an opaque foreground gives round(127.5) = 128 alpha. A ratio of 0
        // makes the foreground fully transparent, so the result equals the background.
        int multipliedForegroundAlpha = Math.round(Color.alpha(foreground) * ratio);
        int multipliedForeground = ColorUtils.setAlphaComponent(foreground, multipliedForegroundAlpha);

        return compositeColors(background, multipliedForeground);
    }


    @ColorInt
    public static int blendViewColors(@NonNull View view, @AttrRes int backgroundColorAttributeResId, @AttrRes int foregroundColorAttributeResId) {
        // A ratio of ALPHA_FULL keeps the foreground's own alpha, so this is a plain composite of
        // the two resolved colors.
        return blendViewColorsWithAlpha(
                view, backgroundColorAttributeResId, foregroundColorAttributeResId, ALPHA_FULL);
    }

    /**
     * @return a new color that blends the {@code foregroundColorAttributeResId} onto
     * {@code backgroundColorAttributeResId} with {@code ratio} percent opacity.
     * @see MaterialColors#blendColors(int, int, float)
     */
    @ColorInt
    public static int blendViewColorsWithAlpha(
            @NonNull View view,
            @AttrRes int backgroundColorAttributeResId,
            @AttrRes int foregroundColorAttributeResId,
            @FloatRange(from = 0.0f, to = 1.0f) float ratio) {
        // Both attributes must resolve, because getViewColor has no fallback.
        return blendColors(getViewColor(view, backgroundColorAttributeResId),
                getViewColor(view, foregroundColorAttributeResId), ratio);
    }
}
