package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * The event shown on the gift panel.
 */
public class DataGiftPanelEventResp implements BaseData {
}
