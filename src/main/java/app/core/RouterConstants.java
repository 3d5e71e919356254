/*
 * Holds the router host and publish path strings, with router debugging switched off.
 */
package app.core;

public final class RouterConstants {
    public static final boolean debugRouter = false;

    /**
     * 路由主机
     */
    public static final String ROUTER_HOST = "com.solrino.router";
    /**
     * 发布路径
     */
    public static final String PUBLISH_PATH = "publish";
}
