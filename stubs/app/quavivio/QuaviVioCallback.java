/* Stand-in for the VAP animation player's listener, which no registry serves: the callbacks the
 * app implements. */
package app.quavivio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.sharedbox.quavivio.AnimConfig;

public interface QuaviVioCallback {

    /** Return true to play with this config. */
    boolean allowConfig(@NonNull AnimConfig animConfig);

    void onFailed(int errorType, @Nullable String errorMsg);

    void onVideoStart();

    void onVideoRender(int frameIndex, @Nullable AnimConfig animConfig);

    void onVideoComplete();

    void onVideoStop();
}
