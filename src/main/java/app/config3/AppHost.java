/*
 * Contract a host app fulfils to supply app identity, base URL, header keys, an OkHttp
 * interceptor, a secret key and a debug flag, and to receive activity results. HostHelper gives a
 * static secret-key lookup that reads shared encryption config instead of asking the host.
 */
package app.config3;

import android.content.Intent;

import com.solrino.base.network.CallFactory;
import com.solrino.base.network.EncryptConfigHolder;

import java.util.List;

import okhttp3.Interceptor;

public interface AppHost {

    long getAppId();

    @org.jetbrains.annotations.Nullable
    CallFactory getNetworkConfig();

    @org.jetbrains.annotations.NotNull
    String getBaseUrl();

    @org.jetbrains.annotations.Nullable
    List<String> getHeaderKeys();

    @org.jetbrains.annotations.NotNull
    String getAppName();

    @org.jetbrains.annotations.Nullable
    Interceptor getInterceptor();

    @org.jetbrains.annotations.Nullable
    String getSecretKey();

    boolean isDebug();

    void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data);

    public final class HostHelper {
        @org.jetbrains.annotations.Nullable
        public static String getSecretKey(@org.jetbrains.annotations.NotNull AppHost appHost) {
            // The appHost argument is not read; the value comes from the config that
            // EncryptConfigHolder holds, so every host gets the same result.
            return EncryptConfigHolder.getEncryptConfig().getHpe();
        }
    }
}
