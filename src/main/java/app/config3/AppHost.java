package app.config3;

import android.content.Intent;

import com.solrino.base.network.CallFactory;
import com.solrino.base.network.EncryptConfigHolder;

import java.util.List;

import annotations.NotNull;
import annotations.Nullable;

import okhttp3.Interceptor;

public interface AppHost {

    long getAppId();

    @Nullable
    CallFactory getNetworkConfig();

    @NotNull
    String getBaseUrl();

    @Nullable
    List<String> getHeaderKeys();

    @NotNull
    String getAppName();

    @Nullable
    Interceptor getInterceptor();

    @Nullable
    String getSecretKey();

    boolean isDebug();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    public final class HostHelper {
        /**
         * The appHost argument is not read; the key always comes from the global
         * EncryptConfigHolder config.
         */
        @Nullable
        public static String getSecretKey(@NotNull AppHost appHost) {
            return EncryptConfigHolder.getEncryptConfig().getSecretKey();
        }
    }
}
