package ui.image;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/**
 * A drawable hierarchy that is able to fade into pre-set placeholder drawable.
 */
@ThreadSafe
public interface FadingHierarchy extends ImageHierarchy {

	/** Sets the placeholder drawable that should be set without fade. */
	void setPlaceholder(Drawable drawable);

	/** Sets the final drawable. */
	void setImage(Drawable drawable, float alpha, boolean immediate);

	/** Updates the progress. */
	void setProgress(float progress, boolean immediate);

	/** Called when loading the image has failed. */
	void onFailure(Throwable throwable);

	/**
	 * Call when the image fetching has encountered an error.
	 */
	void onError(Throwable throwable);

	/** Resets the hierarchy. */
	void reset();
}
