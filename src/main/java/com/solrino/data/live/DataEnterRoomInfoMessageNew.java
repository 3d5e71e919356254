package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * The message that announces a user entering a room.
 */
public class DataEnterRoomInfoMessageNew implements BaseData {
}
