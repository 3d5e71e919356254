package com.solrino.sharedbox.dns;

import com.solrino.data.config.DataDnsSwitch;

import java.util.List;

/**
 * Whether requests resolve their domains through the app's DNS, as the configuration last set it.
 */
public class DnsConfig {

    private static final DnsConfig INSTANCE = new DnsConfig();

    private volatile boolean enable;
    private volatile List<DataDnsSwitch> domainSwitches;

    public static DnsConfig getInstance() {
        return INSTANCE;
    }

    public void setEnable(boolean enable, List<DataDnsSwitch> domainSwitches) {
        this.enable = enable;
        this.domainSwitches = domainSwitches;
    }

    /**
     * A scene's switch (download, web view) follows the global one.
     */
    public boolean getBoolean(String key) {
        return enable;
    }
}
