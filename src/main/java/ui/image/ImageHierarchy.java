package ui.image;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import th.d_2;

/**
 * Interface for drawable hierarchies used by image controllers.
 */
@d_2
public interface ImageHierarchy {

	/** Gets the top-level drawable of the hierarchy. */
	Drawable getTopDrawable();

	/** Bounds of the hierarchy. */
	Rect getBounds();
}
