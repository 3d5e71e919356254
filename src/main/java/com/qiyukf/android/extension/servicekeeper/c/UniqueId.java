/*
 * Contract for a service key: a non-null string id plus a UniqueIdType that classifies it.
 */
package com.qiyukf.android.extension.servicekeeper.c;

import androidx.annotation.NonNull;

/**
 * @param <ServiceKeeper> 中间保管员
 */
public interface UniqueId<ServiceKeeper extends com.qiyukf.android.extension.servicekeeper.d.ServiceKeeper> {

    @NonNull
    String getUniqueId();

    UniqueIdType getType();
}
