package ui.image;

import android.net.Uri;

import javax.annotation.Nullable;

/**
 * Every setter returns the builder, so calls can be chained before getController is read.
 */
public interface ImageControllerBuilder {

    /* set controller image */
    ImageControllerBuilder setController(@Nullable ImageController imageController);

    /* set load uri */
    ImageControllerBuilder setUri(Uri uri);

    /* set image tag*/
    ImageControllerBuilder setTag(@Nullable String tag);

    /* set caller context info*/
    ImageControllerBuilder setCallerContext(Object callerContext);

    /* get controller */
    ImageController getController();
}
