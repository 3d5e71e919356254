/*
 * IPC service that receives its binder from the keeper on registration and uses it to fill in
 * request headers.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.a;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.service.BaseService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.b.IpcBinder;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.IpcRequest;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.RequestHeader;

public abstract class BaseIpcService<ServiceUniqueId extends IpcUniqueId>
        extends BaseService<ServiceUniqueId> implements IpcService<ServiceUniqueId> {

    protected IpcBinder binder;

    public BaseIpcService(@NonNull ServiceUniqueId uniqueId_) {
        super(uniqueId_);
    }

    @Override
    public final void setBinder(@NonNull IpcBinder binder) {
        this.binder = binder;
    }

    /**
     * Returns false while no binder has been set, which is before a keeper has registered this
     * service. A null request needs nothing filled in and returns true. A header without client
     * info gets the binder's ClientInfo; a header that already has client info is left as it is.
     */
    protected final boolean prepareRequest(@Nullable IpcRequest ipcRequest_) {
        if (binder == null) {
            return false;
        }
        if (ipcRequest_ == null) {
            return true;
        }
        RequestHeader header = ipcRequest_.getHeader();
        if (header.getClientInfo() == null) {
            header.setClientInfo(binder.getClientInfo());
        }
        return true;
    }
}
