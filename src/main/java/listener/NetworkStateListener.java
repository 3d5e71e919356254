package listener;

import network.NetworkState;
import network.NetworkUtils;

/** Told by the connectivity receiver when the network type changes, comes back or goes away. */
public interface NetworkStateListener {

    default void setNetworkType(NetworkUtils.NetworkType type) {
    }

    default void onNetworkConnected(NetworkState.NetworkStateInfo info) {
    }

    default void onNetworkDisconnected() {
    }

    default void resetNetworkType() {
    }
}
