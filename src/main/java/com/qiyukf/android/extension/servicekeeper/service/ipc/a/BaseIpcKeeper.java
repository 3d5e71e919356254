/*
 * Keeper bound to one IpcBinder. start registers the keeper with the binder so that incoming calls
 * can reach its services. destroy clears the services and then removes the keeper from the binder.
 * register leaves the duplicate check and the start to the base class, and only afterwards hands
 * the binder to the service.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.a;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.b.ServiceKeeperException;
import com.qiyukf.android.extension.servicekeeper.service.Service2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.b.IpcBinder;

public abstract class BaseIpcKeeper<ServiceUniqueId extends IpcUniqueId, ServiceTick extends IpcService>
        extends com.qiyukf.android.extension.servicekeeper.d.BaseServiceKeeper implements IpcKeeper {

    @NonNull
    protected IpcBinder binder;

    public BaseIpcKeeper(@NonNull IpcBinder binder_) {
        this.binder = binder_;
    }

    @Override
    public final Service2 register(@NonNull Service2 service)
            throws ServiceKeeperException {
        // The binder is set only after super.register succeeds, so a duplicate that throws never
        // receives the binder.
        ServiceTick s = (ServiceTick) super.register((ServiceTick) service);
        s.setBinder(binder);
        return s;
    }

    @Nullable
    @Override
    public final IpcService findService(@NonNull String uniqueId) {
        return (IpcService) super.findService2(uniqueId);
    }

    @Override
    public final void destroy() {
        super.destroy();
        binder.removeKeeper(this);
    }

    @Override
    public final void start() {
        super.start();
        binder.addKeeper(this);
    }
}
