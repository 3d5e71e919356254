/*
 * Extends UriHandler with hooks to show and dismiss a share menu, give the title for and handle a
 * share intent, and report share errors.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ShareCallback extends UriHandler {
    void dismissShareMenu();
    
    String getShareTitle(final Intent p0);
    
    boolean handleShareIntent(final Activity p0, final Intent p1);
    
    void onShareError(final Exception p0);

    void shareToWeChat(final Context p0);

    void showShareMenu(final Context p0, final int p1);
}
