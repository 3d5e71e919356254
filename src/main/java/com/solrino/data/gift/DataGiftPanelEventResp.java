package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGiftPanelEventResp implements BaseData {
}
