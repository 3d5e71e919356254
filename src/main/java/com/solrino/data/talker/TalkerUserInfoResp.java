package com.solrino.data.talker;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class TalkerUserInfoResp implements BaseData {
}
