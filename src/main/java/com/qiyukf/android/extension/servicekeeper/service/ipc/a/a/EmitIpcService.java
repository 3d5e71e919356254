/*
 * Marks an IpcService that can receive pushed requests. ClientIpcBinder passes each incoming call
 * whose id a keeper resolves to this service into onReceive, with a request that carries an Emit
 * payload.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.a.a;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.c.UniqueId;
import com.qiyukf.android.extension.servicekeeper.service.ipc.a.IpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.IpcRequest;

/**
 * 用于IPC通信中, 若有发起接口的IpcService类可选继承/实现该抽象类/接口
 */
public interface EmitIpcService<Emit extends Parcelable, ServiceUniqueId extends UniqueId>
        extends IpcService<ServiceUniqueId> {

    void onReceive(@NonNull IpcRequest<Emit> p);
}
