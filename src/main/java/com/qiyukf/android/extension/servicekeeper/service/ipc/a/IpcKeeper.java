/*
 * Keeper whose services are IpcService instances and which can look one up by its raw id string,
 * as ClientIpcBinder does when it routes incoming calls.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.a;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * IpcBinder负责管理其下所有IpcKeeper, 而IpcKeeper负责管理具体某一功能模块的若干IpcService服务,
 * 作为服务链接和服务的中间人, 外观上体现上即为IpcKeeper代表其所管理的某一具体功能服务模块.
 */
public interface IpcKeeper<ServiceUniqueId extends IpcUniqueId, ServiceTick extends IpcService>
        extends com.qiyukf.android.extension.servicekeeper.d.ServiceKeeper<ServiceUniqueId, ServiceTick> {

    @Nullable
    ServiceTick findService(@NonNull String uniqueId);
}
