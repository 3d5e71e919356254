/*
 * Computes Material elevation overlay colors by layering the theme overlay color onto a color with
 * an opacity that grows logarithmically with elevation. Theme attributes and screen density are
 * read once in the constructor and kept final, so results reflect the Context the helper was built
 * with. The ForView variants add the parent absolute elevation of the view before delegating. The
 * IfEnabled variants blend only when the overlay attribute is on and the color equals the surface
 * color, ignoring alpha.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayHelper
{
    private static final float LOG_FORMULA_OFFSET = 2.0f;
    private static final float LOG_FORMULA_SCALE = 4.5f;
    private final boolean enabled;
    private final float displayDensity;
    private final int overlayColor;
    private final int surfaceColor;
    
    public ElevationOverlayHelper(@NonNull final Context context) {
        // Missing attributes fall back to disabled, and to color 0 for both the overlay and the
        // surface.
        this.enabled = MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
    
    private boolean isSurfaceColor(final int color) {
        // Alpha is forced to 255 before the comparison, so a translucent copy of the surface color
        // still counts as surface.
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }
    
    public int calculateOverlayAlpha(final float elevation) {
        // The ratio in 0..1 is scaled to an alpha in 0..255; for example, a ratio of 0.0512 gives
        // round(13.06) = 13.
        return Math.round(this.calculateOverlayRatio(elevation) * 255.0f);
    }
    
    public float calculateOverlayRatio(final float elevation) {
        // A non-positive density or elevation gives no overlay at all.
        if (this.displayDensity <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        // Elevation is divided by density first. For example, density 2 and elevation 2 give (ln 2
        // × 4.5 + 2) / 100 ≈ 0.051, and the result is capped at 1.
        return Math.min(((float) Math.log1p(elevation / this.displayDensity) * 4.5f + 2.0f) / 100.0f, 1.0f);
    }
    
    @ColorInt
    public int blendOverlay(@ColorInt final int color, final float elevation) {
        final float calculateOverlayRatio = this.calculateOverlayRatio(elevation);
        final int alpha = Color.alpha(color);
        // The color is layered as opaque and then its original alpha is restored, so the overlay
        // shifts the hue but leaves the transparency unchanged.
        return ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, calculateOverlayRatio), alpha);
    }
    
    @ColorInt
    public int blendOverlayForView(@ColorInt final int color, final float elevation, @NonNull final View view) {
        return this.blendOverlay(color, elevation + this.getViewElevation(view));
    }
    
    @ColorInt
    public int blendOverlayIfEnabled(@ColorInt final int color, final float elevation) {
        if (this.enabled && this.isSurfaceColor(color)) {
            return this.blendOverlay(color, elevation);
        }
        return color;
    }
    
    @ColorInt
    public int blendOverlayIfEnabledForView(@ColorInt final int color, final float elevation, @NonNull final View view) {
        return this.blendOverlayIfEnabled(color, elevation + this.getViewElevation(view));
    }
    
    public float getViewElevation(@NonNull final View view) {
        return ViewUtils.getParentAbsoluteElevation(view);
    }
    
    @ColorInt
    public int getOverlayColor() {
        return this.overlayColor;
    }
    
    @ColorInt
    public int getSurfaceColor() {
        return this.surfaceColor;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    @ColorInt
    public int surfaceOverlayColor(final float elevation) {
        return this.blendOverlayIfEnabled(this.surfaceColor, elevation);
    }
    
    @ColorInt
    public int surfaceOverlayColorForView(final float elevation, @NonNull final View view) {
        return this.surfaceOverlayColor(elevation + this.getViewElevation(view));
    }
}
