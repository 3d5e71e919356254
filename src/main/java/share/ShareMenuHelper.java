/*
 * Static helper that takes a ShareCallback receiver explicitly, along with a context and an int
 * title.
 */
package share;

import android.content.Context;

public final class ShareMenuHelper
{
    public static void handle(final ShareCallback $this, final Context context, final int title) {
        // Default implementation does nothing.
    }
}
