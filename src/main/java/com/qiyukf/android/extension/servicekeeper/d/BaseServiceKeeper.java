/*
 * Holds services in a concurrent map keyed by each service's own UniqueId, so register and
 * unregister can be called from several threads. register inserts with putIfAbsent and then starts
 * the service, while unregister removes it and stops it. destroy only clears the map and stops
 * nothing. findService2 looks a service up by its raw id string rather than by key object,
 * scanning every entry.
 */
package com.qiyukf.android.extension.servicekeeper.d;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.c.EffectPagerAdapter;
import com.qiyukf.android.extension.g.LogUtil;
import com.qiyukf.android.extension.servicekeeper.a.KeeperListener;
import com.qiyukf.android.extension.servicekeeper.b.ServiceKeeperException;
import com.qiyukf.android.extension.servicekeeper.c.UniqueId;
import com.qiyukf.android.extension.servicekeeper.service.Service2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseServiceKeeper<ServiceUniqueId extends UniqueId, ServiceTick extends Service2>
        implements ServiceKeeper<ServiceUniqueId, ServiceTick> {

    protected KeeperListener keeperListener;

    /**
     * Keys come from service.getUniqueId(), so the map relies on the key's equals and hashCode.
     * With BaseUniqueId, two keys of different classes that share a string can both be present.
     */
    protected ConcurrentHashMap<ServiceUniqueId, ServiceTick> services = new ConcurrentHashMap<>();

    @Override
    public final void setKeeperListener(@NonNull KeeperListener keeperListener) {
        this.keeperListener = keeperListener;
    }

    @Override
    public void destroy() {
        services.clear();
    }

    @Override
    public void start() {

    }

    /**
     * 注册/装入
     */
    @Override
    public ServiceTick register(@NonNull ServiceTick service)
            throws ServiceKeeperException {
        ServiceUniqueId uniqueId = (ServiceUniqueId) service.getUniqueId();
        // putIfAbsent makes the check and the insert one atomic step. If two threads register
        // services with equal keys, exactly one succeeds; the other gets the existing value back
        // and throws.
        ServiceTick serviceTick = services.putIfAbsent(uniqueId, service);
        if (serviceTick != null) {
            /*
                内部不允许有多个相同的uniqueId
             */
            throw new ServiceKeeperException("[" + this.getClass().getSimpleName() + "]"
                    + "Error: Duplicate services uniqueId named " + uniqueId + " to register !");
        }
        if (LogUtil.isDebug()) {
            LogUtil.debug("[" + this.getClass().getSimpleName() + "]" + "---> "
                    + "register, " + "service uniqueId: " + uniqueId + ", service: " + service.getClass().getSimpleName());
        }
        // start() runs only after the service is in the map and the duplicate check has passed, so
        // a rejected duplicate is never started.
        service.start();
        return service;
    }

    @Override
    public final ServiceTick unregister(@NonNull ServiceTick service) {

        ServiceUniqueId uniqueId = (ServiceUniqueId) service.getUniqueId();
        // A service that was never registered, or was already removed, yields null here, and
        // stop() is not called.
        ServiceTick sr = services.remove(uniqueId);
        if (sr != null) {
            sr.stop();
            if (LogUtil.isDebug()) {
                LogUtil.debug("[ServiceKeeper]" + "---> "
                        + "unregister, " + "service uniqueId: " + uniqueId + ", service: " + sr.getClass().getSimpleName());
            }
        }
        return sr;
    }

    @Nullable
    public final ServiceTick findService2(@NonNull String uniqueId) {

        // This is a linear scan that compares only the string part of each key. If several keys
        // share the string, the first match in the map's iteration order is returned. It returns
        // null when nothing matches or the map is empty.
        for (Map.Entry<ServiceUniqueId, ServiceTick> entry : services.entrySet()) {
            if (EffectPagerAdapter.isEqual(entry.getKey().getUniqueId(), uniqueId)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
