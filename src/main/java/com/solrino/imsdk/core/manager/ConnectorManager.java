/*
 * Wraps the push engine, fetched from the ImClient singleton on each call, to check the socket
 * connection, report whether it is in its data state, and reset it. Each method does nothing, or
 * returns false, when the client has no push engine.
 */
package com.solrino.imsdk.core.manager;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.push.PushEngine;
import com.solrino.imsdk.im.ImLogger;

/**
 * 连接管理类
 */
public class ConnectorManager {
    private final String tag = "ConnectorManager";

    public ConnectorManager() {
    }

    public void checkPushConnection()
    {
        ImLogger.i("PushEngine checkPushConnection start");
        PushEngine push = ImClient.getInstance().getPushManager();
        if(push != null)
            push.checkSocketPush(true);
    }

    public boolean isPushConnectionAvailable()
    {
        ImLogger.i("PushEngine isPushConnectionAvailable start");
        PushEngine push = ImClient.getInstance().getPushManager();
        if(push != null)
            return push.isConnectedInDataState();
        else
            return false;
    }

    public void shutDownConnection()
    {
        ImLogger.i("PushEngine shutDownConnection start");

        PushEngine push = ImClient.getInstance().getPushManager();
        if(push != null)
            push.reset();
    }
}
