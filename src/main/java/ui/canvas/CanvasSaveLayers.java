/*
 * Static helpers that forward to Canvas.saveLayerAlpha, taking either four edges or a RectF, and
 * return the save count for a later restoreToCount. The private constructor keeps the class from
 * being instantiated.
 */
package ui.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Canvas save layer helpers.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasSaveLayers {

    private CanvasSaveLayers() {
    }

    public static int saveLayerAlphaLtrb(@NonNull Canvas canvas, float left, float top,
                                         float right, float bottom, int alpha) {

        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    public static int saveLayerAlphaRectF(@NonNull Canvas canvas, @Nullable RectF rect, int alpha) {
        return canvas.saveLayerAlpha(rect, alpha);
    }
}
