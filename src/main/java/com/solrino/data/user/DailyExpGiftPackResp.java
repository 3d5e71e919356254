package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The daily experience gift packs of a user's home page.
 */
public class DailyExpGiftPackResp implements BaseData {
}
