package com.solrino.sharedbox.dns;

import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.response.ResponseCommonConfiguration;

/**
 * The app's DNS state: the account the resolver runs with and whether the configuration turns it
 * on.
 */
public class DnsManager {

    private static final DnsManager INSTANCE = new DnsManager();

    /** The chat server's host name. */
    private static final String IM_HOST = "im.chat-service.example";

    private volatile String acd;
    private volatile boolean dnsEnabled;

    public static DnsManager getInstance() {
        return INSTANCE;
    }

    public String getAcd() {
        return acd;
    }

    public void setAcd(String acd) {
        this.acd = acd;
    }

    public void updateConfig(DataConfiguration data) {
        if (data != null) {
            dnsEnabled = Boolean.TRUE.equals(data.isEnableDNS());
        }
    }

    public void updateCommonConfig(ResponseCommonConfiguration response) {
        DataCommonConfiguration data = response == null ? null : response.getData();
        if (data != null) {
            dnsEnabled = Boolean.TRUE.equals(data.isEnableDNS());
        }
    }

    public boolean isDnsEnabled() {
        return dnsEnabled;
    }

    public String getImHost() {
        return IM_HOST;
    }
}
