package com.solrino.data.config;

import com.solrino.base.network.BaseData;

/**
 * The configuration that configuration/sub/query answers.
 */
public class DataConfigurationSub implements BaseData {

    /**
     * Whether the package (suit mall) entrance shows.
     */
    private boolean showPackageEntrance;

    public boolean isShowPackageEntrance() {
        return showPackageEntrance;
    }
}
