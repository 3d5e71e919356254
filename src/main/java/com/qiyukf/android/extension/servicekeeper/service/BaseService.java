/*
 * Base service that carries its key and a running flag toggled by start and stop. Both methods are
 * final, so subclasses cannot hook into them. Equality and hash code come only from the key and
 * require the same runtime class, so two instances of one service class with equal keys count as
 * the same service.
 */
package com.qiyukf.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.c.EffectPagerAdapter;
import com.qiyukf.android.extension.servicekeeper.c.UniqueId;

import java.util.Arrays;

public abstract class BaseService<ServiceUniqueId extends UniqueId> implements Service2<ServiceUniqueId> {

    protected ServiceUniqueId uniqueId;

    private boolean running;

    public BaseService(@NonNull ServiceUniqueId uniqueId) {
        // The key is checked with EffectPagerAdapter.checkNotNull before it is stored, because
        // equals dereferences it.
        EffectPagerAdapter.checkNotNull(uniqueId);
        this.uniqueId = uniqueId;
    }

    @Override
    public final void start() {
        running = true;
    }

    @Override
    public final void stop() {
        running = false;
    }

    @Override
    @NonNull
    public final ServiceUniqueId getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BaseService that = (BaseService) object;
        return uniqueId.equals(that.uniqueId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{uniqueId});
    }
}
