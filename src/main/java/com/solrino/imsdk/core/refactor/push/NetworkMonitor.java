/*
 * Tracks the device's active network type as a single process-wide instance and notifies
 * registered listeners when it changes. init stores the context, reads the current type and
 * registers a connectivity broadcast receiver. Each broadcast re-reads the type and calls every
 * listener with the old and new values, but only when they differ. init must run before any
 * broadcast arrives, because the receiver relies on the ConnectivityManager that init stores;
 * unregister undoes the registration.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrino.imsdk.core.util.ReceiverUtils;
import com.solrino.imsdk.im.ImLogger;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkMonitor {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and the JVM's class initialisation builds it only once, even when the first calls run at the
     * same time.
     */
    private static class SingletonHolder {
        static final NetworkMonitor INSTANCE = new NetworkMonitor();
    }

    public static NetworkMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holds a ConnectivityManager network type constant, or -1 when there is no active network; it
     * stays 0 until init runs.
     */
    private int networkType;
    private Context context;
    private ConnectivityManager connectivityManager;
    /**
     * A copy-on-write list lets listeners be added or removed while the receiver is iterating it,
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int oldType = networkType;
                updateNetworkType(connectivityManager);
                // Example: moving from Wi-Fi to mobile calls each listener with the Wi-Fi and
                // mobile type values, while a broadcast that leaves the type unchanged notifies
                // nobody.
                if (oldType != networkType) {
                    for (NetworkChangeListener listener : listeners) {
                        listener.onNetworkChanged(oldType, networkType);
                    }
                }
            }
        }
    };

    private void updateNetworkType(ConnectivityManager cm) {
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (null != activeNetworkInfo) {
            networkType = activeNetworkInfo.getType();
        } else {
            // -1 marks "no connection", so a loss of network is reported to listeners as a change
            // to -1.
            networkType = -1;
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ReceiverUtils.register(context, receiver, intentFilter);
        registered = true;
    }

    public void addListener(NetworkChangeListener l) {
        listeners.add(l);
    }

    public int getNetworkType() {
        return networkType;
    }

    public void init(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        updateNetworkType(connectivityManager);
        registerReceiver();
    }

    public void removeListener(NetworkChangeListener l) {
        listeners.remove(l);
    }

    public void unregister() {
        try {
            // The registered flag keeps a second call from unregistering twice, and the null
            // context check covers a call made before init.
            if (context != null && receiver != null && registered) {
                context.unregisterReceiver(receiver);
                registered = false;
            }
        } catch (IllegalArgumentException e) {
            // Android throws IllegalArgumentException when the receiver is not registered with the
            // system; the flag is still cleared so that later calls skip the attempt.
            ImLogger.debug(e.getMessage());
            registered = false;
        }
    }

    public static interface NetworkChangeListener {
        void onNetworkChanged(int oldType, int newType);
    }
}
