/*
 * Client side of the IPC link. start builds a BinderWrapper around the local receiver binder and
 * binds to IPCCommunicationAndroidService. When the connection comes up, it attaches to the remote
 * IpcServer; once attach reports done, it marks itself ready and calls onReconnect on the live
 * listeners. When the connection drops, it detaches and binds again. Calls pushed by the server
 * arrive at clientBinder, which asks every registered keeper for a service with the given id and
 * forwards the call to those implementing EmitIpcService. connected and ready are plain fields
 * written from these callbacks.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.c.CollectionUtils;
import com.qiyukf.android.extension.c.EffectPagerAdapter;
import com.qiyukf.android.extension.g.LogUtil;
import com.qiyukf.android.extension.servicekeeper.service.ipc.a.IpcKeeper;
import com.qiyukf.android.extension.servicekeeper.service.ipc.a.IpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.a.a.EmitIpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.d.ReconnectListener;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.AttachCallback;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.BinderCallbacks;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.BinderWrapper;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.ClientInfo;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.IpcRequest;
import com.qiyukf.android.extension.servicekeeper.service.ipc.h.IpcServer;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * IPC通信 - IBinder客户端
 */
public class ClientIpcBinder implements IpcBinder {
    private static final String TAG = "b";

    /**
     * On connect, ready is reset to false until the server's attach callback sets it. On
     * disconnect, a detach runs first and a rebind follows.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName comp, IBinder binder_) {
            connected = true;
            // ready is cleared because the new server link is not usable until attach completes;
            // it becomes true only in onDone.
            ready = false;
            ipcServer = IpcServer.Stub.asInterface(binder_);
            LogUtil.debug("[IPCClientBinder]serviceConnection.onServiceConnected, ipcServer: " + ipcServer);
            // bindService creates binderWrapper before each bind, and detachFromServer sets it to
            // null. Arriving here without a wrapper throws IllegalArgumentException instead of
            // attaching.
            if (binderWrapper == null) {
                throw new IllegalArgumentException("[" + TAG + "]serviceConnection.onServiceConnected"
                        + ", binderWrapper is null !");
            }
            notifyConnected();
            try {
                if (ipcServer != null) {
                    // attach sends the client's identity and the wrapper around clientBinder so
                    // the server can push calls back. Listeners' onReconnect runs only from this
                    // callback, after the server confirms.
                    ipcServer.attach(clientInfo, binderWrapper, new AttachCallback.Listener() {
                        @Override
                        public final void onDone() throws RemoteException {
                            ready = true;
                            if (!CollectionUtils.isEmpty(listeners)) {
                                // Listeners are held by weak reference, so collected ones show up
                                // as null referents and are skipped.
                                for (WeakReference<ReconnectListener> reconnectListenerWeakReference : listeners) {
                                    if (reconnectListenerWeakReference != null) {
                                        ReconnectListener listener = reconnectListenerWeakReference.get();
                                        if (listener != null) {
                                            listener.onReconnect();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (RemoteException e) {
                // A RemoteException from attach is only logged; ready stays false and no listener
                // is notified.
                LogUtil.error("[" + TAG + "]serviceConnection.onServiceConnected error: ", e);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName comp) {
            LogUtil.debug("[IPCClientBinder]serviceConnection, onServiceDisconnected, name: " + comp);
            connected = false;
            ready = false;
            // Without a wrapper there is nothing to detach, and no rebind is attempted, so the
            // binder stays disconnected.
            if (binderWrapper == null) {
                LogUtil.warn("[" + TAG + "]serviceConnection.onServiceDisconnected, binderWrapper is null !");
                return;
            }
            try {
                // Detach errors are logged and do not prevent the rebind below.
                detachFromServer();
            } catch (Throwable ip) {
                LogUtil.error("[" + TAG + "]serviceConnection.onServiceDisconnected detach error: ", ip);
            }
            reconnect2();
        }
    };
    /**
     * Receiver stub the server calls into; uniqueId names the target service.
     */
    private final IBinder clientBinder = new BinderCallbacks.Receiver() {

        @Override
        public final void onReceive(String uniqueId, IpcRequest p) throws RemoteException {

            LogUtil.debug("[IPCClientBinder]clientBinder, onReceive, type: " + uniqueId
                    + ", p: " + p + ", pid: " + android.os.Process.myPid());
            if (CollectionUtils.isEmpty(keepers)) {
                return;
            }

            boolean serverNotify = false;
            // Every keeper is asked, not just the first, so an id found in several keepers reaches
            // each matching EmitIpcService. keepers is a copy-on-write set, so this iteration is
            // not disturbed by addKeeper or removeKeeper calls on other threads.
            for (Iterator<IpcKeeper> it = keepers.iterator(); it.hasNext(); ) {
                IpcKeeper tyrantIpcServiceKeeper = it.next();
                IpcService ipcService = tyrantIpcServiceKeeper.findService(uniqueId);
                // A service that is found but does not implement EmitIpcService is skipped.
                // instanceof is also false for null, which covers a keeper that has no service
                // with this id.
                if (ipcService instanceof EmitIpcService) {
                    ((EmitIpcService) ipcService).onReceive(p);
                    serverNotify = true;
                }
            }
            // Reached when no keeper had a matching EmitIpcService; the call is dropped after the
            // warning.
            if (!serverNotify) {
                /*
                    1. Server-notified uniqueId, but not-find Client-registered service named uniqueId in Client.
                     OR nonsupport.
                 */
                LogUtil.warn("[IPCClientBinder]" + "binder.onReceive, the service uniqueId[" + uniqueId
                        + "] not found !, bindServiceKeepers.size: " + keepers.size());
            }
        }
    };
    @NonNull
    private ClientInfo clientInfo;
    private Context context;
    @Nullable
    private IpcServer ipcServer;
    /**
     * connected follows the ServiceConnection state; ready is true only after the server has
     * acknowledged attach.
     */
    private boolean connected, ready;
    @Nullable
    private BinderWrapper binderWrapper;
    /**
     * Created lazily by addListener; null means no listener has ever been added.
     */
    @Nullable
    private Set<WeakReference<ReconnectListener>> listeners;
    /**
     * BaseIpcKeeper.start and destroy add and remove keepers here.
     */
    private Set<IpcKeeper> keepers = new CopyOnWriteArraySet<>();

