/*
 * Contract of the client's IPC node. It tracks through addKeeper and removeKeeper which keepers
 * receive incoming calls, exposes the remote IpcServer (which may be null), and supplies the
 * ClientInfo that BaseIpcService writes into request headers.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.b;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.KeeperBase;
import com.qiyukf.android.extension.servicekeeper.service.ipc.a.IpcKeeper;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.ClientInfo;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.IpcServer;

/**
 * IPC通信, 客户端服务节点IBinder
 */
public interface IpcBinder extends KeeperBase {

    void addKeeper(IpcKeeper keeper);

    void removeKeeper(IpcKeeper keeper);

    @Nullable
    IpcServer getIpcServer();

    @NonNull
    ClientInfo getClientInfo();
}
