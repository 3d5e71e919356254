package com.solrino.data.splash;

import com.solrino.base.network.BaseData;

/**
 * The splash screen's content.
 */
public class DataSplash implements BaseData {
}
