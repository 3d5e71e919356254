package network;

public enum NetworkType {
	
	// no network connect
	NET_NONE(1),
	// mobile network
	NET_MOBILE(2),
	// wifi network
	NET_WIFI(4),
	//other network
	NET_OTHER(8);
	
	/**
	 * The values are distinct powers of two (1, 2, 4, 8).
	 */
	private int value;
	
	private NetworkType(int value) {
		this.value = value;
	}
}
