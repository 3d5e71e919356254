package ui.image;

import android.net.Uri;

import sh.h_2;

/**
 * Every setter returns the builder, so calls can be chained before getController is read.
 */
public interface ImageControllerBuilder {

    /* set controller image */
    ImageControllerBuilder setController(@h_2 ImageController imageController);

    /* set load uri */
    ImageControllerBuilder setUri(Uri uri);

    /* set image tag*/
    ImageControllerBuilder setTag(@h_2 String tag);

    /* set caller context info*/
    ImageControllerBuilder setCallerContext(Object callerContext);

    /* get controller */
    ImageController getController();
}
