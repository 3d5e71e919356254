/*
 * Wraps a string identifier as a key object. Two instances are equal only when they have the exact
 * same runtime class and their strings compare equal through EffectPagerAdapter.isEqual, so the
 * same string under two different subclasses stays two distinct keys. hashCode hashes only that
 * one string, so equal keys land in the same bucket of the keepers' hash maps.
 */
package com.qiyukf.android.extension.servicekeeper.c;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.c.EffectPagerAdapter;
import com.qiyukf.android.extension.c.PersonalWorksView;

import java.util.Arrays;

/**
 * 关应该是: 一个UniqueId对应一个服务, 即一一对应关系.
 *
 * @param <ServiceKeeper> 中间保管员
 */
public abstract class BaseUniqueId<ServiceKeeper extends com.qiyukf.android.extension.servicekeeper.d.ServiceKeeper>
        implements UniqueId<ServiceKeeper> {

    @NonNull
    private String uniqueId;

    private int state = UniqueIdState.DEFAULT;

    /**
     * With no argument, the id string is taken from PersonalWorksView.newId().
     */
    public BaseUniqueId() {
        this(PersonalWorksView.newId());
    }

    public BaseUniqueId(@NonNull final String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BaseUniqueId uniqueId2 = (BaseUniqueId) object;
        return EffectPagerAdapter.isEqual(uniqueId, uniqueId2.uniqueId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{uniqueId});
    }

    @NonNull
    @Override
    public final String getUniqueId() {
        return uniqueId;
    }

    @NonNull
    @Override
    public String toString() {
        return "UniqueId{" + uniqueId + "}";
    }
}
