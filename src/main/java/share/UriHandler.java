/*
 * Contract for URI handling with a scheme check and a release hook; handleUri may throw
 * UnsupportedEncodingException to its caller.
 */
package share;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;

public interface UriHandler
{
    boolean handleUri(final Uri p0, final String p1, final Context p2, final String p3) throws UnsupportedEncodingException;
    
    boolean isSchemeSupported(final String p0);
    
    void release();
}
