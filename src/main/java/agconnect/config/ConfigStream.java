/*
 * Opens a subclass-supplied stream lazily on the first getStream call and caches it; later calls
 * reuse it, and closeStream passes the cached stream, possibly still null, to b_2.a.
 */
package agconnect.config;

import android.content.Context;

import java.io.InputStream;

@Deprecated
public abstract class ConfigStream {
    private InputStream stream;
    private final Context context;

    public ConfigStream(Context context) {
        this.context = context;
    }

    public final void closeStream() {
        com.huawei.agconnect.config.impl.b_2.a(stream);
    }

    public InputStream getStream() {
        if (stream == null) {
            stream = openStream(context);
        }
        return stream;
    }

    public abstract InputStream openStream(Context context);
}
