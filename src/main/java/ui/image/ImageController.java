package ui.image;

import android.graphics.drawable.Animatable;
import android.view.MotionEvent;

import sh.h_2;
import th.d_2;

/**
 * Interface for image controllers.
 */
@d_2
public interface ImageController {

	/* get the animatable object */
	Animatable getAnimatable();

	/* Releases the resources used by the controller. */
	void release();

	/* detach controller */
	void detach();

	/** Sets the hierarchy displayed by this controller. */
	void setHierarchy(@h_2 ImageHierarchy hierarchy);

	/* check whether the is the same controller */
	boolean isSameController(ImageController newController);

	/* get hierarchy info */
	@h_2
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
