/*
 * Contract for a keeper that owns a set of services keyed by UniqueId. Services are added with
 * register, which may reject them with ServiceKeeperException, and removed with unregister; a
 * KeeperListener can also be attached.
 */
package com.qiyukf.android.extension.servicekeeper.d;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.a.KeeperListener;
import com.qiyukf.android.extension.servicekeeper.b.ServiceKeeperException;
import com.qiyukf.android.extension.servicekeeper.c.UniqueId;
import com.qiyukf.android.extension.servicekeeper.service.Service2;

/**
 * Keeper信息保管员
 */
public interface ServiceKeeper<ServiceUniqueId extends UniqueId,
        ServiceTick extends Service2> extends com.qiyukf.android.extension.servicekeeper.KeeperBase {
    void setKeeperListener(@NonNull KeeperListener keeperListener);

    ServiceTick register(@NonNull ServiceTick service) throws ServiceKeeperException;

    ServiceTick unregister(@NonNull ServiceTick service);
}
