/*
 * Keeps one config object per package name in a static map guarded by a lock, built by e_2 on
 * first request. The abstract methods load values from a stream, add sources and set per-key
 * overrides.
 */
package agconnect.config;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class AGConnectConfig implements com.huawei.agconnect.e_2 {
    private static final Map<String, AGConnectConfig> instances = new HashMap<>();
    private static final Object instanceLock = new Object();

    public static AGConnectConfig getInstance(Context context) {
        // Prefers the application context, and falls back to the given one when that is null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }

        return getInstanceForPackage(context, context.getPackageName());
    }

    public static AGConnectConfig getInstanceForPackage(Context context, String packageName) {
        synchronized (instanceLock) {
            AGConnectConfig instance = instances.get(packageName);
            // Only the first call for a package builds an instance; later calls return it and
            // ignore their context.
            if (instance == null) {
                instance = new com.huawei.agconnect.config.impl.e_2(context, packageName);
                instances.put(packageName, instance);
            }
            return instance;
        }

    }

    public abstract void loadFromStream(InputStream inputStream);

    public abstract void addSource(ConfigStream configStream);

    public abstract void setOverride(String key, String value);

    public abstract void addDataSource(com.huawei.agconnect.b_2 configDataProvider);
}
