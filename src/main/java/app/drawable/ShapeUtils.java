/*
 * Static helpers that scale dp values to pixels and build filled shapes with equally rounded
 * corners.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.DisplayMetrics;

public class ShapeUtils {
    /**
     * Read once at class load from the system resources, not from any particular context.
     */
    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int scale(int value) {
        // Scales by densityDpi against the 160 dpi baseline. For example, value 10 at 480 dpi
        // gives round(4800 / 160f) = 30.
        return Math.round(value * displayMetrics.densityDpi / 160f);
    }

    public static ShapeDrawable createRoundRectDrawable(int cornerRadius, int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(createRoundRectShape(cornerRadius));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    public static Shape createRoundRectShape(int radius) {
        float[] outerRadii;
        // Eight entries give an x and a y radius for each of the four corners, so every corner
        // gets the same curve.
        outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        // Passing null for the inset and inner radii makes the shape solid, with no hole in it.
        return new RoundRectShape(
                outerRadii,
                null,
                null);
    }
}
