package com.solrino.data.hometab;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply with the home tabs.
 */
public class ResponseHomeTab extends BaseResponse<DataHomeTab> {
}
