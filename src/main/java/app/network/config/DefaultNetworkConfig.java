/*
 * An AppHost that supplies empty defaults. The app name and base URL are empty strings, debug is
 * off and the app id is 0. The interceptor, header keys and call factory are all null. Activity
 * results are ignored. Only the secret key is not a fixed default: it is delegated to
 * AppHost.HostHelper, which is passed this instance.
 */
package app.network.config;

import android.content.Intent;

import app.config3.AppHost;

import com.solrino.base.network.CallFactory;

import java.util.List;

import okhttp3.Interceptor;

public class DefaultNetworkConfig implements AppHost {

    @org.jetbrains.annotations.NotNull
    @Override
    public String getAppName() {
        return "";
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getBaseUrl() {
        return "";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public long getAppId() {
        return 0;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Interceptor getInterceptor() {
        return null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public List<String> getHeaderKeys() {
        return null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public CallFactory getNetworkConfig() {
        return null;
    }

    @Override
    public void  onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data) {
        // 什么都不用做
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public String getSecretKey() {
        return AppHost.HostHelper.getSecretKey(this);
    }
}
