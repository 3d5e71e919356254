package com.solrino.imsdk.core.refactor.services;

/**
 * Host connection information
 *
 */
public class HostInfo {

    /**
     * Socket link type
     */
    public static final int TYPE_1 = 1;

    /**
     * HTTPS-Post link type
     */
    public static final int TYPE_2 = 2;

    /**
     * URL link type
     */
    public static final int TYPE_3 = 3;


    /**
     * Number of failed connections for this host
     */
    private int failedTimes = 0;

    /**
     * host address
     */
    private String host;

    /**
     * Connection port
     */
    private int port;

    /**
     * Link type (TYPE_1, TYPE_2 or TYPE_3)
     */
    private int type;
    
    /**
     * DmSocket compares host and port with the connected socket to decide whether to reuse it.
     */
    public HostInfo(String host, int port, int type) {
        this.host = host;
        this.port = port;
        this.setType(type);
    }


    public void resetFailures() {
        failedTimes = 0;
    }

    public int getFailedTimes() {
        return failedTimes;
    }

    public String getHost() {
        return host;
    }

    public int getType() {
        return type;
    }

    public int getPort() {
        return port;
    }

    /**
     * The failure count changes only through incrementFailures and resetFailures.
     */
    public void incrementFailures() {
        this.failedTimes++;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Type is not included in this text.
        return "[host=" + host + ", port=" + port + ", failedTimes=" + failedTimes + "]";
    }
	/**
	 * URL form: the whole URL is kept as host, port stays 0 and type is TYPE_3.
	 */
	public HostInfo(String url) {
		this.host = url;
		this.setType(TYPE_3);
	}

}
