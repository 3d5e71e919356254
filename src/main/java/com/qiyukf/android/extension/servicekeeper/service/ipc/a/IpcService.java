/*
 * A service that communicates over IPC; BaseIpcKeeper.register gives it the keeper's IpcBinder
 * after registering it.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.a;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.c.UniqueId;
import com.qiyukf.android.extension.servicekeeper.service.Service2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.b.IpcBinder;

public interface IpcService<ServiceUniqueId extends UniqueId> extends Service2<ServiceUniqueId> {

    void setBinder(@NonNull IpcBinder binder);
}
