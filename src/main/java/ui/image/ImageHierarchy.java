package ui.image;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Interface for drawable hierarchies used by image controllers.
 */
@ThreadSafe
public interface ImageHierarchy {

	/** Gets the top-level drawable of the hierarchy. */
	Drawable getTopDrawable();

	/** Bounds of the hierarchy. */
	Rect getBounds();
}
