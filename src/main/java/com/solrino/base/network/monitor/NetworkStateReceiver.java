/*
 * Registers one receiver for connectivity broadcasts on the application context. Each broadcast
 * reads the current network type, gives every added listener that type and then a connected or
 * disconnected call, and posts a NetworkChangeEvent on app.bus.EventBus.
 */
package com.solrino.base.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.NetworkStateListener;
import network.NetworkState;
import network.NetworkUtils;

/**
 * Watches connectivity: each change is told to the added listeners and posted on the event bus as
 * a NetworkState.NetworkChangeEvent, which subscribers registered here receive.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Copy-on-write, so a callback may add or remove listeners while onReceive iterates a
     * snapshot.
     */
    private static final List<NetworkStateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static NetworkStateReceiver receiver;

    /**
     * Starts watching; later calls do nothing.
     */
    public static synchronized void register(Context context) {
        // Together with synchronized, this check lets concurrent first calls register only one
        // receiver; a null context leaves it for a later call.
        if (receiver != null || context == null) {
            return;
        }
        receiver = new NetworkStateReceiver();
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Subscribes an object to the change events on the event bus.
     */
    public static void register(Object subscriber) {
        // Picked over register(Context) only when the argument's static type is not Context, since
        // Java chooses the overload at compile time.
        app.bus.EventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        app.bus.EventBus.unregister(subscriber);
    }

    public static void addListener(NetworkStateListener listener) {
        // Null and already-added listeners are ignored, so each gets one call per change.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(NetworkStateListener listener) {
        LISTENERS.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
        boolean connected = type != NetworkUtils.NetworkType.noneNet;
        for (NetworkStateListener listener : LISTENERS) {
            // The type is set before the connected or disconnected call, so a listener can read it
            // there.
            listener.setNetworkType(type);
            if (connected) {
                listener.onNetworkConnected(new NetworkState.NetworkStateInfo(type));
            } else {
                listener.onNetworkDisconnected();
            }
        }
        app.bus.EventBus.post(new NetworkState.NetworkChangeEvent(type));
    }
}
