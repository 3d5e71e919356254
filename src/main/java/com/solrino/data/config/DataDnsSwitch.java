package com.solrino.data.config;

import com.solrino.base.network.BaseData;

/**
 * Whether DNS resolution is used for one domain.
 */
public class DataDnsSwitch implements BaseData {
}
