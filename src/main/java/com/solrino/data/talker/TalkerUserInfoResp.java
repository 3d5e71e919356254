package com.solrino.data.talker;

import com.solrino.base.network.BaseData;

/**
 * A talker's profile on a user's home page.
 */
public class TalkerUserInfoResp implements BaseData {
}
