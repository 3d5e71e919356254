package ui.image;

import android.graphics.drawable.Animatable;
import android.view.MotionEvent;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Interface for image controllers.
 */
@ThreadSafe
public interface ImageController {

	/* get the animatable object */
	Animatable getAnimatable();

	/* Releases the resources used by the controller. */
	void release();

	/* detach controller */
	void detach();

	/** Sets the hierarchy displayed by this controller. */
	void setHierarchy(@Nullable ImageHierarchy hierarchy);

	/* check whether the is the same controller */
	boolean isSameController(ImageController newController);

	/* get hierarchy info */
	@Nullable
	ImageHierarchy getHierarchy();

	/* update content description */
	void setContentDescription(String contentDescription);

	/* get content description */
	String getContentDescription();

	/**
	 * Handles the touch events.
	 *
	 * @param event the touch event
	 * @return True if the event was handled
	 */
	boolean onTouchEvent(MotionEvent event);

	/**
	 * Sets the visibility of the view controlled by this controller.
	 */
	void setVisible(boolean isVisible);
}