    public ClientIpcBinder(@NonNull Context context, @NonNull ClientInfo clientInfo) {
        this.context = context;
        this.clientInfo = clientInfo;
    }

    @Override
    public final void start() {
        bindService();
    }

    @Override
    public final void destroy() {
        try {
            // Detach runs first, while ipcServer is still set, because it clears ipcServer when
            // done. A throwable from any of these steps is logged and the remaining ones are
            // skipped, but keepers is cleared in every case.
            detachFromServer();
            IPCCommunicationAndroidService.unbind(context, serviceConnection);
            connected = false;
            notifyDisconnected();
        } catch (Throwable e) {
            LogUtil.error("[IIPCClientBinder]destroy, detach error, e: ", e);
        }
        keepers.clear();
    }

    private void bindService() {
        // Each bind gets a fresh wrapper that pairs the client info with clientBinder;
        // onServiceConnected requires it to exist.
        binderWrapper = new BinderWrapper(clientInfo, clientBinder);
        IPCCommunicationAndroidService.bind(context, serviceConnection);
    }

    private void detachFromServer() throws RemoteException {
        // There is nothing to detach when no server has connected, or when an earlier detach has
        // already cleared the server.
        if (ipcServer == null) {
            return;
        }
        if (binderWrapper == null) {
            return;
        }
        LogUtil.debug("[IPCClientBinder]detach...");
        connected = false;
        try {
            ipcServer.detach(clientInfo, binderWrapper, new AttachCallback.Listener() {
                @Override
                public final void onDone() throws RemoteException {
                    ready = true;
                    if (!CollectionUtils.isEmpty(listeners)) {
                        for (WeakReference<ReconnectListener> reconnectListenerWeakReference : listeners) {
                            if (reconnectListenerWeakReference != null) {
                                ReconnectListener listener = reconnectListenerWeakReference.get();
                            }
                        }
                    }
                }
            });
        } catch (Throwable th) {
            // If logging the detach failure itself throws, the server and wrapper are still
            // cleared before that throwable propagates. On every other path they are cleared after
            // the call, so a later detach returns early.
            try {
                LogUtil.error("[IPCClientBinder]detach, ipcServer.detach error: ", th);
            } catch (Throwable th2) {
                this.ipcServer = null;
                this.binderWrapper = null;
                throw th2;
            }
        }
        this.ipcServer = null;
        this.binderWrapper = null;
    }

    /**
     * Called after a disconnect: it notifies, then binds again with a new wrapper, so the client
     * keeps trying to reach the service after each drop.
     */
    protected final void reconnect2() {
        LogUtil.info("[IPCClientBinder]onServiceDisconnectedException, reconnect()...");
        notifyDisconnected();
        bindService();
    }

    private void notifyDisconnected() {
        if (LogUtil.isDebug()) {
            LogUtil.debug("[IPCClientBinder]onServiceDisconnected...");
        }
        if (!CollectionUtils.isEmpty(listeners)) {
            for (WeakReference<ReconnectListener> reconnectListenerWeakReference : listeners) {
                if (reconnectListenerWeakReference != null) {
                    ReconnectListener listener = reconnectListenerWeakReference.get();
                }
            }
        }
    }

    protected final void notifyConnected() {
        if (!CollectionUtils.isEmpty(listeners)) {
            for (WeakReference<ReconnectListener> reconnectListenerWeakReference : listeners) {
                if (reconnectListenerWeakReference != null) {
                    ReconnectListener listener = reconnectListenerWeakReference.get();
                }
            }
        }
    }

    @Override
    public final void addKeeper(IpcKeeper tyrantIpcServiceKeeper2) {
        this.keepers.add(tyrantIpcServiceKeeper2);
    }

    @Override
    public final void removeKeeper(IpcKeeper tyrantIpcServiceKeeper2) {
        this.keepers.remove(tyrantIpcServiceKeeper2);
    }

    @Override
    @Nullable
    public final IpcServer getIpcServer() {
        return this.ipcServer;
    }

    @Override
    @NonNull
    public final ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    /**
     * Adds a listener at most once: if an existing weak reference's referent equals the listener
     * under EffectPagerAdapter.isEqual, no second entry is made. For example, adding A twice
     * leaves one entry. LinkedHashSet keeps insertion order, so onReconnect reaches listeners in
     * the order they were added.
     */
    public final void addListener(ReconnectListener listener) {
        if (listeners == null) {
            listeners = new LinkedHashSet<>();
        }
        for (WeakReference<ReconnectListener> ref : listeners) {
            if (EffectPagerAdapter.isEqual(ref.get(), listener)) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }
}
