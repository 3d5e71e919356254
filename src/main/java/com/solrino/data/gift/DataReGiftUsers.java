package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * The users a gift can be sent back to.
 */
public class DataReGiftUsers implements BaseData {
}
