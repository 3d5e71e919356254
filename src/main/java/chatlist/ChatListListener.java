package chatlist;

import network.NetworkState;

/**
 * A chat list that reloads when the network changes.
 */
public interface ChatListListener {
    void onNetworkChanged(NetworkState.NetworkChangeEvent event);
}
