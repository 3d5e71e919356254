package network;

/** The network state as the connectivity receiver hands it on. */
public class NetworkState {

    private NetworkState() {
    }

    /** The state when the device came back online. */
    public static class NetworkStateInfo {
        public final NetworkUtils.NetworkType type;

        public NetworkStateInfo(NetworkUtils.NetworkType type) {
            this.type = type;
        }
    }

    /** Posted on the event bus when the network changes. */
    public static class NetworkChangeEvent {
        public final NetworkUtils.NetworkType type;

        public NetworkChangeEvent(NetworkUtils.NetworkType type) {
            this.type = type;
        }

        public boolean isConnected() {
            return type != NetworkUtils.NetworkType.noneNet;
        }
    }
}
